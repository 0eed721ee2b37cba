/*
 * Binds MyRecycleFragment's annotated fields to views in its layout and sends clicks on five views
 * to its onClick. unbind later clears the fields and detaches those listeners. The constructor
 * must run once per layout, and unbind at most once afterwards.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyRecycleFragment_ViewBinding<T extends MyRecycleFragment> implements Unbinder {
  protected T target;

  /**
   * These fields keep each click-bound view so that unbind can remove its listener.
   */
  private View view2131231298;

  private View view2131231847;

  private View view2131231848;

  private View view2131230927;

  private View view2131231405;

  @UiThread
  public MyRecycleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type. This means a layout mismatch shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_screenshot, "field 'mRecyclerView'", RecyclerView.class);
    // im_screenshot is both a field and a click target, so it is found once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.im_screenshot, "field 'mImgSrcshot' and method 'onClick'");
    target.mImgSrcshot = Utils.castView(view, R.id.im_screenshot, "field 'mImgSrcshot'", ImageView.class);
    view2131231298 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread's next
    // frame, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.account_price = Utils.findRequiredViewAsType(source, R.id.ll_show_account_price, "field 'account_price'", LinearLayout.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvSmallAccount = Utils.findRequiredViewAsType(source, R.id.tv_small_account, "field 'tvSmallAccount'", TextView.class);
    target.qfTxtV = Utils.findRequiredViewAsType(source, R.id.qfTxtV, "field 'qfTxtV'", TextView.class);
    target.gamePrice = Utils.findRequiredViewAsType(source, R.id.tv_recycle_game_price, "field 'gamePrice'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_account_description, "field 'etDesc'", EditText.class);
    target.im_arror1 = Utils.findRequiredViewAsType(source, R.id.im_arror1, "field 'im_arror1'", ImageView.class);
    target.im_arror2 = Utils.findRequiredViewAsType(source, R.id.im_arror2, "field 'im_arror2'", ImageView.class);
    // The remaining four views are click targets only, so they are kept here for unbinding but not
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_goSelect_game, "method 'onClick'");
    view2131231847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goSelect_small_account, "method 'onClick'");
    view2131231848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recycle, "method 'onClick'");
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "method 'onClick'");
    view2131231405 = view;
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
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields so it no longer holds views after its layout is gone.
    target.mRecyclerView = null;
    target.mImgSrcshot = null;
    target.account_price = null;
    target.tvGameName = null;
    target.tvSmallAccount = null;
    target.qfTxtV = null;
    target.gamePrice = null;
    target.etDesc = null;
    target.im_arror1 = null;
    target.im_arror2 = null;

    // Removing each listener ends the views' references to the fragment through the anonymous
    // listeners.
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231847.setOnClickListener(null);
    view2131231847 = null;
    view2131231848.setOnClickListener(null);
    view2131231848 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;

    this.target = null;
  }
}
