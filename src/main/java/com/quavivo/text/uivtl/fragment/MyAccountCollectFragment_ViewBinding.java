/*
 * Connects MyAccountCollectFragment to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the fragment's fields, then gives the three tab header layouts
 * click listeners that forward to the fragment's onClick. unbind undoes this by clearing the
 * fields and listeners, and a second call throws.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyAccountCollectFragment_ViewBinding<T extends MyAccountCollectFragment> implements Unbinder {
  /**
   * Stays set between construction and unbind. A null value means the bindings were already
   * released.
   */
  protected T target;

  /**
   * The three header views are kept here only so unbind can detach their click listeners.
   */
  private View view2131231520;

  private View view2131231609;

  private View view2131231623;

  @UiThread
  public MyAccountCollectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mOfficialAccTv = Utils.findRequiredViewAsType(source, R.id.official_acc_tv, "field 'mOfficialAccTv'", TextView.class);
    target.mOfficialAccCountTv = Utils.findRequiredViewAsType(source, R.id.official_acc_count_tv, "field 'mOfficialAccCountTv'", TextView.class);
    // The header is fetched as a plain View first so the same reference can be cast for the field,
    // stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.official_acc_layout, "field 'mOfficialAccLayout' and method 'onClick'");
    target.mOfficialAccLayout = Utils.castView(view, R.id.official_acc_layout, "field 'mOfficialAccLayout'", LinearLayout.class);
    view2131231520 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding the view to the
    // fragment's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlatformAccTv = Utils.findRequiredViewAsType(source, R.id.platform_acc_tv, "field 'mPlatformAccTv'", TextView.class);
    target.mPlatformAccCountTv = Utils.findRequiredViewAsType(source, R.id.platform_acc_count_tv, "field 'mPlatformAccCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.platform_acc_layout, "field 'mPlatformAccLayout' and method 'onClick'");
    target.mPlatformAccLayout = Utils.castView(view, R.id.platform_acc_layout, "field 'mPlatformAccLayout'", LinearLayout.class);
    view2131231609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayerAccTv = Utils.findRequiredViewAsType(source, R.id.player_acc_tv, "field 'mPlayerAccTv'", TextView.class);
    target.mPlayerAccCountTv = Utils.findRequiredViewAsType(source, R.id.player_acc_count_tv, "field 'mPlayerAccCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_acc_layout, "field 'mPlayerAccLayout' and method 'onClick'");
    target.mPlayerAccLayout = Utils.castView(view, R.id.player_acc_layout, "field 'mPlayerAccLayout'", LinearLayout.class);
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mOfficialAccTv = null;
    target.mOfficialAccCountTv = null;
    target.mOfficialAccLayout = null;
    target.mPlatformAccTv = null;
    target.mPlatformAccCountTv = null;
    target.mPlatformAccLayout = null;
    target.mPlayerAccTv = null;
    target.mPlayerAccCountTv = null;
    target.mPlayerAccLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // forwarding closures.
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231609.setOnClickListener(null);
    view2131231609 = null;
    view2131231623.setOnClickListener(null);
    view2131231623 = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
