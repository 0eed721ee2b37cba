/*
 * Holds one banner's image and cover urls, target type, game id and url. content_type decides
 * whether gameid or url is the one that applies.
 */
package com.quavivo.text.bean;

/**
 * One banner page: content_type 1 opens the game, otherwise the url.
 */
public class HomeBannerBean {
    protected String img;
    protected String cover;
    protected int content_type;
    protected long gameid;
    protected String url;

    public String getImg() {
        return img;
    }

    public String getCover() {
        return cover;
    }

    public int getContent_type() {
        return content_type;
    }

    public long getGameid() {
        return gameid;
    }

    public String getUrl() {
        return url;
    }
}
