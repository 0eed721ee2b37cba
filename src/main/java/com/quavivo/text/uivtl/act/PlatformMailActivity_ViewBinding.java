/*
 * Binds the views of PlatformMailActivity to its fields and hooks the back image to
 * onViewClicked(); unbind() undoes both.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class PlatformMailActivity_ViewBinding<T extends PlatformMailActivity> extends BasePortraitActivity_ViewBinding<T> {
  private View mBackIvView;

  @UiThread
  public PlatformMailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The back view is kept in a field so unbind() can remove its click listener. The debouncing
    // listener drops repeated clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mMailRcv = Utils.findRequiredViewAsType(source, R.id.mail_rcv, "field 'mMailRcv'", RecyclerView.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'mDeleteIv'", ImageView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mDeleteContentTv = Utils.findRequiredViewAsType(source, R.id.delete_content_tv, "field 'mDeleteContentTv'", TextView.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and that local is then used to
    // set every bound field to null.
    T target = this.target;
    super.unbind();

    target.mBackIv = null;
    target.mMailRcv = null;
    target.mDeleteIv = null;
    target.mCancelTv = null;
    target.mDeleteContentTv = null;
    target.mEmptyIv = null;

    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
  }
}
