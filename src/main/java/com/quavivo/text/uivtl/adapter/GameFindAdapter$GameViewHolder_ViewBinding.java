/*
 * Connects a GameViewHolder's fields to the views of the discovery page layout and later detaches
 * them. The constructor resolves each id under source, checks its class and stores the view on
 * target. unbind nulls the same eight fields and drops target, so a binding can be cleared only
 * once.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.ReactiveRelativeLayout;

public class GameFindAdapter$GameViewHolder_ViewBinding<T extends GameFindAdapter.GameViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameFindAdapter$GameViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and names the field
    // in the message. A layout lacking any of these views therefore fails as soon as the holder is
    // built.
    target.mHomeBannerPager = Utils.findRequiredViewAsType(source, R.id.home_banner_pager, "field 'mHomeBannerPager'", ViewPager.class);
    target.mHomeWrapperTouchRrl = Utils.findRequiredViewAsType(source, R.id.home_wrapper_touch_rrl, "field 'mHomeWrapperTouchRrl'", ReactiveRelativeLayout.class);
    target.mReactBannerRrl = Utils.findRequiredViewAsType(source, R.id.react_banner_rrl, "field 'mReactBannerRrl'", ReactiveRelativeLayout.class);
    target.mHotGameRv = Utils.findRequiredViewAsType(source, R.id.hot_game_rv, "field 'mHotGameRv'", RecyclerView.class);
    // Despite the "Rv" names, both recommendation ids are checked as ViewPager.
    target.mRecommRv1 = Utils.findRequiredViewAsType(source, R.id.recomm_rv1, "field 'mRecommRv1'", ViewPager.class);
    target.mRecommRv2 = Utils.findRequiredViewAsType(source, R.id.recomm_rv2, "field 'mRecommRv2'", ViewPager.class);
    target.mNewRecommGameRv = Utils.findRequiredViewAsType(source, R.id.new_recomm_rv, "field 'mNewRecommGameRv'", RecyclerView.class);
    target.mFuncionContainerLayout = Utils.findRequiredViewAsType(source, R.id.funcion_container_layout, "field 'mFuncionContainerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeBannerPager = null;
    target.mHomeWrapperTouchRrl = null;
    target.mReactBannerRrl = null;
    target.mHotGameRv = null;
    target.mRecommRv1 = null;
    target.mRecommRv2 = null;
    target.mNewRecommGameRv = null;
    target.mFuncionContainerLayout = null;

    this.target = null;
  }
}
