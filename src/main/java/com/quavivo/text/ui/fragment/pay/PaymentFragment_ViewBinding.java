/*
 * Looks up the payment fragment's RecyclerView and a TextView in the inflated view and assigns
 * them to the fragment. unbind nulls both and clears target, throwing on a repeat call. No click
 * handlers are bound.
 */
package com.quavivo.text.ui.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class PaymentFragment_ViewBinding<T extends PaymentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Throws at bind time if vbTxtV is missing or is not a TextView.
    target.vbTxtV = Utils.findRequiredViewAsType(source, R.id.vbTxtV, "field 'vbTxtV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.vbTxtV = null;

    this.target = null;
  }
}
