/*
 * A game with its gift list, found inside larger answers. It does not extend BaseBean, so it has
 * no code or message of its own. Getters only.
 */
package com.quavivo.text.bean;

import java.util.List;

/**
 * A game with its gifts (HOT_GAME_GIFT, NEW_GAME_GIFT, FIND_GAME_BY_TYPE ...).
 */
public class GiftGameBean {
    /**
     * A long here, while GameBean holds gameid as a String.
     */
    protected long gameid;
    protected String gamename;
    protected String icon;
    protected String content;
    protected List<GiftCodeBean.Gift> gift_list;

    public long getGameid() {
        return gameid;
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

    public List<GiftCodeBean.Gift> getGift_list() {
        return gift_list;
    }
}
