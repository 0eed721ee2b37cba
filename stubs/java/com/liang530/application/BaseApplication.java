/*
 * Stand-in for the liang530 library's BaseApplication: the Application that keeps itself reachable
 * through getInstance() for code that has no Context at hand.
 */
package com.liang530.application;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
