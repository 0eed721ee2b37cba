/*
 * Connects each annotated view field of GameDetailInfoFragment to its view in the inflated layout,
 * and later disconnects them. The constructor looks up every id under source and casts the view to
 * the field's type, failing if the view is missing or of another type. unbind sets the same nine
 * fields to null and drops the target, so calling it a second time throws IllegalStateException.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GameDetailInfoFragment_ViewBinding<T extends GameDetailInfoFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public GameDetailInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error message when the id is
    // absent from the layout.
    target.mPreviewImageRcv = Utils.findRequiredViewAsType(source, R.id.preview_image_rcv, "field 'mPreviewImageRcv'", RecyclerView.class);
    target.mGameDescTv = Utils.findRequiredViewAsType(source, R.id.game_desc_tv, "field 'mGameDescTv'", TextView.class);
    target.mDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.download_count_tv, "field 'mDownloadCountTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
    target.mUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.update_time_tv, "field 'mUpdateTimeTv'", TextView.class);
    target.mAppSizeTv = Utils.findRequiredViewAsType(source, R.id.app_size_tv, "field 'mAppSizeTv'", TextView.class);
    target.mPublisherTv = Utils.findRequiredViewAsType(source, R.id.publisher_tv, "field 'mPublisherTv'", TextView.class);
    target.mRecommendGameRcv = Utils.findRequiredViewAsType(source, R.id.recommend_game_rcv, "field 'mRecommendGameRcv'", RecyclerView.class);
    target.mRecommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'mRecommendLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPreviewImageRcv = null;
    target.mGameDescTv = null;
    target.mDownloadCountTv = null;
    target.mVersionTv = null;
    target.mUpdateTimeTv = null;
    target.mAppSizeTv = null;
    target.mPublisherTv = null;
    target.mRecommendGameRcv = null;
    target.mRecommendLl = null;

    // Dropping the target keeps the fragment from being referenced after its view is gone and
    // makes a repeated unbind detectable.
    this.target = null;
  }
}
