/*
 * Shows the start advert passed in by the launch screen. It loads the background from its local
 * file path, optionally shows a jump button, and runs a skip countdown that ends on the home page.
 * The countdown only starts once the background image is ready. Every click path cancels the timer
 * before opening another screen, so the timer cannot also open the home page.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.AdvertBean;

import java.io.Serializable;

public class StartAdvertActivity extends BasePortraitActivity {

    /**
     * The object is cast to Serializable, so a value that is not Serializable throws
     * ClassCastException before the activity starts. onCreate reads it back under the same "obj"
     * key.
     */
    public static void start(Context context, Object obj) {
        Intent intent = new Intent(context, StartAdvertActivity.class);
        intent.putExtra("obj", (Serializable) obj);
        context.startActivity(intent);
    }

    @BindView(R.id.jump_iv)
    ImageView mJumpIv;
    @BindView(R.id.bg_img_iv)
    ImageView mBgImgIv;
    @BindView(R.id.countTxtV)
    TextView mCountTxtV;
    private CountDownTimer mCountDownTimer;
    /**
     * The total countdown is 4000 ms, ticking once per 1000 ms.
     */
    private int mCount = 2000 * 2;

    public static StartAdvertActivity instance;

    public static StartAdvertActivity getInstance() {
        return instance;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        instance = this;
        // With no advert in the intent, the else branch goes straight to the home page.
        final AdvertBean advertBean = (AdvertBean) getIntent().getSerializableExtra("obj");
        if (advertBean != null) {
            Glide.with(this).load("file://" + advertBean.getAdv_bg()).error(R.mipmap.ic_launcher).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mBgImgIv.setImageDrawable(resource);
                    timerMethod();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mBgImgIv.setImageDrawable(errorDrawable);
                }
            });
            mBgImgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer is cancelled first so that onFinish cannot open the home page on
                    // top of the advert's web page.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    WebViewActivity.start(StartAdvertActivity.this, advertBean.getTitle(), advertBean.getAdv_bg_page(), true);
                }
            });
            // The jump button is only made visible and loaded when the advert has a non-empty
            // button path.
            if (!advertBean.getAdv_btn().equals("")) {
                mJumpIv.setVisibility(View.VISIBLE);
                Glide.with(this).load("file://" + advertBean.getAdv_btn()).error(R.mipmap.ic_launcher).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mJumpIv.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mJumpIv.setImageDrawable(errorDrawable);
                    }
                });
                mJumpIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        WebViewActivity.start(StartAdvertActivity.this, "宣传页", advertBean.getAdv_btn_page(), true);
                    }
                });
            }
            mCountTxtV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    startActivity(new Intent(StartAdvertActivity.this, HomePageActivity.class));
                }
            });
        } else {
            startActivity(new Intent(this, HomePageActivity.class));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_advert;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops onFinish from starting the home page after this screen
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The static field is cleared only if it still refers to this instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void timerMethod() {
        mCountDownTimer = new CountDownTimer(mCount, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick reporting the full 4000 ms is skipped. Later ticks show whole seconds by
                // integer division, so 2999 ms remaining shows 2.
                if (millisUntilFinished != mCount) {
                    mCountTxtV.setText("跳过 (" + millisUntilFinished / 1000 + ")");
                }
            }
            @Override
            public void onFinish() {
                mCountTxtV.setText("跳过 (" + 0 + ")");
                mCountDownTimer.cancel();
                startActivity(new Intent(StartAdvertActivity.this, HomePageActivity.class));
            }
        }.start();
    }
}
