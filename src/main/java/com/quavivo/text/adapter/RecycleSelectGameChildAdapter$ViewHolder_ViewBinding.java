/*
 * Looks up the game-entry row's name label, click layout and icon by resource id and stores them
 * in the holder's fields, then clears them in unbind. Calling unbind a second time throws
 * IllegalStateException, because the first call nulls the stored target.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class RecycleSelectGameChildAdapter$ViewHolder_ViewBinding<T extends RecycleSelectGameChildAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecycleSelectGameChildAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.gameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'gameName'", TextView.class);
    target.gameItem = Utils.findRequiredViewAsType(source, R.id.ll_game_item, "field 'gameItem'", LinearLayout.class);
    // Throws if source lacks this id or the view there is not an ImageView; the quoted field name
    // appears in the message.
    target.im_game = Utils.findRequiredViewAsType(source, R.id.im_select_game_cion, "field 'im_game'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.gameName = null;
    target.gameItem = null;
    target.im_game = null;

    this.target = null;
  }
}
