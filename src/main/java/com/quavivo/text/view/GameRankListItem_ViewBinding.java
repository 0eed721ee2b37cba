/*
 * Binds the layout's child views to the fields of a GameRankListItem by resource id and forwards
 * download-button clicks to its onClick. The constructor does the lookups and wires the listener;
 * unbind later nulls those fields and removes the listener, and only one unbind is allowed.
 */
package com.quavivo.text.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameRankListItem_ViewBinding<T extends GameRankListItem> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mDownloadBtn so unbind can still remove the listener after the field is
   * nulled.
   */
  private View downloadBtnView;

  @UiThread
  public GameRankListItem_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, naming the field
    // in the message.
    target.mRoundedBgImageRiv = Utils.findRequiredViewAsType(source, R.id.rounded_bg_image_riv, "field 'mRoundedBgImageRiv'", RoundedImageView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.mGameIconRiv = Utils.findRequiredViewAsType(source, R.id.game_icon_riv, "field 'mGameIconRiv'", RoundedImageView.class);
    target.mHotMarkIv = Utils.findRequiredViewAsType(source, R.id.hot_mark_iv, "field 'mHotMarkIv'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.game_download_count_tv, "field 'mDownloadCountTv'", TextView.class);
    target.mGameSizeTv = Utils.findRequiredViewAsType(source, R.id.game_size_tv, "field 'mGameSizeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'mDownloadBtn' and method 'onClick'");
    target.mDownloadBtn = Utils.castView(view, R.id.download_btn, "field 'mDownloadBtn'", Button.class);
    downloadBtnView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoundedBgImageRiv = null;
    target.mDescTv = null;
    target.mGameIconRiv = null;
    target.mHotMarkIv = null;
    target.mGameNameTv = null;
    target.mDownloadCountTv = null;
    target.mGameSizeTv = null;
    target.mDownloadBtn = null;

    // Removing the listener drops the anonymous class's reference to the target view.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;

    this.target = null;
  }
}
