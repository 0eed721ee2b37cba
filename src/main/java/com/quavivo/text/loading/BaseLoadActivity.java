/*
 * Base splash screen: a subclass builds a Config and calls applyConfig to drive the launch.
 * applyConfig optionally runs a version check and, however that check ends, schedules goNext after
 * delayTime on the activity's Handler. goNext opens the main screen, or the main screen with the
 * login screen above it when login is forced and nobody is logged in, and then finishes the
 * splash. onDestroy clears the Handler, so a pending step cannot fire after the activity is gone.
 */
package com.quavivo.text.loading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quavivo.text.update.VersionUpdateManager;
import com.quavivo.text.util.AppLoginControl;

/**
 * Loading (splash) screen. A subclass describes its flow with a Config: after the optional version
 * check and the delay it opens the main screen, with the login screen on top when login is forced
 * and nobody is logged in, and closes itself.
 */
public class BaseLoadActivity extends Activity {
    protected Context mContext;
    /**
     * Created while the activity is constructed on the main thread, so the delayed steps run there
     * too.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including a scheduled goNext.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A non-static inner class, because it needs the enclosing activity for the Handler,
     * startActivity and finish.
     */
    public class Config {
        private long delayTime;
        private Intent loginActivity;
        private Intent mainActivity;
        private boolean versionUpdate;
        private boolean forceLogin;

        public Config setDelayTime(long delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Config setLoginActivity(Intent loginActivity) {
            this.loginActivity = loginActivity;
            return this;
        }

        public Config setMainActivity(Intent mainActivity) {
            this.mainActivity = mainActivity;
            return this;
        }

        public Config setVersionUpdate(boolean versionUpdate) {
            this.versionUpdate = versionUpdate;
            return this;
        }

        public Config setForceLogin(boolean forceLogin) {
            this.forceLogin = forceLogin;
            return this;
        }

        public void applyConfig() {
            if (!versionUpdate) {
                goNextDelayed();
                return;
            }
            // Both outcomes of the version check lead on to the same delayed step, so the splash
            // never stops at this point.
            new VersionUpdateManager().checkVersionUpdate(BaseLoadActivity.this,
                    new VersionUpdateManager.VersionUpdateListener() {
                        @Override
                        public void gotoDown() {
                            goNextDelayed();
                        }

                        @Override
                        public void cancel(String msg) {
                            goNextDelayed();
                        }
                    });
        }

        private void goNextDelayed() {
            // delayTime is 0 when it was never set, so the next step is posted at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goNext();
                }
            }, delayTime);
        }

        private void goNext() {
            // Skips the step if the activity is already closing, for example after a back press
            // during the delay.
            if (isFinishing()) {
                return;
            }
            // Without a login Intent, forcing login has no effect and the main screen opens as
            // usual.
            if (forceLogin && loginActivity != null && !AppLoginControl.isLogin()) {
                if (mainActivity != null) {
                    // Both screens start as one stack with login on top; once login closes, the
                    // main screen is left beneath it.
                    startActivities(new Intent[]{mainActivity, loginActivity});
                } else {
                    startActivity(loginActivity);
                }
            } else if (mainActivity != null) {
                startActivity(mainActivity);
            }
            // Runs on every path, even when neither Intent was set.
            finish();
        }
    }
}
