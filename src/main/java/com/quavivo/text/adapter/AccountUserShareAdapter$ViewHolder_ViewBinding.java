/*
 * Connects the five views of an AccountUserShareAdapter card to the holder's fields, including the
 * RatioLayout that sizes the picture and the RoundedImageView. The constructor looks up each one
 * by id and checks its type, failing with an exception that names the field when a view is
 * missing. unbind clears the fields and then its own target, so a second call throws
 * IllegalStateException.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.RatioLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountUserShareAdapter$ViewHolder_ViewBinding<T extends AccountUserShareAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AccountUserShareAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRatioWrapper = Utils.findRequiredViewAsType(source, R.id.pic_wrapper_rl, "field 'mRatioWrapper'", RatioLayout.class);
    target.mGameNameTxtV = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTxtV'", TextView.class);
    target.mPropsTxtV = Utils.findRequiredViewAsType(source, R.id.props_tv, "field 'mPropsTxtV'", TextView.class);
    target.mBrowserTxtV = Utils.findRequiredViewAsType(source, R.id.browser_tv, "field 'mBrowserTxtV'", TextView.class);
    target.mAccountImageRiv = Utils.findRequiredViewAsType(source, R.id.account_image_riv, "field 'mAccountImageRiv'", RoundedImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatioWrapper = null;
    target.mGameNameTxtV = null;
    target.mPropsTxtV = null;
    target.mBrowserTxtV = null;
    target.mAccountImageRiv = null;

    this.target = null;
  }
}
