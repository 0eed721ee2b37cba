/*
 * Binds the advert screen's jump button, background image and countdown text to the activity's
 * fields by view id, after the base binding has run. Each lookup is required, so a missing view
 * fails at bind time. unbind releases the base binding and then nulls the three fields.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class StartAdvertActivity_ViewBinding<T extends StartAdvertActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public StartAdvertActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mJumpIv = Utils.findRequiredViewAsType(source, R.id.jump_iv, "field 'mJumpIv'", ImageView.class);
    target.mBgImgIv = Utils.findRequiredViewAsType(source, R.id.bg_img_iv, "field 'mBgImgIv'", ImageView.class);
    target.mCountTxtV = Utils.findRequiredViewAsType(source, R.id.countTxtV, "field 'mCountTxtV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mJumpIv = null;
    target.mBgImgIv = null;
    target.mCountTxtV = null;
  }
}
