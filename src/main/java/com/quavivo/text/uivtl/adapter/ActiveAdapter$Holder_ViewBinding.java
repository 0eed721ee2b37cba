/*
 * Connects the six view fields of an ActiveAdapter.Holder to views in its item layout, and later
 * releases them. The constructor looks each field up by id through Butter Knife's
 * Utils.findRequiredViewAsType, which fails with a message naming the field if the view is missing
 * or has another type. unbind sets every field back to null and then drops the holder reference.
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

public class ActiveAdapter$Holder_ViewBinding<T extends ActiveAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mActiveLayout = Utils.findRequiredViewAsType(source, R.id.active_layout, "field 'mActiveLayout'", LinearLayout.class);
    target.mRoundedBgImageRiv = Utils.findRequiredViewAsType(source, R.id.rounded_bg_image_riv, "field 'mRoundedBgImageRiv'", RoundedImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mGameIconRiv = Utils.findRequiredViewAsType(source, R.id.game_icon_riv, "field 'mGameIconRiv'", RoundedImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call lands here and throws;
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActiveLayout = null;
    target.mRoundedBgImageRiv = null;
    target.mTitleTv = null;
    target.mGameIconRiv = null;
    target.mGameNameTv = null;
    target.mTimeTv = null;

    this.target = null;
  }
}
