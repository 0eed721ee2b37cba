/*
 * Binds the two views every BaseAct screen has, the root layout and the network-tip bar, and
 * releases them on unbind. Subclass bindings call this constructor first and this unbind from
 * their own.
 */
package com.quavivo.text.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class BaseAct_ViewBinding<T extends BaseAct> implements Unbinder {
    protected T target;

    @UiThread
    public BaseAct_ViewBinding(T target, View source) {
        this.target = target;

        target.baseActLayout = Utils.findRequiredViewAsType(source, R.id.baseActLayout, "field 'baseActLayout'", RelativeLayout.class);
        target.ll_network_tip = Utils.findRequiredViewAsType(source, R.id.ll_network_tip, "field 'll_network_tip'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the target reference was already set to null
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseActLayout = null;
        target.ll_network_tip = null;

        // Clearing the reference is what makes a repeated unbind detectable.
        this.target = null;
    }
}
