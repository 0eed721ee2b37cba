/*
 * Fills the six view fields of a TypePopAdapter.TypeViewHolder by looking up their IDs in the item
 * view, and clears them again on unbind. The constructor does every lookup at once. unbind may run
 * only once, because it nulls target and a second call then throws.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class TypePopAdapter$TypeViewHolder_ViewBinding<T extends TypePopAdapter.TypeViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TypePopAdapter$TypeViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each required lookup fails with an error naming the field if its ID is absent from the
        // inflated layout, so pop_lv_item must contain all six views.
        target.mLL = Utils.findRequiredViewAsType(source, R.id.lv_item_LL, "field 'mLL'", LinearLayout.class);
        target.mAllGameTxtV = Utils.findRequiredViewAsType(source, R.id.allGameTxtV, "field 'mAllGameTxtV'", TextView.class);
        target.mTxtV = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTxtV'", TextView.class);
        target.mLeftImg = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'mLeftImg'", ImageView.class);
        target.mline1 = Utils.findRequiredView(source, R.id.sp_line1, "field 'mline1'");
        target.mline2 = Utils.findRequiredView(source, R.id.sp_line2, "field 'mline2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mLL = null;
        target.mAllGameTxtV = null;
        target.mTxtV = null;
        target.mLeftImg = null;
        target.mline1 = null;
        target.mline2 = null;
        // Nulling target here is what the check above uses to detect a binding that was already
        // cleared.
        this.target = null;
    }
}
