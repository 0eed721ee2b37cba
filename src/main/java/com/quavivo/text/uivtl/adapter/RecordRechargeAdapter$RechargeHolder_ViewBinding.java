/*
 * Fills the seven view fields of a recharge-record row holder from its item view, and clears them
 * again on unbind. The constructor must run before unbind. Unbind works once: it nulls target, so
 * a second call finds null and throws IllegalStateException.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * T is bounded by RechargeHolder, so this binder serves that holder and any subclass; target is
 * kept so unbind can reach the fields.
 */
public class RecordRechargeAdapter$RechargeHolder_ViewBinding<T extends RecordRechargeAdapter.RechargeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecordRechargeAdapter$RechargeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the listed class,
    // throwing if it is absent; the quoted field text only feeds that error message.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mGameIv = Utils.findRequiredViewAsType(source, R.id.game_iv, "field 'mGameIv'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mPayIv = Utils.findRequiredViewAsType(source, R.id.pay_iv, "field 'mPayIv'", ImageView.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'mPayWayTv'", TextView.class);
    target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeTv = null;
    target.mGameIv = null;
    target.mGameNameTv = null;
    target.mPayIv = null;
    target.mPayWayTv = null;
    target.mOrderTv = null;
    target.mMoneyTv = null;

    this.target = null;
  }
}
