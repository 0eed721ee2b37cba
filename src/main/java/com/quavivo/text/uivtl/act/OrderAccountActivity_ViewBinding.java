/*
 * Connects the activity's five ButterKnife-annotated fields to views in the inflated layout and
 * releases them. The constructor calls the base binding first, then resolves each id with
 * findRequiredViewAsType, which requires the view to exist with the given type. unbind lets the
 * base class unbind before nulling these fields.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.TwoStepView;

public class OrderAccountActivity_ViewBinding<T extends OrderAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public OrderAccountActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mStepTsv = Utils.findRequiredViewAsType(source, R.id.step_tsv, "field 'mStepTsv'", TwoStepView.class);
    target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after super.unbind().
    T target = this.target;

    super.unbind();

    target.mTitleTv = null;
    target.mBackIv = null;
    target.mStepTsv = null;
    target.mContentFl = null;
    target.mNextBtn = null;
  }
}
