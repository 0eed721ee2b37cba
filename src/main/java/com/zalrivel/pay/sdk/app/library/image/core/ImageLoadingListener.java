/*
 * ImageLoader calls onLoadingStarted, and onLoadingFailed for an empty uri, on the caller's
 * thread. Every other event comes from a task posted to the main looper.
 */
package com.zalrivel.pay.sdk.app.library.image.core;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载过程回调，均在主线程
 */
public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
