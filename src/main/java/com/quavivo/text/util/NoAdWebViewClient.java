package com.quavivo.text.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web pages inside the app's WebView: http(s) links load in place, while other schemes
 * (tel:, mailto:, payment and chat apps) are handed to the app that handles them instead of
 * showing an error page. When the context is a UrlLoadedListener it hears of each finished page.
 */
public class NoAdWebViewClient extends WebViewClient {
    private final Context mContext;

    public NoAdWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mContext instanceof UrlLoadedListener) {
            ((UrlLoadedListener) mContext).pageLoaded();
        }
    }

    public interface UrlLoadedListener {
        void pageLoaded();
    }
}
