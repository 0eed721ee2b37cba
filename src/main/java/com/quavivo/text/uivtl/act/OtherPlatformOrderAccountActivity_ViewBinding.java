/*
 * Binds the activity's four views to its annotated fields after the base binding runs, and clears
 * those fields again on unbind.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.ThreeStepView;

public class OtherPlatformOrderAccountActivity_ViewBinding<T extends OtherPlatformOrderAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public OtherPlatformOrderAccountActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mStepTsv = Utils.findRequiredViewAsType(source, R.id.step_tsv, "field 'mStepTsv'", ThreeStepView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Keeps the target in a local before calling super.unbind, then nulls each bound field on it.
    T target = this.target;

    super.unbind();

    target.mTitleTv = null;
    target.mBackIv = null;
    target.mStepTsv = null;
    target.mNextBtn = null;
  }
}
