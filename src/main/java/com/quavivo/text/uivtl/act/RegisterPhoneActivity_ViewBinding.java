/*
 * Wires RegisterPhoneActivity's registration form. Four inputs are bound by id and type, and each
 * clickable view gets a debouncing listener that hands the tapped view to the activity's single
 * onClick(View), so the ids are what tell the clicks apart. Two of the clicked views, send_yzm_btn
 * and check_iv, are also stored on the target; the others are referenced only from this binding.
 * unbind clears the target fields, then detaches each listener, and can run only once.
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
 * Binds the phone registration form and sends its eight clickable views to onClick(View).
 */
public class RegisterPhoneActivity_ViewBinding<T extends RegisterPhoneActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Each viewXxx field keeps one clicked view only so unbind can detach its listener.
   */
  private View viewSendYzmBtn;

  private View viewCheckIv;

  private View viewBackLoginTv;

  private View viewBtnComplete;

  private View viewUserNameRegister;

  private View viewAgreementTv;

  private View viewAgreeTv;

  private View viewImRigisterBack;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordComfirm = Utils.findRequiredViewAsType(source, R.id.et_password_comfirm, "field 'mEtPasswordComfirm'", EditText.class);
    target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
    // One lookup serves both the field and the listener; the description names both, so a missing
    // send_yzm_btn reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.send_yzm_btn, "field 'mSendYzmBtn' and method 'onClick'");
    // castView checks that the view is a TextView and throws otherwise, so changing the widget
    // type in the layout fails at bind time rather than on first use.
    target.mSendYzmBtn = Utils.castView(view, R.id.send_yzm_btn, "field 'mSendYzmBtn'", TextView.class);
    viewSendYzmBtn = view;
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
    // back_login_tv, btn_complete, user_name_register, agreement_tv, agree_tv and im_rigister_back
    // have no target field; the matching view field here is their only reference.
    view = Utils.findRequiredView(source, R.id.back_login_tv, "method 'onClick'");
    viewBackLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_register, "method 'onClick'");
    viewUserNameRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onClick'");
    viewAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
    viewAgreeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_rigister_back, "method 'onClick'");
    viewImRigisterBack = view;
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
    // The target is read before super.unbind() so the clearing below still reaches the activity.
    super.unbind();

    // After this, activity code that touches these views sees null.
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mEtPasswordComfirm = null;
    target.mEtYzm = null;
    target.mSendYzmBtn = null;
    target.mCheckIv = null;

    // Each listener is removed before its reference is dropped, since the listener holds the
    // target and would keep it reachable from the view.
    viewSendYzmBtn.setOnClickListener(null);
    viewSendYzmBtn = null;
    viewCheckIv.setOnClickListener(null);
    viewCheckIv = null;
    viewBackLoginTv.setOnClickListener(null);
    viewBackLoginTv = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewUserNameRegister.setOnClickListener(null);
    viewUserNameRegister = null;
    viewAgreementTv.setOnClickListener(null);
    viewAgreementTv = null;
    viewAgreeTv.setOnClickListener(null);
    viewAgreeTv = null;
    viewImRigisterBack.setOnClickListener(null);
    viewImRigisterBack = null;
  }
}
