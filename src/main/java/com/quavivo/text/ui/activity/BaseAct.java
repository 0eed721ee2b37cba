/*
 * Base for the older pages. onCreate records the page as mContext and as the shared latest
 * instance. When getLayoutResId() is not 0, it wraps the subclass layout in a common portrait
 * frame and binds views. When it returns 0, the subclass sets its own layout and binding waits
 * until onPostCreate. Each onResume checks connectivity, shows or hides the offline tip if it is
 * bound and tells any registered listener. Login callbacks are accepted and ignored by default.
 */
package com.quavivo.text.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnLoginListener;
import com.liang530.utils.BaseAppUtil;

/**
 * 旧版页面基类：页面布局放进带网络提示的基础布局（baseActLayout）并绑定控件，回到页面时报告网络状态
 */
public abstract class BaseAct extends AppCompatActivity implements OnLoginListener {
    public RelativeLayout baseActLayout;
    public LinearLayout ll_network_tip;
    protected Context mContext;
    /** 页面可用时由子类设为自身，销毁时置空，据此判断是否还能发起请求 */
    protected Activity mActivity;
    protected Handler mHandler = new Handler();
    protected Dialog progressDialog;
    private onNetWorkListener mNetWorkListener;
    /** 最近创建的页面，供没有页面引用的适配器添加Fragment */
    private static BaseAct sInstance;

    public static BaseAct getInstance() {
        return sInstance;
    }

    /** 网络是否可用，页面可据此刷新 */
    public interface onNetWorkListener {
        void onConnectionSuccess();

        void onConnectionFail();
    }

    public void setNetWorkListener(onNetWorkListener listener) {
        mNetWorkListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sInstance = this;
        // Binding happens inside super.onCreate, before the subclass's own onCreate body
        // continues, so subclasses can use their views right after calling super.onCreate.
        if (getLayoutResId() != 0) {
            setContentView(R.layout.activity_base_portrait);
            FrameLayout content = (FrameLayout) findViewById(R.id.base_content_layout);
            // The subclass layout is attached under base_content_layout, so the frame's own views
            // stay around it.
            LayoutInflater.from(this).inflate(getLayoutResId(), content, true);
            ButterKnife.bind(this);
        }
    }

    /** 自己设置布局的页面（getLayoutResId()为0）在onCreate之后绑定 */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getLayoutResId() == 0) {
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked on every resume, so the tip and the listener reflect the state
        // each time the page comes back to the front, not only when it is created.
        boolean online = BaseAppUtil.isOnline(this);
        // The tip exists only when the layout binds it; pages without one skip this step.
        if (ll_network_tip != null) {
            ll_network_tip.setVisibility(online ? View.GONE : View.VISIBLE);
        }
        if (mNetWorkListener != null) {
            if (online) {
                mNetWorkListener.onConnectionSuccess();
            } else {
                mNetWorkListener.onConnectionFail();
            }
        }
    }

    protected abstract int getLayoutResId();

    /** 登录回调时区分页面的标记 */
    protected abstract String getPage();

    @Override
    public void loginCallBack(boolean isLogin, String page, String wd) {
    }
}
