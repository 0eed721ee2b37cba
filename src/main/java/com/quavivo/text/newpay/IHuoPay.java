/*
 * Payment contract: start with listener, amount and order id, forward activity results, release.
 */
package com.quavivo.text.newpay;

import android.content.Intent;

public interface IHuoPay {
    public void startPay(IPayListener listener, double money, String orderId);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestory();
}
