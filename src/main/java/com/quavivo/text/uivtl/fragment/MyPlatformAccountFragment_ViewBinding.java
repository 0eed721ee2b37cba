/*
 * ButterKnife binding for MyPlatformAccountFragment. The rent and exchange text views are stored
 * in fields and also wired as click sources that both call the fragment's single onClick. The list
 * and no-data image are only stored. unbind nulls every field, removes both click listeners
 * through the views kept here, and then drops the target.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyPlatformAccountFragment_ViewBinding<T extends MyPlatformAccountFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach these views to remove their listeners after the target's fields
   * are nulled.
   */
  private View rentAccTvView;

  private View exchangeAccTvView;

  @UiThread
  public MyPlatformAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found once and used for both the field and the click listener; the message names
    // both in case the id is missing.
    view = Utils.findRequiredView(source, R.id.rent_acc_tv, "field 'mRentAccTv' and method 'onClick'");
    target.mRentAccTv = Utils.castView(view, R.id.rent_acc_tv, "field 'mRentAccTv'", TextView.class);
    rentAccTvView = view;
    // ButterKnife's debouncing listener lets only one of several rapid taps through to doClick, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same target.onClick with the tapped view, so the fragment has to
        // tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_acc_tv, "field 'mExchangeAccTv' and method 'onClick'");
    target.mExchangeAccTv = Utils.castView(view, R.id.exchange_acc_tv, "field 'mExchangeAccTv'", TextView.class);
    exchangeAccTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'mNoDataIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRentAccTv = null;
    target.mExchangeAccTv = null;
    target.mRecyclerView = null;
    target.mNoDataIv = null;

    // Removing the listeners keeps the views from holding the fragment after unbind.
    rentAccTvView.setOnClickListener(null);
    rentAccTvView = null;
    exchangeAccTvView.setOnClickListener(null);
    exchangeAccTvView = null;

    // Cleared last; a later unbind sees null and throws.
    this.target = null;
  }
}
