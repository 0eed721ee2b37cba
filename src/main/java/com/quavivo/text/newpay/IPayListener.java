/*
 * Callbacks reporting a payment's outcome with its order id and amount.
 */
package com.quavivo.text.newpay;

public interface IPayListener {
     public void paySuccess(String orderId, double money);

     public void payFail(String orderId, double money, String message);
}
