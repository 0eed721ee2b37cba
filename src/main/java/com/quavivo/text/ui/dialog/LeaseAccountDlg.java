/*
 * Builds a full-screen, centred dialog that shows a remaining-time text and an input field, and
 * sends the typed value to the server when the confirm text is tapped. The constructor only builds
 * the dialog, so callers must call show() to display it. Tapping the confirm view dismisses the
 * dialog and then calls submit(). submit() issues a GET request to AppApi.NEWS_LIST with the input
 * as the "wd" parameter and reports the outcome in a short toast.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

/**
 * 出租账号
 */
public class LeaseAccountDlg {

    /**
     * Assigned near the end of the constructor. The click listener reads it only when tapped, so
     * it is set by then.
     */
    public Dialog mDialog;
    public Context mContext;

    public LeaseAccountDlg(Context context,String remainTime) {
        mContext = context;
        View dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_lease_account, null);
        TextView remain_time = dialogview.findViewById(R.id.remain_time);
        remain_time.setText(remainTime);
        EditText timeEdt = dialogview.findViewById(R.id.timeEdt);
        TextView tv_dialog = dialogview.findViewById(R.id.tv_dialog);
        tv_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // The input is sent as typed, with no trimming or validation, so an empty field
                // sends an empty wd value.
                submit(timeEdt.getText().toString());
            }
        });
        //Dialog参数设置
        mDialog = new Dialog(context, R.style.Comm_Dlg);  //创建Dialog并设置样式主题
        mDialog.setContentView(dialogview);
        mDialog.setCanceledOnTouchOutside(false); //外部点击取消

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void show() {
        mDialog.show();
    }

    public void submit(String wd) {

        // Passes true to AppApi.getHttpParams, while PayWdDlg.submit passes false to the same
        // helper.
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("wd", wd);

        NetRequest.request(this)
                .setParams(httpParams).get(AppApi.NEWS_LIST, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int what, String url, String jsonData) {
                        mDialog.dismiss();
                        // The toast text is built from the request url plus a fixed suffix, and
                        // jsonData is not read.
                        Toast.makeText(mContext, url+"，请到《我的游戏小号》中查看", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String header) {
                        mDialog.dismiss();
                        // strMsg from the request library is shown as-is, so its wording comes
                        // from the failure reported there.
                        Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
