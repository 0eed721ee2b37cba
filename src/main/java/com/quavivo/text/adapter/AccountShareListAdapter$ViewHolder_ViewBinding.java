/*
 * Connects the six views of an AccountShareListAdapter row to the holder's fields and releases
 * them again. The constructor looks up each view by id and checks its type, so all six ids,
 * rent_layout included, must exist in whichever of the three row layouts the adapter inflated.
 * unbind clears every field and then the target, and it throws IllegalStateException if called a
 * second time.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class AccountShareListAdapter$ViewHolder_ViewBinding<T extends AccountShareListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AccountShareListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
    target.gameNameTxtV = Utils.findRequiredViewAsType(source, R.id.gameNameTxtV, "field 'gameNameTxtV'", TextView.class);
    target.rentLayout = Utils.findRequiredViewAsType(source, R.id.rent_layout, "field 'rentLayout'", LinearLayout.class);
    target.exchangeTxtV = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'exchangeTxtV'", TextView.class);
    target.descTxtV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTxtV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_layout = null;
    target.gameImg = null;
    target.gameNameTxtV = null;
    target.rentLayout = null;
    target.exchangeTxtV = null;
    target.descTxtV = null;

    this.target = null;
  }
}
