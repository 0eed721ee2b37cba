/*
 * Connects a GameClassifyBannerItem to the child views inside a given source view. The constructor
 * looks up each required child by id, casts it to the field's type and stores it on the target,
 * and sends clicks on the download button to the target's onClick. unbind undoes all of this by
 * clearing every bound field and the button listener, so it has to run after the constructor and
 * only once.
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

public class GameClassifyBannerItem_ViewBinding<T extends GameClassifyBannerItem> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target so unbind can still remove the click listener after it has nulled
   * the target's button field.
   */
  private View downloadBtnView;

  @UiThread
  public GameClassifyBannerItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.mGameBgRivImg = Utils.findRequiredViewAsType(source, R.id.game_bg_riv, "field 'mGameBgRivImg'", RoundedImageView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.game_download_count_tv, "field 'mDownloadCountTv'", TextView.class);
    target.mGameSizeTv = Utils.findRequiredViewAsType(source, R.id.game_size_tv, "field 'mGameSizeTv'", TextView.class);
    // The button is found as a plain View because the same view fills mDownloadBtn and also
    // receives the click handler. The description string names both, and it appears in the error
    // raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.download_btn, "field 'mDownloadBtn' and method 'onClick'");
    target.mDownloadBtn = Utils.castView(view, R.id.download_btn, "field 'mDownloadBtn'", Button.class);
    downloadBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches onClick once.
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
    // A null target means unbind has already run, so a second call fails at once instead of
    // writing to cleared fields.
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

    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;

    this.target = null;
  }
}
