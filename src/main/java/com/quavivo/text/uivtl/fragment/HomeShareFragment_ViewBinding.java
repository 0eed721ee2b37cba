/*
 * Binds the fragment's player list and search icon from the inflated view by id, failing if either
 * view is absent or of the wrong type, and nulls them on unbind.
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

public class HomeShareFragment_ViewBinding<T extends HomeShareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeShareFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPlayerShareRcv = Utils.findRequiredViewAsType(source, R.id.player_share_rcv, "field 'mPlayerShareRcv'", RecyclerView.class);
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlayerShareRcv = null;
    target.mSearchIv = null;

    this.target = null;
  }
}
