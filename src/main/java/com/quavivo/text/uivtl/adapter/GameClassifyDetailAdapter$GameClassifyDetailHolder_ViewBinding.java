/*
 * Binds the banner ViewPager and the more-games RecyclerView of a GameClassifyDetailHolder by id,
 * each required to exist with the right type, and clears both fields on unbind.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GameClassifyDetailAdapter$GameClassifyDetailHolder_ViewBinding<T extends GameClassifyDetailAdapter.GameClassifyDetailHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameClassifyDetailAdapter$GameClassifyDetailHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mGameClassifyBannerVp = Utils.findRequiredViewAsType(source, R.id.game_classify_banner_vp, "field 'mGameClassifyBannerVp'", ViewPager.class);
    target.mGameClassifyMoreRv = Utils.findRequiredViewAsType(source, R.id.game_classify_more_rv, "field 'mGameClassifyMoreRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled when unbind finishes, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameClassifyBannerVp = null;
    target.mGameClassifyMoreRv = null;

    this.target = null;
  }
}
