/*
 * Parsed answer of a recharge order query: its data object carries the order id and the real
 * amount, both kept as strings exactly as received.
 */
package com.quavivo.text.bean;

/**
 * Result of a recharge order (QUERY_RECHANGE_RESULT).
 */
public class QueryOrderResultBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected String order_id;
        protected String real_amount;

        public String getOrder_id() {
            return order_id;
        }

        public String getReal_amount() {
            return real_amount;
        }
    }
}
