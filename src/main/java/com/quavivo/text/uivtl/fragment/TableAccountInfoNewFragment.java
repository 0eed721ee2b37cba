/*
 * Account-info fragment with its own layout, where the server is typed in rather than picked;
 * every edit of mServerTv is passed whole to the presenter's serverInfoChanged.
 */
package com.quavivo.text.uivtl.fragment;

import android.text.Editable;

import com.quavivo.text.R;
import com.quavivo.text.listener.SimpleTextWatcher;

/**
 * 发布界面基础 账号信息（新版）：区服不从列表中选，直接填写
 */
public class TableAccountInfoNewFragment extends TableAccountInfoFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_table_account_info_new;
    }

    @Override
    protected void initServerEvent() {
        mServerTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.serverInfoChanged(editable.toString());
            }
        });
    }
}
