/*
 * Supplies the default drawable that ImageLoader shows when a load starts. The shared getInstance
 * object never has its drawable set, so it stays null. build returns a new object with its own
 * resolver over the given context and leaves the shared one unchanged, so only built objects carry
 * an image.
 */
package com.zalrivel.pay.sdk.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zalrivel.pay.sdk.app.util.resource.loader.ResourceProvider;
import com.zalrivel.pay.sdk.app.util.resource.loader.ResourceResolver;

/**
 * 支付方式图标的显示参数：加载中及加载失败时显示的默认图
 */
public class ImageOptions {

    private static ImageOptions instance;

    private Drawable defaultImage;

    public static synchronized ImageOptions getInstance() {
        if (instance == null) {
            instance = new ImageOptions();
        }
        return instance;
    }

    public ImageOptions build(Context context) {
        ImageOptions options = new ImageOptions();
        ResourceResolver resolver = new ResourceResolver(new ResourceProvider(context));
        options.defaultImage = resolver.getDrawable("zalrivel_pay_way_default_icon");
        return options;
    }

    public Drawable getDefaultImage() {
        return defaultImage;
    }
}
