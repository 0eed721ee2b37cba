/*
 * Models a player's share data in nested layers. PlayerShareResultBean adds one PlayerShareBean to
 * BaseBean. PlayerShareBean holds four lists (two of release entries, two of bespeak entries) plus
 * a ShareHistoryBean. PlayerShareReleaseBean and PlayerShareBespeakBean each describe one entry
 * with ids, game and share text, and a bespeak entry can also carry a MyAccountBean. Every class
 * only stores and returns references; nothing copies, filters or keeps the lists in step.
 */
package com.quavivo.text.bean;

import java.util.List;

public class PlayerShareResultBean extends BaseBean {

    /**
     * Null until set; every list is reached through this one object, so a null here means no list
     * is available at all.
     */
    protected PlayerShareBean data;

    public PlayerShareBean getData() {
        return data;
    }

    public void setData(PlayerShareBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created without an enclosing instance, unlike the ShareHistoryBean
     * that its history field refers to.
     */
    public static class PlayerShareBean{
        protected List<PlayerShareReleaseBean> my_release_list;
        protected List<PlayerShareBespeakBean> my_apply_list;
        /**
         * These two history lists are separate from the two with the same names inside history;
         * setting one pair leaves the other pair unchanged.
         */
        protected List<PlayerShareBespeakBean> history_apply_list;
        protected List<PlayerShareReleaseBean> history_release_list;

        public List<PlayerShareReleaseBean> getMy_release_list() {
            return my_release_list;
        }

        public void setMy_release_list(List<PlayerShareReleaseBean> my_release_list) {
            this.my_release_list = my_release_list;
        }

        public List<PlayerShareBespeakBean> getMy_apply_list() {
            return my_apply_list;
        }

        public void setMy_apply_list(List<PlayerShareBespeakBean> my_apply_list) {
            this.my_apply_list = my_apply_list;
        }

        public List<PlayerShareBespeakBean> getHistory_apply_list() {
            return history_apply_list;
        }

        public void setHistory_apply_list(List<PlayerShareBespeakBean> history_apply_list) {
            this.history_apply_list = history_apply_list;
        }

        public List<PlayerShareReleaseBean> getHistory_release_list() {
            return history_release_list;
        }

        public void setHistory_release_list(List<PlayerShareReleaseBean> history_release_list) {
            this.history_release_list = history_release_list;
        }

        public ShareHistoryBean getHistory() {
            return history;
        }

        public void setHistory(ShareHistoryBean history) {
            this.history = history;
        }

        /**
         * Declared below its accessors and null by default, so getHistory returns null until
         * setHistory is called.
         */
        protected ShareHistoryBean history;
    }

    /**
     * An inner class, not static, so every instance holds a reference to a PlayerShareResultBean
     * and must be created through one, as in outer.new ShareHistoryBean(). PlayerShareBean, being
     * static, cannot create one without such an outer instance.
     */
    public   class ShareHistoryBean{
        protected List<PlayerShareBespeakBean> history_apply_list;
        protected List<PlayerShareReleaseBean> history_release_list;

        public List<PlayerShareBespeakBean> getHistory_apply_list() {
            return history_apply_list;
        }

        public void setHistory_apply_list(List<PlayerShareBespeakBean> history_apply_list) {
            this.history_apply_list = history_apply_list;
        }

        public List<PlayerShareReleaseBean> getHistory_release_list() {
            return history_release_list;
        }

        public void setHistory_release_list(List<PlayerShareReleaseBean> history_release_list) {
            this.history_release_list = history_release_list;
        }


    }

    /**
     * Static nested entry for one bespeak record. It holds two ids (releaseid and accrelease_id),
     * a user_id, game and share text, a props array and one MyAccountBean.
     */
    public static class PlayerShareBespeakBean {

        protected long releaseid;
        protected String icon;
        protected String gamename;
        protected String share_desc;
        protected long user_id;
        /**
         * Kept as the same array reference the caller passed, so later edits to that array show
         * through getProps.
         */
        protected String[] props;
        /**
         * Null unless setMyAcountBean is called; the accessor names follow this same spelling.
         */
        protected MyAccountBean myAcountBean;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public MyAccountBean getMyAcountBean() {
            return myAcountBean;
        }

        public void setMyAcountBean(MyAccountBean myAcountBean) {
            this.myAcountBean = myAcountBean;
        }

        public long getReleaseid() {
            return releaseid;
        }

        public void setReleaseid(long releaseid) {
            this.releaseid = releaseid;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public long getAccrelease_id() {
            return accrelease_id;
        }

        public void setAccrelease_id(long accrelease_id) {
            this.accrelease_id = accrelease_id;
        }

        protected long accrelease_id;

        /**
         * Static nested inside PlayerShareBespeakBean, so from outside it is written
         * PlayerShareBespeakBean.MyAccountBean and needs no enclosing instance.
         */
        public static class MyAccountBean {
            protected long bespeakid;

            protected long platform_id;
            protected String pname;
            protected String gamename;
            /**
             * Spelled game_servic, and its accessors use the same spelling, so it is a different
             * property from gameservice in the account beans.
             */
            protected String game_servic;
            protected String role_grade;
            /**
             * An int, unlike the String status in OrderAccount and PayResultBean; this class gives
             * no meaning to its values.
             */
            protected int status;

            public long getBespeakid() {
                return bespeakid;
            }

            public void setBespeakid(long bespeakid) {
                this.bespeakid = bespeakid;
            }

            public long getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(long platform_id) {
                this.platform_id = platform_id;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getGame_servic() {
                return game_servic;
            }

            public void setGame_servic(String game_servic) {
                this.game_servic = game_servic;
            }

            public String getRole_grade() {
                return role_grade;
            }

            public void setRole_grade(String role_grade) {
                this.role_grade = role_grade;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        public String[] getProps() {
            return props;
        }

        public void setProps(String[] props) {
            this.props = props;
        }
    }

    /**
     * Static nested entry for one release record. It has the same id and text fields as
     * PlayerShareBespeakBean plus a portrait list and an int quantity, but no MyAccountBean.
     */
    public static class PlayerShareReleaseBean {

        protected long accrelease_id;
        protected long releaseid;
        protected String icon;
        protected String gamename;
        protected String share_desc;
        /**
         * Stored as a List of strings while props is an array; both keep the references passed in.
         */
        protected List<String> portraitlist;
        /**
         * Defaults to 0 and is not checked against the size of portraitlist or any other field.
         */
        protected int quantity;
        protected String[] props;
        protected long user_id;
        public long getAccrelease_id() {
            return accrelease_id;
        }

        public void setAccrelease_id(long accrelease_id) {
            this.accrelease_id = accrelease_id;
        }

        public long getReleaseid() {
            return releaseid;
        }

        public void setReleaseid(long releaseid) {
            this.releaseid = releaseid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public List<String> getPortraitlist() {
            return portraitlist;
        }

        public void setPortraitlist(List<String> portraitlist) {
            this.portraitlist = portraitlist;
        }

        public int getQuantity() {
            return quantity;
        }
        public String[] getProps() {
            return props;
        }

        public void setProps(String[] props) {
            this.props = props;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

    }
}
