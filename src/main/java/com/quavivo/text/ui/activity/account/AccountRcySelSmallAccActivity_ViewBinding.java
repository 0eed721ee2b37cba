/*
 * Binds the small-account activity's header, picker and empty text by id, and routes clicks on the
 * ensure button to the activity's onClick. The button is kept in a field so that unbind, after
 * clearing the three view fields, can remove its listener and drop the reference.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.HeadView;
import com.quavivo.text.view.PickerView;

public class AccountRcySelSmallAccActivity_ViewBinding<T extends AccountRcySelSmallAccActivity> extends BaseAct_ViewBinding<T> {
  /**
   * The ensure button is kept only so that unbind can detach its click listener.
   */
  private View btnEnsureView;

  @UiThread
  public AccountRcySelSmallAccActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", HeadView.class);
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'mPickerView'", PickerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", TextView.class);
    View view;
    // Also required; if the id is missing, the error message names onClick, the method this view
    // is bound to.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onClick'");
    btnEnsureView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards the click
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mHeadView = null;
    target.mPickerView = null;
    target.mEmptyView = null;

    // Detaching the listener stops the button from calling into the activity once the binding is
    // released.
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
