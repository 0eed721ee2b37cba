/*
 * Binds the title, back image and list views of PlayerHotAccountActivity to its fields, with no
 * click handlers; unbind() clears the three fields after the base class unbinds.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class PlayerHotAccountActivity_ViewBinding<T extends PlayerHotAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public PlayerHotAccountActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mActionBarTitleTv = Utils.findRequiredViewAsType(source, R.id.action_bar_title_tv, "field 'mActionBarTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mContentRcv = Utils.findRequiredViewAsType(source, R.id.content_rcv, "field 'mContentRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy of target lets the fields be cleared after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.mActionBarTitleTv = null;
    target.mBackIv = null;
    target.mContentRcv = null;
  }
}
