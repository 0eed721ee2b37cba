/*
 * Starts a new ripple at the touch point on each down while enabled, then leaves press and click
 * handling to TextView. A ValueAnimator grows the radius from 0 to the distance of the farthest
 * corner over 300 ms while fading the paint alpha from 0x22 to 0, invalidating each frame; onDraw
 * paints the circle over the text only while that animator runs.
 */
package com.quavivo.text.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView (used as a back or action button with a compound icon) that draws a ripple spreading
 * from the touch point when pressed.
 */
public class RippleView extends TextView {
    private final Paint mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRippleX;
    private float mRippleY;
    private float mRippleRadius;
    private ValueAnimator mAnimator;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRipplePaint.setColor(0x22000000);
        // Clickable so TextView's onTouchEvent takes the gesture and this view keeps getting its
        // move and up events.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        mRippleX = x;
        mRippleY = y;
        if (mAnimator != null) {
            // A new touch cancels the running ripple instead of drawing two.
            mAnimator.cancel();
        }
        // Radius reaching the farthest corner: a touch at (50, 20) in a 200 x 100 view gives
        // hypot(150, 80) = 170.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        mAnimator = ValueAnimator.ofFloat(0, maxRadius);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRippleRadius = (Float) animation.getAnimatedValue();
                mRipplePaint.setAlpha((int) (0x22 * (1 - animation.getAnimatedFraction())));
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator != null && mAnimator.isRunning()) {
            canvas.drawCircle(mRippleX, mRippleY, mRippleRadius, mRipplePaint);
        }
    }
}
