/*
 * Connects an AccountLeaseAdapter row holder to the six views of its layout, and later clears
 * them. The constructor assigns each field, and unbind sets each one back to null.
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

public class AccountLeaseAdapter$ViewHolder_ViewBinding<T extends AccountLeaseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AccountLeaseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call looks up the id under source, checks the view's class and assigns it. A missing
    // view or a view of another type throws, and the message names the quoted field.
    target.accountLL = Utils.findRequiredViewAsType(source, R.id.accountLL, "field 'accountLL'", LinearLayout.class);
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
    target.gameNameTxtV = Utils.findRequiredViewAsType(source, R.id.gameNameTxtV, "field 'gameNameTxtV'", TextView.class);
    target.qfContentTxtV = Utils.findRequiredViewAsType(source, R.id.qfContentTxtV, "field 'qfContentTxtV'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_num_des, "field 'desTv'", TextView.class);
    target.stateBtn = Utils.findRequiredViewAsType(source, R.id.stateBtn, "field 'stateBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can only be cleared once. A repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountLL = null;
    target.gameImg = null;
    target.gameNameTxtV = null;
    target.qfContentTxtV = null;
    target.desTv = null;
    target.stateBtn = null;

    // Nulling target last is what the check above relies on to detect a second unbind.
    this.target = null;
  }
}
