/*
 * Runs an Alipay payment: startPay stores the listener, amount and order id, appends a URL-encoded
 * signature and the sign type to the server token, and hands the result to Alipay's PayTask inside
 * an AsyncTask. The blocking pay call runs in doInBackground, and onPostExecute passes the
 * returned string to parseResult on the UI thread, which maps its status to paySuccess or payFail.
 * The stored fields are read only when the result arrives, so they reflect the most recent
 * startPay call.
 */
package com.quavivo.text.newpay.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quavivo.text.bean.PayResultBean;
import com.quavivo.text.newpay.AuvPay;
import com.quavivo.text.newpay.IPayListener;
import com.quavivo.text.pay.alipay.Key;
import com.quavivo.text.pay.alipay.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayImpl extends AuvPay {
    /**
     * 支付接口监听
     */
    private IPayListener iPayListener;
    private double money;
    private String orderId;
    private Activity activity;
    private AsyncTask<String, Integer, String> asyncTask;

    @Override
    public void startPay(final Activity activity, IPayListener iPayListener, double money,
            PayResultBean payResultBean) {
        this.iPayListener = iPayListener;
        this.money = money;
        // payResultBean must be non-null; this order id is what every listener callback for the
        // payment reports.
        this.orderId = payResultBean.getOrder_id();

        String orderInfo = payResultBean.getToken();

        /**
         * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
         */
        String sign = SignUtils.sign(orderInfo, Key.PRIVATE);
        // If UTF-8 encoding throws, the catch only logs it and sign keeps its unencoded value.
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        // 调起支付宝
        asyncTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                // PayTask is built with the activity captured from startPay, which it needs to
                // show Alipay's payment UI.
                PayTask alipay = new PayTask(activity);
                // The returned string is the raw result that AliPayResult later splits into its
                // status.
                String error = alipay.pay(params[0], true);

                return error;
            }

            @Override
            protected void onPostExecute(String result) {
                // Runs on the UI thread, so the listener callbacks can touch views directly.
                parseResult(result);
            }

        };
        // payInfo arrives in doInBackground as params[0]; execute has to be called on the UI
        // thread for onPostExecute to run there.
        asyncTask.execute(payInfo);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Appended last, so for a token T and encoded signature S payInfo reads
        // T&sign="S"&sign_type="RSA".
        String getSignType = "sign_type=\"" + "RSA" + "\"";
        return getSignType;
    }

    /**
     * 处理支付结果
     * 
     * @param result
     */
    private void parseResult(String result) {
        AliPayResult payResult = new AliPayResult(result);
        payResult.getResult();
        // Only status "9000" leads to paySuccess; "8000" and every other value, including null,
        // lead to payFail with different messages.
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
        if (TextUtils.equals(resultStatus, "9000")) {
            if (iPayListener != null) {
                iPayListener.paySuccess(orderId, money);
            }
        } else {
            // 判断resultStatus 为非“9000”则代表可能支付失败
            // “8000” 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            if (TextUtils.equals(resultStatus, "8000")) {
                if (iPayListener != null) {
                    iPayListener.payFail(orderId, money, "支付失败");
                }
            } else {
                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                if (iPayListener != null) {
                    iPayListener.payFail(orderId, money, "用户取消支付");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestory() {

    }
}
