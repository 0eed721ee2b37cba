/*
 * Response carrying the server's clock as a single long in its data object, stored as received.
 */
package com.quavivo.text.bean;

/**
 * The server's clock (GET_SERVER_TIME).
 */
public class SystemTimeBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected long time;

        public long getTime() {
            return time;
        }
    }
}
