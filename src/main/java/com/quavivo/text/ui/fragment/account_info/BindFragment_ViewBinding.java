/*
 * Connects BindFragment's five view fields to the layout views by id when constructed, and nulls
 * them all on unbind, after which a second unbind throws.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class BindFragment_ViewBinding<T extends BindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated view or has another type, so
    // fragment_bind must contain all five ids with these view classes.
    target.bindRL = Utils.findRequiredViewAsType(source, R.id.bindRL, "field 'bindRL'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.lblTxtV = Utils.findRequiredViewAsType(source, R.id.lblTxtV, "field 'lblTxtV'", TextView.class);
    target.numberTxtV = Utils.findRequiredViewAsType(source, R.id.numberTxtV, "field 'numberTxtV'", TextView.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.changeBtn, "field 'changeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindRL = null;
    target.titleName = null;
    target.lblTxtV = null;
    target.numberTxtV = null;
    target.changeBtn = null;

    // Dropping the target last makes the null check above fail on any later call.
    this.target = null;
  }
}
