/*
 * Binds the fragment's seven annotated view fields to views found by id under the given root, and
 * sets them back to null on unbind. Each lookup uses ButterKnife's required variant, which throws
 * when the id is absent, and the quoted field name appears in that error. The typed lookups also
 * check the view's class.
 */
package com.quavivo.text.ui.fragment.accountorderdisplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.ReactiveRelativeLayout;

public class OfficialAccountFragment_ViewBinding<T extends OfficialAccountFragment> implements Unbinder {
  /**
   * Set back to null by unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public OfficialAccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ViewPager, ReactiveRelativeLayout, RecyclerView, FrameLayout and LinearLayout fields use
    // typed lookups, while the two button fields are bound as plain View.
    target.mAccountBannerPager = Utils.findRequiredViewAsType(source, R.id.account_banner_pager, "field 'mAccountBannerPager'", ViewPager.class);
    target.mTouchDispatcherRrl = Utils.findRequiredViewAsType(source, R.id.wrapper_touch_rrl, "field 'mTouchDispatcherRrl'", ReactiveRelativeLayout.class);
    target.mPopupAgentBtn = Utils.findRequiredView(source, R.id.test_btn, "field 'mPopupAgentBtn'");
    target.mIconAgentBtn = Utils.findRequiredView(source, R.id.agent_icon_btn, "field 'mIconAgentBtn'");
    target.mOtherAccountListRcv = Utils.findRequiredViewAsType(source, R.id.other_account_list_rcv, "field 'mOtherAccountListRcv'", RecyclerView.class);
    target.mOtherAccountFl = Utils.findRequiredViewAsType(source, R.id.other_account_fl, "field 'mOtherAccountFl'", FrameLayout.class);
    target.mOtherAccountLl = Utils.findRequiredViewAsType(source, R.id.other_account_ll, "field 'mOtherAccountLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountBannerPager = null;
    target.mTouchDispatcherRrl = null;
    target.mPopupAgentBtn = null;
    target.mIconAgentBtn = null;
    target.mOtherAccountListRcv = null;
    target.mOtherAccountFl = null;
    target.mOtherAccountLl = null;

    this.target = null;
  }
}
