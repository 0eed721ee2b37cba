/*
 * Fills ChangePwdFragment's three password fields and submit button from the given view, and nulls
 * them once in unbind.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * Binds the three password fields and the submit button of ChangePwdFragment.
 */
public class ChangePwdFragment_ViewBinding<T extends ChangePwdFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws an IllegalStateException with the field name if a view is missing from the layout.
    target.origPwdEdt = Utils.findRequiredViewAsType(source, R.id.origPwdEdt, "field 'origPwdEdt'", EditText.class);
    target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.newPwdEdt, "field 'newPwdEdt'", EditText.class);
    target.confirmPwdEdt = Utils.findRequiredViewAsType(source, R.id.confirmPwdEdt, "field 'confirmPwdEdt'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.origPwdEdt = null;
    target.newPwdEdt = null;
    target.confirmPwdEdt = null;
    target.btnSubmit = null;

    this.target = null;
  }
}
