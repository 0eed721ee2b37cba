/*
 * Wires a GameFragment's view fields and click handling to views found under a given root view.
 * The constructor looks up each required view by id and casts it to the field's type. Clicks on
 * the three layouts and the search icon all go to the target's single onClick through debouncing
 * listeners. The four clickable views are kept so unbind can detach their listeners; unbind then
 * nulls every target field and the target, so a second unbind throws.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GameFragment_ViewBinding<T extends GameFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the next three keep the clickable views only so unbind can remove their
   * listeners; target fields are nulled before that step, so they cannot be used there.
   */
  private View view2131231165;

  private View view2131230974;

  private View view2131231690;

  private View view2131231887;

  @UiThread
  public GameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field cast and a click listener.
    View view;
    // Required lookups throw IllegalStateException naming the quoted field when the id is absent,
    // so a layout missing any of these ids fails here.
    target.mFragmentsPager = Utils.findRequiredViewAsType(source, R.id.game_comm_vp, "field 'mFragmentsPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.find_layout, "field 'mFindLayout' and method 'onClick'");
    target.mFindLayout = Utils.castView(view, R.id.find_layout, "field 'mFindLayout'", LinearLayout.class);
    view2131231165 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_layout, "field 'mClassifyLayout' and method 'onClick'");
    target.mClassifyLayout = Utils.castView(view, R.id.classify_layout, "field 'mClassifyLayout'", LinearLayout.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_layout, "field 'mRankLayout' and method 'onClick'");
    target.mRankLayout = Utils.castView(view, R.id.rank_layout, "field 'mRankLayout'", LinearLayout.class);
    view2131231690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mFindTv = Utils.findRequiredViewAsType(source, R.id.find_tv, "field 'mFindTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRankTv'", TextView.class);
    target.mClassifyTv = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'mClassifyTv'", TextView.class);
    target.mFindIv = Utils.findRequiredViewAsType(source, R.id.find_iv, "field 'mFindIv'", ImageView.class);
    target.mRankIv = Utils.findRequiredViewAsType(source, R.id.rank_iv, "field 'mRankIv'", ImageView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.classify_iv, "field 'mClassifyIv'", ImageView.class);
    // The search icon has no field on the target, only a click handler, so the view is looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onClick'");
    view2131231887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentsPager = null;
    target.mFindLayout = null;
    target.mClassifyLayout = null;
    target.mRankLayout = null;
    target.mFindTv = null;
    target.mRankTv = null;
    target.mClassifyTv = null;
    target.mFindIv = null;
    target.mRankIv = null;
    target.mClassifyIv = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231690.setOnClickListener(null);
    view2131231690 = null;
    view2131231887.setOnClickListener(null);
    view2131231887 = null;

    this.target = null;
  }
}
