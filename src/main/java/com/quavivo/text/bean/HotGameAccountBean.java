/*
 * A game's name and icon with its account details. Serializing a whole group, as in an Intent
 * extra, also requires AccountDetialBean to be serializable.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A popular game with its shared accounts (HOT_PLATFORM_ACCOUNT, HOT_PLAYER_ACCOUNT).
 */
public class HotGameAccountBean implements Serializable {
    protected String gamename;
    protected String gameicon;
    protected List<AccountDetialBean> acclist;

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public List<AccountDetialBean> getAcclist() {
        return acclist;
    }
}
