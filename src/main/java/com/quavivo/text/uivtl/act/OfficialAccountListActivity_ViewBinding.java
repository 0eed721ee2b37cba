/*
 * Links OfficialAccountListActivity's three bound fields to views found in the given source view,
 * and sets them back to null on unbind. Both the constructor and unbind call the
 * BasePortraitActivity binding first.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class OfficialAccountListActivity_ViewBinding<T extends OfficialAccountListActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public OfficialAccountListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: a missing id or a view of the wrong class fails here rather
        // than leaving a null field.
        target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.mAccountListRcv = Utils.findRequiredViewAsType(source, R.id.account_list_rcv, "field 'mAccountListRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind, so these fields can still be cleared after the
        // base binding releases its reference.
        T target = this.target;
        super.unbind();

        target.mGameNameTv = null;
        target.mBackIv = null;
        target.mAccountListRcv = null;
    }
}
