/*
 * Runs a payment through JFPaySdk: startPay initialises the SDK with the activity, and only after
 * the init callback succeeds does payResult choose the account type from the bean's enum_index and
 * pay open the SDK checkout with the bean's token. An init failure shows a toast and reports
 * payFail, while the payment callback maps cancel, success and failure to the listener. The order
 * id lives in a field set by startPay and read by every later callback.
 */
package com.quavivo.text.newpay.jfpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quavivo.text.bean.PayResultBean;
import com.quavivo.text.newpay.AuvPay;
import com.quavivo.text.newpay.IPayListener;
import com.zalrivel.pay.sdk.api.JFPaySdk;
import com.zalrivel.pay.sdk.app.common.contants.PayVariety;
import com.zalrivel.pay.sdk.app.entity.PayResult;
import com.zalrivel.pay.sdk.app.listener.Callback;
import com.zalrivel.pay.sdk.app.listener.PaymentCallback;

public class JfpayImpl extends AuvPay {
    /**
     * Set at the start of each startPay and read by the asynchronous callbacks, so they report the
     * latest order id.
     */
    private String orderId;

    @Override
    public void startPay(final Activity activity, final IPayListener listener,
            final double money, final PayResultBean payResultBean) {
        orderId = payResultBean.getOrder_id();
        // Payment cannot start until this callback fires; the init's onCancel does nothing, so in
        // that case the listener gets no result.
        JFPaySdk.getInstance().jfPayInit(activity, new Callback() {
            @Override
            public void onSuccess(Bundle bundle) {
                Log.e("success", "有氧支付初始化成功");
                // 初始化成功
                payResult(activity, money, listener, payResultBean);
            }

            @Override
            public void onFail(int code, String msg) {
                // 初始化失败
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    // Reports the SDK's own failure message rather than a fixed text.
                    listener.payFail(orderId, money, msg);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 调起有氧支付SDK收银台
     * 
     * @param context {@link Context}
     * @param tokenId 支付令牌
     * @param payVariety 支付账户类型
     */
    private void pay(Context context, String tokenId, final double money, PayVariety payVariety,
            final IPayListener listener) {
        JFPaySdk.getInstance().jfPayment(context, tokenId, payVariety,
                new PaymentCallback() {
                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            // Cancelling in the checkout is reported as a failure, not as a
                            // separate outcome.
                            listener.payFail(orderId, money, "取消支付");
                        }


                    }

                    @Override
                    public void onPaySuccess(String s) {
                        if (listener != null) {
                            // The string given to onPaySuccess is not used; success carries the
                            // stored order id and the amount passed in.
                            listener.paySuccess(orderId, money);
                        }

                    }

                    @Override
                    public void onPayFail(PayResult paymentStatus) {
                        // The SDK's status is only logged; the listener receives a fixed message.
                        Log.e("err", paymentStatus.toString());
                        if (listener != null) {
                            listener.payFail(orderId, money, "支付失败");
                        }

                    }
                });
    }

    /**
     * 根据支付类型调起支付
     * 
     * @param payResultBean 支付信息
     */
    private void payResult(Activity activity, double money, IPayListener listener,
            PayResultBean payResultBean) {
        // An index of 1, 2 or 3 selects Alipay, WeiXin or BankGather; zero or below shows a toast,
        // and 4 or more matches no branch, and in neither case is the listener called.
        if (payResultBean.getEnum_index() > 0) {
            if (payResultBean.getEnum_index() == 1) {
                pay(activity, payResultBean.getToken(), money, PayVariety.Alipay, listener);
            } else if (payResultBean.getEnum_index() == 2) {
                pay(activity, payResultBean.getToken(), money, PayVariety.WeiXin, listener);
            } else if (payResultBean.getEnum_index() == 3) {
                pay(activity, payResultBean.getToken(), money, PayVariety.BankGather, listener);
            }
        } else {
            Toast.makeText(activity, "服务器参数错误，请联系技术人员", Toast.LENGTH_SHORT).show();
        }
    }


}
