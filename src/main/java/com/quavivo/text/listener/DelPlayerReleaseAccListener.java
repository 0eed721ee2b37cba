/*
 * Callback receiving a list of PlayerShareResultBean.PlayerShareReleaseBean entries through its
 * single method getDeletePlayerReleaseAccount.
 */
package com.quavivo.text.listener;

import com.quavivo.text.bean.PlayerShareResultBean;

import java.util.List;

public interface DelPlayerReleaseAccListener {
    void getDeletePlayerReleaseAccount(List<PlayerShareResultBean.PlayerShareReleaseBean> playerReleaseAccountList);
}
