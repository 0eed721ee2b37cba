package com.quavivo.text.bean;

/**
 * EventBus event about the network: type 1 means it is connected again, any other value that it
 * was lost.
 */
public class NetConnectEvent {
    public int type;
}
