package com.quavivo.text.bean;

/**
 * Common part of the server's answers: the result code and its message.
 */
public class BaseBean {
    protected int code;
    protected String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
