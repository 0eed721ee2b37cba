/*
 * Looks up the five views of RechargeVbSuccessActivity in source, casts each to its type and
 * stores it in the activity's fields; unbind clears them again. No click listeners are set here,
 * since the activity attaches its own in onCreate.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class RechargeVbSuccessActivity_ViewBinding<T extends RechargeVbSuccessActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public RechargeVbSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is absent or the view has another type.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mMoneyTxtV = Utils.findRequiredViewAsType(source, R.id.moneyTxtV, "field 'mMoneyTxtV'", TextView.class);
    target.mWbTv = Utils.findRequiredViewAsType(source, R.id.wb_tv, "field 'mWbTv'", TextView.class);
    target.mWdTv = Utils.findRequiredViewAsType(source, R.id.wd_tv, "field 'mWdTv'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // After unbind these fields are null, so the activity must not touch its views.
    target.mBackIv = null;
    target.mMoneyTxtV = null;
    target.mWbTv = null;
    target.mWdTv = null;
    target.mBtnConfirm = null;
  }
}
