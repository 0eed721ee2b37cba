/*
 * Callback receiving a list of OrderAccountBean.DataBean entries through
 * getDeletePlatformExchangeAccount.
 */
package com.quavivo.text.listener;

import com.quavivo.text.bean.OrderAccountBean;

import java.util.List;

public interface DelPlatformExchangeAccListener {
    void getDeletePlatformExchangeAccount(List<OrderAccountBean.DataBean> platformExchangeAccountList);
}
