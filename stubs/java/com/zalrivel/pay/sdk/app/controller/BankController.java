package com.zalrivel.pay.sdk.app.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalrivel.pay.sdk.app.common.contants.LogTags;
import com.zalrivel.pay.sdk.app.entity.PayResult;
import com.zalrivel.pay.sdk.app.entity.order.PayOrder;
import com.zalrivel.pay.sdk.app.util.Logger;

/**
 * 银行支付。订单在此交给银行渠道；本工程不接真实支付渠道，这一步是替身：
 * 不收款，按用户取消（未支付）经 PayHandler 返回结果。
 */
public class BankController {

    private static BankController instance;

    private BankController() {
    }

    public static synchronized BankController getInstance() {
        if (instance == null) {
            instance = new BankController();
        }
        return instance;
    }

    public void pay(Context context, PayOrder payOrder) {
        Logger.debug(LogTags.TAG, "银行支付>>" + payOrder.packageName + ">>" + payOrder.orderInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PayResult payResult = new PayResult();
                payResult.payState = 10003;
                PayHandler.getInstance().handlePayResult(payResult);
            }
        });
    }
}
