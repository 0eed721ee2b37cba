/*
 * Models a list of records that each group order accounts under one game. OrderAccountBean adds a
 * list of DataBean to BaseBean. Each DataBean carries game-level values, one OrderAccount in
 * important_acc and a list of OrderAccounts in other_acc_list. OrderAccount extends BaseAccount
 * and is Serializable. The classes only store and return what they are given, with no checks, so
 * null lists and null fields pass through unchanged.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

public class OrderAccountBean extends BaseBean {

    /**
     * Null until set, since no empty list is created by default; callers must check for null
     * before iterating.
     */
    protected List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an OrderAccountBean instance. Every
     * accessor reads or writes exactly one field directly.
     */
    public static class OrderAccount extends  BaseAccount implements Serializable{

        /**
         * Kept as a float, while DataBean keeps its own money as a String; any conversion between
         * the two is left to callers.
         */
        protected float money;
        protected String gamename=null;
        protected String img;
        protected long gameid;
        protected String platform;
        protected String props ;
        protected int order_count;
        /**
         * Written only by setExpire_date; setExprie_date writes a different field.
         */
        protected long expire_date;
        protected String gameservice;
        protected String acc_level;
        protected String child_acc_id;
        protected String job;
        protected String role_name;
        protected String acc_username;
        /**
         * Stored and returned as the same array reference, so changes a caller makes to that array
         * after set or get are seen by this object.
         */
        protected String[] orderUserImg;
        protected String role_grade;

        /**
         * Reads exprie_date, a field separate from expire_date. getExpire_date and getExprie_date
         * return different values unless both setters were called with the same number.
         */
        public long getExprie_date() {
            return exprie_date;
        }

        public void setExprie_date(long exprie_date) {
            this.exprie_date = exprie_date;
        }

        protected long exprie_date;


        protected long colid;



        protected String status;
        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public long getGameid() {
            return gameid;
        }

        public void setGameid(long gameid) {
            this.gameid = gameid;
        }

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public long getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(long expire_date) {
            this.expire_date = expire_date;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGameservice() {
            return gameservice;
        }

        public void setGameservice(String gameservice) {
            this.gameservice = gameservice;
        }

        public String getAcc_level() {
            return acc_level;
        }

        public void setAcc_level(String acc_level) {
            this.acc_level = acc_level;
        }

        public String getChild_acc_id() {
            return child_acc_id;
        }

        public void setChild_acc_id(String child_acc_id) {
            this.child_acc_id = child_acc_id;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getAcc_username() {
            return acc_username;
        }

        public void setAcc_username(String acc_username) {
            this.acc_username = acc_username;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String[] getOrderUserImg() {
            return orderUserImg;
        }

        public void setOrderUserImg(String[] orderUserImg) {
            this.orderUserImg = orderUserImg;
        }

        public String getRole_grade() {
            return role_grade;
        }

        public void setRole_grade(String role_grade) {
            this.role_grade = role_grade;
        }

        public long getColid() {
            return colid;
        }

        public void setColid(long colid) {
            this.colid = colid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
    /**
     * Static nested. Groups one game's id, name, icon and money with its accounts: important_acc
     * holds a single OrderAccount and other_acc_list holds a list of them, and neither is derived
     * from the other.
     */
    public static class  DataBean{

        private long gameid;
        private String gamename;
        private String icon;
        /**
         * A String here, unlike the float money in OrderAccount, so this class does no numeric
         * parsing or formatting.
         */
        private String money;
        private String accountid;
        private String wd;
        /**
         * May be null independently of other_acc_list; code that shows both must handle each being
         * absent.
         */
        private OrderAccount important_acc;
        private long reserve_id;
        /**
         * Protected while its sibling fields are private, so same-package classes and subclasses
         * can reach this list directly.
         */
        protected List<OrderAccount> other_acc_list;
        /**
         * A long with no unit fixed here; the class neither converts nor validates it.
         */
        private long uptime;

        public long getGameid() {
            return gameid;
        }

        public void setGameid(long gameid) {
            this.gameid = gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public long getUptime() {
            return uptime;
        }

        public void setUptime(long uptime) {
            this.uptime = uptime;
        }

        public long getReserve_id() {
            return reserve_id;
        }

        public void setReserve_id(long reserve_id) {
            this.reserve_id = reserve_id;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public OrderAccount getImportant_acc() {
            return important_acc;
        }

        public void setImportant_acc(OrderAccount important_acc) {
            this.important_acc = important_acc;
        }

        public List<OrderAccount> getOther_acc_list() {
            return other_acc_list;
        }

        public void setOther_acc_list(List<OrderAccount> other_acc_list) {
            this.other_acc_list = other_acc_list;
        }

        public String getWd() {
            return wd;
        }

        public void setWd(String wd) {
            this.wd = wd;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
