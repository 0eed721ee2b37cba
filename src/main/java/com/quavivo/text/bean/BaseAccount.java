package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields every shared account listing carries. Serializable, so the subclasses handed through
 * Intents keep these values too.
 */
public class BaseAccount implements Serializable {
    protected String accountid;
    protected String content;//账号描述
    protected List<String> imglist;//截图url
    protected String wd;//租用价格(V豆/小时)

    public String getAccountid() {
        return accountid;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public String getWd() {
        return wd;
    }
}
