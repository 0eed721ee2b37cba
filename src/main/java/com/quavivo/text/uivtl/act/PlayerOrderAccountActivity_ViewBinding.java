/*
 * Connects the five views that PlayerOrderAccountActivity marks with @BindView to their layout
 * ids. The constructor first lets the superclass bind its own views, then looks up each id in the
 * source view and casts it, failing with the quoted field name if the view is missing. unbind()
 * releases the superclass bindings and then sets these fields to null.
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

public class PlayerOrderAccountActivity_ViewBinding<T extends PlayerOrderAccountActivity> extends BasePortraitActivity_ViewBinding<T> {

  @UiThread
  public PlayerOrderAccountActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mStepTsv = Utils.findRequiredViewAsType(source, R.id.step_tsv, "field 'mStepTsv'", TwoStepView.class);
    target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields can still be
    // cleared afterwards.
    T target = this.target;

    super.unbind();
    target.mTitleTv = null;
    target.mBackIv = null;
    target.mStepTsv = null;
    target.mContentFl = null;
    target.mNextBtn = null;
  }
}
