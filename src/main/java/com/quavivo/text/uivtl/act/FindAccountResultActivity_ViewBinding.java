/*
 * Binds FindAccountResultActivity's title, three tab labels and result list by id. Clicks on the
 * three tabs and the back image are routed to target.onClick, which switches on the view id. Each
 * clicked view is also kept in a field of this binding. unbind first clears the target's five view
 * fields, then detaches and drops the four listeners.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class FindAccountResultActivity_ViewBinding<T extends FindAccountResultActivity>
        extends BasePortraitActivity_ViewBinding<T> {
  /**
   * These fields are kept only for unbind, and mBackIvView has no matching target field.
   */
  private View mOfficialShareTvView;

  private View mPlatformShareTvView;

  private View mPlayerShareTvView;

  private View mBackIvView;

  @UiThread
  public FindAccountResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.official_share_tv, "field 'mOfficialShareTv' and method 'onClick'");
    target.mOfficialShareTv = Utils.castView(view, R.id.official_share_tv, "field 'mOfficialShareTv'", TextView.class);
    mOfficialShareTvView = view;
    // The debouncing listener lets one click through per frame, so a quick double tap on a tab
    // starts one presenter, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_share_tv, "field 'mPlatformShareTv' and method 'onClick'");
    target.mPlatformShareTv = Utils.castView(view, R.id.platform_share_tv, "field 'mPlatformShareTv'", TextView.class);
    mPlatformShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_share_tv, "field 'mPlayerShareTv' and method 'onClick'");
    target.mPlayerShareTv = Utils.castView(view, R.id.player_share_tv, "field 'mPlayerShareTv'", TextView.class);
    mPlayerShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType stops binding with an error if this id is missing from source, so the
    // layout must contain every id bound here.
    target.mFindAccRcy = Utils.findRequiredViewAsType(source, R.id.find_acc_rcy, "field 'mFindAccRcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the target's fields can still be cleared if the base binding
    // drops its reference.
    T target = this.target;

    super.unbind();

    target.mTitleTv = null;
    target.mOfficialShareTv = null;
    target.mPlatformShareTv = null;
    target.mPlayerShareTv = null;
    target.mFindAccRcy = null;

    // The anonymous listeners capture the target, and removing them ends that hold. These fields
    // are null afterwards, so unbind is meant to run once.
    mOfficialShareTvView.setOnClickListener(null);
    mOfficialShareTvView = null;
    mPlatformShareTvView.setOnClickListener(null);
    mPlatformShareTvView = null;
    mPlayerShareTvView.setOnClickListener(null);
    mPlayerShareTvView = null;
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
  }
}
