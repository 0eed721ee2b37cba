/*
 * Shows a guide layout or view as a full-screen dialog as soon as a GuideDialog is built; there is
 * no separate show call. The close listener is attached before mDialog exists. This works because
 * a click can only happen after show(), and by then the constructor has assigned mDialog.
 */
package com.quavivo.text.uivtl.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavivo.text.R;

/**
 * Full-screen guide overlay, shown from the constructor. Its cancel_iv closes it; a guide layout
 * without one closes on a tap anywhere.
 */
public class GuideDialog {
    private Dialog mDialog;

    public GuideDialog(Context context, int layout) {
        this(context, LayoutInflater.from(context).inflate(layout, null, false));
    }

    public GuideDialog(Context context, View view) {
        View cancelView = view.findViewById(R.id.cancel_iv);
        (cancelView != null ? cancelView : view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        // Outside touches do not cancel the dialog. The back key is left at the Dialog default.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        // Hides the status bar and stretches the window to the full screen, so the guide covers
        // everything.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDialog.show();
    }
}
