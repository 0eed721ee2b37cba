package com.quavivo.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports each touch on it (down, move, up, cancel) to a listener before its
 * children get it. With a listener set it keeps the whole gesture, so up and cancel are reported
 * even where no child takes the touch.
 */
public class ReactiveRelativeLayout extends RelativeLayout {
    private OnTouchEventListener mOnTouchEventListener;

    public interface OnTouchEventListener {
        void onDown(MotionEvent ev);

        void onMove(MotionEvent ev);

        void onUp(MotionEvent ev);

        void onCancel(MotionEvent ev);
    }

    public ReactiveRelativeLayout(Context context) {
        super(context);
    }

    public ReactiveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactiveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {
        mOnTouchEventListener = onTouchEventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnTouchEventListener == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mOnTouchEventListener.onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                mOnTouchEventListener.onMove(ev);
                break;
            case MotionEvent.ACTION_UP:
                mOnTouchEventListener.onUp(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                mOnTouchEventListener.onCancel(ev);
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }
}
