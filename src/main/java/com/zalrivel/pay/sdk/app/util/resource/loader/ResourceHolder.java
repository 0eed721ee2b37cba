/*
 * init replaces both fields and builds the resolver over the new provider. Until init runs, both
 * are null.
 */
package com.zalrivel.pay.sdk.app.util.resource.loader;

import android.content.Context;

/**
 * SDK初始化时建立的资源查找器，供收银台界面使用
 */
public class ResourceHolder {

    public static ResourceProvider provider;
    public static ResourceResolver resolver;

    public static void init(Context context) {
        provider = new ResourceProvider(context);
        resolver = new ResourceResolver(provider);
    }
}
