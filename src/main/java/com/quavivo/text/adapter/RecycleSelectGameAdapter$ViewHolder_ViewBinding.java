/*
 * Looks up the group row's heading label, nested list and row layout by resource id and stores
 * them in the holder's fields, then clears them in unbind. Calling unbind a second time throws
 * IllegalStateException, because the first call nulls the stored target.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class RecycleSelectGameAdapter$ViewHolder_ViewBinding<T extends RecycleSelectGameAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecycleSelectGameAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a TextView; the quoted field
    // name goes into that message.
    target.firstPy = Utils.findRequiredViewAsType(source, R.id.tv_game_pinyin, "field 'firstPy'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_child, "field 'mRecyclerView'", RecyclerView.class);
    target.allGameItem = Utils.findRequiredViewAsType(source, R.id.ll_allgame_item, "field 'allGameItem'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.firstPy = null;
    target.mRecyclerView = null;
    target.allGameItem = null;

    this.target = null;
  }
}
