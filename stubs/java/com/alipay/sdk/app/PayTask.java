// Stand-in for the Alipay SDK's PayTask: the app reaches no payment service, so pay() takes no money and
// answers, in the SDK's result-string shape, that the user cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    /**
     * Called off the main thread. orderInfo is handed to no payment app.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return CANCELLED;
    }
}
