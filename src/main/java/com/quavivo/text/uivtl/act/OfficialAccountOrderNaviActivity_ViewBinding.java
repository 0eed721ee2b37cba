/*
 * Links OfficialAccountOrderNaviActivity's title, back button and list fields to views found in
 * the given source view, and sets them back to null on unbind. Both the constructor and unbind
 * call the BasePortraitActivity binding first.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class OfficialAccountOrderNaviActivity_ViewBinding<T extends OfficialAccountOrderNaviActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public OfficialAccountOrderNaviActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: a missing id or a view of the wrong class fails here rather
        // than leaving a null field.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.mContentRcv = Utils.findRequiredViewAsType(source, R.id.content_rcv, "field 'mContentRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind, so these fields can still be cleared after the
        // base binding releases its reference.
        T target = this.target;
        super.unbind();

        target.mTitleTv = null;
        target.mBackIv = null;
        target.mContentRcv = null;
    }
}
