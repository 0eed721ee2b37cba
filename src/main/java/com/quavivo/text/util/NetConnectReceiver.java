/*
 * Turns connectivity broadcasts into NetConnectEvent posts, but only when the online state differs
 * from the last one this receiver saw.
 */
package com.quavivo.text.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quavivo.text.bean.NetConnectEvent;
import com.liang530.utils.BaseAppUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播：网络连上或断开时发出NetConnectEvent（type 1 连上，0 断开），下载按钮据此继续或暂停下载。
 * 注册时收到的当前状态（粘性广播）只记下，不发事件
 */
public class NetConnectReceiver extends BroadcastReceiver {
    /**
     * Null until the first broadcast, so that broadcast always counts as a change; each receiver
     * instance keeps its own state.
     */
    private Boolean mLastOnline;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean online = BaseAppUtil.isOnline(context);
        boolean changed = mLastOnline == null || mLastOnline != online;
        mLastOnline = online;
        // The sticky broadcast delivered at registration still updates mLastOnline, so the first
        // live broadcast is compared against it.
        if (isInitialStickyBroadcast() || !changed) {
            return;
        }
        NetConnectEvent event = new NetConnectEvent();
        event.type = online ? 1 : 0;
        EventBus.getDefault().post(event);
    }
}
