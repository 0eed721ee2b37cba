/*
 * Connects AllGameAccountFragment's tab strip and pager fields to the views with ids tab_game and
 * vp_game, and clears those fields again on unbind.
 */
package com.quavivo.text.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavivo.text.R;

public class AllGameAccountFragment_ViewBinding<T extends AllGameAccountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllGameAccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the inflated
    // layout must hold both ids.
    target.tabGame = Utils.findRequiredViewAsType(source, R.id.tab_game, "field 'tabGame'", SlidingTabLayout.class);
    target.vpGame = Utils.findRequiredViewAsType(source, R.id.vp_game, "field 'vpGame'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabGame = null;
    target.vpGame = null;

    this.target = null;
  }
}
