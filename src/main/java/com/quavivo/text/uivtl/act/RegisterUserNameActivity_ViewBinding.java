/*
 * Connects RegisterUserNameActivity's three text inputs and its clickable views to the activity.
 * Every clicked view is also stored on the target except agree_tv, which is reachable only through
 * viewAgreeTv. All taps land in the one onClick(View), which receives the tapped view. unbind
 * nulls the nine target fields and then detaches each listener.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * Binds the user-name registration form and sends its seven clickable views to onClick(View).
 */
public class RegisterUserNameActivity_ViewBinding<T extends RegisterUserNameActivity> extends BasePortraitActivity_ViewBinding<T> {
  private View viewPhoneRegisterTv;

  private View viewBackLoginTv;

  private View viewImRigisterBack;

  private View viewCheckIv;

  private View viewAgreementTv;

  private View viewBtnComplete;

  private View viewAgreeTv;

  @UiThread
  public RegisterUserNameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // These inputs are looked up with their type; a missing id or a view that is not an EditText
    // throws here, with the field name in the message.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_comfirm = Utils.findRequiredViewAsType(source, R.id.et_password_comfirm, "field 'et_password_comfirm'", EditText.class);
    // The target field and the listener use the same view object from one lookup; only the field
    // is typed as TextView.
    view = Utils.findRequiredView(source, R.id.phone_register_tv, "field 'mPhoneRegisterTv' and method 'onClick'");
    target.mPhoneRegisterTv = Utils.castView(view, R.id.phone_register_tv, "field 'mPhoneRegisterTv'", TextView.class);
    viewPhoneRegisterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_login_tv, "field 'mBackLoginTv' and method 'onClick'");
    target.mBackLoginTv = Utils.castView(view, R.id.back_login_tv, "field 'mBackLoginTv'", TextView.class);
    viewBackLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is used exactly as spelled in the layout and is cast to ImageView.
    view = Utils.findRequiredView(source, R.id.im_rigister_back, "field 'imRigisterBack' and method 'onClick'");
    target.imRigisterBack = Utils.castView(view, R.id.im_rigister_back, "field 'imRigisterBack'", ImageView.class);
    viewImRigisterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_iv, "field 'mCheckIv' and method 'onClick'");
    target.mCheckIv = Utils.castView(view, R.id.check_iv, "field 'mCheckIv'", ImageView.class);
    viewCheckIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'mAgreementTv' and method 'onClick'");
    target.mAgreementTv = Utils.castView(view, R.id.agreement_tv, "field 'mAgreementTv'", TextView.class);
    viewAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a TextView, so the layout may use a Button or any other TextView subclass under
    // btn_complete.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", TextView.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The only clicked view here with no target field.
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
    viewAgreeTv = view;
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
    // target was captured first so the fields below are cleared even after the parent's unbind has
    // run.
    super.unbind();

    target.et_username = null;
    target.et_password = null;
    target.et_password_comfirm = null;
    target.mPhoneRegisterTv = null;
    target.mBackLoginTv = null;
    target.imRigisterBack = null;
    target.mCheckIv = null;
    target.mAgreementTv = null;
    target.btn_complete = null;

    // unbind is single-use: once this block has run every listener field is null, so a second call
    // cannot get past here.
    viewPhoneRegisterTv.setOnClickListener(null);
    viewPhoneRegisterTv = null;
    viewBackLoginTv.setOnClickListener(null);
    viewBackLoginTv = null;
    viewImRigisterBack.setOnClickListener(null);
    viewImRigisterBack = null;
    viewCheckIv.setOnClickListener(null);
    viewCheckIv = null;
    viewAgreementTv.setOnClickListener(null);
    viewAgreementTv = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewAgreeTv.setOnClickListener(null);
    viewAgreeTv = null;
  }
}
