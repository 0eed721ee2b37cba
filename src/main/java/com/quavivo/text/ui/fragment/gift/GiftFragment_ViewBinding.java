/*
 * Connects GiftFragment's tab strip and pager fields to views found by id under the given root
 * view, and clears those fields again on unbind.
 */
package com.quavivo.text.ui.fragment.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavivo.text.R;

public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GiftFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the constructor
    // throw instead of leaving the field null.
    target.tabGift = Utils.findRequiredViewAsType(source, R.id.tab_gift, "field 'tabGift'", SlidingTabLayout.class);
    target.vpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'vpGift'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabGift = null;
    target.vpGift = null;

    this.target = null;
  }
}
