/*
 * Lazily inflates the fragment_my_recycle layout and turns on the search icon of
 * AccountShareActivity. setupUI and getPageData have empty bodies, so no data is loaded.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.os.Bundle;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.ui.activity.account.AccountShareActivity;
import com.liang530.views.refresh.mvc.AdvRefreshListener;

public class MyGameAccountFragment extends AutoLazyFragment implements AdvRefreshListener {

    /**
     * Page key; this fragment never passes it to setCurrentPage.
     */
    public static final String MY_SMALL_ACCOUNT_PAGE = "MY_SMALL_ACCOUNT_PAGE";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_recycle);
        setupUI();
        AccountShareActivity.getInstance().setSearchImg(true);

    }

    private void setupUI() {
    }

    @Override
    public void getPageData(int page) {

    }

    @Override
    protected String getPage() {
        return null;
    }
}
