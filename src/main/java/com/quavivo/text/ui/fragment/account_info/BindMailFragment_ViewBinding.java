/*
 * Stores the fragment and fills its form fields from the given view; the two button views are kept
 * so unbind can remove their listeners. unbind may run once. It clears the fragment's fields,
 * detaches the listeners and forgets the target, and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * Binds the mail binding form of BindMailFragment; the send-code and submit buttons go to onClick(View).
 */
public class BindMailFragment_ViewBinding<T extends BindMailFragment> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  private View viewBtnSendYZM;

  private View viewBtnSubmit;

  @UiThread
  public BindMailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bindLL = Utils.findRequiredViewAsType(source, R.id.bindLL, "field 'bindLL'", LinearLayout.class);
    target.titleTxtV = Utils.findRequiredViewAsType(source, R.id.titleTxtV, "field 'titleTxtV'", TextView.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    // Throws an IllegalStateException naming the field if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btnSendYZM, "field 'btnSendYZM' and method 'onClick'");
    target.btnSendYZM = Utils.castView(view, R.id.btnSendYZM, "field 'btnSendYZM'", Button.class);
    viewBtnSendYZM = view;
    // Rapid repeat clicks are filtered before the view is forwarded to the fragment's
    // onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errBindTxtV = Utils.findRequiredViewAsType(source, R.id.errBindTxtV, "field 'errBindTxtV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    // A second unbind throws, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindLL = null;
    target.titleTxtV = null;
    target.editText1 = null;
    target.editText2 = null;
    target.btnSendYZM = null;
    target.errBindTxtV = null;
    target.btnSubmit = null;

    // Detaching the listeners drops their hold on the fragment through the captured target.
    viewBtnSendYZM.setOnClickListener(null);
    viewBtnSendYZM = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
