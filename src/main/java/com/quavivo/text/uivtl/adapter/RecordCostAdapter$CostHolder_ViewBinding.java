/*
 * Fills the nine view fields of a RecordCostAdapter.CostHolder from its item view, and clears them
 * again on unbind. The constructor looks up each view by id with Utils.findRequiredViewAsType. If
 * an id is absent or has the wrong type, that call fails and reports the quoted field name. unbind
 * nulls every field and the stored target, so a second unbind throws.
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

public class RecordCostAdapter$CostHolder_ViewBinding<T extends RecordCostAdapter.CostHolder> implements Unbinder {
  /**
   * Holds the holder until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public RecordCostAdapter$CostHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the item view and match the requested class, or the lookup fails here
    // while the holder is built.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mGameIv = Utils.findRequiredViewAsType(source, R.id.game_iv, "field 'mGameIv'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'mPayWayTv'", TextView.class);
    target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mRMBTv = Utils.findRequiredViewAsType(source, R.id.rmb_tv, "field 'mRMBTv'", TextView.class);
    target.mCommVbTv = Utils.findRequiredViewAsType(source, R.id.comm_vb_tv, "field 'mCommVbTv'", TextView.class);
    target.mSpecialVbTv = Utils.findRequiredViewAsType(source, R.id.special_vb_tv, "field 'mSpecialVbTv'", TextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find all fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeTv = null;
    target.mGameIv = null;
    target.mGameNameTv = null;
    target.mPayWayTv = null;
    target.mOrderTv = null;
    target.mRMBTv = null;
    target.mCommVbTv = null;
    target.mSpecialVbTv = null;
    target.mTotalMoneyTv = null;

    // Dropping the target is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
