/*
 * Base activity for portrait screens. onCreate first tints the status bar and picks light or dark
 * icons from the bar colour. It then inflates the subclass layout inside a shared base layout,
 * binds the views, and calls initData, initUI and initEvent in that order. onResume shows or hides
 * the network tip from the current connectivity. Subclasses must supply a layout id and a page
 * marker and may override the three init hooks and the status bar colour.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.util.StatusBarUtils;
import com.liang530.utils.BaseAppUtil;

/**
 * 竖屏页面基类：页面布局放进带网络提示的基础布局（baseActLayout），绑定控件后依次调用
 * initData、initUI、initEvent
 */
public abstract class BasePortraitActivity extends AppCompatActivity implements OnLoginListener {
    protected final String TAG = getClass().getSimpleName();
    public RelativeLayout baseActLayout;
    public LinearLayout ll_network_tip;
    protected Context mContext;
    protected Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int color = getStatusBarColor();
        // Passes whether the bar colour is light so the status bar utility can choose matching
        // icons.
        StatusBarUtils.tranluteStatusBar(this, color, isLightColor(color));
        // A layout id of 0 skips the base layout and view binding entirely, but the init hooks
        // still run.
        if (getLayoutResId() != 0) {
            setContentView(R.layout.activity_base_portrait);
            FrameLayout content = (FrameLayout) findViewById(R.id.base_content_layout);
            // attachToRoot true adds the subclass layout straight into the content frame.
            LayoutInflater.from(this).inflate(getLayoutResId(), content, true);
            // Binding comes after inflation so the subclass's annotated views exist under the
            // activity.
            ButterKnife.bind(this);
        }
        // The hooks run in a fixed order, so initUI can rely on data set up in initData.
        initData();
        initUI();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only acts when the tip view has been set; the tip is shown while offline and hidden
        // while online.
        if (ll_network_tip != null) {
            ll_network_tip.setVisibility(BaseAppUtil.isOnline(this) ? View.GONE : View.VISIBLE);
        }
    }

    protected abstract int getLayoutResId();

    /** 登录回调时区分页面的标记 */
    protected abstract String getPage();

    protected void initData() {
    }

    protected void initUI() {
    }

    protected void initEvent() {
    }

    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String page, String wd) {
    }

    public void sToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name and returns 0 if the
        // resource is not found.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    private static boolean isLightColor(int color) {
        // Colours below half opacity count as light; otherwise the weighted brightness decides.
        // For white, (255*299 + 255*587 + 255*114) / 1000 = 255, which is above 160 and so light;
        // black gives 0.
        return Color.alpha(color) < 128
                || (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
    }
}
