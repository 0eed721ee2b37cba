package com.quavivo.text.listener;

import android.view.View;

/**
 * Submit callback carrying both the view and a long id value.
 */
public interface OnSubmitListener {
    void onSubmit(View view, long id);
}
