/*
 * Pairs each payment error with a numeric code and a Chinese message; getCode exposes the code,
 * and the static getMessage turns a code back into its message.
 */
package com.zalrivel.pay.sdk.app.common.contants;

/**
 * 支付错误码及其提示
 */
public enum PayErrorCode {
    PAY_ERROR_INIT(10001, "支付集SDK初始化失败"),
    PAY_ERROR_NOT_INIT(10002, "请初始化支付集SDK"),
    PAY_ERROR_ORDER(10003, "订单信息异常"),
    PAY_ERROR_NO_VARIETY(10007, "请选择支付方式"),
    PAY_ERROR_NETWORK(10008, "网络异常，请检查网络情况"),
    PAY_ERROR_NO_WEIXIN(10009, "未安装微信"),
    PAY_ERROR_RESOURCE(10010, "资源加载异常"),
    PAY_ERROR_SERVER(10011, "服务器返回异常"),
    PAY_ERROR_NO_ALIPAY(10012, "未安装支付宝"),
    PAY_ERROR_NOT_WAY(10013, "暂无可用的支付方式"),
    PAY_ERROR_SERVER_INFO(12001, "服务器返回信息错误"),
    PAY_ERROR_ORDER_EMPTY(13001, "服务器返回订单信息为空"),
    PAY_ERROR_FAIL(20001, "支付失败"),
    PAY_ERROR_UNKNOWN(50001, "未知异常");

    private final int code;
    private final String message;

    PayErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * 未收录的错误码按未知异常提示
     */
    public static String getMessage(int code) {
        // Linear scan over the 14 constants; the codes are distinct, so 10008 yields only the
        // network entry's message, while an unlisted code such as 99999 falls through to
        // PAY_ERROR_UNKNOWN.
        for (PayErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode.message;
            }
        }
        return PAY_ERROR_UNKNOWN.message;
    }
}
