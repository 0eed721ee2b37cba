package com.quavivo.text.newpay;

import android.app.Activity;
import android.content.Intent;

import com.quavivo.text.bean.PayResultBean;

public abstract class AuvPay {
    /**
     * 开始支付
     * 
     * @param activty 当前Activity
     * @param listener 支付回调
     * @param money 支付金额
     * @param payResultBean 支付信息
     */
    public abstract void startPay(Activity activty, IPayListener listener, double money,
            PayResultBean payResultBean);

    /**
     * 支付回调
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 用来通知{@link #onResume()}
     */
    public void onResume() {};

    /**
     * 用来通知{@link #onDestory()}
     */
    public void onDestory() {};
}
