/*
 * Callback receiving a list of PlayerShareResultBean.PlayerShareBespeakBean entries through
 * getDeletePlayerApplyAccount.
 */
package com.quavivo.text.listener;

import com.quavivo.text.bean.PlayerShareResultBean;

import java.util.List;

public interface DelPlayerApplyAccListener {
    void getDeletePlayerApplyAccount(List<PlayerShareResultBean.PlayerShareBespeakBean> playerApplyAccountList);
}
