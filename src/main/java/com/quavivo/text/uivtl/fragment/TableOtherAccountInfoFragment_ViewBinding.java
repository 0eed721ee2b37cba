/*
 * Generated ButterKnife binding for the other-account fragment. The constructor finds the six
 * input fields in the inflated layout by id and writes them into the fragment, and unbind nulls
 * them and drops the target. It serves one bind/unbind cycle, and a second unbind throws.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class TableOtherAccountInfoFragment_ViewBinding<T extends TableOtherAccountInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TableOtherAccountInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is absent or the view is not an EditText.
    target.mAccountInputEt = Utils.findRequiredViewAsType(source, R.id.account_input_et, "field 'mAccountInputEt'", EditText.class);
    target.mPasswordInputEt = Utils.findRequiredViewAsType(source, R.id.password_input_et, "field 'mPasswordInputEt'", EditText.class);
    target.mSecurityQuestionInputEt = Utils.findRequiredViewAsType(source, R.id.security_question_input_et, "field 'mSecurityQuestionInputEt'", EditText.class);
    target.mSecurityAnswerInputEt = Utils.findRequiredViewAsType(source, R.id.security_answer_input_et, "field 'mSecurityAnswerInputEt'", EditText.class);
    target.mSecurityPhoneInputEt = Utils.findRequiredViewAsType(source, R.id.security_phone_input_et, "field 'mSecurityPhoneInputEt'", EditText.class);
    target.mSecurityEmailInputEt = Utils.findRequiredViewAsType(source, R.id.security_email_input_et, "field 'mSecurityEmailInputEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as already released, so repeated unbinds fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountInputEt = null;
    target.mPasswordInputEt = null;
    target.mSecurityQuestionInputEt = null;
    target.mSecurityAnswerInputEt = null;
    target.mSecurityPhoneInputEt = null;
    target.mSecurityEmailInputEt = null;

    this.target = null;
  }
}
