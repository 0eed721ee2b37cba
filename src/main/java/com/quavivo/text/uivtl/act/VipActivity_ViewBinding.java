/*
 * Attaches a VipActivity to its inflated layout. The constructor first runs the base binding. It
 * then looks up each required view under the source view and stores it in the matching activity
 * field. The back icon and the recharge text each get a debounced click listener that forwards to
 * the activity's onClick. Those two clickable views are also kept in private fields, so that
 * unbind can clear the activity's view fields after the base unbind and then detach both
 * listeners.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipActivity_ViewBinding<T extends VipActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Kept apart from the activity's mBackIv because unbind nulls that field before it detaches the
   * listener through this reference.
   */
  private View backIvView;

  private View rechargeTvView;

  @UiThread
  public VipActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Looked up untyped first because this view backs both a field and a click handler; castView
    // then checks that it is an ImageView, and a missing id fails here with an error quoting the
    // field and method text.
    View view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRoundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'mRoundedImageView'", RoundedImageView.class);
    target.mActiveCountTv = Utils.findRequiredViewAsType(source, R.id.active_count_tv, "field 'mActiveCountTv'", TextView.class);
    target.mOutOfActiveCountTv = Utils.findRequiredViewAsType(source, R.id.out_of_active_count_tv, "field 'mOutOfActiveCountTv'", TextView.class);
    target.mLiftGradeTv = Utils.findRequiredViewAsType(source, R.id.lift_grade_tv, "field 'mLiftGradeTv'", TextView.class);
    // The local variable is reused for the recharge view, which is safe because backIvView already
    // holds the earlier reference.
    view = Utils.findRequiredView(source, R.id.recharge_tv, "field 'mRechargeTv' and method 'onClick'");
    target.mRechargeTv = Utils.castView(view, R.id.recharge_tv, "field 'mRechargeTv'", TextView.class);
    rechargeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActiveCountLayout = Utils.findRequiredViewAsType(source, R.id.active_count_layout, "field 'mActiveCountLayout'", LinearLayout.class);
    target.mGradeVipRcy = Utils.findRequiredViewAsType(source, R.id.grade_vip_rcy, "field 'mGradeVipRcy'", RecyclerView.class);
    target.mNoDataTipTv = Utils.findRequiredViewAsType(source, R.id.no_data_tip_tv, "field 'mNoDataTipTv'", TextView.class);
    // The layout id vip_private_rcy feeds the field mVipRightsRcy; the names differ, so renaming
    // either side must keep this lookup in step.
    target.mVipRightsRcy = Utils.findRequiredViewAsType(source, R.id.vip_private_rcy, "field 'mVipRightsRcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, so the fields below are reached through this
    // copy whatever the base class does with its own reference.
    T target = this.target;

    super.unbind();

    target.mTitleTv = null;
    target.mBackIv = null;
    target.mRoundedImageView = null;
    target.mActiveCountTv = null;
    target.mOutOfActiveCountTv = null;
    target.mLiftGradeTv = null;
    target.mRechargeTv = null;
    target.mActiveCountLayout = null;
    target.mGradeVipRcy = null;
    target.mNoDataTipTv = null;
    target.mVipRightsRcy = null;

    // Detaching the listeners means the views no longer hold callbacks that reference the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    rechargeTvView.setOnClickListener(null);
    rechargeTvView = null;
  }
}
