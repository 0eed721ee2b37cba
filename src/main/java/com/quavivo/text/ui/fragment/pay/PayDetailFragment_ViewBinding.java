/*
 * Binds the pay-detail fragment's header, list, amount input and several text views. Taps on the
 * pay text and on the left header area go, debounced, to the fragment's onClick. The left area is
 * bound for its click only, with no fragment field, so it exists solely in leftRVView. unbind
 * nulls the six fragment fields, removes both listeners and clears target.
 */
package com.quavivo.text.ui.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.HeadView;

public class PayDetailFragment_ViewBinding<T extends PayDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Saved so unbind can remove the pay button's listener.
   */
  private View payTxtVView;

  private View leftRVView;

  @UiThread
  public PayDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", HeadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The pay text and the left area share one onClick, so the fragment must branch on the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.payTxtV, "field 'payTxtV' and method 'onClick'");
    target.payTxtV = Utils.castView(view, R.id.payTxtV, "field 'payTxtV'", TextView.class);
    payTxtVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyEdt = Utils.findRequiredViewAsType(source, R.id.moneyEdt, "field 'moneyEdt'", EditText.class);
    target.ptbTxtV = Utils.findRequiredViewAsType(source, R.id.ptbTxtV, "field 'ptbTxtV'", TextView.class);
    target.vdTxtV = Utils.findRequiredViewAsType(source, R.id.vdTxtV, "field 'vdTxtV'", TextView.class);
    // Binds a click only: the view is never assigned to the fragment, and this private field is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.leftRV, "method 'onClick'");
    leftRVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already released by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.recyclerView = null;
    target.payTxtV = null;
    target.moneyEdt = null;
    target.ptbTxtV = null;
    target.vdTxtV = null;

    // Removing the listeners breaks the path from these views back to the fragment.
    payTxtVView.setOnClickListener(null);
    payTxtVView = null;
    leftRVView.setOnClickListener(null);
    leftRVView = null;

    this.target = null;
  }
}
