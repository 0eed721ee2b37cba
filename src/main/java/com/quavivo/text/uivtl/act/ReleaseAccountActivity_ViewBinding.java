/*
 * Links ReleaseAccountActivity's view fields to the views in its layout and clears them again on
 * unbind. Setup and teardown each go through the base binding first.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.ThreeStepView;

public class ReleaseAccountActivity_ViewBinding<T extends ReleaseAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public ReleaseAccountActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails at once with the field name in its message if the id is missing or the
    // view has another type, so layout changes surface here.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mStepTsv = Utils.findRequiredViewAsType(source, R.id.step_tsv, "field 'mStepTsv'", ThreeStepView.class);
    target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulls the fields after the base unbind so the activity no longer holds references to its
    // views.
    target.mTitleTv = null;
    target.mBackIv = null;
    target.mStepTsv = null;
    target.mContentFl = null;
    target.mNextBtn = null;
  }
}
