/*
 * Looks up each view of a MyAccountApplyAdapter row by resource id and stores it in the matching
 * field of the row's ViewHolder, then clears those same fields on unbind. The constructor fills
 * every field at once and keeps the holder in target. A later unbind nulls each field and then
 * target itself, so one binding can be undone only once.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyAccountApplyAdapter$ViewHolder_ViewBinding<T extends MyAccountApplyAdapter.ViewHolder>
implements Unbinder
{
  /**
   * Holder whose fields were filled. Null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public MyAccountApplyAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // The quoted string names the field in the exception ButterKnife raises when the id is missing
    // from source or the view found is not of the requested class.
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", RoundedImageView.class);
    target.mSelectDelIv = Utils.findRequiredViewAsType(source, R.id.select_del_iv, "field 'mSelectDelIv'", TextView.class);
    target.mMsgIv = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mMsgIv'", ImageView.class);
    target.mCancelApplyBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel_apply, "field 'mCancelApplyBtn'", TextView.class);
    target.mPlatformTxtV = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mPlatformTxtV'", TextView.class);
    target.mTradeFailTxtV = Utils.findRequiredViewAsType(source, R.id.trade_fail_tv, "field 'mTradeFailTxtV'", TextView.class);
    target.mGameNameTxtV = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mGameNameTxtV'", TextView.class);
    target.mReleaseGameNameTxtV = Utils.findRequiredViewAsType(source, R.id.release_game_name_tv, "field 'mReleaseGameNameTxtV'", TextView.class);
    target.mServiceTxtV = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mServiceTxtV'", TextView.class);
    target.mGradeTxtV = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mGradeTxtV'", TextView.class);
    target.mPropTxtV = Utils.findRequiredViewAsType(source, R.id.prop_tv, "field 'mPropTxtV'", TextView.class);
    target.mUpperContentLl = Utils.findRequiredViewAsType(source, R.id.upper_content_ll, "field 'mUpperContentLl'", LinearLayout.class);
    target.mMyAccLl = Utils.findRequiredViewAsType(source, R.id.my_acc_ll, "field 'mMyAccLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Read into a local so the null check and the clearing below work on one value.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mGameImg = null;
    target.mSelectDelIv = null;
    target.mMsgIv = null;
    target.mCancelApplyBtn = null;
    target.mPlatformTxtV = null;
    target.mTradeFailTxtV = null;
    target.mGameNameTxtV = null;
    target.mReleaseGameNameTxtV = null;
    target.mServiceTxtV = null;
    target.mGradeTxtV = null;
    target.mPropTxtV = null;
    target.mUpperContentLl = null;
    target.mMyAccLl = null;
    // Dropping the holder reference makes any further unbind on this object throw the exception
    // above.
    this.target = null;
  }
}
