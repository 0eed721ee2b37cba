/*
 * Binds AccountRecycleActivity's views for ButterKnife. After super binds the base views, the
 * constructor looks up each required view by id in source and assigns it to the matching target
 * field. unbind calls super first and then clears those same fields.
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

public class AccountRecycleActivity_ViewBinding<T extends AccountRecycleActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public AccountRecycleActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view
    // has another type.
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

    target.mTitleTv = null;
    target.mBackIv = null;
    target.mStepTsv = null;
    target.mContentFl = null;
    target.mNextBtn = null;
  }
}
