/*
 * Holds a Dialog for subclasses and closes it; mDialog must be set before dismiss is called.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;

public class BaseDlg {
    protected Dialog mDialog;
    public void dismiss() {
        mDialog.dismiss();
    }
}
