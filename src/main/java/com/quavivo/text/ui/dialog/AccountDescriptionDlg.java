/*
 * Shows a full-screen, centered dialog with a title taken from a string resource id and a plain
 * text body. Either a close icon or a confirm button closes it. The constructor inflates the
 * layout, finds the views, shows the dialog and then fills the text. Both buttons call the
 * optional listener's cancel and then dismiss. The listener can only be set after the constructor
 * returns, so it reacts only to clicks made after that.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;

public class AccountDescriptionDlg {
    private ImageView closeDialog;
    private TextView titleTxtV;
    private TextView contentTxtV;
    private Button btn_confirm;
    private Context mContext;
    private Dialog mDialog;
    private String inputText = "";

    public AccountDescriptionDlg(final Context context, int title, String content) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_account_description, null, false);
        initView(view);
        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams windowparams = window.getAttributes();
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowparams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.show();

        // title is a string resource id, so setText(int) looks up the string rather than printing
        // the number.
        titleTxtV.setText(title);
        contentTxtV.setText(content);

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the dialog still closes.
                if (mWdDialogListener != null) {
                    mWdDialogListener.cancel();
                }
                mDialog.dismiss();
            }
        });
        // The confirm button does exactly what the close icon does: it reports cancel, not a
        // separate confirm event.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWdDialogListener != null) {
                    mWdDialogListener.cancel();
                }
                mDialog.dismiss();
            }
        });
    }

    public WdDialogListener mWdDialogListener;

    public void setWdDialogListener(WdDialogListener dialogListener) {
        mWdDialogListener = dialogListener;
    }

    /**
     * Single callback, fired by either button just before the dialog is dismissed.
     */
    public interface WdDialogListener {
        void cancel();

    }

    private void initView(View view) {
        closeDialog = (ImageView) view.findViewById(R.id.closeDialog);
        titleTxtV = (TextView) view.findViewById(R.id.titleTxtV);
        contentTxtV = (TextView) view.findViewById(R.id.contentTxtV);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
    }

}
