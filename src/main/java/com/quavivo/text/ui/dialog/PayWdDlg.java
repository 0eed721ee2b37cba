/*
 * Builds a tip dialog from string resources in two variants. The four-argument constructor makes
 * its button submit a given wd value. The two-argument constructor makes it a plain close button
 * and sizes the window from the screen. Neither constructor shows the dialog, so callers call
 * show(). submit() dismisses this dialog, shows a loading dialog that cannot be cancelled, sends a
 * GET to AppApi.NEWS_LIST with wd, and on success or failure closes the loading dialog and shows a
 * toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

/**
 * 充值弹窗
 */
public class PayWdDlg {

    public Dialog mDialog;
    public Context mContext;

    /**
     * msg and okTxt are string resource ids passed to setText(int). wd is captured and sent when
     * the button is tapped.
     */
    public PayWdDlg(Context context, int msg, int okTxt, final String wd) {
        mContext = context;
        View dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_pay_wd, null);
        TextView tipMsgTxtV = dialogview.findViewById(R.id.tipMsgTxtV);
        tipMsgTxtV.setText(msg);
        Button btn = dialogview.findViewById(R.id.btn);
        btn.setText(okTxt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(wd);
            }
        });
        //Dialog参数设置
        mDialog = new Dialog(context, R.style.all_trans_dialog);  //创建Dialog并设置样式主题
        mDialog.setContentView(dialogview);
        mDialog.setCanceledOnTouchOutside(false); //外部点击取消
    }

    public PayWdDlg(Context context, int msg) {
        mContext = context;
        View dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_pay_wd, null);
        TextView tipMsgTxtV = dialogview.findViewById(R.id.tipMsgTxtV);
        tipMsgTxtV.setText(msg);
        Button closeBtn = dialogview.findViewById(R.id.btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        //Dialog参数设置
        mDialog = new Dialog(context, R.style.all_trans_dialog);  //创建Dialog并设置样式主题
        mDialog.setContentView(dialogview);
        mDialog.setCanceledOnTouchOutside(false); //外部点击取消

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is element 0 of Comm.GetScreenPix divided by 2.84 and height is element 1 divided
        // by 3.78, each truncated to int. For example, 1920 / 2.84 = 676.05, which gives 676.
        lp.width = (int) (Comm.GetScreenPix(context)[0] / 2.84);
        lp.height = (int) (Comm.GetScreenPix(context)[1] / 3.78);
    }

    public void show() {
        mDialog.show();
    }

    public void submit(String wd) {
        //弹窗
        mDialog.dismiss();
        final Dialog progressDialog = new Dialog(mContext, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loading);
        // Because it cannot be cancelled, the back key cannot close it, and only the request
        // callbacks below dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(R.string.now_play);
        progressDialog.show();

        // Passes false, while LeaseAccountDlg.submit passes true to the same helper.
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("wd", wd);

        NetRequest.request(this).
                setParams(httpParams).get(AppApi.NEWS_LIST, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int what, String url, String jsonData) {
                progressDialog.dismiss();
                // The toast shows the request url with a fixed suffix, and jsonData is not read.
                Toast.makeText(mContext, url+"，请到《我的游戏小号》中查看", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String header) {
                progressDialog.dismiss();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
