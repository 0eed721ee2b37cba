// Stand-in for the Umeng share SDK's ShareAction: share() hands the share to no real service. On the main
// thread it reports onStart, then the outcome chosen with setOutcome(): CANCEL (the default, onCancel),
// RESULT (onResult) or ERROR (onError).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    public enum Outcome {
        CANCEL,
        RESULT,
        ERROR
    }

    private static volatile Outcome outcome = Outcome.CANCEL;

    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private UMWeb media;

    public ShareAction(Activity activity) {
    }

    /**
     * For tests: the outcome every later share() reports.
     */
    public static void setOutcome(Outcome value) {
        outcome = value;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void share() {
        final SHARE_MEDIA sharePlatform = platform;
        final UMShareListener shareListener = listener;
        final Outcome result = outcome;
        if (shareListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shareListener.onStart(sharePlatform);
                if (result == Outcome.RESULT) {
                    shareListener.onResult(sharePlatform);
                } else if (result == Outcome.ERROR) {
                    shareListener.onError(sharePlatform, new Throwable("分享服务不可用"));
                } else {
                    shareListener.onCancel(sharePlatform);
                }
            }
        });
    }
}
