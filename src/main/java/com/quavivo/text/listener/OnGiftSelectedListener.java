/*
 * Callback receiving one selected GiftCodeBean.Gift entry through its single method.
 */
package com.quavivo.text.listener;

import com.quavivo.text.bean.GiftCodeBean;

public interface OnGiftSelectedListener {
    void onGiftSelectedListener(GiftCodeBean.Gift dataBean);
}
