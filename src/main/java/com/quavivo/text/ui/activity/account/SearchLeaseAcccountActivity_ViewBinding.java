/*
 * Binds the views of the lease-account search layout onto fields of the given activity and routes
 * clicks on three of them to the activity's onClick; unbind later reverses all of it. The
 * constructor hands the target and root view to the base binding first, then looks up each id
 * under source. ButterKnife's Utils throws an exception whose message names the field if a
 * required view is absent or has the wrong type. The three clickable views are also kept in
 * private fields so unbind can detach their listeners after it has nulled the target's fields.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.RippleView;

/**
 * 可租账号搜索页面
 */

public class SearchLeaseAcccountActivity_ViewBinding<T extends SearchLeaseAcccountActivity> extends BaseAct_ViewBinding<T> {

    @UiThread
    public SearchLeaseAcccountActivity_ViewBinding(final T target, View source) {
        // The superclass receives the same target and source; unbind later reads that target back
        // through this.target.
        super(target, source);

        View view;
        // Clickable views are fetched as a plain View first, so the same object can be cast into
        // the target field and also kept locally for removing its listener.
        view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", RippleView.class);
        backImgView = view;
        // ButterKnife's DebouncingOnClickListener suppresses a second click that arrives before
        // the first has been processed, so a quick double tap reaches onClick once.
        backImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners forward to the same target.onClick with the clicked view, so
                // that one method receives back, search and 'all' clicks alike.
                target.onClick(v);
            }
        });
        // Views without a click binding use findRequiredViewAsType, which finds and casts in one
        // step.
        target.autoCompleteTxtV = Utils.findRequiredViewAsType(source, R.id.autoCompleteTxtV, "field 'autoCompleteTxtV'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.searchTxtV, "field 'searchTxtV' and method 'onClick'");
        target.searchTxtV = Utils.castView(view, R.id.searchTxtV, "field 'searchTxtV'", TextView.class);
        searchTxtVView = view;
        searchTxtVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llSearchUI = Utils.findRequiredViewAsType(source, R.id.ll_searchUI, "field 'llSearchUI'", LinearLayout.class);
        target.llSearchQf = Utils.findRequiredViewAsType(source, R.id.llSearchQf, "field 'llSearchQf'", LinearLayout.class);
        target.ll_searchResult = Utils.findRequiredViewAsType(source, R.id.ll_searchResult, "field 'll_searchResult'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
        target.qufuRV = Utils.findRequiredViewAsType(source, R.id.qufuRV, "field 'qufuRV'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.allTxtV, "field 'allTxtV' and method 'onClick'");
        target.allTxtV = Utils.castView(view, R.id.allTxtV, "field 'allTxtV'", TextView.class);
        allTxtVView = view;
        allTxtVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.deleteQFLL = Utils.findRequiredViewAsType(source, R.id.deleteQFLL, "field 'deleteQFLL'", FrameLayout.class);
        target.qfLblTxtV = Utils.findRequiredViewAsType(source, R.id.qfLblTxtV, "field 'qfLblTxtV'", TextView.class);
        target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind runs, so the fields below can still
        // be reached through it.
        T target = this.target;
        super.unbind();

        target.backImg = null;
        target.autoCompleteTxtV = null;
        target.searchTxtV = null;
        target.llSearchUI = null;
        target.llSearchQf = null;
        target.ll_searchResult = null;
        target.recyclerView = null;
        target.mMtrlRefresh = null;
        target.qufuRV = null;
        target.allTxtV = null;
        target.deleteQFLL = null;
        target.qfLblTxtV = null;
        target.tv_empty_view = null;

        // Detaching the listeners leaves the views without a reference to the anonymous listeners,
        // each of which captures the target activity.
        backImgView.setOnClickListener(null);
        backImgView = null;
        searchTxtVView.setOnClickListener(null);
        searchTxtVView = null;
        allTxtVView.setOnClickListener(null);
        allTxtVView = null;
    }

    /**
     * Hold the three views that got click listeners; they are set in the constructor and cleared
     * in unbind.
     */
    private View backImgView;
    private View searchTxtVView;
    private View allTxtVView;
}
