/*
 * Connects the four annotated view fields of GameFindFragment to their views in the inflated
 * layout and clears them again. The constructor fails if an id is missing or of another type.
 * unbind sets the fields to null, then drops the target so a repeated call throws.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.ReactiveRelativeLayout;

public class GameFindFragment_ViewBinding<T extends GameFindFragment> implements Unbinder {
  /**
   * The fragment being bound; a null value here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public GameFindFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHomeBannerPager = Utils.findRequiredViewAsType(source, R.id.home_banner_pager, "field 'mHomeBannerPager'", ViewPager.class);
    target.mHomeWrapperTouchRrl = Utils.findRequiredViewAsType(source, R.id.home_wrapper_touch_rrl, "field 'mHomeWrapperTouchRrl'", ReactiveRelativeLayout.class);
    target.mReactBannerRrl = Utils.findRequiredViewAsType(source, R.id.react_banner_rrl, "field 'mReactBannerRrl'", ReactiveRelativeLayout.class);
    target.mFuncionContainerLayout = Utils.findRequiredViewAsType(source, R.id.funcion_container_layout, "field 'mFuncionContainerLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeBannerPager = null;
    target.mHomeWrapperTouchRrl = null;
    target.mReactBannerRrl = null;
    target.mFuncionContainerLayout = null;

    // Releases the fragment so the binding no longer refers to it.
    this.target = null;
  }
}
