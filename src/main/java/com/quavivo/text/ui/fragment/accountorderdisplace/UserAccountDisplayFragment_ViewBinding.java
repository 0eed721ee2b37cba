/*
 * Connects UserAccountDisplayFragment's layout views to its fields and sends clicks on the two
 * sort views to the fragment's onClick through debouncing listeners. unbind undoes every binding
 * and clears the target, so it can run only once.
 */
package com.quavivo.text.ui.fragment.accountorderdisplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;

public class UserAccountDisplayFragment_ViewBinding<T extends UserAccountDisplayFragment> implements
        Unbinder {
  protected T target;

  private View sortPopularityTvView;
  private View sortNewestTvView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is not in the layout; each
   * description string names the field or method in that error.
   */
  @UiThread
  public UserAccountDisplayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sort_popularity_tv, "field 'mSortPopularityTv' and method 'onClick'");
    target.mSortPopularityTv = Utils.castView(view, R.id.sort_popularity_tv, "field 'mSortPopularityTv'", TextView.class);
    sortPopularityTvView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks and passes the remaining ones to
    // doClick, which forwards the clicked view so the fragment's switch can tell the two tabs
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_newest_tv, "field 'mSortNewestTv' and method 'onClick'");
    target.mSortNewestTv = Utils.castView(view, R.id.sort_newest_tv, "field 'mSortNewestTv'", TextView.class);
    sortNewestTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserAccountRcv = Utils.findRequiredViewAsType(source, R.id.user_account_rcv, "field 'mUserAccountRcv'", RecyclerView.class);
    target.mParentNsv = Utils.findRequiredViewAsType(source, R.id.parent_nsv, "field 'mParentNsv'", NestedScrollView.class);
    target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSortPopularityTv = null;
    target.mSortNewestTv = null;
    target.mUserAccountRcv = null;
    target.mParentNsv = null;
    target.mMtrlRefresh = null;

    // Removing the listeners breaks the link from these views back to the fragment.
    sortPopularityTvView.setOnClickListener(null);
    sortPopularityTvView = null;
    sortNewestTvView.setOnClickListener(null);
    sortNewestTvView = null;

    this.target = null;
  }
}
