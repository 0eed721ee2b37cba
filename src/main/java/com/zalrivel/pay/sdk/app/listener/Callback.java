/*
 * Three outcomes of initialization: success with a Bundle, failure with code and message, or
 * cancel.
 */
package com.zalrivel.pay.sdk.app.listener;

import android.os.Bundle;

/**
 * 初始化回调
 */
public interface Callback {

    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);

    void onCancel();
}
