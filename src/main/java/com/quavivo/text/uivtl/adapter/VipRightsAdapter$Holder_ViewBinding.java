/*
 * Attaches the icon, title and content views of a VIP benefit row to its holder, and detaches them
 * on unbind.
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

public class VipRightsAdapter$Holder_ViewBinding<T extends VipRightsAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public VipRightsAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes construction fail with an exception that
    // names the field.
    target.mVipIconIv = Utils.findRequiredViewAsType(source, R.id.vip_icon_iv, "field 'mVipIconIv'", ImageView.class);
    target.mVipTitleTv = Utils.findRequiredViewAsType(source, R.id.vip_title_tv, "field 'mVipTitleTv'", TextView.class);
    target.mVipContentTv = Utils.findRequiredViewAsType(source, R.id.vip_content_tv, "field 'mVipContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVipIconIv = null;
    target.mVipTitleTv = null;
    target.mVipContentTv = null;

    this.target = null;
  }
}
