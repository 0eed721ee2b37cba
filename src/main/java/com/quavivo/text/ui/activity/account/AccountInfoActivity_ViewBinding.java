/*
 * Binds AccountInfoActivity's three views from the inflated layout after the base binding, and
 * clears them again on unbind.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.HeadView;

public class AccountInfoActivity_ViewBinding<T extends AccountInfoActivity> extends BaseAct_ViewBinding<T> {
    @UiThread
    public AccountInfoActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // lacking one of these ids fails at bind time rather than on first use.
        target.accountFuncRV = Utils.findRequiredViewAsType(source, R.id.accountFuncRV, "field 'accountFuncRV'", RecyclerView.class);
        target.commLayout = Utils.findRequiredViewAsType(source, R.id.commLayout, "field 'commLayout'", LinearLayout.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", HeadView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling the fields after unbind lets the activity drop its references to the views.
        target.accountFuncRV = null;
        target.commLayout = null;
        target.mHeadView = null;

    }
}
