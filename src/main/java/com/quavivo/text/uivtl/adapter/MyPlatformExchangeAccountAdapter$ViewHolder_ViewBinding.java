/*
 * Fills the view fields of the platform-exchange row holder from an inflated row and clears them
 * again. The constructor looks up eleven views by resource id, including the two amount views, and
 * casts each one to its field's type. ButterKnife.bind in the holder reaches this class by the
 * holder's binary name plus _ViewBinding. unbind nulls the same fields and then drops the target,
 * so it can run only once.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyPlatformExchangeAccountAdapter$ViewHolder_ViewBinding<T extends MyPlatformExchangeAccountAdapter.ViewHolder> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MyPlatformExchangeAccountAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class; the quoted field name only labels that error.
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", RoundedImageView.class);
    target.mSelectDelIv = Utils.findRequiredViewAsType(source, R.id.select_del_iv, "field 'mSelectDelIv'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvMyPlatform = Utils.findRequiredViewAsType(source, R.id.tv_my_platform, "field 'mTvMyPlatform'", TextView.class);
    target.mTvMyGameName = Utils.findRequiredViewAsType(source, R.id.tv_my_game_name, "field 'mTvMyGameName'", TextView.class);
    target.mTvMyService = Utils.findRequiredViewAsType(source, R.id.tv_my_service, "field 'mTvMyService'", TextView.class);
    target.mTvMyGrade = Utils.findRequiredViewAsType(source, R.id.tv_my_grade, "field 'mTvMyGrade'", TextView.class);
    target.mWdTv = Utils.findRequiredViewAsType(source, R.id.wd_tv, "field 'mWdTv'", TextView.class);
    target.mRMBTv = Utils.findRequiredViewAsType(source, R.id.rmb_tv, "field 'mRMBTv'", TextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mAccountInfoLl = Utils.findRequiredViewAsType(source, R.id.account_info_ll, "field 'mAccountInfoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameImg = null;
    target.mSelectDelIv = null;
    target.mTvGameName = null;
    target.mTvMyPlatform = null;
    target.mTvMyGameName = null;
    target.mTvMyService = null;
    target.mTvMyGrade = null;
    target.mWdTv = null;
    target.mRMBTv = null;
    target.mCancelTv = null;
    target.mAccountInfoLl = null;

    // Clearing the target last makes any later unbind hit the check above.
    this.target = null;
  }
}
