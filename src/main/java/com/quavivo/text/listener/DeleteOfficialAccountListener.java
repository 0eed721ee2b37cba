/*
 * Callback receiving a list of AccountDetialBean entries through getDeleteOfficialAccount.
 */
package com.quavivo.text.listener;

import com.quavivo.text.bean.AccountDetialBean;

import java.util.List;

public interface DeleteOfficialAccountListener {
    void getDeleteOfficialAccount(List<AccountDetialBean> accountDetialList);
}
