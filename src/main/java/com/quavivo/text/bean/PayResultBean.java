/*
 * Holds the outcome values of one payment: pay type, order id, an index, the real amount, a token
 * and a status. Each value is read and written through a plain accessor with no validation.
 */
package com.quavivo.text.bean;

public class PayResultBean {

    private String paytype;
    private String order_id;
    /**
     * Starts at 0, the same as Java's default for int, so an index that was never set reads as 0
     * and cannot be told apart from a stored 0.
     */
    private int enum_index = 0;
    private double real_amount;
    private String token;
    private String status;

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public int getEnum_index() {
        return enum_index;
    }

    public void setEnum_index(int enum_index) {
        this.enum_index = enum_index;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(double real_amount) {
        this.real_amount = real_amount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
