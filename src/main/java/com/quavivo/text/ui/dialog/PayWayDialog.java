/*
 * Shows a centred, wrap-content dialog that offers two payment choices and reports the chosen one
 * to a listener. The constructor builds the dialog and shows it at once, so there is no separate
 * show call. Tapping either image dismisses the dialog and passes ZFB or WX to
 * PayWayListener.payWay. Tapping outside cancels the dialog with no callback.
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

/**
 * 选择充值方式
 */
public class PayWayDialog {

    public Dialog mDialog;
    public Context mContext;

    public static final String ZFB = "alipay";
    public static final String WX = "jfpay";
    /**
     * Must be set through setPayWayListener before an image is tapped, because the click handlers
     * call it without a null check.
     */
    public PayWayListener mPayWayListener;

    public void setPayWayListener(PayWayListener payWayListener) {
        mPayWayListener = payWayListener;
    }

    public PayWayDialog(Context context) {
        mContext = context;
        View dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_pay_way, null);
        ImageView zfbImg = dialogview.findViewById(R.id.zfb_iv);
        zfbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                mPayWayListener.payWay(ZFB);
            }
        });
        ImageView wxImg = dialogview.findViewById(R.id.wx_iv);
        wxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                mPayWayListener.payWay(WX);
            }
        });
        //Dialog参数设置
        mDialog = new Dialog(context, R.style.Comm_Dlg);  //创建Dialog并设置样式主题
        mDialog.setContentView(dialogview);
        // Unlike the other dialogs here, an outside tap cancels this one, so the listener may
        // never be called.
        mDialog.setCanceledOnTouchOutside(true); //外部点击取消

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.show();

    }

    /**
     * Receives the value of either the ZFB or the WX constant as payway.
     */
    public interface PayWayListener{
        void payWay(String payway);
    }

}
