/*
 * Looks up the six views of a sign-in cell by resource id and stores them in the holder's fields:
 * the frame, day label, reward label, sign image, award image and state layout. unbind nulls all
 * six and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class SignAdapter$SignViewHolder_ViewBinding<T extends SignAdapter.SignViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignAdapter$SignViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or it is of the wrong class, naming the
    // field in the message.
    target.signFL = Utils.findRequiredViewAsType(source, R.id.signFL, "field 'signFL'", FrameLayout.class);
    target.dialyTxtV = Utils.findRequiredViewAsType(source, R.id.dialyTxtV, "field 'dialyTxtV'", TextView.class);
    target.wdTv = Utils.findRequiredViewAsType(source, R.id.wd_tv, "field 'wdTv'", TextView.class);
    target.signImg = Utils.findRequiredViewAsType(source, R.id.signImg, "field 'signImg'", ImageView.class);
    target.awardImg = Utils.findRequiredViewAsType(source, R.id.awardImg, "field 'awardImg'", ImageView.class);
    target.signStateLL = Utils.findRequiredViewAsType(source, R.id.signStateLL, "field 'signStateLL'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.signFL = null;
    target.dialyTxtV = null;
    target.wdTv = null;
    target.signImg = null;
    target.awardImg = null;
    target.signStateLL = null;

    // Clearing target is what makes a repeated unbind fail at the null check above.
    this.target = null;
  }
}
