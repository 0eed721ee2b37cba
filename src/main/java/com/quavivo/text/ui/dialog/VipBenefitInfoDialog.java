/*
 * Shows a fullscreen, read-only information dialog as soon as it is built. The close image or a
 * tap outside dismisses it, and nothing else is wired.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavivo.text.R;

public class VipBenefitInfoDialog {
    private Context mContext;
    private Dialog mDialog;

    private ImageView closeDialog;

    public VipBenefitInfoDialog(final Context context) {
        mContext =context;
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_readonly_info,
                null, false);

        initView(dialogView);

        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(dialogView);
        // Tapping outside dismisses the dialog too, besides the close image.
        mDialog.setCanceledOnTouchOutside(true);

        final Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.FILL_PARENT;
        params.height = LinearLayout.LayoutParams.FILL_PARENT;
        mDialog.show();


        // Relies on initView having set closeDialog earlier; a listener added after show still
        // handles later taps.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }


    /**
     * Must run before the close listener is attached in the constructor, which dereferences
     * closeDialog.
     */
    private void initView(View dialogView){
        closeDialog =(ImageView) dialogView.findViewById(R.id.closeDialog);
    }
}
