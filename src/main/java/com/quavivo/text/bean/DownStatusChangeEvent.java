package com.quavivo.text.bean;

/**
 * EventBus event: the download of a game changed state. downcnt, when set, is the game's new
 * download count.
 */
public class DownStatusChangeEvent {
    public String gameId;
    public String downcnt;
}
