/*
 * Describes one account listing in detail, extending OrderAccountBean.OrderAccount with display,
 * pricing, ownership and timing fields plus a nested MyExchangeAccountBean. Every method is a
 * plain getter or setter over one field, so no value is derived or checked, and the class holds no
 * state beyond its fields. imgwidth and imgheight are private while the other fields are
 * protected, so subclasses reach those two only through getImgwidth and getImgheight.
 */
package com.quavivo.text.bean;

public class AccountDetialBean extends OrderAccountBean.OrderAccount{

    protected String size;
    protected long time;
    protected String gametype;
    protected String icon;
    /**
     * Nested bean stored by reference; null until setMyAccountBean is called.
     */
    protected MyExchangeAccountBean myAccountBean;
    protected long bespeakid;
    protected int browser_count;//查看人数

    /**
     * Accessor for share_startime, which is declared further down; Java lets a method use a field
     * declared later in the class body.
     */
    public long getShare_startime() {
        return share_startime;
    }

    public void setShare_startime(long share_startime) {
        this.share_startime = share_startime;
    }

    protected String portrait;//头像
    /**
     * Kept as a String, like size, so any numeric use needs parsing by the caller.
     */
    protected String downcnt;
    protected int iscollect;//是否被收藏0没收藏,1收藏
    /**
     * Whole-number int, so fractional prices cannot be held, and an unset price reads 0.
     */
    protected int rent_price;
    protected String bg_img;
    protected String platformname;
    protected long user_id;
    protected String username;//信息发布人
    protected long accrelease_id;
    protected String  exchange_request;
    protected String  exchange_reqtwo;
    protected String  exchange_unit;
    protected long share_startime;
    /**
     * The only private fields in the class, declared together on one line; both default to 0, so a
     * caller dividing width by height for an aspect ratio must guard against zero.
     */
    private  int imgwidth,imgheight;
    /**
     * A long here, whereas AccountChatMsg keeps reserve_id as a String, so the two cannot be
     * compared without conversion.
     */
    protected long reserve_id;
    protected long toone;//发布信息会首次关联到的账号管理的id
    /**
     * Two update times exist side by side, updatetime as a long and uptime as a String, and the
     * setters do not keep them in sync.
     */
    protected long updatetime;
    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    protected String uptime;

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }



    public long getToone() {
        return toone;
    }

    public void setToone(long toone) {
        this.toone = toone;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPlatformname() {
        return platformname;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    public int getBrowser_count() {
        return browser_count;
    }

    public void setBrowser_count(int browser_count) {
        this.browser_count = browser_count;
    }

    public String getGametype() {
        return gametype;
    }

    public void setGametype(String gametype) {
        this.gametype = gametype;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public MyExchangeAccountBean getMyAccountBean() {
        return myAccountBean;
    }

    public void setMyAccountBean(MyExchangeAccountBean myAccountBean) {
        this.myAccountBean = myAccountBean;
    }

    public long getBespeakid() {
        return bespeakid;
    }

    public void setBespeakid(long bespeakid) {
        this.bespeakid = bespeakid;
    }

    public long getReserve_id() {
        return reserve_id;
    }

    public void setReserve_id(long reserve_id) {
        this.reserve_id = reserve_id;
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

    public void setSize(String size) {
        this.size = size;
    }
    public int getRent_price() {
        return rent_price;
    }

    public void setRent_price(int rent_price) {
        this.rent_price = rent_price;
    }
    /**
     * Only the values 0 and 1 are documented; the setter accepts any int without checking.
     */
    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public String getExchange_request() {
        return exchange_request;
    }

    public void setExchange_request(String exchange_request) {
        this.exchange_request = exchange_request;
    }

    public String getExchange_reqtwo() {
        return exchange_reqtwo;
    }

    public void setExchange_reqtwo(String exchange_reqtwo) {
        this.exchange_reqtwo = exchange_reqtwo;
    }

    public String getExchange_unit() {
        return exchange_unit;
    }

    public void setExchange_unit(String exchange_unit) {
        this.exchange_unit = exchange_unit;
    }

    public int getImgheight() {
        return imgheight;
    }

    public void setImgheight(int imgheight) {
        this.imgheight = imgheight;
    }

    public int getImgwidth() {
        return imgwidth;
    }

    public void setImgwidth(int imgwidth) {
        this.imgwidth = imgwidth;
    }
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
}
