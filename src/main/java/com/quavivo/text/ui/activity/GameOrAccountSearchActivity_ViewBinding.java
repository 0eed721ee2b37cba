/*
 * Binds the game-or-account search screen, which has a back button, a search field, a search
 * button, two tag flow layouts, a refreshable result list and several containers. Each of the
 * three clickable views gets a debouncing listener that forwards the clicked view to the single
 * target.onClick(View). The activity therefore tells the three clicks apart by the view it
 * receives. Each of those views is also kept in a private field so unbind can detach its listener.
 * The superclass, BaseAct_ViewBinding, binds the root layout and network tip before anything here
 * runs.
 */
package com.quavivo.text.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;
import com.quavivo.text.view.RippleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GameOrAccountSearchActivity_ViewBinding<T extends GameOrAccountSearchActivity> extends BaseAct_ViewBinding<T> {
    /**
     * These three fields keep only the views that have listeners, and each is cleared in unbind
     * right after its listener is removed.
     */
    private View backImgView;
    private View etSearchView;
    private View searchTxtVView;

    @UiThread
    public GameOrAccountSearchActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // One variable is reused for each clickable view; each listener is attached before the
        // variable is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", RippleView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search EditText is clickable as well, so a tap on the field reaches the same onClick
        // as the two buttons.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets the activity tell which of the three views was clicked.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchTxtV, "field 'searchTxtV' and method 'onClick'");
        target.searchTxtV = Utils.castView(view, R.id.searchTxtV, "field 'searchTxtV'", TextView.class);
        searchTxtVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without listeners are bound in one step, with no private field kept for them.
        target.recFlowlayout = Utils.findRequiredViewAsType(source, R.id.rec_flowlayout, "field 'recFlowlayout'", TagFlowLayout.class);
        target.game_type_flowlayout = Utils.findRequiredViewAsType(source, R.id.game_type_flowlayout, "field 'game_type_flowlayout'", TagFlowLayout.class);
        target.llSearchUI = Utils.findRequiredViewAsType(source, R.id.ll_searchUI, "field 'llSearchUI'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_searchResult, "field 'llSearchResult'", LinearLayout.class);
        target.activitySearch = Utils.findRequiredViewAsType(source, R.id.activity_search, "field 'activitySearch'", LinearLayout.class);
        target.gameTypeLL = Utils.findRequiredViewAsType(source, R.id.gameTypeLL, "field 'gameTypeLL'", LinearLayout.class);
        target.mBannerTypeTv = Utils.findRequiredViewAsType(source, R.id.banner_type_tv, "field 'mBannerTypeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The copy is needed because BaseAct_ViewBinding.unbind sets this.target to null.
        T target = this.target;
        // If bindings were already cleared, this call throws before any field or listener below is
        // touched.
        super.unbind();

        target.backImg = null;
        target.etSearch = null;
        target.searchTxtV = null;
        target.recFlowlayout = null;
        target.game_type_flowlayout = null;
        target.llSearchUI = null;
        target.recyclerView = null;
        target.mMtrlRefresh = null;
        target.llSearchResult = null;
        target.activitySearch = null;
        target.gameTypeLL = null;
        target.mBannerTypeTv = null;

        // Listeners are removed only after the target fields are cleared; each view field is then
        // nulled so the view is not held after unbind.
        backImgView.setOnClickListener(null);
        backImgView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        searchTxtVView.setOnClickListener(null);
        searchTxtVView = null;
    }
}
