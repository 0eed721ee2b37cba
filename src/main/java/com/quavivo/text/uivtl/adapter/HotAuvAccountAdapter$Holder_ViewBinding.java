/*
 * Binds the icon and name views of a hot account holder by id from the row view, and clears them
 * on unbind; the nulled target makes a second unbind throw.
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

public class HotAuvAccountAdapter$Holder_ViewBinding<T extends HotAuvAccountAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public HotAuvAccountAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing from the row, naming the field in the message.
    target.mGameIconRiv = Utils.findRequiredViewAsType(source, R.id.game_icon_riv, "field 'mGameIconRiv'", RoundedImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameIconRiv = null;
    target.mGameNameTv = null;

    this.target = null;
  }
}
