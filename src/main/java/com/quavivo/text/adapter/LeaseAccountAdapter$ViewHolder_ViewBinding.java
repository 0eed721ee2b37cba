/*
 * Binds the six view fields of LeaseAccountAdapter.ViewHolder to their views in the item layout
 * through ButterKnife, and clears them again on unbind. The constructor looks each one up by id in
 * source and casts it, and ButterKnife's findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind nulls the fields and the stored target, so a second unbind throws the
 * IllegalStateException.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class LeaseAccountAdapter$ViewHolder_ViewBinding<T extends LeaseAccountAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeaseAccountAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.accountLL = Utils.findRequiredViewAsType(source, R.id.accountLL, "field 'accountLL'", LinearLayout.class);
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
    target.gameNameTxtV = Utils.findRequiredViewAsType(source, R.id.gameNameTxtV, "field 'gameNameTxtV'", TextView.class);
    target.qfContentTxtV = Utils.findRequiredViewAsType(source, R.id.qfContentTxtV, "field 'qfContentTxtV'", TextView.class);
    // desTv maps to id tv_num_des, the one field whose name differs from its id.
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_num_des, "field 'desTv'", TextView.class);
    target.stateBtn = Utils.findRequiredViewAsType(source, R.id.stateBtn, "field 'stateBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountLL = null;
    target.gameImg = null;
    target.gameNameTxtV = null;
    target.qfContentTxtV = null;
    target.desTv = null;
    target.stateBtn = null;

    this.target = null;
  }
}
