/*
 * Keeps one non-cancelable wait dialog per helper, created on the first show and reused by later
 * calls even when they pass another activity. A finishing activity gets no dialog.
 */
package com.zalrivel.pay.sdk.app.ui.view.query;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 支付、查单时的等待框
 */
public class ProgressHelper {

    private ProgressDialog dialog;

    public void show(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("请稍候...");
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
