/*
 * Connects an AccountListCollectAdapter holder to its three section layouts and their three nested
 * RecyclerViews, and clears those links on unbind. Both methods handle the same six fields.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class AccountListCollectAdapter$ViewHolder_ViewBinding<T extends AccountListCollectAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AccountListCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The layouts and lists are looked up in pairs: official, then platform, then user. Each
        // must exist under source with the stated class, or the lookup throws with the quoted
        // field name.
        target.mOfficialLayout = Utils.findRequiredViewAsType(source, R.id.official_layout, "field 'mOfficialLayout'", LinearLayout.class);
        target.mOfclRcv = Utils.findRequiredViewAsType(source, R.id.ofcl_recyclerView, "field 'mOfclRcv'", RecyclerView.class);
        target.mPlatFormLayout = Utils.findRequiredViewAsType(source, R.id.platform_layout, "field 'mPlatFormLayout'", LinearLayout.class);
        target.mPlatformRcv = Utils.findRequiredViewAsType(source, R.id.platform_recyclerView, "field 'mPlatformRcv'", RecyclerView.class);
        target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'mUserLayout'", LinearLayout.class);
        target.mUserRcv = Utils.findRequiredViewAsType(source, R.id.user_recyclerView, "field 'mUserRcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check makes unbind single-use. Calling it again throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOfficialLayout = null;
        target.mOfclRcv = null;
        target.mPlatFormLayout = null;
        target.mPlatformRcv = null;
        target.mUserLayout = null;
        target.mUserRcv = null;

        // Clearing target last makes a later unbind fail at the check above.
        this.target = null;
    }
}
