/*
 * Loads a network image into an ImageView through one shared loader. displayImage shows the
 * default drawable and records the view's newest uri, then downloads and decodes on one of three
 * daemon threads. It posts the outcome back to the main looper. There the recorded uri decides
 * what happens: a view since given another uri drops the old bitmap and reports it as cancelled.
 * Otherwise the bitmap is set and onLoadingComplete runs, or onLoadingFailed runs with the reason.
 * Every read and write of the map is synchronized on the map.
 */
package com.zalrivel.pay.sdk.app.library.image.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalrivel.pay.sdk.app.util.ImageOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 从网络加载图片到ImageView：后台线程下载解码，主线程显示与回调。
 * 同一个ImageView再次加载时，前一次的结果不再显示，按取消回调。
 */
public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Three fixed worker threads cap parallel downloads. Daemon threads do not keep the JVM alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "pay-image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each view to the uri of its newest request. Weak keys let a discarded ImageView leave
     * the map without an explicit remove.
     */
    private final Map<ImageView, String> loadingUris = new WeakHashMap<ImageView, String>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void displayImage(final String uri, final ImageView imageView, ImageOptions options,
                             final ImageLoadingListener listener) {
        if (options != null && options.getDefaultImage() != null) {
            imageView.setImageDrawable(options.getDefaultImage());
        }
        listener.onLoadingStarted(uri, imageView);
        // A null or empty uri fails at once on the calling thread. It also clears the view's
        // entry, so a load still in flight for that view ends as cancelled.
        if (TextUtils.isEmpty(uri)) {
            synchronized (loadingUris) {
                loadingUris.remove(imageView);
            }
            listener.onLoadingFailed(uri, imageView, new FailReason(FailReason.FailType.IO_ERROR,
                    new IOException("图片地址为空")));
            return;
        }
        synchronized (loadingUris) {
            // Overwriting the entry is what cancels an older request for the same view, because
            // its posted result will find a different uri.
            loadingUris.put(imageView, uri);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                FailReason failReason = null;
                try {
                    // A null return means the bytes did not decode, which becomes DECODING_ERROR.
                    // Network and HTTP status errors arrive as IOException.
                    bitmap = download(uri);
                    if (bitmap == null) {
                        failReason = new FailReason(FailReason.FailType.DECODING_ERROR, null);
                    }
                } catch (IOException e) {
                    failReason = new FailReason(FailReason.FailType.IO_ERROR, e);
                }
                final Bitmap loadedImage = bitmap;
                final FailReason reason = failReason;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (loadingUris) {
                            // The check uses equals. If the same uri is requested twice for one
                            // view, the first result to finish is shown and removes the entry, so
                            // the second finds none and is reported as cancelled.
                            if (!uri.equals(loadingUris.get(imageView))) {
                                listener.onLoadingCancelled(uri, imageView);
                                return;
                            }
                            loadingUris.remove(imageView);
                        }
                        if (loadedImage != null) {
                            imageView.setImageBitmap(loadedImage);
                            listener.onLoadingComplete(uri, imageView, loadedImage);
                        } else {
                            listener.onLoadingFailed(uri, imageView, reason);
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses 10 s connect and read timeouts. Any status but 200 throws IOException with the code,
     * for example "HTTP 404". Both finally blocks close the stream and the connection whether
     * decoding succeeds or not.
     */
    private Bitmap download(String uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
