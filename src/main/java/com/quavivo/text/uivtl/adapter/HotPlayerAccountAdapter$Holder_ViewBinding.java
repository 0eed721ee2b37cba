/*
 * Sets the hot-game holder's icon and name fields from views found by id, and clears them on
 * unbind so the holder no longer keeps the views.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HotPlayerAccountAdapter$Holder_ViewBinding<T extends HotPlayerAccountAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public HotPlayerAccountAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with the quoted field name in the error.
    target.mGameIconRiv = Utils.findRequiredViewAsType(source, R.id.game_icon_riv, "field 'mGameIconRiv'", RoundedImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameIconRiv = null;
    target.mGameNameTv = null;

    this.target = null;
  }
}
