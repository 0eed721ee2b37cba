/*
 * Binds the seven view fields of a MailAccountShareAdapter.ViewHolder from its row view and clears
 * them again. The constructor stores the holder and fills each field with
 * Utils.findRequiredViewAsType, which fails when an id is missing or has the wrong view type.
 * unbind sets the same fields and the target to null.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 消息
 * 账号共享
 */
public class MailAccountShareAdapter$ViewHolder_ViewBinding<T extends MailAccountShareAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MailAccountShareAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is only used in the error message when the view lookup fails.
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.user_headImg, "field 'mUserHeadImg'", RoundedImageView.class);
    target.mUserNameTxtV = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTxtV'", TextView.class);
    target.mMsgNumTxtV = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mMsgNumTxtV'", TextView.class);
    target.mTimeTxtV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTxtV'", TextView.class);
    target.mAccountImg = Utils.findRequiredViewAsType(source, R.id.iv_account_img, "field 'mAccountImg'", RoundedImageView.class);
    target.mContentTxtV = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTxtV'", TextView.class);
    target.mMailLayout = Utils.findRequiredViewAsType(source, R.id.mailLayout, "field 'mMailLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserHeadImg = null;
    target.mUserNameTxtV = null;
    target.mMsgNumTxtV = null;
    target.mTimeTxtV = null;
    target.mAccountImg = null;
    target.mContentTxtV = null;
    target.mMailLayout = null;

    // Dropping the target reference last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
