/*
 * A game record that can travel as a Serializable extra, since every field is a String, an int or
 * a list of strings. Most fields are read-only. Setters exist only for gameid, gamename, downcnt
 * and itemPosition. setDowncnt takes the same string form as the downcnt that
 * DownStatusChangeEvent carries. LeaseAccountBean.LeaseAccount extends this class, so rentable
 * accounts carry all these game fields too.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One game as the game lists, the game detail and the activity list give it.
 */
public class GameBean implements Serializable {
    /**
     * A String id, unlike the long gameid in GiftGameBean and HomeBannerBean.
     */
    protected String gameid;
    protected String gamename;
    protected String icon;
    protected String img;
    protected String bg_img;
    /**
     * A string, so it can be replaced directly with DownStatusChangeEvent's downcnt.
     */
    protected String downcnt;
    protected String size;
    protected String type;//类型id,逗号分隔
    protected String type_name;
    protected String oneword;
    protected String disc;
    protected String lang;
    protected String vername;
    protected String updatetime;
    protected String giftcnt;
    /**
     * A list of screenshots, whereas img and bg_img each hold a single url.
     */
    protected List<String> image;//截图url
    protected String url;
    protected String active_title;
    protected String time;
    protected int itemPosition;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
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

    public String getImg() {
        return img;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getDowncnt() {
        return downcnt;
    }

    public void setDowncnt(String downcnt) {
        this.downcnt = downcnt;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getOneword() {
        return oneword;
    }

    public String getDisc() {
        return disc;
    }

    public String getLang() {
        return lang;
    }

    public String getVername() {
        return vername;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getGiftcnt() {
        return giftcnt;
    }

    public List<String> getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getActive_title() {
        return active_title;
    }

    public String getTime() {
        return time;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
