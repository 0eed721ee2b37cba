/*
 * Copies six views from a fragment's layout into that fragment's fields through Butter Knife, then
 * clears them on unbind; unbind succeeds once per binding and throws on any later call.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * 真实身份认证
 */

public class RealIdentityFragment_ViewBinding<T extends RealIdentityFragment> implements Unbinder {
    /**
     * Fragment whose view fields get filled; null once unbind has run.
     */
    protected T target;

    @UiThread
    public RealIdentityFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not the given class,
        // so a layout mismatch fails here instead of leaving a null field.
        target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.userNameEdt, "field 'userNameEdt'", EditText.class);
        target.contrySpinner = Utils.findRequiredViewAsType(source, R.id.contrySpinner, "field 'contrySpinner'", Spinner.class);
        target.cardTypeSpinner = Utils.findRequiredViewAsType(source, R.id.cardTypeSpinner, "field 'cardTypeSpinner'", Spinner.class);
        target.cardNumberEdt = Utils.findRequiredViewAsType(source, R.id.cardNumberEdt, "field 'cardNumberEdt'", EditText.class);
        target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdt, "field 'phoneNumberEdt'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Reached on a repeated unbind, because the final step nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userNameEdt = null;
        target.contrySpinner = null;
        target.cardTypeSpinner = null;
        target.cardNumberEdt = null;
        target.phoneNumberEdt = null;
        target.btnSubmit = null;

        // Cleared only after every view field, marking this binding as spent.
        this.target = null;
    }
}
