/*
 * Base lazy fragment that binds ButterKnife views when content is set, runs the initUI, initEvent
 * and initAnim hooks after the view is created, and unbinds when the lazy view is destroyed.
 * Setting content from a View also initialises TasksManager and registers this fragment with
 * LoginActivity for login callbacks under the page key from getPage.
 */
package com.quavivo.text.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.liang530.fragment.LazyFragment;

public class AutoLazyFragment extends LazyFragment implements OnLoginListener {
    protected Dialog progressDialog;
    String page = "";
    Unbinder unbinder;

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        unbinder = ButterKnife.bind(this, v);
        TasksManager.getImpl().init();
        page = getPage();
        LoginActivity.setOnLoginListener(this, getPage());
    }

    @Override
    public void setContentView(int viewResId) {
        super.setContentView(viewResId);
        unbinder = ButterKnife.bind(this, getContentView());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses override these empty hooks, which run in this order after
        // super.onViewCreated.
        initUI();
        initEvent();
        initAnim();
    }

    protected void initAnim() {

    }

    protected void initEvent() {

    }

    protected void initUI() {
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }

    protected String getPage() {
        return null;
    }


    @Override
    public void loginCallBack(boolean isAllLogin, String userId, String vbCurrency) {
        // An empty currency string shows no dialog; otherwise a reward dialog shows the amount in
        // its message.
        if (!vbCurrency.equals("")) {
            new AccountDescriptionDlg(getActivity(), R.string.wd_ward, "获得" + vbCurrency + " V豆");
        }
    }
}
