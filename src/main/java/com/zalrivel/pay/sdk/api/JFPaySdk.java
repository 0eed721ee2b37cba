/*
 * Payment entry point kept as a lazily created singleton. jfPayInit must succeed first. jfPayment
 * then validates the request and passes an order built from orderInfo to the Alipay, WeiXin or
 * bank controller chosen by variety. Failures are PayResult objects with payState 10002 and a
 * specific errorCode, mostly sent through PayHandler, which holds the PaymentCallback set at the
 * start of each jfPayment. jfPayDestroy drops the singleton, so the next getInstance starts
 * uninitialised.
 */
package com.zalrivel.pay.sdk.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrivel.pay.sdk.app.common.contants.AppConfiguration;
import com.zalrivel.pay.sdk.app.common.contants.LogTags;
import com.zalrivel.pay.sdk.app.common.contants.PayVariety;
import com.zalrivel.pay.sdk.app.controller.AlipayController;
import com.zalrivel.pay.sdk.app.controller.BankController;
import com.zalrivel.pay.sdk.app.controller.PayHandler;
import com.zalrivel.pay.sdk.app.controller.WeiXinController;
import com.zalrivel.pay.sdk.app.util.Logger;
import com.zalrivel.pay.sdk.app.util.NetworkUtil;
import com.zalrivel.pay.sdk.app.util.PayOrderFactory;
import com.zalrivel.pay.sdk.app.util.SdkInitializer;
import com.zalrivel.pay.sdk.app.entity.PayResult;
import com.zalrivel.pay.sdk.app.entity.order.PayOrder;
import com.zalrivel.pay.sdk.app.listener.Callback;
import com.zalrivel.pay.sdk.app.listener.PaymentCallback;

public class JFPaySdk implements IJFPaySdk {

    /**
     * Set only by jfPayInit; until it is true, every payment is refused with code 10002.
     */
    private boolean isInitSuccess = false;
    private static JFPaySdk mJFSdk = null;
    private BankController mBankCotroller = null;
    private AlipayController mAlipayCtr = null;
    private WeiXinController mWXCtr = null;
    private PayHandler mHandlePay = null;

    private JFPaySdk() {
        mBankCotroller = BankController.getInstance();
        mAlipayCtr = new AlipayController();
        mWXCtr = WeiXinController.getInstance();
        mHandlePay = PayHandler.getInstance();
    }

    /**
     * Synchronized, so concurrent first calls still create one instance.
     */
    public static synchronized JFPaySdk getInstance() {
        if (null == mJFSdk) {
            mJFSdk = new JFPaySdk();
        }
        return mJFSdk;
    }

    @Override
    public void jfPayInit(Context context, Callback callback) {
        isInitSuccess = SdkInitializer.getInstance().init(context);
        Logger.info(LogTags.TAG, "sdk_version:" + AppConfiguration.getSDKVersion());
        if (isInitSuccess) {
            // Success carries an empty Bundle; failure reports code 10001 through the same
            // callback.
            callback.onSuccess(new Bundle());
        } else {
            callback.onFail(10001, "支付集SDK初始化失败");
        }
    }

    @Override
    public void isDebugLog(boolean isDebug) {
        Logger.setDebugEnabled(isDebug);
    }

    @Override
    public void jfPayment(Context context, String orderInfo, PayVariety variety, PaymentCallback callback) {
        // Registered before validation so that failures reported through PayHandler reach this
        // call's callback.
        mHandlePay.setCallback(callback);
        if (!verityPayBefore(context, orderInfo, variety, callback)) {
            return;
        }
        payment(context, orderInfo, variety);
    }

    /**
     * 支付前校验
     */
    private boolean verityPayBefore(Context context, String orderInfo, PayVariety variety,
                                    PaymentCallback callback) {
        PayResult payResult;
        // Checks run in a fixed order (initialisation, network, payment variety, order text) and
        // stop at the first failure. Only the initialisation failure calls the callback directly;
        // the others go through PayHandler.
        if (!isInitSuccess) {
            payResult = new PayResult();
            payResult.payState = 10002;
            payResult.errorCode = 10002;
            payResult.errorMessage = "请初始化支付集SDK";
            callback.onPayFail(payResult);
            return false;
        }
        // 网络校验
        if (!NetworkUtil.isNetworkAvailable(context)) {
            payResult = new PayResult();
            payResult.payState = 10002;
            payResult.errorCode = 10008;
            payResult.errorMessage = "网络异常，请检查网络情况";

            mHandlePay.handlePayResult(payResult);
            return false;
        }
        // 支付方式

        if (null == variety) {
            payResult = new PayResult();
            payResult.payState = 10002;
            payResult.errorCode = 10007;
            payResult.errorMessage = "请选择支付方式";

            mHandlePay.handlePayResult(payResult);
            return false;
        }

        // 订单信息
        if (TextUtils.isEmpty(orderInfo)) {
            payResult = new PayResult();
            payResult.payState = 10002;
            payResult.errorCode = 10003;
            payResult.errorMessage = "订单信息异常";

            mHandlePay.handlePayResult(payResult);
            return false;
        }
        return true;
    }

    /**
     * 支付
     */
    private void payment(Context context, String orderInfo, PayVariety variety) {
        // The order is built before the variety is checked, so it is created even when bank
        // payment turns out to be unavailable.
        PayOrder payOrder = PayOrderFactory.create(context, orderInfo);
        // Any variety other than Alipay or WeiXin is treated as bank payment and runs only when
        // SdkInitializer reports bank support; otherwise the caller gets error 10010.
        if (PayVariety.Alipay == variety) {
            mAlipayCtr.pay(context, payOrder);
        } else if (PayVariety.WeiXin == variety) {
            mWXCtr.pay(context, payOrder);
        } else if (SdkInitializer.getInstance().isBankAvailable()) {
            mBankCotroller.pay(context, payOrder);
        } else {
            handlePayFailed();
        }
    }

    /**
     * 注销资源
     */
    @Override
    public void jfPayDestroy(Context context) {
        // Clears the controllers and the singleton reference; getInstance will then build a new
        // instance with isInitSuccess false, so jfPayInit has to be called again.
        mBankCotroller = null;
        mAlipayCtr = null;
        mWXCtr = null;
        mJFSdk = null;
    }

    public void showSDKVersion(Context context) {
        Toast.makeText(context, AppConfiguration.getSDKVersion(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 银行支付不可用时回调支付失败
     */
    private void handlePayFailed() {
        PayResult payResult = new PayResult();
        payResult.payState = 10002;
        payResult.errorCode = 10010;
        payResult.errorMessage = "资源加载异常";

        PayHandler.getInstance().handlePayResult(payResult);
    }

    static class test {
        public static void settime(String time, String unit) {
        }
    }

}
