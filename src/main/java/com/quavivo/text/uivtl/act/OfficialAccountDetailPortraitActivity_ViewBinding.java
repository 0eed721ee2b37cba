/*
 * Looks up nine views of OfficialAccountDetailPortraitActivity by id, assigns them to its fields,
 * and nulls those fields again in unbind. Each lookup uses Utils.findRequiredViewAsType, which
 * fails with the quoted field description if the id is missing or the view has a different type.
 * No click handlers are attached here, so unbind only clears fields after the parent binding's own
 * unbind.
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

public class OfficialAccountDetailPortraitActivity_ViewBinding<T extends OfficialAccountDetailPortraitActivity>
        extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public OfficialAccountDetailPortraitActivity_ViewBinding(T target, View source) {
        super(target, source);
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
        // The target is read into a local before super.unbind() so the fields can still be nulled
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
