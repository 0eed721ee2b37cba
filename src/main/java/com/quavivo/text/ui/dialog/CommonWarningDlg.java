/*
 * Two-button confirm/cancel dialog whose tip and button texts are supplied by the caller. The
 * constructor inflates the layout, fills the texts, wires both buttons to this class's onClick and
 * configures a full-screen centered window, but it does not show the dialog; callers must call
 * show. Each button notifies the optional OnDialogBtnClickListener and then dismisses. Outside
 * touches do not close the dialog, and the back key closes it without notifying the listener.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quavivo.text.R;

public class CommonWarningDlg implements View.OnClickListener {

    private final Dialog mDialog;
    private OnDialogBtnClickListener mDialogClickListener;

    public CommonWarningDlg(Context context, String tipText, String confirmText, String cancelText) {
        View dialogview = LayoutInflater.from(context).inflate(R.layout.huo_sdk_dialog_expire, null);
        TextView tipTv = (TextView) dialogview.findViewById(R.id.huo_sdk_exipre_tip);
        tipTv.setText(tipText);
        Button confirmBtn = (Button) dialogview.findViewById(R.id.huo_sdk_confirm_rcy_btn);
        confirmBtn.setText(confirmText);
        Button cancelBtn = (Button) dialogview.findViewById(R.id.huo_sdk_change_account_btn);
        cancelBtn.setText(cancelText);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(dialogview);
        mDialog.setCanceledOnTouchOutside(false);


        // Returning true consumes every key event. Keys other than back do nothing, and back only
        // dismisses, so it never reaches onCancel.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键 时的操作
                    if (isShowing()) {
                        dismiss();
                    }

                }
                return true;
            }
        });


        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams windowparams = window.getAttributes();
        // MATCH_PARENT in both directions makes the window cover the whole screen once it is
        // shown.
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowparams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }


    public void setDialogClickListener(OnDialogBtnClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The view id decides the event: the confirm button reports onConfirm and the second
        // button reports onCancel. The dialog closes in both cases, even when no listener is set.
        if (id == R.id.huo_sdk_confirm_rcy_btn) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.huo_sdk_change_account_btn) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onCancel();
            }
            dismiss();
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Used by the back-key handler so that dismiss runs only while the dialog is visible.
     */
    public boolean isShowing() {

        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public interface OnDialogBtnClickListener {

        public void onConfirm();

        public void onCancel();
    }
}
