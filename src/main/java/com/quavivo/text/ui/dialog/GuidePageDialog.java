/*
 * Shows a full-screen, centered guide dialog straight from its constructor; only the cancel icon
 * closes it. One constructor uses the default guide layout and dialog style. The other takes any
 * layout and style resource, and that layout must also contain a cancel_iv image view, because
 * initView looks it up for every layout.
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

import com.quavivo.text.R;

public class GuidePageDialog {
    private Context mContext;
    private Dialog mDialog;

    public GuidePageDialog(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_guide_page, null, false);
        // initView runs before mDialog is assigned. The click handler reads mDialog only when the
        // icon is clicked, and by then it is set.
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
    }

    /**
     * Same setup as the default constructor, with the layout and dialog style supplied by the
     * caller.
     */
    public GuidePageDialog(Context context, int layout, int style) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(layout, null, false);
        initView(view);
        mDialog = new Dialog(context, style);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams windowparams = window.getAttributes();
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowparams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.show();
    }

    /**
     * The lookup result is cast and used directly, so the inflated layout must hold an ImageView
     * with id cancel_iv.
     */
    private void initView(View view) {
        ImageView cancel_iv = (ImageView) view.findViewById(R.id.cancel_iv);
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
