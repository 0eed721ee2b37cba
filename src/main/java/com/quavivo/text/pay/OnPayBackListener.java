package com.quavivo.text.pay;

/**
 * 支付回调接口 doc说明
 */

public interface OnPayBackListener{
	/** 交易成功回调接口 */
	abstract void paymentSuccess(PaymentCallbackInfo result);

	/** 交易失败回调接口 */
	abstract void paymentError(PaymentErrorMsg error);
}
