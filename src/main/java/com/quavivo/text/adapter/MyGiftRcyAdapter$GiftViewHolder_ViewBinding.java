/*
 * Connects the seven widget fields of a gift row holder to views inside a given root view, and
 * later clears them. The constructor looks up each view by resource id with a required, typed
 * lookup, so a missing id or a wrong widget class fails while the row is being built. unbind sets
 * the same fields to null and drops the holder reference. A second unbind call throws.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyGiftRcyAdapter$GiftViewHolder_ViewBinding<T extends MyGiftRcyAdapter.GiftViewHolder>
        implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    protected T target;

    @UiThread
    public MyGiftRcyAdapter$GiftViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name only serves as the label in the lookup's error message when the
        // view is absent or has another type.
        target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
        target.gameNameTxtV = Utils.findRequiredViewAsType(source, R.id.gameNameTxtV, "field 'gameNameTxtV'", TextView.class);
        target.receiveTimeTxtV = Utils.findRequiredViewAsType(source, R.id.receiveTimeTxtV, "field 'receiveTimeTxtV'", TextView.class);
        target.giftTypeTxtV = Utils.findRequiredViewAsType(source, R.id.giftTypeTxtV, "field 'giftTypeTxtV'", TextView.class);
        target.validTxtV = Utils.findRequiredViewAsType(source, R.id.validTxtV, "field 'validTxtV'", TextView.class);
        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", Button.class);
        target.lookTxtV = Utils.findRequiredViewAsType(source, R.id.lookTxtV, "field 'lookTxtV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gameImg = null;
        target.gameNameTxtV = null;
        target.receiveTimeTxtV = null;
        target.giftTypeTxtV = null;
        target.validTxtV = null;
        target.btnDownload = null;
        target.lookTxtV = null;

        // Clearing the reference makes any later unbind hit the null check and throw, instead of
        // nulling the fields a second time.
        this.target = null;
    }
}
