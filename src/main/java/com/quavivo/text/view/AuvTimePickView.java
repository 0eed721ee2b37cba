/*
 * Lets the user pick a lease length in whole hours between a minimum and a maximum, and shows the
 * cost as hours times a per-hour price. The minus and plus buttons step the count through onTouch
 * and lockClickSwitch: a short press steps once, while holding past 500 ms starts a Handler loop
 * that steps again every 180 ms until release. Every change rewrites both the two-digit hour text
 * and the total text. onClick reads the total back from that text to pass it, with the hour count,
 * to the OnConfirmListener.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivo.text.R;

/**
 * 设置租赁时间的view
 */

public class AuvTimePickView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Defaults are 1 hour at 20 per hour within 1..24; the setters below can change the price,
     * both limits and the current hours after inflation.
     */
    private int mCurrentHours = 1;
    private int WD_PRICE = 20;
    private int MAX_LEASE_HOURS = 24;
    private int MIN_LEASE_HOURS = 1;
    private TextView mWdToPayTv;
    private TextView mTimeDisplayTv;
    private Button mConfirmPayBtn;
    private ImageButton mTimeMinusIb;
    private ImageButton mTimePlusIb;
    private TextView mPriceTv;
    private OnConfirmListener mOnConfirmListener;

    private static final int TOUCH_VIEW_NONE = -1;
    private int mTouchedViewId = TOUCH_VIEW_NONE;
    /**
     * Message codes for the repeat loop; which one is posted is chosen from the touched button's
     * id.
     */
    private static final int LONG_CLICK_MINUS = 0x400;
    private static final int LONG_CLICK_PLUS = 0x800;


    /**
     * Time of the last ACTION_DOWN; release compares against it to tell a tap from a hold.
     */
    private long mPressDownTimeStamp;
    private OnNumberOverLimitListener mLimitListener;

    public void setOnNumberOverLimitListener(OnNumberOverLimitListener listener) {
        mLimitListener = listener;
    }


    public interface OnNumberOverLimitListener {
        void onNumberTooLarge(int maxHours);

        void onNumberTooSmall(int minHours);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view. Each handled step re-posts itself after 180 ms. Holding plus for 1.5 s from 1 hour
     * steps at 500, 680, 860, 1040, 1220 and 1400 ms, leaving 7 hours.
     */
    private Handler mLongTouchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LONG_CLICK_MINUS) {
                timeMinus();
                mLongTouchHandler.sendEmptyMessageDelayed(LONG_CLICK_MINUS, 180);
            } else if (msg.what == LONG_CLICK_PLUS) {
                timePlus();
                mLongTouchHandler.sendEmptyMessageDelayed(LONG_CLICK_PLUS, 180);
            }
        }
    };


    public AuvTimePickView(Context context) {
        super(context);
        init();
    }

    public AuvTimePickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_lease_time_picker_view, this, false);
        addView(rootView);
        mWdToPayTv = (TextView) findViewById(R.id.wd_to_pay_tv);
        mTimeDisplayTv = (TextView) findViewById(R.id.time_display_tv);
        mTimeMinusIb = (ImageButton) findViewById(R.id.time_minus_ib);
        mTimePlusIb = (ImageButton) findViewById(R.id.time_plus_ib);
        mConfirmPayBtn = (Button) findViewById(R.id.confirm_pay_btn);
        mPriceTv = (TextView) findViewById(R.id.price_tv);
        // Initial texts: 1 hour at 20 gives the total "20" and the hour text "01".
        mWdToPayTv.setText(String.valueOf(mCurrentHours * WD_PRICE));
        mTimeDisplayTv.setText(adjustInteger(mCurrentHours));
        mTimeMinusIb.setOnTouchListener(this);
        mTimePlusIb.setOnTouchListener(this);
        mConfirmPayBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (mOnConfirmListener != null) {
            // The price is parsed from the total text, which every change rewrites as hours times
            // price, so it stays a plain integer.
            mOnConfirmListener.onConfirm(mCurrentHours, Integer.parseInt(mWdToPayTv.getText().toString()));
        } else {
            Toast.makeText(getContext(), "没有设置确定操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * At the maximum the count is left unchanged and the limit listener, if any, is told the
     * maximum.
     */
    private void timePlus() {
        if (mCurrentHours < MAX_LEASE_HOURS) {
            ++mCurrentHours;
            mTimeDisplayTv.setText(adjustInteger(mCurrentHours));
            mWdToPayTv.setText(String.valueOf(mCurrentHours * WD_PRICE));
        } else {
            if (mLimitListener != null) {
                mLimitListener.onNumberTooLarge(MAX_LEASE_HOURS);
            }
            mLongTouchHandler.removeMessages(LONG_CLICK_PLUS);
        }
    }

    private void timeMinus() {
        if (mCurrentHours > MIN_LEASE_HOURS) {
            --mCurrentHours;
            mTimeDisplayTv.setText(adjustInteger(mCurrentHours));
            mWdToPayTv.setText(String.valueOf(mCurrentHours * WD_PRICE));
        } else {
            if (mLimitListener != null) {
                mLimitListener.onNumberTooSmall(MIN_LEASE_HOURS);
            }
            mLongTouchHandler.removeMessages(LONG_CLICK_MINUS);
        }
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    private String adjustInteger(int integer) {
        if (integer < 10) {
            return "0" + integer;
        }
        return String.valueOf(integer);
    }

    public int getCurrentHours() {

        return mCurrentHours;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }


    public interface OnConfirmListener {
        void onConfirm(int hour, int price);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        int id = view.getId();
        // Before handling a touch, any pending repeat of the other button is cancelled and the
        // touched id is recorded, so only one button steps at a time.
        if (mTouchedViewId != TOUCH_VIEW_NONE || mTouchedViewId != id) { // 处理可能的触摸多点，重置之前的view,停止hanlder
            if (id == R.id.time_plus_ib) {
                mLongTouchHandler.removeMessages(LONG_CLICK_MINUS);
            } else if (id == R.id.time_minus_ib) {
                mLongTouchHandler.removeMessages(LONG_CLICK_PLUS);
            }
            mTouchedViewId = id;
            lockClickSwitch(action, id);
        } else {
            lockClickSwitch(action, id);
        }
        return true;
    }


    /**
     * @param action 触摸事件
     * @param viewId 触摸view id
     */
    private void lockClickSwitch(int action, int viewId) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPressDownTimeStamp = System.currentTimeMillis();
                // The first repeat step is delayed 500 ms, matching the tap threshold used on
                // release.
                mLongTouchHandler.sendEmptyMessageDelayed(viewId == R.id.time_minus_ib ? LONG_CLICK_MINUS : LONG_CLICK_PLUS, 500);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                mLongTouchHandler.removeMessages(viewId == R.id.time_minus_ib ? LONG_CLICK_MINUS : LONG_CLICK_PLUS);
                long timeDiff = System.currentTimeMillis() - mPressDownTimeStamp;
                // A release within 500 ms of the press counts as a tap and steps once here. A
                // longer hold has already stepped through the handler, so it adds no extra step.
                if (timeDiff < 500) {
                    if (viewId == R.id.time_minus_ib) {
                        timeMinus();
                    } else if (viewId == R.id.time_plus_ib) {
                        timePlus();
                    }
                }
                mTouchedViewId = TOUCH_VIEW_NONE;
                break;
        }
    }


    public void setMaxHours(int hours) {
        int mMostLeaseHours = hours;
        // Values below the current minimum are ignored.
        if (mMostLeaseHours >= MIN_LEASE_HOURS) {
            MAX_LEASE_HOURS = mMostLeaseHours;
        }
    }

    public void setWdPrice(int wdPerhour) {
        WD_PRICE = wdPerhour;
        mPriceTv.setText(String.valueOf(wdPerhour));
        mWdToPayTv.setText(String.valueOf(mCurrentHours * WD_PRICE));
    }

    public void setMinHours(int minHours) {
        // Applied only when below the maximum. It also resets the current hours to the new minimum
        // and refreshes both texts; for example, a minimum of 3 at price 20 shows "03" and "60".
        if (minHours < MAX_LEASE_HOURS) {
            mCurrentHours = minHours;
            MIN_LEASE_HOURS = minHours;
            mWdToPayTv.setText(String.valueOf(mCurrentHours * WD_PRICE));
            mTimeDisplayTv.setText(adjustInteger(mCurrentHours));
        }
    }
}
