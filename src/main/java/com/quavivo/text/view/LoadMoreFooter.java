/*
 * Load-more footer that shows a loading icon and spins it without end. The constructor inflates
 * the layout first and then builds a rotation animator on the icon. startRotate and stopAnim start
 * and cancel that single animator, which is reused across calls.
 */
package com.quavivo.text.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavivo.text.R;

public class LoadMoreFooter extends FrameLayout {

    private ImageView mLoadIv;

    private ObjectAnimator mRotation;

    public LoadMoreFooter(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initUI must come first, because initAnim targets mLoadIv; in the other order the
        // animator would be built on a null target.
        initUI();
        initAnim();
    }

    private void initAnim() {
        // The turn ends at 359 rather than 360, because 360° looks the same as 0° and would show
        // one frame twice at each restart. At 500 ms per turn the icon makes two turns per second.
        mRotation = ObjectAnimator.ofFloat(mLoadIv, "rotation", 0f, 359f);
        mRotation.setDuration(500);
        mRotation.setRepeatMode(ObjectAnimator.RESTART);
        mRotation.setRepeatCount(ObjectAnimator.INFINITE);
    }

    private void initUI() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_home_load_more, this, false);
        mLoadIv = (ImageView) contentView.findViewById(R.id.loading_icon_iv);
        addView(contentView);
    }

    public void startRotate() {
        mRotation.start();
    }

    public void stopAnim() {
        // Cancelling leaves the icon at whatever angle it had reached; a later startRotate begins
        // again from 0.
        mRotation.cancel();
    }
}
