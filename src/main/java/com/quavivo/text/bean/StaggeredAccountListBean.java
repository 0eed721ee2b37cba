/*
 * Response listing accounts released by players: the data object pairs a count with a list of
 * account entries. Each entry carries the game, the releasing user, a share text, images with
 * their size, a view count and two time fields. Every field is read only through getters and is
 * filled by whatever parser builds the bean.
 */
package com.quavivo.text.bean;

import java.util.List;

/**
 * Accounts released by players (ALL_PLAYERS_ACCOUNT_LIST).
 */
public class StaggeredAccountListBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count is read from the response, not computed from account_list.
         */
        protected int count;
        protected List<StaggeredAccountBean> account_list;

        public int getCount() {
            return count;
        }

        public List<StaggeredAccountBean> getAccount_list() {
            return account_list;
        }
    }

    /**
     * Static nested, so entries can be built without an outer StaggeredAccountListBean instance.
     */
    public static class StaggeredAccountBean {
        protected long releaseid;
        protected String gamename;
        protected String icon;
        protected String username;
        protected String portrait;
        protected String props;
        protected String share_desc;
        /**
         * Holds image addresses as strings; nothing here initialises it, so it stays null unless
         * the parser fills it.
         */
        protected List<String> imglist;
        /**
         * imgwidth and imgheight stay 0 unless the parser sets them.
         */
        protected int imgwidth;
        protected int imgheight;
        protected int browser_count;
        /**
         * time is a long and uptime a string; both are kept as received and never converted into
         * one another here.
         */
        protected long time;
        protected String uptime;

        public long getReleaseid() {
            return releaseid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getIcon() {
            return icon;
        }

        public String getUsername() {
            return username;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getProps() {
            return props;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public int getImgwidth() {
            return imgwidth;
        }

        public int getImgheight() {
            return imgheight;
        }

        public int getBrowser_count() {
            return browser_count;
        }

        public long getTime() {
            return time;
        }

        public String getUptime() {
            return uptime;
        }
    }
}
