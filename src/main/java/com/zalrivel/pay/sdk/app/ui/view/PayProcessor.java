/*
 * Carries out the app-side payment steps for a host Activity. It checks the network and that the
 * needed payment client is present, routes payment URLs to the matching app or to an error result,
 * and polls the order status after a delay. Every outcome goes through notifyResult, which fills
 * the shared payResult, finishes the activity and dispatches through PayHandler. Callers set
 * orderNumber, sessionId and payType before startPay or delayQuery, since those read them. release
 * cancels pending delayed queries and drops the progress helper.
 */
package com.zalrivel.pay.sdk.app.ui.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrivel.pay.sdk.app.common.contants.PayErrorCode;
import com.zalrivel.pay.sdk.app.core.PayHandler;
import com.zalrivel.pay.sdk.app.entity.PayResult;
import com.zalrivel.pay.sdk.app.ui.view.query.OrderQueryRequest;
import com.zalrivel.pay.sdk.app.ui.view.query.ProgressHelper;
import com.zalrivel.pay.sdk.app.util.AppUtils;
import com.zalrivel.pay.sdk.app.util.Logger;
import com.zalrivel.pay.sdk.app.util.NetworkUtil;

public class PayProcessor {
    private Activity activity;

    /**
     * A single instance is reused by every notifyResult call, and each call overwrites all three
     * fields before dispatching.
     */
    private PayResult payResult = new PayResult();
    private boolean useToast = true;
    private final int queryDelayMs = 800;
    /**
     * resolveUri treats any URL whose path contains this as an in-page result and reads its
     * resultCode.
     */
    private final String h5PayPath = "page/pay/h5Pay.html";

    boolean h5Mode = false;
    String orderNumber;
    String sessionId;
    private String payType;// 支付方式，"2"为微信，其余按支付宝检查

    public PayProcessor(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only written by setPaying and read by isPaying.
     */
    boolean paying = false;


    ProgressHelper progress = new ProgressHelper();
    private OrderQueryRequest orderQuery = new OrderQueryRequest();

    /**
     * The querying flag stops delayQuery from scheduling a second query. Nothing here clears it,
     * so one instance queries at most once.
     */
    class QueryState {
        boolean querying = false;

        private QueryState() {
        }
    }

    QueryState queryState = new QueryState();

    /**
     * Maps a query status to a result. Statuses 5 and 1 give payState 10001; 3 gives 10003 with
     * errorCode -1; -1 and 2 give 10002 with different codes; anything else gives 10002 with
     * 50001. For example, status 4 takes the last branch.
     */
    private void handleQueryResult(int errorCode) {
        if (errorCode == 5 || errorCode == 1) {
            Logger.debug("zhangsan", "订单查询，支付成功:>>>");
            notifyResult(10001, -1, "");
        } else if (errorCode == -1) {
            Logger.debug("zhangsan",
                    "订单查询失败，暂时定为支付失败:>>>>");
            notifyResult(10002, 13001, "服务器返回订单信息为空");

        } else if (errorCode == 2) {
            Logger.debug("zhangsan",
                    "订单查询，支付失败,将结果抛给上层:>>>");
            notifyResult(10002, 20001, "支付失败");

        } else if (errorCode == 3) {
            Logger.debug("zhangsan", "订单查询，未支付:>>>");
            notifyResult(10003, -1, "");

        } else {
            notifyResult(10002, 50001, "未知异常");
        }
    }

    /**
     * Dispatches an error without any network call when sid is empty or the network is down.
     * Otherwise it shows progress, and the callback dismisses it before mapping the status.
     */
    private void queryOrder(String orderNo, String sid) {
        if (TextUtils.isEmpty(sid)) {
            notifyResult(10002, 12001, "服务器返回信息错误");
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            Logger.debug("zhangsan", "订单查询,网络异常:>>>>");
            notifyResult(10002, 10008, "网络异常，请检查网络情况");
            return;
        }

        if (orderQuery == null) {
            orderQuery = new OrderQueryRequest();
        }

        progress.show(activity);

        orderQuery.query(orderNo, sid, new OrderQueryRequest.QueryCallback() {

            @Override
            public void onResult(int status) {

                // progress is null after release, so this check skips dismissing when a query
                // returns after release.
                if (progress != null) {
                    progress.dismiss();
                }
                handleQueryResult(status);
            }
        });
    }


    /**
     * 检测URL中是否包含orderSuffix
     */
    private boolean hasOrderSuffix(Uri uri) {
        // Presence is enough: a parameter with an empty value still counts as present.
        return uri.getQueryParameter("orderSuffix") != null;
    }

    /**
     * 显示toast
     */
    private void showToast(String msg) {
        Toast.makeText(activity, msg, 1000).show();
    }

    private void finishActivity() {
        activity.finish();
    }

    /**
     * 检测支付环境 1、网络是否可用 2、是否已安装微信或支付宝客户端
     */
    private boolean checkEnvironment() {
        // Each failed check has already dispatched a result and finished the activity by the time
        // false is returned.
        if (!checkNetwork()) {
            return false;
        }

        // 检测微信或支付宝安装客户端
        if ("2".equals(payType)) {
            if (!checkWeChatInstalled()) {
                return false;
            }
        } else {
            if (!checkAlipayInstalled()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 检查微信是否安装
     */
    private boolean checkWeChatInstalled() {
        boolean flag = AppUtils.isAppInstalled(activity, "com.tencent.mm");
        // With useToast true a missing client also shows a toast; the result is always dispatched.
        if (!flag) {
            if (useToast) {
                showToast("未安装微信");
            }
            notifyResult(10002, 10009, "未安装微信");
        }
        return flag;
    }

    /**
     * 检查支付宝是否安装
     */
    private boolean checkAlipayInstalled() {
        boolean flag = false;

        // Asks the package manager whether any activity handles an alipays URI rather than looking
        // up a package, so any app registered for that scheme passes.
        Uri alipayUrl = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, alipayUrl);
        ComponentName componentName = intent
                .resolveActivity(activity.getPackageManager());
        if (componentName != null) {
            flag = true;
        }

        if (!flag) {
            if (useToast) {
                showToast("未安装支付宝");
            }
            notifyResult(10002, 10012, "未安装支付宝");
        }
        return flag;
    }

    /**
     * 发起支付
     */
    public void startPay() {
        // On success this only shows the progress dialog; nothing else in this method launches the
        // payment.
        if (!checkEnvironment()) {
            finishActivity();
            return;
        }
        progress.show(activity);
    }

    /**
     * 通知上层支付结果
     */
    public void notifyResult(int payState, int errorCode, String errorMsg) {
        payResult.payState = payState;
        payResult.errorCode = errorCode;
        payResult.errorMessage = errorMsg;
        // Finishes before dispatching, the same order PayListActivity uses for its error results.
        finishActivity();
        PayHandler.getInstance().dispatchResult(payResult);
    }

    /**
     * 检测URL是否异常
     */
    public void checkPayUrl(String url) {
        Uri uri = Uri.parse(url);
        Logger.debug("lisi", "checkUrlError>>" + url);
        if (uri.getScheme().equals("weixin") || uri.getScheme().equals("alipays")) {
            //微信或支付宝的URL,不检查
        } else {
            notifyResult(10002, 10008, "网络异常，请检查网络情况");
        }
    }


    public void setPaying(boolean flag) {
        paying = flag;
    }

    /**
     * Returns true only for an alipays URL carrying orderSuffix, after dispatching an error. The
     * weixin and plain alipays launches, the in-page result and unknown schemes all return false.
     * Any exception, such as a missing or non-numeric resultCode or no activity for the intent,
     * dispatches errorCode 10011.
     */
    public boolean resolveUri(Context context, String url) {
        Intent intent = new Intent();
        Uri data = Uri.parse(url);
        Logger.debug("lisi", "resolveUri>>" + url);
        try {
            if (data.getPath().contains(h5PayPath)) {    //如果是H5支付中的H5界面
                // For example, a path containing page/pay/h5Pay.html with resultCode=20001
                // dispatches payState 10002 and errorCode 20001 with PayErrorCode's message for
                // it.
                int errorCode = Integer.parseInt(data.getQueryParameter("resultCode"));
                notifyResult(10002,
                        errorCode, PayErrorCode.getMessage(errorCode));
            } else {
                if (data.getScheme().equals("weixin")) {
                    intent.setData(data);
                    ((Activity) context).startActivity(intent);
                } else if (data.getScheme().equals("alipays")) {
                    /*
                     * 携带orderSuffix参数时，按PAY_ERROR_NOT_WAY返回错误信息
                     */
                    if (hasOrderSuffix(data)) {
                        int errorCode = PayErrorCode.PAY_ERROR_NOT_WAY.getCode();
                        notifyResult(10002,
                                errorCode, PayErrorCode.getMessage(errorCode));
                        return true;
                    }
                    intent.setData(data);
                    ((Activity) context).startActivity(intent);
                } else {
                    return false;
                }

            }
        } catch (Exception e) {
            notifyResult(10002, 10011, "服务器返回异常");
            e.printStackTrace();
        }
        return false;

    }

    public void release() {
        // Removes every pending delayed query so queryOrder won't run after the owner is torn
        // down; progress is then nulled, which the query callback checks.
        handler.removeCallbacksAndMessages(null);
        progress.dismiss();
        progress = null;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setH5Mode(boolean flag) {
        h5Mode = flag;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            // Unlike the network check in queryOrder, this one also shows a toast, whatever
            // useToast is set to.
            showToast("网络异常，请检查网络情况");
            notifyResult(10002, 10008, "网络异常，请检查网络情况");
            return false;
        }
        return true;
    }

    /**
     * Bound to the looper of the thread that constructs this object, so delayed queries run on
     * that thread. That thread must have a looper, as the UI thread does.
     */
    private Handler handler = new Handler();

    public void delayQuery() {
        Logger.debug("lisi", "delayQuery>>isQuerying>>" + queryState.querying);
        // Calls are ignored while querying is true, and nothing here sets it back to false.
        if (queryState.querying)
            return;
        queryState.querying = true;
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                queryOrder(orderNumber, sessionId);
            }
        }, queryDelayMs);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isPaying(){
        return paying;
    }
}
