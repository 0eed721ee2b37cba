/*
 * Builds and immediately shows a centred, full-screen daily sign-in result dialog from
 * dialog_dialy_sign, filling three text views from the constructor arguments. Outside touches do
 * not close it. The cancel view's click is the dismissal wired here, and the class exposes nothing
 * besides its constructor.
 */
package com.quavivo.text.uivtl.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavivo.text.R;

public class DialySignDialog {

    private Context mContext;
    private Dialog mDialog;

    public DialySignDialog(Context context, String wd, String crtDay, String remainDay) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_dialy_sign,null,false);
        initView(view, wd, crtDay, remainDay);
        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Shown inside the constructor, so creating the object is enough to display it.
        mDialog.show();
    }

    private void initView(View view, String wd, String crtDay, String remainDay) {
        TextView wdTv = view.findViewById(R.id.wd_tv);
        TextView signTimeTv = view.findViewById(R.id.sign_time_tv);
        TextView remainTimeTv = view.findViewById(R.id.remain_time_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        // Appends a space and V豆 to the raw string: wd "5" gives "5 V豆", and a null wd becomes
        // "null V豆" through string concatenation.
        wdTv.setText(wd + " V豆");
        // Both day strings are shown exactly as passed, with no formatting.
        signTimeTv.setText(crtDay);
        remainTimeTv.setText(remainDay);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

}
