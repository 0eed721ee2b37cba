/*
 * Binds five TextViews of SettingActivity for display and routes taps on rows, labels and the back
 * icon to its onClick(View), which receives the tapped view. bind_phone_tv is the only view that
 * is both a displayed field and a click target. Each numbered view field holds one clicked view,
 * assigned in the constructor, so unbind can remove its listener.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * Binds SettingActivity's labels and sends the nine clickable rows to its onClick(View).
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Holds back_iv.
   */
  private View view2131230877;

  /**
   * Holds update_username_tv.
   */
  private View view2131232185;

  /**
   * Holds bind_mail_layout.
   */
  private View view2131230896;

  /**
   * Holds bind_phone_layout.
   */
  private View view2131230899;

  /**
   * Holds check_version_layout.
   */
  private View view2131230962;

  /**
   * Holds bind_phone_tv, the same view as the target's mBindPhoneTv.
   */
  private View view2131230900;

  /**
   * Holds update_password_tv.
   */
  private View view2131232182;

  /**
   * Holds help_service_tv.
   */
  private View view2131231263;

  /**
   * Holds exit_tv.
   */
  private View view2131231137;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mVersionCodeTv = Utils.findRequiredViewAsType(source, R.id.vsn_code_tv, "field 'mVersionCodeTv'", TextView.class);
    target.mBindMailTv = Utils.findRequiredViewAsType(source, R.id.bind_mail_tv, "field 'mBindMailTv'", TextView.class);
    // bind_phone_tv and bind_phone_layout are separate views with separate listeners; both end in
    // the same onClick, each with its own view as the argument.
    view = Utils.findRequiredView(source, R.id.bind_phone_tv, "field 'mBindPhoneTv' and method 'onClick'");
    target.mBindPhoneTv = Utils.castView(view, R.id.bind_phone_tv, "field 'mBindPhoneTv'", TextView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display only: bound by type and given no listener.
    target.mMailTv = Utils.findRequiredViewAsType(source, R.id.mail_tv, "field 'mMailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_username_tv, "method 'onClick'");
    view2131232185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_mail_layout, "method 'onClick'");
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_layout, "method 'onClick'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_version_layout, "method 'onClick'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_password_tv, "method 'onClick'");
    view2131232182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_service_tv, "method 'onClick'");
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'onClick'");
    view2131231137 = view;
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
    // target is captured first so the field clearing below still reaches the activity after the
    // parent's unbind.
    super.unbind();

    target.mPhoneTv = null;
    target.mVersionCodeTv = null;
    target.mBindMailTv = null;
    target.mBindPhoneTv = null;
    target.mMailTv = null;

    // Listeners are detached in a different order than they were attached; each view and field
    // pair is independent, so the order does not matter.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131232185.setOnClickListener(null);
    view2131232185 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131232182.setOnClickListener(null);
    view2131232182 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
  }
}
