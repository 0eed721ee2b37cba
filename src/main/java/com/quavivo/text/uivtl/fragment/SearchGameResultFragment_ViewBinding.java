/*
 * Binds the game search fragment's list and no-data image to views of its layout by id, and unbind
 * nulls both fields. Because target is cleared after the first unbind, a second call throws
 * IllegalStateException.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class SearchGameResultFragment_ViewBinding<T extends SearchGameResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchGameResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mGameRv = Utils.findRequiredViewAsType(source, R.id.fragment_search_game_result, "field 'mGameRv'", RecyclerView.class);
    target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'mNoDataIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameRv = null;
    target.mNoDataIv = null;

    this.target = null;
  }
}
