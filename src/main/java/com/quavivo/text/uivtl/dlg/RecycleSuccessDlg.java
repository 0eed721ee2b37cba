/*
 * Shows a centered, full-screen modal dialog with a result text, whose confirm button closes the
 * dialog and finishes the host activity. The constructor inflates the layout, wires the button,
 * builds the dialog and shows it, so creating an instance is enough to display it.
 */
package com.quavivo.text.uivtl.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavivo.text.R;
import com.umeng.socialize.utils.DeviceConfig;

public class RecycleSuccessDlg {
    private final Activity mAct;
    TextView mWbTv;
    TextView mConfirmBtn;
    private final Dialog mDialog;

    public RecycleSuccessDlg(Activity act, String wb) {
        mAct = act;
        View inflate = LayoutInflater.from(mAct).inflate(R.layout.recycle_success_dlg, null, false);
        mWbTv = (TextView) inflate.findViewById(R.id.wb_tv);
        mConfirmBtn = (TextView) inflate.findViewById(R.id.confirm_btn);
        mWbTv.setText(wb);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can only come after the constructor has assigned mDialog, so the field
                // is set here. The dialog is dismissed before the activity is finished, while its
                // window still has a live owner.
                mDialog.dismiss();
                mAct.finish();
            }
        });

        // The dialog is built on mAct, which is also used for inflating and for
        // finishing.
        mDialog = new Dialog(mAct, R.style.Comm_Dlg);
        mDialog.setContentView(inflate);
        // Taps outside do not close it, so the confirm button, or the back key, is the way out.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions fill the screen, so the layout's own root decides how the content is
        // placed inside it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.show();
    }


}
