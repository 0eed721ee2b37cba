/*
 * Loading dialog with an optional message, shown as soon as it is constructed.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;

/**
 * 加载中对话框：创建即显示，请求结束后由调用方dismiss
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.progress_dialog);
        setContentView(R.layout.dialog_loading);
        // The back key can dismiss it, but a tap outside cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgTv = (TextView) findViewById(R.id.id_tv_loadingmsg);
        // A null or empty message hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(msg)) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setText(msg);
        }
        show();
    }
}
