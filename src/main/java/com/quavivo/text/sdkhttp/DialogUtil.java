/*
 * Keeps one loading dialog in static fields. showDialog reuses it while the same Context asks
 * again and changes only whether it can be cancelled and its message. A new Context gets a new
 * dialog. dismissDialog closes the dialog and forgets both the dialog and its Context.
 */
package com.quavivo.text.sdkhttp;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavivo.text.R;

/**
 * One shared loading dialog. Showing it again for the same screen only changes its message.
 */
public class DialogUtil {
    private static Dialog sDialog;
    private static Context sContext;

    public static void showDialog(Context context, boolean cancelable, String msg) {
        // When the Context differs, the old dialog is closed before a fresh one is built for the
        // new Context.
        if (sDialog == null || sContext != context) {
            dismissDialog();
            sContext = context;
            sDialog = new Dialog(context, R.style.progress_dialog);
            sDialog.setContentView(R.layout.dialog_loading);
            sDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        sDialog.setCancelable(cancelable);
        TextView msgTv = (TextView) sDialog.findViewById(R.id.id_tv_loadingmsg);
        msgTv.setText(msg);
        if (!sDialog.isShowing()) {
            sDialog.show();
        }
    }

    public static boolean isShowing() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void dismissDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // The fields are cleared even when the dialog was not showing, so the next showDialog
        // always builds a new dialog.
        sDialog = null;
        sContext = null;
    }
}
