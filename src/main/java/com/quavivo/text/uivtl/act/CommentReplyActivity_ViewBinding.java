/*
 * Binds the three views that CommentReplyActivity reads by id from the source view and clears them
 * in unbind. No click listeners are attached here, because the activity sets its own listener on
 * the back image.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class CommentReplyActivity_ViewBinding<T extends CommentReplyActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public CommentReplyActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.mContentRcv = Utils.findRequiredViewAsType(source, R.id.content_rcv, "field 'mContentRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the fields below can still be cleared if the base drops
        // its target reference.
        T target = this.target;

        super.unbind();

        target.mGameNameTv = null;
        target.mBackIv = null;
        target.mContentRcv = null;
    }
}
