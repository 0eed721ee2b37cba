/*
 * Connects a GameClassifyMoreItem to the child views of its inflated layout. Each required view is
 * found by id, cast to the field's type and written into the target's fields, and clicks on the
 * download button are passed on to the target's onClick. unbind clears the same twelve fields and
 * the click listener, and it throws if it is called after the target has been released.
 */
package com.quavivo.text.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameClassifyMoreItem_ViewBinding<T extends GameClassifyMoreItem> implements Unbinder {
  protected T target;

  /**
   * Held here instead of being read back from the target, because unbind nulls target.mDownloadBtn
   * before it removes the listener.
   */
  private View downloadBtnView;

  @UiThread
  public GameClassifyMoreItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", RoundedImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mGameDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.game_download_count_tv, "field 'mGameDownloadCountTv'", TextView.class);
    target.mDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.download_count_tv, "field 'mDownloadCountTv'", TextView.class);
    target.mGameSizeTv = Utils.findRequiredViewAsType(source, R.id.game_size_tv, "field 'mGameSizeTv'", TextView.class);
    // Looked up once as a View and then cast, because the same view fills mDownloadBtn and also
    // gets the click listener. The error text for a missing id names both uses.
    View view = Utils.findRequiredView(source, R.id.download_btn, "field 'mDownloadBtn' and method 'onClick'");
    target.mDownloadBtn = Utils.castView(view, R.id.download_btn, "field 'mDownloadBtn'", Button.class);
    downloadBtnView = view;
    // The debouncing listener swallows rapid repeat taps, so a burst of taps triggers the download
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGameDownloadLayout = Utils.findRequiredViewAsType(source, R.id.game_download_layout, "field 'mGameDownloadLayout'", RelativeLayout.class);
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
    // A null target means bindings were already cleared. Failing here stops a second unbind from
    // touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameImg = null;
    target.mGameNameTv = null;
    target.mGameDownloadCountTv = null;
    target.mDownloadCountTv = null;
    target.mGameSizeTv = null;
    target.mDownloadBtn = null;
    target.mGameDownloadLayout = null;
    target.mLbl1Tv = null;
    target.mLbl2Tv = null;
    target.mLbl3Tv = null;
    target.mGameLblLayout = null;
    target.mLinearLayout = null;

    // Removing the listener stops later clicks from calling onClick on an item whose bound views
    // have all been set to null.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;

    this.target = null;
  }
}
