/*
 * Builds a PayOrder from the order text as given and the package name of the passed context, which
 * identifies the calling app.
 */
package com.zalrivel.pay.sdk.app.util;

import android.content.Context;

import com.zalrivel.pay.sdk.app.entity.order.PayOrder;

public class PayOrderFactory {

    /**
     * 由支付令牌生成订单，记下发起支付的应用
     */
    public static PayOrder create(Context context, String orderInfo) {
        PayOrder payOrder = new PayOrder();
        payOrder.orderInfo = orderInfo;
        payOrder.packageName = context.getPackageName();
        return payOrder;
    }
}
