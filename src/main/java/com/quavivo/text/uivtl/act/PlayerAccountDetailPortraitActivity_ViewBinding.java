/*
 * Looks up nine views of PlayerAccountDetailPortraitActivity by id and assigns each one to the
 * matching field, with no click handlers attached. unbind() sets the same nine fields back to null
 * after the base class has unbound its own views.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class PlayerAccountDetailPortraitActivity_ViewBinding<T extends PlayerAccountDetailPortraitActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public PlayerAccountDetailPortraitActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an exception naming the field if its id is missing from the layout or
    // the view has another type, so the layout must contain all nine ids.
    target.mContentRcv = Utils.findRequiredViewAsType(source, R.id.content_rcv, "field 'mContentRcv'", RecyclerView.class);
    target.mBgLikeBtnIv = Utils.findRequiredViewAsType(source, R.id.bg_like_btn_iv, "field 'mBgLikeBtnIv'", ImageView.class);
    target.mStateBarView = Utils.findRequiredViewAsType(source, R.id.state_bar_view, "field 'mStateBarView'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mLikeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'mLikeBtn'", ImageButton.class);
    target.mStateBarRl = Utils.findRequiredViewAsType(source, R.id.state_bar_rl, "field 'mStateBarRl'", RelativeLayout.class);
    target.mWriteCommentBtn = Utils.findRequiredViewAsType(source, R.id.write_comment_btn, "field 'mWriteCommentBtn'", Button.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", ImageButton.class);
    target.mFakeStateBarRl = Utils.findRequiredViewAsType(source, R.id.fake_state_bar_rl, "field 'mFakeStateBarRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind(), so the fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mContentRcv = null;
    target.mBgLikeBtnIv = null;
    target.mStateBarView = null;
    target.mBackBtn = null;
    target.mLikeBtn = null;
    target.mStateBarRl = null;
    target.mWriteCommentBtn = null;
    target.mShareBtn = null;
    target.mFakeStateBarRl = null;
  }
}
