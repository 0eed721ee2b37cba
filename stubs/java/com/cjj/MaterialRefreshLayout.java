// Stand-in for the MaterialRefreshLayout library's pull-to-refresh container, written from the app's
// calls: it wraps one scrolling child, a pull down at its top or (with setLoadMore(true)) a pull up at
// its end drags the child and, past the trigger distance, shows a spinner and calls the listener;
// finishRefresh / finishRefreshLoadMore put the child back.
package com.cjj;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING_MORE = 4;

    private MaterialRefreshListener mListener;
    private boolean mLoadMore;
    private View mContent;
    private ProgressBar mHeaderPb;
    private ProgressBar mFooterPb;
    private int mPbSize;
    private int mTrigger;
    private int mTouchSlop;
    private float mDownY;
    private float mOffset;
    private int mState = IDLE;
    private ValueAnimator mAnimator;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs go only to FrameLayout. The library's own XML attributes, such as the wave, overlay,
     * progress colours and isLoadMore, are not read here. So load-more stays off until
     * setLoadMore(true) is called, and trigger distance and spinner size are fixed at 64 dp and 36
     * dp.
     */
    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTrigger = (int) (64 * density);
        mPbSize = (int) (36 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mHeaderPb = addSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mFooterPb = addSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The library shows a wave header with a coloured circular progress. This stub instead adds a
     * plain indeterminate ProgressBar at each edge, hidden until the child is pulled.
     */
    private ProgressBar addSpinner(int gravity) {
        ProgressBar pb = new ProgressBar(getContext());
        pb.setIndeterminate(true);
        pb.setVisibility(GONE);
        addView(pb, new LayoutParams(mPbSize, mPbSize, gravity));
        return pb;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    public void finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            animateOffset(0);
        }
    }

    public void finishRefreshLoadMore() {
        if (mState == LOADING_MORE) {
            mState = IDLE;
            animateOffset(0);
        }
    }

    /**
     * Starts a drag once the finger has moved past the touch slop toward an edge the child cannot
     * scroll past.
     */
    private boolean startDrag(MotionEvent ev) {
        if (mContent == null || mState != IDLE) {
            return mState == PULL_DOWN || mState == PULL_UP;
        }
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && !mContent.canScrollVertically(-1)) {
            mState = PULL_DOWN;
        } else if (dy < -mTouchSlop && mLoadMore && !mContent.canScrollVertically(1)) {
            mState = PULL_UP;
        } else {
            return false;
        }
        mDownY = ev.getY();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!startDrag(ev)) {
                    return true;
                }
                float dy = (ev.getY() - mDownY) / 2;
                if (mState == PULL_DOWN) {
                    setOffset(Math.min(Math.max(dy, 0), mTrigger * 2));
                } else {
                    setOffset(Math.max(Math.min(dy, 0), -mTrigger * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (mState == PULL_DOWN && mOffset >= mTrigger) {
            mState = REFRESHING;
            animateOffset(mTrigger);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (mState == PULL_UP && -mOffset >= mTrigger) {
            mState = LOADING_MORE;
            animateOffset(-mTrigger);
            if (mListener != null) {
                mListener.onRefreshLoadMore(this);
            }
        } else if (mState == PULL_DOWN || mState == PULL_UP) {
            mState = IDLE;
            animateOffset(0);
        }
    }

    private void animateOffset(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * Moves the child by offset px (down when positive) and centres the matching spinner in the gap.
     */
    private void setOffset(float offset) {
        mOffset = offset;
        if (mContent == null) {
            return;
        }
        mContent.setTranslationY(offset);
        mHeaderPb.setVisibility(offset > 0 ? VISIBLE : GONE);
        mHeaderPb.setTranslationY((offset - mPbSize) / 2);
        mFooterPb.setVisibility(offset < 0 ? VISIBLE : GONE);
        mFooterPb.setTranslationY((offset + mPbSize) / 2);
    }
}
