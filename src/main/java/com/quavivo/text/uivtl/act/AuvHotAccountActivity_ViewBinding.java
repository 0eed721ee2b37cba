/*
 * Binds the hot-account screen's title text, back icon and list to the activity's fields, on top
 * of the base binding's views, and sets them to null again on unbind.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class AuvHotAccountActivity_ViewBinding<T extends AuvHotAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public AuvHotAccountActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mActionBarTitleTv = Utils.findRequiredViewAsType(source, R.id.action_bar_title_tv, "field 'mActionBarTitleTv'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.mContentRcv = Utils.findRequiredViewAsType(source, R.id.content_rcv, "field 'mContentRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind, since that call clears this.target and throws on a second
        // call.
        T target = this.target;

        super.unbind();

        target.mActionBarTitleTv = null;
        target.mBackIv = null;
        target.mContentRcv = null;
    }
}
