/*
 * Wires the ten view fields of a game recommendation banner holder to views looked up by id in a
 * source view, and later releases them. The constructor resolves each id and casts the view to the
 * field's type. unbind sets every field back to null and drops the held target. A binding is meant
 * to be unbound once: the null target left behind makes a second unbind call fail.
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

/**
 * 游戏推荐栏位
 */
public class GameFindRecommBannerAdapter$GameRecomDetailBannerHolder_ViewBinding<T extends GameFindRecommBannerAdapter.GameRecomDetailBannerHolder> implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public GameFindRecommBannerAdapter$GameRecomDetailBannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the source tree, and the quoted
    // field description goes into that error message.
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
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    this.target = null;
  }
}
