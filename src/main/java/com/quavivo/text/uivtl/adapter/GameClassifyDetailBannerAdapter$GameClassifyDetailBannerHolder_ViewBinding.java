/*
 * Wires the ten view fields of the banner holder to child views of an item view, and clears them
 * again later. The constructor must run first, on the UI thread. It looks up each field by its
 * resource id and keeps the holder as target. unbind() then sets every field and the stored target
 * to null, so a second unbind() finds no target and throws.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameClassifyDetailBannerAdapter$GameClassifyDetailBannerHolder_ViewBinding<T extends GameClassifyDetailBannerAdapter.GameClassifyDetailBannerHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It is non-null from construction until unbind(), and that
   * null is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public GameClassifyDetailBannerAdapter$GameClassifyDetailBannerHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field text names the culprit in the error, so a layout without any one of these ten ids
    // cannot be bound.
    target.mGameBgRiv = Utils.findRequiredViewAsType(source, R.id.game_bg_riv, "field 'mGameBgRiv'", RoundedImageView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mGameDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.game_download_count_tv, "field 'mGameDownloadCountTv'", TextView.class);
    target.mGameSizeTv = Utils.findRequiredViewAsType(source, R.id.game_size_tv, "field 'mGameSizeTv'", TextView.class);
    target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'mDownloadBtn'", Button.class);
    target.mGameDownloadLayout = Utils.findRequiredViewAsType(source, R.id.game_download_layout, "field 'mGameDownloadLayout'", LinearLayout.class);
    target.mLbl1Tv = Utils.findRequiredViewAsType(source, R.id.lbl1_tv, "field 'mLbl1Tv'", TextView.class);
    target.mGameLblLayout = Utils.findRequiredViewAsType(source, R.id.game_lbl_layout, "field 'mGameLblLayout'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each reference lets the holder outlive its views without keeping them reachable.
    target.mGameBgRiv = null;
    target.mGameImg = null;
    target.mGameNameTv = null;
    target.mGameDownloadCountTv = null;
    target.mGameSizeTv = null;
    target.mDownloadBtn = null;
    target.mGameDownloadLayout = null;
    target.mLbl1Tv = null;
    target.mGameLblLayout = null;
    target.mLinearLayout = null;

    // Clearing the target last makes this instance single-use: the check above rejects any later
    // unbind().
    this.target = null;
  }
}
