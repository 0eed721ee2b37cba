/*
 * Wraps one Context and hands out its Resources, package name and a LayoutInflater, each fetched
 * on every call. ResourceResolver uses the package name as the namespace for its name lookups.
 */
package com.zalrivel.pay.sdk.app.util.resource.loader;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * 提供查找与加载资源所用的上下文
 */
public class ResourceProvider {

    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }
}
