/*
 * Holds the answer for one game's gifts: BaseBean's code and message, plus data.gift_list. Gift is
 * also the element type of the gift lists in GameListBean and GiftGameBean.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gifts of one game (SOME_GAME_GIFT, VIP_GAME_GIFT).
 */
public class GiftCodeBean extends BaseBean {
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        protected List<Gift> gift_list;

        public List<Gift> getGift_list() {
            return gift_list;
        }
    }

    /**
     * Serializable, so a single gift can be passed in an Intent extra.
     */
    public static class Gift implements Serializable {
        protected long giftid;
        protected String giftname;
        protected String gamename;
        protected String icon;
        protected String content;
        protected int total;
        protected int remain;
        protected int isget;//0未领取
        /**
         * The gift code text, separate from the int result code that GiftCodeBean inherits from
         * BaseBean. Gift itself does not extend BaseBean.
         */
        protected String code;
        protected String starttime;
        /**
         * The field and its getter are spelled enttime and getEnttime.
         */
        protected String enttime;
        protected String obtaintime;

        public long getGiftid() {
            return giftid;
        }

        public String getGiftname() {
            return giftname;
        }

        public String getGamename() {
            return gamename;
        }

        public String getIcon() {
            return icon;
        }

        public String getContent() {
            return content;
        }

        public int getTotal() {
            return total;
        }

        public int getRemain() {
            return remain;
        }

        public int getIsget() {
            return isget;
        }

        /**
         * The only setter in Gift, so isget is the one field a holder of a Gift can change.
         */
        public void setIsget(int isget) {
            this.isget = isget;
        }

        public String getCode() {
            return code;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEnttime() {
            return enttime;
        }

        public String getObtaintime() {
            return obtaintime;
        }
    }
}
