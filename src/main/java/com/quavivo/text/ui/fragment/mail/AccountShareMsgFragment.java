/*
 * Displays a notification page that inflates its layout lazily, runs a refresh setup whose body is
 * empty, and gives the base class no page key.
 */
package com.quavivo.text.ui.fragment.mail;

import android.os.Bundle;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;

/**
 * 消息通知界面
 */
public class AccountShareMsgFragment extends AutoLazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_account_share_msg);
        setupUI();
    }

    private void setupUI() {
        initRefresh();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    private void initRefresh() {
    }

    @Override
    protected String getPage() {
        return null;
    }
}
