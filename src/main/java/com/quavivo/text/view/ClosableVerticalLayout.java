/*
 * A vertical LinearLayout whose child with id extend_content can be collapsed and expanded by an
 * animated height change, toggled by clicking the child with id extend_ib. The animation length
 * and starting state come from XML attributes read in init. Every measure pass looks up both
 * children, records the content's full height once it is known, wires the button and rebuilds the
 * animator, so toggling depends on layout having given the content a size.
 */
package com.quavivo.text.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quavivo.text.R;

public class ClosableVerticalLayout extends LinearLayout {
    private static final int OPEN = 0;
    private static final int CLOSE = 1;


    private int mDefaultState;
    private int mDuration = 500;
    /**
     * True while the content is collapsed or collapsing; flipped each time a toggle starts.
     */
    private boolean mContentClosed;
    private int mHeight;
    private int mWidth;
    private int mBtnHeight;
    private boolean mHeightMeasured;
    private boolean mBtnHeightMeasured;
    private boolean mReverseImageButton;
    /**
     * Set for the length of a run by the animator listener; clicks are ignored while it is true,
     * so a toggle cannot start mid-animation.
     */
    private boolean mAnimatorStarted;

    private View mContentView;
    private ImageButton mImageButton;


    private ValueAnimator mValueAnimator;


    public ClosableVerticalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClosableVerticalLayout(@NonNull Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClosableVerticalLayout);
        mDuration = array.getInteger(R.styleable.ClosableVerticalLayout_duration, mDuration);
        mDefaultState = array.getInt(R.styleable.ClosableVerticalLayout_defaultState, OPEN);
        array.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initInnerView();
    }

    private void initInnerView() {
        mImageButton = (ImageButton) findViewById(R.id.extend_ib);
        mContentView = findViewById(R.id.extend_content);
        int contentHeight = mContentView.getHeight();
        int contentWidth = mContentView.getWidth();
        // Sizes stay zero until a layout pass has run, so the full height is captured once, on the
        // first measure where both sizes are nonzero. A default CLOSE state then collapses the
        // content to zero height at that moment.
        if (contentHeight != 0 && contentWidth != 0 && !mHeightMeasured) {
            mWidth = contentWidth;
            mHeight = contentHeight;
            mHeightMeasured = true;
            if (mDefaultState == CLOSE) {
                mContentView.setMinimumHeight(0);
                mContentView.getLayoutParams().height = 0;
                mContentClosed = true;
            }
        }

        int imageButtonHeight = mImageButton.getHeight();
        if (imageButtonHeight != 0 && !mBtnHeightMeasured) {
            mBtnHeight = imageButtonHeight;
            mBtnHeightMeasured = true;
        }

        mImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mAnimatorStarted) {
                    toggleContentState();
                }
            }
        });
        initAnim();
    }

    private void initAnim() {
        // Given a single value, the animator runs from 0 up to mHeight over mDuration ms.
        mValueAnimator = ValueAnimator.ofInt(mHeight);
        mValueAnimator.setDuration(mDuration);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mContentView.setVisibility(VISIBLE);
                int value = (int) valueAnimator.getAnimatedValue();
                Log.e("", "" + value);
                // For an opening toggle the height follows value; for a closing one it follows
                // mHeight minus value. With mHeight 300 and value 120, opening gives 120 and
                // closing gives 180, and the optional button rotation is 72 or 108 degrees.
                mContentView.setMinimumHeight(!mContentClosed ? value : mHeight - value);
                mContentView.getLayoutParams().height = !mContentClosed ? value : mHeight - value;
                if (mReverseImageButton) {
                    float rotraionRatio = !mContentClosed ? value / (float) mHeight : 1 - value / (float) mHeight;
                    float rotationAngle = 180 * rotraionRatio;
                    mImageButton.setRotation(rotationAngle);
                }
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mAnimatorStarted = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mAnimatorStarted = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mAnimatorStarted = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 切换状态的
     */
    private void toggleContentState() {
        mContentView.setVisibility(VISIBLE);
        mValueAnimator.start();
        // The state is flipped right after start, so update frames see the target state and pick
        // the matching height formula.
        mContentClosed = !mContentClosed;
    }
}
