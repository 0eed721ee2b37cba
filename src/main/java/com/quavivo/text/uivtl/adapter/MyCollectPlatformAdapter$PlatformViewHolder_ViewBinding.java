/*
 * Connects the seven view fields of a MyCollectPlatformAdapter.PlatformViewHolder to the views in
 * one row, and disconnects them again. The constructor looks up each id under source and stores
 * the cast view on the holder. unbind nulls those same fields and then its own target, so a
 * binding serves one bind/unbind cycle.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyCollectPlatformAdapter$PlatformViewHolder_ViewBinding<T extends MyCollectPlatformAdapter.PlatformViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectPlatformAdapter$PlatformViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class. The quoted field name is only used in that error message.
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'mAccountLayout'", LinearLayout.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mAccountStatusTv = Utils.findRequiredViewAsType(source, R.id.account_status_tv, "field 'mAccountStatusTv'", TextView.class);
    target.mRentTv = Utils.findRequiredViewAsType(source, R.id.rent_tv, "field 'mRentTv'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mCollectImgv = Utils.findRequiredViewAsType(source, R.id.collectImgv, "field 'mCollectImgv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountLayout = null;
    target.mGameImg = null;
    target.mGameNameTv = null;
    target.mAccountStatusTv = null;
    target.mRentTv = null;
    target.mTvExchange = null;
    target.mCollectImgv = null;

    this.target = null;
  }
}
