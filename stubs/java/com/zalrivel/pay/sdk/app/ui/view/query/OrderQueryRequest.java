package com.zalrivel.pay.sdk.app.ui.view.query;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 查询订单的支付状态，结果在主线程回调。状态：1、5 已支付，2 支付失败，3 未支付，-1 无订单信息。
 * 本工程不接真实支付渠道，订单从不收款：有订单号的订单一律为未支付（3）。
 */
public class OrderQueryRequest {

    public interface QueryCallback {
        void onResult(int status);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void query(final String orderNo, String sessionId, final QueryCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(TextUtils.isEmpty(orderNo) ? -1 : 3);
            }
        });
    }
}
