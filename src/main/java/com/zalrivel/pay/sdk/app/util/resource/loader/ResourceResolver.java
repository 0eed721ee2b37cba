/*
 * Turns resource names into ids with Resources.getIdentifier in the provider's package, then loads
 * the resource. An unknown name yields id 0. The id getters return that 0 unchanged, while
 * getString, getColor and getDrawable pass it to Resources, which throws
 * Resources.NotFoundException.
 */
package com.zalrivel.pay.sdk.app.util.resource.loader;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 按资源名查找资源（SDK不依赖宿主应用的R类）
 */
public class ResourceResolver {

    private final ResourceProvider provider;

    public ResourceResolver(ResourceProvider provider) {
        this.provider = provider;
    }

    private static int getId(ResourceProvider provider, String type, String name) {
        return provider.getResources().getIdentifier(name, type, provider.getPackageName());
    }

    /**
     * Uses the provider argument, not the field, for both the lookup and inflation, and inflates
     * with no parent.
     */
    public View inflate(ResourceProvider provider, String layoutName) {
        return provider.getInflater().inflate(getId(provider, "layout", layoutName), null);
    }

    public View findView(View root, String idName) {
        return root.findViewById(getId(provider, "id", idName));
    }

    public int getLayoutId(String name) {
        return getId(provider, "layout", name);
    }

    public int getStyleId(String name) {
        return getId(provider, "style", name);
    }

    public int getStringId(String name) {
        return getId(provider, "string", name);
    }

    public int getDrawableId(String name) {
        return getId(provider, "drawable", name);
    }

    public String getString(String name) {
        return provider.getResources().getString(getStringId(name));
    }

    public int getColor(String name) {
        return provider.getResources().getColor(getId(provider, "color", name));
    }

    public Drawable getDrawable(String name) {
        return provider.getResources().getDrawable(getDrawableId(name));
    }
}
