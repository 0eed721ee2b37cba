/*
 * Butter Knife view binding for GameMoreAccountActivity: it finds the back arrow and the account
 * RecyclerView in the inflated layout and writes them into the activity's fields, and unbind()
 * sets those fields back to null.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GameMoreAccountActivity_ViewBinding<T extends GameMoreAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public GameMoreAccountActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent or has another view class, and the
        // quoted field name appears in that error.
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.mOfficialGameRcv = Utils.findRequiredViewAsType(source, R.id.official_game_rcv, "field 'mOfficialGameRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind(), so the fields can still be cleared
        // through it afterwards.
        T target = this.target;
        super.unbind();
        target.mBackIv = null;
        target.mOfficialGameRcv = null;
    }
}
