/*
 * Fills the @BindView fields of an AccountApplyView, as requested by ButterKnife.bind(this, this)
 * in that class: the constructor writes each field from the matching id under the source view, and
 * unbind clears them again.
 */
package com.quavivo.text.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class AccountApplyView_ViewBinding<T extends AccountApplyView> implements Unbinder {
  protected T target;

  @UiThread
  public AccountApplyView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view has another type, so the layout must contain all ten ids.
    target.mUserNameTxtV = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTxtV'", TextView.class);
    target.mMsgImgV = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mMsgImgV'", ImageView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mPlatformTv = Utils.findRequiredViewAsType(source, R.id.platform_tv, "field 'mPlatformTv'", TextView.class);
    target.mGameTv = Utils.findRequiredViewAsType(source, R.id.game_tv, "field 'mGameTv'", TextView.class);
    target.mServerTv = Utils.findRequiredViewAsType(source, R.id.server_tv, "field 'mServerTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
    target.mAccountInfoLl = Utils.findRequiredViewAsType(source, R.id.account_info_ll, "field 'mAccountInfoLl'", LinearLayout.class);
    target.mItemWrapperLl = Utils.findRequiredViewAsType(source, R.id.item_wrapper_ll, "field 'mItemWrapperLl'", LinearLayout.class);
    target.mSupportTv = Utils.findRequiredViewAsType(source, R.id.apply_support_tv, "field 'mSupportTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that a second unbind is caught by the null check and throws; after the
    // fields are nulled, the binder drops its target reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserNameTxtV = null;
    target.mMsgImgV = null;
    target.mStatusTv = null;
    target.mPlatformTv = null;
    target.mGameTv = null;
    target.mServerTv = null;
    target.mLevelTv = null;
    target.mAccountInfoLl = null;
    target.mItemWrapperLl = null;
    target.mSupportTv = null;

    this.target = null;
  }
}
