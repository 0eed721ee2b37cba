/*
 * Binds the account detail screen's views to the activity's fields. The constructor finds nine
 * views by id in the given root and casts each one to its declared type. unbind later sets them to
 * null so the activity stops holding them. The base binding handles the shared views and owns the
 * target reference.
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

public class AuvAccountDetailPortraitActivity_ViewBinding<T extends AuvAccountDetailPortraitActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public AuvAccountDetailPortraitActivity_ViewBinding(T target, View source) {
        // Runs first so the base views are bound and this.target is set before the screen's own
        // lookups.
        super(target, source);

        // Each lookup fails at once if the layout has no view with that id or the view has another
        // type, so a layout change shows up here.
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
        // Read before super.unbind, because that call clears this.target and throws if the
        // bindings were already cleared.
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
