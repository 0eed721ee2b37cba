/*
 * Holds a server answer with two lists of the same Bill type, pay_list and vblist. Each Bill has a
 * game name and icon, an order id, a payment way, four amounts kept as strings, and a numeric
 * timestamp. All fields have getters only.
 */
package com.quavivo.text.bean;

import java.util.List;

/**
 * Recharge and cost records (pay_list) and the V-coin list (vblist).
 */
public class BillBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected List<Bill> pay_list;
        protected List<Bill> vblist;

        public List<Bill> getPay_list() {
            return pay_list;
        }

        public List<Bill> getVblist() {
            return vblist;
        }
    }

    public static class Bill {
        protected String gamename;
        protected String icon;
        protected String order_id;
        protected String pay_way;
        /**
         * The amount fields here and below are strings, so adding or comparing them needs parsing
         * first.
         */
        protected String pay_rmb;
        protected String pay_comm_vb;
        protected String pay_spcl_vb;
        protected String pay_total;
        /**
         * The only numeric field of a Bill.
         */
        protected long timestamp;

        public String getGamename() {
            return gamename;
        }

        public String getIcon() {
            return icon;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getPay_rmb() {
            return pay_rmb;
        }

        public String getPay_comm_vb() {
            return pay_comm_vb;
        }

        public String getPay_spcl_vb() {
            return pay_spcl_vb;
        }

        public String getPay_total() {
            return pay_total;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
