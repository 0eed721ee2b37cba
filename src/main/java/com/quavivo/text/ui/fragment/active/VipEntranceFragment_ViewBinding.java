/*
 * Binds VipEntranceFragment's views from a source view and wires its three clickable views to
 * onViewClicked, and unbind undoes all of it. The constructor looks up each required view by id
 * and casts it to the field's type. The three view fields keep the clickable views so that unbind
 * can remove their listeners. unbind clears every bound field, detaches the listeners and drops
 * the target, so a second call throws.
 */
package com.quavivo.text.ui.fragment.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class VipEntranceFragment_ViewBinding<T extends VipEntranceFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Keeps the question mark button so unbind can clear its listener.
   */
  private View view2131231686;

  /**
   * Keeps the left arrow view so unbind can clear its listener.
   */
  private View view2131231384;

  /**
   * Keeps the right arrow view so unbind can clear its listener.
   */
  private View view2131231841;

  @UiThread
  public VipEntranceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source, so the layout must contain
    // every bound id.
    target.mVipRankStateTv = Utils.findRequiredViewAsType(source, R.id.vip_rank_state_tv, "field 'mVipRankStateTv'", TextView.class);
    target.mVipExpPb = Utils.findRequiredViewAsType(source, R.id.vip_exp_pb, "field 'mVipExpPb'", ProgressBar.class);
    target.mRankupHintTv = Utils.findRequiredViewAsType(source, R.id.rankup_hint_tv, "field 'mRankupHintTv'", TextView.class);
    // findRequiredView followed by castView is used where the same view is both stored in a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.question_mark_btn, "field 'mQuestionMarkBtn' and method 'onViewClicked'");
    target.mQuestionMarkBtn = Utils.castView(view, R.id.question_mark_btn, "field 'mQuestionMarkBtn'", Button.class);
    view2131231686 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to onViewClicked
    // on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVipRankTitleTv = Utils.findRequiredViewAsType(source, R.id.vip_rank_title_tv, "field 'mVipRankTitleTv'", TextView.class);
    target.mVipRankDescTv = Utils.findRequiredViewAsType(source, R.id.vip_rank_desc_tv, "field 'mVipRankDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_arrow_btn_iv, "field 'mLeftArrowBtnIv' and method 'onViewClicked'");
    target.mLeftArrowBtnIv = Utils.castView(view, R.id.left_arrow_btn_iv, "field 'mLeftArrowBtnIv'", ImageView.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow_btn_iv, "field 'mRightArrowBtnIv' and method 'onViewClicked'");
    target.mRightArrowBtnIv = Utils.castView(view, R.id.right_arrow_btn_iv, "field 'mRightArrowBtnIv'", ImageView.class);
    view2131231841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVipBenefitsContentRcv = Utils.findRequiredViewAsType(source, R.id.vip_benefits_content_rcv, "field 'mVipBenefitsContentRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVipRankStateTv = null;
    target.mVipExpPb = null;
    target.mRankupHintTv = null;
    target.mQuestionMarkBtn = null;
    target.mVipRankTitleTv = null;
    target.mVipRankDescTv = null;
    target.mLeftArrowBtnIv = null;
    target.mRightArrowBtnIv = null;
    target.mVipBenefitsContentRcv = null;

    // Removing the listeners releases the anonymous classes, which capture target.
    view2131231686.setOnClickListener(null);
    view2131231686 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231841.setOnClickListener(null);
    view2131231841 = null;

    this.target = null;
  }
}
