/*
 * Base binding for portrait activities. It binds the shared root layout and the network-tip bar,
 * holds the target that subclass bindings extend, and refuses a second unbind.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class BasePortraitActivity_ViewBinding<T extends BasePortraitActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BasePortraitActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.baseActLayout = Utils.findRequiredViewAsType(source, R.id.baseActLayout, "field 'baseActLayout'", RelativeLayout.class);
        target.ll_network_tip = Utils.findRequiredViewAsType(source, R.id.ll_network_tip, "field 'll_network_tip'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, since this.target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseActLayout = null;
        target.ll_network_tip = null;

        // Subclasses must read target before calling this, because it is gone afterward.
        this.target = null;
    }
}
