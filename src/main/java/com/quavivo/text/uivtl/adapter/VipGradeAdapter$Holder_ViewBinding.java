/*
 * Binds a VIP grade cell's text view and dot image into its holder, and clears both on the one
 * allowed unbind call.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class VipGradeAdapter$Holder_ViewBinding<T extends VipGradeAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public VipGradeAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Construction fails when the layout lacks vip_grade_tv or vip_dot_iv, or holds them as other
    // view classes.
    target.mVipGradeTv = Utils.findRequiredViewAsType(source, R.id.vip_grade_tv, "field 'mVipGradeTv'", TextView.class);
    target.mVipDotIv = Utils.findRequiredViewAsType(source, R.id.vip_dot_iv, "field 'mVipDotIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVipGradeTv = null;
    target.mVipDotIv = null;

    // A second unbind throws, because target is null from here on.
    this.target = null;
  }
}
