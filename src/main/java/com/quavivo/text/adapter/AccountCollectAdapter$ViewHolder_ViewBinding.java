/*
 * Connects an AccountCollectAdapter row holder to the five views of its layout, and later clears
 * those links. The constructor fills the holder's fields, and unbind empties them.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class AccountCollectAdapter$ViewHolder_ViewBinding<T extends AccountCollectAdapter.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public AccountCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches under source for the view with the given id and casts it to the
        // class passed in. The quoted field name is used only in the exception raised when that
        // view is missing or has another type.
        target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
        target.gameNameTxtV = Utils.findRequiredViewAsType(source, R.id.gameNameTxtV, "field 'gameNameTxtV'", TextView.class);
        target.exchangeTxtV = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'exchangeTxtV'", TextView.class);
        target.descTxtV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTxtV'", TextView.class);
        target.collectImgv = Utils.findRequiredViewAsType(source, R.id.collectImgv, "field 'collectImgv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding is allowed once. A second call finds target already null and throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gameImg = null;
        target.gameNameTxtV = null;
        target.exchangeTxtV = null;
        target.descTxtV = null;
        target.collectImgv = null;

        // Dropping the target reference last is what marks this binding as spent for the check
        // above.
        this.target = null;
    }
}
