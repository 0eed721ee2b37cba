/*
 * Builds fullscreen, centred notice dialogs from a caller-given layout with a title, a message,
 * one action button and a close image that only dismisses. One constructor runs the listener it is
 * given and also stores it in the shared static field. The other runs whatever the static field
 * holds at click time, which setOnRetryListener or the first constructor may have replaced. Both
 * constructors show the dialog straight away, so callers need not call show. The no-argument
 * constructor leaves mDialog null, which isShowing and dismiss guard against.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnRetryListener;

public class TipDlg {
    /**
     * Static, so one listener is shared by every TipDlg. The latest constructor or
     * setOnRetryListener call decides what the button of every open dialog built
     * without its own listener runs.
     */
    private static OnRetryListener mOnRetryListener;

    /**
     * Null only for instances made with the no-argument constructor.
     */
    public Dialog mDialog;
    public Context mContext;
    public static void setOnRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener=onRetryListener;
    }

    /**
     * 直接无参构造
     */
    public TipDlg() {
    }

    /**
     * 是否显示中
     *
     * @return
     */
    public boolean isShowing() {
        // Reports false when no dialog was built, so any instance can be tested.
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        // Skips the call when nothing was built or the dialog is already hidden.
        if (mDialog != null && isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 构造 提示可重试的Dialog
     *
     * @param context
     * @param title 标题
     * @param content 内容
     * @param btnTxt 按钮文字
     * @param layout 布局文件
     */
    public TipDlg(Context context, int title, int content, int btnTxt, int layout, OnRetryListener onRetryListener) {
        mContext = context;
        TipDlg.mOnRetryListener=onRetryListener;
        final OnRetryListener retryListener = onRetryListener;
        View dialogview = LayoutInflater.from(context).inflate(layout, null);
        TextView tv_title = (TextView) dialogview.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView contentTxtV = (TextView) dialogview.findViewById(R.id.contentTxtV);
        contentTxtV.setText(content);
        Button btn_retry = (Button) dialogview.findViewById(R.id.btn_retry);
        // Layouts without a btn_retry view fall back to btn_confirm, so confirm-style layouts also
        // work with this constructor.
        if(btn_retry==null){
            btn_retry = (Button) dialogview.findViewById(R.id.btn_confirm);
        }
        btn_retry.setText(btnTxt);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling retry, so a retry that opens a new dialog is not
                // stacked under this one. The listener is the one passed to this dialog.
                dismiss();
                retryListener.retry();
            }
        });

        // The close image dismisses without calling any listener.
        ImageView closeImg = (ImageView) dialogview.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(dialogview);
        // Touches outside do not close the dialog; only the button or the close image does.
        mDialog.setCanceledOnTouchOutside(false);

        final Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.FILL_PARENT;
        params.height = LinearLayout.LayoutParams.FILL_PARENT;
        mDialog.show();
    }

    /**
     * 构造 提示可重试的Dialog
     *
     * @param context
     * @param title 标题
     * @param content 内容
     * @param btnTxt 按钮文字
     * @param layout 布局文件
     */
    public TipDlg(Context context, int title, int content, int btnTxt, int layout) {
        mContext = context;
        View dialogview = LayoutInflater.from(context).inflate(layout, null);
        TextView tv_title = (TextView) dialogview.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView contentTxtV = (TextView) dialogview.findViewById(R.id.contentTxtV);
        contentTxtV.setText(content);
        // This constructor looks up btn_retry only, with no fallback, so the layout must contain
        // that id.
        Button btn_retry = (Button) dialogview.findViewById(R.id.btn_retry);
        btn_retry.setText(btnTxt);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Reads the static listener when clicked, not when built, and skips the call when
                // none is set.
                if( mOnRetryListener!=null) mOnRetryListener.retry();
            }
        });

        ImageView closeImg = (ImageView) dialogview.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(dialogview);
        mDialog.setCanceledOnTouchOutside(false);

        final Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.FILL_PARENT;
        params.height = LinearLayout.LayoutParams.FILL_PARENT;
        mDialog.show();
    }
}
