/*
 * Binds the support fragment's three contact rows: QQ, phone and email. Clicks on every row go,
 * debounced, to the fragment's onViewClicked, which receives the clicked view and must branch on
 * it. Each row is stored on the fragment and also in a private field, so unbind can remove the
 * three listeners before it clears the fragment fields and target.
 */
package com.quavivo.text.ui.fragment.kf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class SupportFragment_ViewBinding<T extends SupportFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this row's click listener.
   */
  private View supportQqRlView;

  private View supportPhoneRlView;

  private View supportEmailRlView;

  @UiThread
  public SupportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if support_qq_rl is missing; castView then throws if that view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.support_qq_rl, "field 'mSupportQqRl' and method 'onViewClicked'");
    target.mSupportQqRl = Utils.castView(view, R.id.support_qq_rl, "field 'mSupportQqRl'", RelativeLayout.class);
    supportQqRlView = view;
    // Repeated taps are dropped until the main thread has handled the current one, so one press
    // starts one contact action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_phone_rl, "field 'mSupportPhoneRl' and method 'onViewClicked'");
    target.mSupportPhoneRl = Utils.castView(view, R.id.support_phone_rl, "field 'mSupportPhoneRl'", RelativeLayout.class);
    supportPhoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_email_rl, "field 'mSupportEmailRl' and method 'onViewClicked'");
    target.mSupportEmailRl = Utils.castView(view, R.id.support_email_rl, "field 'mSupportEmailRl'", RelativeLayout.class);
    supportEmailRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSupportQqRl = null;
    target.mSupportPhoneRl = null;
    target.mSupportEmailRl = null;

    // Each listener captures the target, so removing it stops a view that outlives the fragment
    // from holding the fragment.
    supportQqRlView.setOnClickListener(null);
    supportQqRlView = null;
    supportPhoneRlView.setOnClickListener(null);
    supportPhoneRlView = null;
    supportEmailRlView.setOnClickListener(null);
    supportEmailRlView = null;

    this.target = null;
  }
}
