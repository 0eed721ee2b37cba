/*
 * Binds the views of an account search screen to fields on an AccountSearchActivity, sends clicks
 * on five of them to the activity's onClick, and undoes all of this in unbind. The constructor
 * searches source for each view by id and casts it to the field's type where one is needed. Butter
 * Knife's Utils throws with the quoted field description if a view is missing or has the wrong
 * type. The five clickable views are also kept in private fields, because unbind needs them to
 * detach their listeners. The superclass binding runs first in both the constructor and unbind.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.BasePortraitActivity_ViewBinding;
import com.quavivo.text.view.FlowLinearLayout;

public class AccountSearchActivity_ViewBinding<T extends AccountSearchActivity> extends BasePortraitActivity_ViewBinding<T> {

    /**
     * Holds the clear_search_record view so unbind can remove its listener; the next four fields
     * do the same for account_layout, game_layout, gift_layout and inform_layout.
     */
    private View                                   view2131230977;
    private View                                   view2131230764;
    private View                                   view2131231209;
    private View                                   view2131231235;
    private View                                   view2131231321;

    /**
     * Must run on the UI thread, and every id below must exist under source; binding stops at the
     * first view that is missing.
     */
    @UiThread
    public AccountSearchActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mSearchImg = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'mSearchImg'", ImageView.class);
        target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdt'", EditText.class);
        target.mSearchResultLl = Utils.findRequiredViewAsType(source, R.id.search_result_ll, "field 'mSearchResultLl'", LinearLayout.class);
        target.mHotFlowLayout = Utils.findRequiredViewAsType(source, R.id.hot_flowlayout, "field 'mHotFlowLayout'", FlowLinearLayout.class);
        // mBackIv, and the line fields further down, are plain Views, so they are found without a
        // cast.
        target.mBackIv = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
        target.mCleanInputIv = Utils.findRequiredViewAsType(source, R.id.clean_input_iv, "field 'mCleanInputIv'", ImageView.class);
        // A clickable view is fetched once as a plain View. castView then checks its type for the
        // field, and that same reference is remembered and given a listener. The description names
        // both the field and the method, so a failure points at both.
        View view = Utils.findRequiredView(source, R.id.clear_search_record, "field 'mCleanSearchRecord' and method 'onClick'");
        target.mCleanSearchRecord = Utils.castView(view, R.id.clear_search_record, "field 'mCleanSearchRecord'", TextView.class);
        view2131230977 = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same target.onClick, which has to tell the clicked
                // view apart by its id.
                target.onClick(p0);
            }
        });
        target.mRecordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'mRecordLayout'", LinearLayout.class);
        target.mSearchGuideScroll = Utils.findRequiredViewAsType(source, R.id.search_guide_scroll, "field 'mSearchGuideScroll'", ScrollView.class);
        target.mSearchFunctionVp = Utils.findRequiredViewAsType(source, R.id.search_function_vp, "field 'mSearchFunctionVp'", ViewPager.class);
        target.mRecordRcv = Utils.findRequiredViewAsType(source, R.id.record_recyclerView, "field 'mRecordRcv'", RecyclerView.class);
        target.mSearchRecordLl = Utils.findRequiredViewAsType(source, R.id.search_record_ll, "field 'mSearchRecordLl'", LinearLayout.class);
        target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
        target.mAccountLine = Utils.findRequiredView(source, R.id.account_line, "field 'mAccountLine'");
        // The local view variable is reused for each clickable view; its value is copied into its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.account_layout, "field 'mAccountLayout' and method 'onClick'");
        target.mAccountLayout = Utils.castView(view, R.id.account_layout, "field 'mAccountLayout'", LinearLayout.class);
        view2131230764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGameTv = Utils.findRequiredViewAsType(source, R.id.game_tv, "field 'mGameTv'", TextView.class);
        target.mGameLine = Utils.findRequiredView(source, R.id.game_line, "field 'mGameLine'");
        view = Utils.findRequiredView(source, R.id.game_layout, "field 'mGameLayout' and method 'onClick'");
        target.mGameLayout = Utils.castView(view, R.id.game_layout, "field 'mGameLayout'", LinearLayout.class);
        view2131231209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGiftTv = Utils.findRequiredViewAsType(source, R.id.gift_tv, "field 'mGiftTv'", TextView.class);
        target.mGiftLine = Utils.findRequiredView(source, R.id.gift_line, "field 'mGiftLine'");
        view = Utils.findRequiredView(source, R.id.gift_layout, "field 'mGiftLayout' and method 'onClick'");
        target.mGiftLayout = Utils.castView(view, R.id.gift_layout, "field 'mGiftLayout'", LinearLayout.class);
        view2131231235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mInformTv = Utils.findRequiredViewAsType(source, R.id.inform_tv, "field 'mInformTv'", TextView.class);
        target.mInformLine = Utils.findRequiredView(source, R.id.inform_line, "field 'mInformLine'");
        view = Utils.findRequiredView(source, R.id.inform_layout, "field 'mInformLayout' and method 'onClick'");
        target.mInformLayout = Utils.castView(view, R.id.inform_layout, "field 'mInformLayout'", LinearLayout.class);
        view2131231321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local first, so the fields can still be cleared after super.unbind
        // has run its own teardown.
        T target = this.target;
        super.unbind();
        // Setting every field to null lets the activity drop its references to the old view
        // hierarchy. After this, calling unbind again would hit the null view fields below.
        target.mSearchImg = null;
        target.mSearchEdt = null;
        target.mSearchResultLl = null;
        target.mHotFlowLayout = null;
        target.mBackIv = null;
        target.mCleanInputIv = null;
        target.mCleanSearchRecord = null;
        target.mRecordLayout = null;
        target.mSearchGuideScroll = null;
        target.mSearchFunctionVp = null;
        target.mRecordRcv = null;
        target.mSearchRecordLl = null;
        target.mAccountTv = null;
        target.mAccountLine = null;
        target.mAccountLayout = null;
        target.mGameTv = null;
        target.mGameLine = null;
        target.mGameLayout = null;
        target.mGiftTv = null;
        target.mGiftLine = null;
        target.mGiftLayout = null;
        target.mInformTv = null;
        target.mInformLine = null;
        target.mInformLayout = null;

        // Each listener is detached before its reference is dropped, because the anonymous
        // listeners capture target and would otherwise keep the activity reachable from the views.
        view2131230977.setOnClickListener(null);
        view2131230977 = null;
        view2131230764.setOnClickListener(null);
        view2131230764 = null;
        view2131231209.setOnClickListener(null);
        view2131231209 = null;
        view2131231235.setOnClickListener(null);
        view2131231235 = null;
        view2131231321.setOnClickListener(null);
        view2131231321 = null;
    }
}
