/*
 * Connects UpdatePwdActivity to its layout. The constructor looks up the three password EditTexts
 * and the back and submit views, and routes their clicks through DebouncingOnClickListener to
 * target.onClick. unbind reverses this by nulling the fields and removing both listeners.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class UpdatePwdActivity_ViewBinding<T extends UpdatePwdActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * The two clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131230877;

  private View view2131230912;

  @UiThread
  public UpdatePwdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.origPwdEdt = Utils.findRequiredViewAsType(source, R.id.origPwdEdt, "field 'origPwdEdt'", EditText.class);
    target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.newPwdEdt, "field 'newPwdEdt'", EditText.class);
    target.confirmPwdEdt = Utils.findRequiredViewAsType(source, R.id.confirmPwdEdt, "field 'confirmPwdEdt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), and the fields below are cleared
    // through that copy.
    T target = this.target;
    super.unbind();

    target.origPwdEdt = null;
    target.newPwdEdt = null;
    target.confirmPwdEdt = null;

    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
