/*
 * Looks up each view of a MyAccountReleaseAdapter row by resource id and stores it in the matching
 * ViewHolder field, and nulls those fields on unbind. The constructor fills all fields at once.
 * unbind clears them and then target, so a second unbind throws.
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

public class MyAccountReleaseAdapter$ViewHolder_ViewBinding<T extends MyAccountReleaseAdapter.ViewHolder>
implements Unbinder
{
  /**
   * Holder being filled; set to null by unbind to mark the bindings cleared.
   */
  protected T target;

  @UiThread
  public MyAccountReleaseAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // The quoted field name appears in the exception raised when the id is missing or the view has
    // another class.
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", RoundedImageView.class);
    target.mSelectDelIv = Utils.findRequiredViewAsType(source, R.id.select_del_iv, "field 'mSelectDelIv'", TextView.class);
    target.mUserNameTxtV = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTxtV'", TextView.class);
    target.mContentTxtV = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTxtV'", TextView.class);
    target.mPsnCountTxtV = Utils.findRequiredViewAsType(source, R.id.tv_psn_count, "field 'mPsnCountTxtV'", TextView.class);
    target.mCancelReleaseBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel_release, "field 'mCancelReleaseBtn'", TextView.class);
    target.mLookApplyBtn = Utils.findRequiredViewAsType(source, R.id.btn_look_apply, "field 'mLookApplyBtn'", TextView.class);
    target.mReleaseContentLl = Utils.findRequiredViewAsType(source, R.id.release_content_ll, "field 'mReleaseContentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mGameImg = null;
    target.mSelectDelIv = null;
    target.mUserNameTxtV = null;
    target.mContentTxtV = null;
    target.mPsnCountTxtV = null;
    target.mCancelReleaseBtn = null;
    target.mLookApplyBtn = null;
    target.mReleaseContentLl = null;
    // With target null, any further unbind hits the check above and throws.
    this.target = null;
  }
}
