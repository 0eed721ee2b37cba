/*
 * Assigns the game list fragment's RecyclerView and pull-to-refresh layout from the inflated view.
 * unbind nulls both fields and clears target, so any later unbind call throws
 * IllegalStateException. No listeners are registered here.
 */
package com.quavivo.text.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;

public class GameListFragment_ViewBinding<T extends GameListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mMtrlRefresh = null;

    this.target = null;
  }
}
