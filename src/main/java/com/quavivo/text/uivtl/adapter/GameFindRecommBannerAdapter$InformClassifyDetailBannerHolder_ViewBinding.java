/*
 * Binds the single image field of the information banner holder by id from the given view and
 * clears it on unbind; because the target is null after unbind, a second unbind throws.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 资讯分类详情 资讯轮播图栏位
 */
public class GameFindRecommBannerAdapter$InformClassifyDetailBannerHolder_ViewBinding<T extends GameFindRecommBannerAdapter.InformClassifyDetailBannerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameFindRecommBannerAdapter$InformClassifyDetailBannerHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the view tree, naming the field in the message.
    target.mInformRiv = Utils.findRequiredViewAsType(source, R.id.image_riv, "field 'mInformRiv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInformRiv = null;

    this.target = null;
  }
}
