/*
 * Connects the six view fields of a MyCollectPlayerAdapter.PlayerViewHolder to the views in one
 * row, and disconnects them again. The constructor looks up each id under source and casts it into
 * the holder. unbind nulls the same fields and then target, so each binding is unbound once.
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

public class MyCollectPlayerAdapter$PlayerViewHolder_ViewBinding<T extends MyCollectPlayerAdapter.PlayerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectPlayerAdapter$PlayerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is missing under source or the view has another class. The quoted name
    // only labels that error.
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'mAccountLayout'", LinearLayout.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", ImageView.class);
    target.mGameNameTxtV = Utils.findRequiredViewAsType(source, R.id.gameNameTxtV, "field 'mGameNameTxtV'", TextView.class);
    target.mAccountStatusTv = Utils.findRequiredViewAsType(source, R.id.account_status_tv, "field 'mAccountStatusTv'", TextView.class);
    target.mPropTv = Utils.findRequiredViewAsType(source, R.id.prop_tv, "field 'mPropTv'", TextView.class);
    target.mCollectImgv = Utils.findRequiredViewAsType(source, R.id.collectImgv, "field 'mCollectImgv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountLayout = null;
    target.mGameImg = null;
    target.mGameNameTxtV = null;
    target.mAccountStatusTv = null;
    target.mPropTv = null;
    target.mCollectImgv = null;

    this.target = null;
  }
}
