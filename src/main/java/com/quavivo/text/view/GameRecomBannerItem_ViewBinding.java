/*
 * Wires GameRecomBannerItem to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it in the target, then routes clicks on the download
 * button to target.onClick. unbind reverses all of this and can run only once.
 */
package com.quavivo.text.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameRecomBannerItem_ViewBinding<T extends GameRecomBannerItem> implements Unbinder {
  protected T target;

  /**
   * Keeps the download button so that unbind can remove its click listener after the target's
   * fields are cleared.
   */
  private View view2131231077;

  @UiThread
  public GameRecomBannerItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGameBgRivImg = Utils.findRequiredViewAsType(source, R.id.game_bg_riv, "field 'mGameBgRivImg'", RoundedImageView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.game_download_count_tv, "field 'mDownloadCountTv'", TextView.class);
    target.mGameSizeTv = Utils.findRequiredViewAsType(source, R.id.game_size_tv, "field 'mGameSizeTv'", TextView.class);
    // The button is looked up once and serves both as the field and as the click source. A missing
    // id or a wrong type makes ButterKnife throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'mDownloadBtn' and method 'onClick'");
    target.mDownloadBtn = Utils.castView(view, R.id.download_btn, "field 'mDownloadBtn'", Button.class);
    view2131231077 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // dispatching, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLbl1Tv = Utils.findRequiredViewAsType(source, R.id.lbl1_tv, "field 'mLbl1Tv'", TextView.class);
    target.mLbl2Tv = Utils.findRequiredViewAsType(source, R.id.lbl2_tv, "field 'mLbl2Tv'", TextView.class);
    target.mLbl3Tv = Utils.findRequiredViewAsType(source, R.id.lbl3_tv, "field 'mLbl3Tv'", TextView.class);
    target.mGameLblLayout = Utils.findRequiredViewAsType(source, R.id.game_lbl_layout, "field 'mGameLblLayout'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameBgRivImg = null;
    target.mGameImg = null;
    target.mGameNameTv = null;
    target.mDownloadCountTv = null;
    target.mGameSizeTv = null;
    target.mDownloadBtn = null;
    target.mLbl1Tv = null;
    target.mLbl2Tv = null;
    target.mLbl3Tv = null;
    target.mGameLblLayout = null;
    target.mLinearLayout = null;

    view2131231077.setOnClickListener(null);
    view2131231077 = null;

    this.target = null;
  }
}
