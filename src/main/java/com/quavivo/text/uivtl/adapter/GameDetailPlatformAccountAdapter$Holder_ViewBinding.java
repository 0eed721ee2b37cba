/*
 * Connects a Holder's view fields to the views of one list row and later detaches them. The
 * constructor looks up each id under source, checks the view's type and writes it into the
 * matching field of target. unbind clears those same fields and drops target, so it must run after
 * the constructor and only once.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameDetailPlatformAccountAdapter$Holder_ViewBinding<T extends GameDetailPlatformAccountAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public GameDetailPlatformAccountAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mAccountIconRiv = Utils.findRequiredViewAsType(source, R.id.account_icon_riv, "field 'mAccountIconRiv'", RoundedImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mAccountServerTv = Utils.findRequiredViewAsType(source, R.id.account_server_tv, "field 'mAccountServerTv'", TextView.class);
    target.mAccountEquipmentTv = Utils.findRequiredViewAsType(source, R.id.account_equipment_tv, "field 'mAccountEquipmentTv'", TextView.class);
    target.mRentPriceTv = Utils.findRequiredViewAsType(source, R.id.rent_price_tv, "field 'mRentPriceTv'", TextView.class);
    target.mDisplacePriceTv = Utils.findRequiredViewAsType(source, R.id.displace_price_tv, "field 'mDisplacePriceTv'", TextView.class);
    // The divider is bound as a plain View, so no type check is done.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountIconRiv = null;
    target.mGameNameTv = null;
    target.mTimeTv = null;
    target.mAccountServerTv = null;
    target.mAccountEquipmentTv = null;
    target.mRentPriceTv = null;
    target.mDisplacePriceTv = null;
    target.mDividerView = null;

    this.target = null;
  }
}
