/*
 * Callback receiving a list of AccountInfoBean.Account entries through
 * getDeletePlatformRentAccount.
 */
package com.quavivo.text.listener;

import com.quavivo.text.bean.AccountInfoBean;

import java.util.List;

public interface DelPlatformRentAccListener {
    void getDeletePlatformRentAccount(List<AccountInfoBean.Account> platformRentAccountList);
}
