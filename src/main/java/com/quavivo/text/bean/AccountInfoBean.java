/*
 * Holds the answer that lists the user's accounts: BaseBean's code and message, plus
 * data.account_list of Account entries. Account has only getters. SmallAccountAdapter reads its
 * icon, game and account names, servers, hours, end time and id to draw each row and launch
 * renewal.
 */
package com.quavivo.text.bean;

import java.util.List;

/**
 * The user's small accounts (GET_CHILD_ACCOUNT and RENT_HISTORY_LIST).
 */
public class AccountInfoBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected List<Account> account_list;

        public List<Account> getAccount_list() {
            return account_list;
        }
    }

    public static class Account {
        protected String accountid;
        protected String accountname;
        protected String gameid;
        protected String gamename;
        protected String icon;
        /**
         * May be null; SmallAccountAdapter then shows an empty server list.
         */
        protected String[] gameservice;
        protected float money;
        protected String wd;//租用价格(V豆/小时)
        /**
         * SmallAccountAdapter shows the renew button only when this is below 24.
         */
        protected int hours;//已租用小时数
        protected int renttype;
        /**
         * Kept as a string; SmallAccountAdapter converts it to milliseconds through DateUtil.
         */
        protected String end_time;//租用结束时间

        public String getAccountId() {
            return accountid;
        }

        public String getAccountname() {
            return accountname;
        }

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        /**
         * Returns the same field as getGamename; the two differ only in case.
         */
        public String getGameName() {
            return gamename;
        }

        public String getIcon() {
            return icon;
        }

        public String[] getGameservice() {
            return gameservice;
        }

        public float getMoney() {
            return money;
        }

        public String getWd() {
            return wd;
        }

        public int getHours() {
            return hours;
        }

        public int getRenttype() {
            return renttype;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
