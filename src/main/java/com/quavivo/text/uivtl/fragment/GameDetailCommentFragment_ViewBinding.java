/*
 * Copies the RecyclerView and write-comment button found in the fragment's view into its fields
 * when constructed, and nulls those fields on unbind.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GameDetailCommentFragment_ViewBinding<T extends GameDetailCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameDetailCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain both views.
    target.mContentRcv = Utils.findRequiredViewAsType(source, R.id.content_rcv, "field 'mContentRcv'", RecyclerView.class);
    target.mWriteCommentBtn = Utils.findRequiredViewAsType(source, R.id.write_comment_btn, "field 'mWriteCommentBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentRcv = null;
    target.mWriteCommentBtn = null;

    this.target = null;
  }
}
