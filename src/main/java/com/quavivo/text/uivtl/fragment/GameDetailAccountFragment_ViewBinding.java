/*
 * Binds GameDetailAccountFragment's account list and empty-state image from a source view by id
 * when constructed, and sets both back to null on unbind.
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

public class GameDetailAccountFragment_ViewBinding<T extends GameDetailAccountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameDetailAccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.mAccountRcv = Utils.findRequiredViewAsType(source, R.id.account_rcv, "field 'mAccountRcv'", RecyclerView.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountRcv = null;
    target.mEmptyIv = null;

    this.target = null;
  }
}
