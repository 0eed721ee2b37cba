/*
 * Generated ButterKnife binder for GameFragment. It looks up the tab strip and the view pager in
 * the inflated view and assigns them to the fragment's fields. unbind() clears both fields and can
 * be called only once.
 */
package com.quavivo.text.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavivo.text.R;

public class GameFragment_ViewBinding<T extends GameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.tabGame = Utils.findRequiredViewAsType(source, R.id.tab_game, "field 'tabGame'", SlidingTabLayout.class);
    target.vpGame = Utils.findRequiredViewAsType(source, R.id.vp_game, "field 'vpGame'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabGame = null;
    target.vpGame = null;

    this.target = null;
  }
}
