/*
 * Wraps a response whose data splits account listings into four lists of AccountDetialBean, with
 * separate counts for three of them. AccountDetialResultBean only stores what it is given; it does
 * not fill lists, compute counts or decide which list an account belongs to.
 */
package com.quavivo.text.bean;

import java.util.List;

public class AccountDetialListBean extends BaseBean {
    /**
     * Null until set; callers must check it before reading any list.
     */
    protected AccountDetialResultBean   data;

    public AccountDetialResultBean getData() {
        return data;
    }

    public void setData(AccountDetialResultBean data) {
        this.data = data;
    }

    public static  class  AccountDetialResultBean{
        /**
         * Three counts for four lists: common_account_list has no matching count field. Each count
         * is independent of its list's size, so official_count may read 20 while
         * official_account_list holds 10.
         */
        protected int official_count;
        protected int auv_count;
        protected int player_count;
        /**
         * Any of the four lists may be null if never set; an empty list and a null list are stored
         * differently, and both are returned unchanged.
         */
        protected List<AccountDetialBean>  common_account_list;//普通用户专享
        protected List<AccountDetialBean>  official_account_list;//官方认证专享
        protected List<AccountDetialBean>  auv_account_list;//实名高权专享
        protected List<AccountDetialBean>  player_account_list;// 我上线的游戏


        public int getOfficial_count() {
            return official_count;
        }

        public void setOfficial_count(int official_count) {
            this.official_count = official_count;
        }

        public int getAuv_count() {
            return auv_count;
        }

        public void setAuv_count(int auv_count) {
            this.auv_count = auv_count;
        }

        public int getPlayer_count() {
            return player_count;
        }

        public void setPlayer_count(int player_count) {
            this.player_count = player_count;
        }

        public List<AccountDetialBean> getCommon_account_list() {
            return common_account_list;
        }

        public void setCommon_account_list(List<AccountDetialBean> common_account_list) {
            this.common_account_list = common_account_list;
        }

        public List<AccountDetialBean> getOfficial_account_list() {
            return official_account_list;
        }

        public void setOfficial_account_list(List<AccountDetialBean> official_account_list) {
            this.official_account_list = official_account_list;
        }

        public List<AccountDetialBean> getAuv_account_list() {
            return auv_account_list;
        }

        public void setAuv_account_list(List<AccountDetialBean> auv_account_list) {
            this.auv_account_list = auv_account_list;
        }

        public List<AccountDetialBean> getPlayer_account_list() {
            return player_account_list;
        }

        public void setPlayer_account_list(List<AccountDetialBean> player_account_list) {
            this.player_account_list = player_account_list;
        }
    }
}
