/*
 * Connects SearchAccountResultFragment to its inflated layout. The constructor looks up each
 * required view by id, checks its type, stores it in the fragment's field and attaches click
 * listeners to the three tab headers that forward to the fragment's onClick. unbind reverses all
 * of this by nulling the fields and removing the listeners, and it can run only once per binding.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * The type parameter lets a subclass of the fragment be bound with the same code.
 */
public class SearchAccountResultFragment_ViewBinding<T extends SearchAccountResultFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can still detach their listeners after
   * the fragment's own fields are nulled.
   */
  private View view2131231527;

  private View view2131231619;

  private View view2131231629;

  @UiThread
  public SearchAccountResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the error raised if the id is missing or the view
    // has the wrong class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'mNoDataIv'", ImageView.class);
    // Each header view is looked up once, then cast for the field and reused to attach the
    // listener.
    View view = Utils.findRequiredView(source, R.id.official_share_tv, "field 'mOfficialShareTv' and method 'onClick'");
    target.mOfficialShareTv = Utils.castView(view, R.id.official_share_tv, "field 'mOfficialShareTv'", TextView.class);
    view2131231527 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOfficialAccCountTv = Utils.findRequiredViewAsType(source, R.id.official_acc_count_tv, "field 'mOfficialAccCountTv'", TextView.class);
    target.mOfficialAccLayout = Utils.findRequiredViewAsType(source, R.id.official_acc_layout, "field 'mOfficialAccLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.platform_share_tv, "field 'mPlatformShareTv' and method 'onClick'");
    target.mPlatformShareTv = Utils.castView(view, R.id.platform_share_tv, "field 'mPlatformShareTv'", TextView.class);
    view2131231619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlatformAccCountTv = Utils.findRequiredViewAsType(source, R.id.platform_acc_count_tv, "field 'mPlatformAccCountTv'", TextView.class);
    target.mPlatformAccLayout = Utils.findRequiredViewAsType(source, R.id.platform_acc_layout, "field 'mPlatformAccLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.player_share_tv, "field 'mPlayerShareTv' and method 'onClick'");
    target.mPlayerShareTv = Utils.castView(view, R.id.player_share_tv, "field 'mPlayerShareTv'", TextView.class);
    view2131231629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayerAccCountTv = Utils.findRequiredViewAsType(source, R.id.player_acc_count_tv, "field 'mPlayerAccCountTv'", TextView.class);
    target.mPlayerAccLayout = Utils.findRequiredViewAsType(source, R.id.player_acc_layout, "field 'mPlayerAccLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so a second call throws rather than failing
    // on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mNoDataIv = null;
    target.mOfficialShareTv = null;
    target.mOfficialAccCountTv = null;
    target.mOfficialAccLayout = null;
    target.mPlatformShareTv = null;
    target.mPlatformAccCountTv = null;
    target.mPlatformAccLayout = null;
    target.mPlayerShareTv = null;
    target.mPlayerAccCountTv = null;
    target.mPlayerAccLayout = null;

    // Removing the listeners means the views no longer hold callbacks into the fragment.
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
    view2131231619.setOnClickListener(null);
    view2131231619 = null;
    view2131231629.setOnClickListener(null);
    view2131231629 = null;

    // Clearing target marks the binding as used up.
    this.target = null;
  }
}
