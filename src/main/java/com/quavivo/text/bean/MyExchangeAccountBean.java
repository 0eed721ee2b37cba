/*
 * Holds four strings for one account (platform, game service, level and game name), each with a
 * plain getter and setter and no checks between them. The class is Serializable, so all four
 * fields go with it when it is serialized.
 */
package com.quavivo.text.bean;

import java.io.Serializable;

public class MyExchangeAccountBean implements Serializable{

    protected String platform;
    protected String gameservice;
    protected String acc_level;
    /**
     * Set to null explicitly, which is the same as the default for an uninitialized String field.
     */
    protected String gamename=null;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getGameservice() {
        return gameservice;
    }

    public void setGameservice(String gameservice) {
        this.gameservice = gameservice;
    }

    public String getAcc_level() {
        return acc_level;
    }

    public void setAcc_level(String acc_level) {
        this.acc_level = acc_level;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }
}
