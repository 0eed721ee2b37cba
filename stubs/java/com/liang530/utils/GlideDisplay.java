/*
 * Stand-in for the liang530 library's GlideDisplay: loads an image (URL, path or resource) into an
 * ImageView with Glide (served), with an optional placeholder / error image.
 */
package com.liang530.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideDisplay {
    public static void display(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void display(ImageView imageView, String url, int defaultResId) {
        Glide.with(imageView.getContext()).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void display(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }
}
