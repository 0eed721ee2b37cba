/*
 * A ScrollView that tells one optional listener whenever its scroll position changes, without
 * passing the offsets.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its scroll position to a listener.
 */
public class AgentScrollView extends ScrollView {
    /**
     * Holds at most one listener; setting another replaces it, and null stops the calls.
     */
    private OnScrollChangedListener mOnScrollChangedListener;

    public interface OnScrollChangedListener {
        void onScrollChanged();
    }

    public AgentScrollView(Context context) {
        super(context);
    }

    public AgentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so a listener reading getScrollY() already sees the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged();
        }
    }
}
