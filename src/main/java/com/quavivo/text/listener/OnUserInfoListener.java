package com.quavivo.text.listener;

import com.quavivo.text.bean.UserBean;

/**
 * Callback receiving a user's profile as a UserBean.DataBean object.
 */
public interface OnUserInfoListener {
    void getUserInfo(UserBean.DataBean dataBean);
}
