/*
 * Holds the answer listing rentable accounts under data.account_list. LeaseAccount extends
 * GameBean, so each entry carries the game's fields next to its own account fields. It is
 * Serializable through GameBean as well as by its own declaration.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Accounts offered for rent (GET_SYSTEM_GAME_ACCOUNT, AUV_SHARE_ACCOUNT_LIST_SEARCH ...).
 */
public class LeaseAccountBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected List<LeaseAccount> account_list;

        public List<LeaseAccount> getAccount_list() {
            return account_list;
        }
    }

    /**
     * A rentable account; it is a GameBean too, so its game can be downloaded from its screens.
     */
    public static class LeaseAccount extends GameBean implements Serializable {
        /**
         * getAccountid and getAccountId both return this field.
         */
        protected String accountid;
        /**
         * The same servers array shape as AccountInfoBean.Account, and null is possible there too.
         */
        protected String[] gameservice;
        /**
         * content and imglist match BaseAccount's fields, but LeaseAccount does not extend
         * BaseAccount, so it cannot be passed where a BaseAccount is expected.
         */
        protected String content;
        protected List<String> imglist;
        protected String props;
        /**
         * money, wd and rent_price are three price-related fields of different types: float,
         * String and int.
         */
        protected float money;
        protected String wd;//租用价格(V豆/小时)
        protected int rent_price;
        protected int hours;//已租用小时数
        protected int renttype;//1续租
        protected String uptime;

        public String getAccountid() {
            return accountid;
        }

        public String getAccountId() {
            return accountid;
        }

        public String[] getGameservice() {
            return gameservice;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public String getProps() {
            return props;
        }

        public float getMoney() {
            return money;
        }

        public String getWd() {
            return wd;
        }

        public int getRent_price() {
            return rent_price;
        }

        public int getHours() {
            return hours;
        }

        public int getRenttype() {
            return renttype;
        }

        public String getUptime() {
            return uptime;
        }
    }
}
