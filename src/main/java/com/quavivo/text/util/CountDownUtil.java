/*
 * Runs countdowns on a TextView with CountDownTimer: either a fixed number of seconds on a resend
 * button, or the time left until an absolute end timestamp. Each start stores its timer in
 * mCountDownTimer, which dismiss cancels.
 */
package com.quavivo.text.util;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.quavivo.text.R;

public class CountDownUtil {

    private CountDownTimer mCountDownTimer;

    /**
     * Disables the button and greys it out, shows the whole seconds left on each one-second tick
     * (60 starts a 60000 ms timer), then restores the enabled background and the resend text.
     */
    public void btnTxtCountDownTimer(final TextView btn, int time) {
        btn.setEnabled(false);
        btn.setText(time + "S");
        btn.setBackgroundResource(R.drawable.circle_cornal_btn_gray_bg);
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                btn.setText("0S");
                btn.setText("重新发送");
                btn.setBackgroundResource(R.drawable.circle_cornal_tv_bg_selector1);
                btn.setEnabled(true);
            }
        }.start();
    }

    public void txtVCountDownTimer(final TextView txtV, long endTime) {
        try {
            // endTime is in epoch milliseconds. An end time now or in the past shows the expired
            // string and starts no timer.
            long diff = endTime - System.currentTimeMillis();
            if (diff > 0) {
                mCountDownTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Each tick formats the remaining milliseconds through
                        // DateUtil.millisParseDateTime.
                        DateUtil dateUtil = new DateUtil();
                        String str = dateUtil.millisParseDateTime(millisUntilFinished);
                        txtV.setText(str);

                        Log.e("时间戳", millisUntilFinished + "");
                    }

                    @Override
                    public void onFinish() {
                        txtV.setText("0:0:0");
                        txtV.setEnabled(true);
                    }
                }.start();
            } else {
                txtV.setText(R.string.expired);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismiss() {
        // Cancels only the timer most recently stored in this instance; the guard covers dismiss
        // being called before any countdown has started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
