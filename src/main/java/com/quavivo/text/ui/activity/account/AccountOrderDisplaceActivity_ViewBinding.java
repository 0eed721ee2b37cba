/*
 * Binds five views from the account order activity's layout onto that activity's fields after the
 * base binding has run, and clears them again on unbind. The constructor looks up each view by id
 * in the given root and casts it to the field's type.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.SideFragmentTabView;

public class AccountOrderDisplaceActivity_ViewBinding<T extends AccountOrderDisplaceActivity> extends BaseAct_ViewBinding<T> {
    @UiThread
    public AccountOrderDisplaceActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: if the id is missing or the view has a different type, Butter
        // Knife throws, and the quoted field name appears in the message.
        target.mFragmentFrameFl = Utils.findRequiredViewAsType(source, R.id.fragment_frame_fl, "field 'mFragmentFrameFl'", FrameLayout.class);
        target.mSideTabBarSftv = Utils.findRequiredViewAsType(source, R.id.side_tab_bar_sftv, "field 'mSideTabBarSftv'", SideFragmentTabView.class);
        target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
        target.mBackBtnIb = Utils.findRequiredViewAsType(source, R.id.back_btn_ib, "field 'mBackBtnIb'", ImageButton.class);
        target.mAccountReleaseTv = Utils.findRequiredViewAsType(source, R.id.account_release_tv, "field 'mAccountReleaseTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read before the base unbind runs, so these fields are nulled on the same
        // activity whatever the base does with its own reference.
        T target = this.target;

        super.unbind();

        target.mFragmentFrameFl = null;
        target.mSideTabBarSftv = null;
        target.mSearchIv = null;
        target.mBackBtnIb = null;
        target.mAccountReleaseTv = null;
    }
}
