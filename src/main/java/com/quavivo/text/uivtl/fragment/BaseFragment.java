/*
 * Base for the home tab fragments: it gives a null page tag by default, ignores login callbacks,
 * and releases a ButterKnife binding when the view is destroyed.
 */
package com.quavivo.text.uivtl.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.quavivo.text.listener.OnLoginListener;

/**
 * 首页各标签页的基类
 */
public class BaseFragment extends Fragment implements OnLoginListener {
    protected Unbinder unbinder;
    protected Dialog progressDialog;

    /** 登录回调时区分页面的标记 */
    protected String getPage() {
        return null;
    }

    @Override
    public void loginCallBack(boolean isLogin, String page, String wd) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets subclasses that never bound views pass. Clearing the field stops a
        // second unbind, which throws in ButterKnife's bindings.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
