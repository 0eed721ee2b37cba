/*
 * Fills the nine view fields of a PlatformShareAdapter.AccountViewHolder from a row view and
 * clears them again. The constructor looks up each view by resource id in the source view and
 * stores it on the target. unbind() nulls those same fields and then drops the target, so each
 * binding can be unbound only once.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlatformShareAdapter$AccountViewHolder_ViewBinding<T extends PlatformShareAdapter.AccountViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlatformShareAdapter$AccountViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is absent from the source view or,
    // in the typed form, when the view found is of another class.
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'mAccountLayout'", RelativeLayout.class);
    target.mAccountIconRiv = Utils.findRequiredViewAsType(source, R.id.account_icon_riv, "field 'mAccountIconRiv'", RoundedImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mAccountServerTv = Utils.findRequiredViewAsType(source, R.id.account_server_tv, "field 'mAccountServerTv'", TextView.class);
    target.mAccountEquipmentTv = Utils.findRequiredViewAsType(source, R.id.account_equipment_tv, "field 'mAccountEquipmentTv'", TextView.class);
    target.mRentPriceTv = Utils.findRequiredViewAsType(source, R.id.rent_price_tv, "field 'mRentPriceTv'", TextView.class);
    target.mDisplacePriceTv = Utils.findRequiredViewAsType(source, R.id.displace_price_tv, "field 'mDisplacePriceTv'", TextView.class);
    // The divider is looked up without a type check and kept as a plain View.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountLayout = null;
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
