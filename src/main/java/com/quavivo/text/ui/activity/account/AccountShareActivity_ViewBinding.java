/*
 * Looks up six header and content views of AccountShareActivity by id inside source and stores
 * them in the activity's package-visible fields. Each lookup throws if its id is missing or the
 * view has another type. The superclass binding runs first in the constructor.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.RippleView;

public class AccountShareActivity_ViewBinding<T extends AccountShareActivity> extends BaseAct_ViewBinding<T> {
    @UiThread
    public AccountShareActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", RippleView.class);
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageView.class);
        target.msgImg = Utils.findRequiredViewAsType(source, R.id.msgImg, "field 'msgImg'", ImageView.class);
        target.accountFuncRV = Utils.findRequiredViewAsType(source, R.id.accountFuncRV, "field 'accountFuncRV'", RecyclerView.class);
        target.commLayout = Utils.findRequiredViewAsType(source, R.id.commLayout, "field 'commLayout'", LinearLayout.class);
        target.accoutShareHeader = Utils.findRequiredViewAsType(source, R.id.ll_accoutShare_header, "field 'accoutShareHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is kept in a local before super.unbind, and every field is then set to null so
        // the activity no longer references the old views. No listeners are attached here; the
        // activity's setupUI adds them.
        T target = this.target;
        super.unbind();
        target.backImg = null;
        target.searchImg = null;
        target.msgImg = null;
        target.accountFuncRV = null;
        target.commLayout = null;
        target.accoutShareHeader = null;
    }
}
