/*
 * Both fields are set once in the constructor and have no setters, so an instance never changes
 * after it is built.
 */
package com.quavivo.text.bean;

//定义一个用于事件传递的实体类
public class ShowGameNameEvent {

    private String gamename;
    private int gameId;

    public ShowGameNameEvent(String gamename,int gameId) {
        this.gamename = gamename;
        this.gameId = gameId;
    }
    public String getGamename() {
        return gamename;
    }

    public int getGameId() {
        return gameId;
    }
}
