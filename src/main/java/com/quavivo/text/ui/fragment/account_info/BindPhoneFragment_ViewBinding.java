/*
 * Fills BindPhoneFragment's seven view fields from the given view and clears them in unbind; no
 * listeners are set here.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * Binds the phone binding form of BindPhoneFragment (it shares fragment_bind_mail); its buttons get their listeners in setupUI.
 */
public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> implements Unbinder {
  /**
   * Cleared at the end of unbind, which makes a second call throw.
   */
  protected T target;

  @UiThread
  public BindPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException with the field name if its id is missing, so the
    // layout must contain all seven views.
    target.bindLL = Utils.findRequiredViewAsType(source, R.id.bindLL, "field 'bindLL'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.btnSendYZM = Utils.findRequiredViewAsType(source, R.id.btnSendYZM, "field 'btnSendYZM'", Button.class);
    target.titleTxtV = Utils.findRequiredViewAsType(source, R.id.titleTxtV, "field 'titleTxtV'", TextView.class);
    target.errBindTxtV = Utils.findRequiredViewAsType(source, R.id.errBindTxtV, "field 'errBindTxtV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views when the fragment's view is torn down while the
    // fragment object stays alive.
    target.bindLL = null;
    target.btnSubmit = null;
    target.editText1 = null;
    target.editText2 = null;
    target.btnSendYZM = null;
    target.titleTxtV = null;
    target.errBindTxtV = null;

    this.target = null;
  }
}
