/*
 * Hosts a single web page inside the app. The static start overloads check connectivity, then put
 * a title text or title image, a URL, an optional query string and a back-to-home flag into an
 * Intent. onCreate finishes any live StartActivity or StartAdvertActivity, binds the views and
 * calls setupUI, which reads those extras, configures the WebView and loads the page. A
 * WebChromeClient drives the progress bar, and back navigation walks the page history before
 * opening the home page or finishing. JavaScript is switched off in onStop and back on in
 * onResume.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.pay.AndroidJSInterfaceForWeb;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.NoAdWebViewClient;
import com.quavivo.text.util.StatusBarUtils;
import com.liang530.log.T;
import com.liang530.utils.BaseAppUtil;

public class WebViewActivity extends BasePortraitActivity {
    public static final String STATUS_BAR_COLOR = "STATUS_BAR_COLOR";
    public static final String IMG_TITLE = "IMG_TITLE";
    public static final String TITLE_NAME = "TITLENAME";
    public static final String URL = "URL";
    public static final String URL_PARAM = "URL_PARAM";
    public static final String BACK_HOME = "BACK_HOME";
    public static final String WEB_VIEW_ACTIVITY = "WEB_VIEW_ACTIVITY";
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the same object, so
     * destroying an older instance does not unset a newer one.
     */
    public static WebViewActivity instance;
    public static WebViewActivity getInstance() {
        return instance;
    }
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loadPrgBr)
    ProgressBar mLoadPrgBr;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_titleName)
    TextView titleName;
    @BindView(R.id.head_layout)
    RelativeLayout mHeadLayout;
    /**
     * Rewritten in getWebViewData when url_param is present, so after loading it holds the full
     * address including the query string.
     */
    String url;
    int statusBarColor;
    String url_param;
    private AndroidJSInterfaceForWeb mJSInterfaceForWeb;
    private WebSettings webSettings;
    /**
     * When true, backing out of the first page opens HomePageActivity instead of finishing; it
     * comes from the BACK_HOME extra and defaults to false.
     */
    private boolean mIsGoHomePage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any StartActivity or StartAdvertActivity still running is finished once this page opens,
        // so back from here does not return to them.
        if (StartActivity.getInstance() != null) {
            StartActivity.getInstance().finish();
        }
        if (StartAdvertActivity.getInstance() != null) {
            StartAdvertActivity.getInstance().finish();
        }
        instance = this;
        // Views must be bound before setupUI, which writes to titleName, mHeadLayout and backIv.
        ButterKnife.bind(this);
        setupUI();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getPage() {
        return WEB_VIEW_ACTIVITY;
    }

    private void setupUI() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra(URL);
            // A nonzero IMG_TITLE selects the image-title style: the title gets that drawable as
            // its background, the status bar a fixed color, the header the STATUS_BAR_COLOR extra
            // as background resource and the back icon back_white_img; with the default 0, the
            // TITLE_NAME text is shown instead.
            if (getIntent().getIntExtra(IMG_TITLE, 0) != 0) {
                titleName.setBackgroundResource(getIntent().getIntExtra(IMG_TITLE, 0));
                statusBarColor = getIntent().getIntExtra(STATUS_BAR_COLOR, 0);
                StatusBarUtils.tranluteStatusBar(this, Color.parseColor("#3179FB"), false);
                mHeadLayout.setBackgroundResource(statusBarColor);
                backIv.setBackgroundResource(R.drawable.back_white_img);
            } else {
                String name = getIntent().getStringExtra(TITLE_NAME);
                titleName.setText(name);
            }

            url_param = getIntent().getStringExtra(URL_PARAM);
            mIsGoHomePage = getIntent().getBooleanExtra(BACK_HOME, false);
        }

        // A missing or empty URL only shows a toast, leaving the WebView unconfigured and blank
        // and webSettings null.
        if (TextUtils.isEmpty(url)) {
            T.s(getApplicationContext(), "无效的请求地址");
        } else {
            getWebViewData();
        }

    }

    @OnClick({R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Back first steps through the WebView's history; only on the first page does it
                // open HomePageActivity (leaving this activity running) or finish, depending on
                // mIsGoHomePage.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else if (mIsGoHomePage) {
                    startActivity(new Intent(this, HomePageActivity.class));
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void getWebViewData() {
        webSettings = webView.getSettings();
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();
        // LOAD_NO_CACHE sends every load to the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);

        mJSInterfaceForWeb = new AndroidJSInterfaceForWeb(this);
        // Page scripts reach the bridge object under the global name huosdk; loginCallBack later
        // reads its login code and reload URL.
        webView.addJavascriptInterface(mJSInterfaceForWeb, "huosdk");

        NoAdWebViewClient noAdWebViewClient = new NoAdWebViewClient(this);
        webView.setWebViewClient(noAdWebViewClient);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden and the back icon is shown; any lower value shows the
                // bar again if it is hidden, so a new navigation after a finished one brings it
                // back.
                if (newProgress == 100) {
                    mLoadPrgBr.setProgress(newProgress);
                    mLoadPrgBr.setVisibility(View.GONE);
                    backIv.setVisibility(View.VISIBLE);
                } else {
                    if (View.VISIBLE != mLoadPrgBr.getVisibility()) {
                        mLoadPrgBr.setVisibility(View.VISIBLE);

                    }
                    mLoadPrgBr.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });


        // A non-empty url_param is appended after a question mark, for example url "page" with
        // param "id=5" loads "page?id=5"; a null or empty param loads url unchanged.
        if (url_param == null || url_param.equals("")) {
            webView.loadUrl(url);
        } else {
            url = url + "?" + url_param;
            webView.loadUrl(url);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key leaves the page
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // keyCode is always BACK here. Going back in history consumes the event; otherwise the
        // method opens HomePageActivity or finishes, then reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (mIsGoHomePage) {
            startActivity(new Intent(this, HomePageActivity.class));
        } else {
            finish();
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // The WebView is hidden, emptied and removed from its parent before destroy(), so it is
        // out of the view tree when torn down; the field is then nulled.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            ViewParent parent = webView.getParent();

            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.destroy();
            webView = null;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // webSettings stays null when no URL was loaded, hence the null checks here and in
        // onResume.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
    }

    /**
     * Each start overload shows a toast and returns without launching when the device is offline;
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the stack rather than stacking
     * a second one.
     */
    public static void start(Context context, String titleName, String url) {

        if (!BaseAppUtil.isOnline(context)) {
            T.s(context, "网络不通，请稍后再试！");
            return;
        }

        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(TITLE_NAME, titleName);
        starter.putExtra(URL, url);
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    /**
     * Same as the title-and-URL form, plus BACK_HOME, which makes HomePageActivity the back target
     * from the first page.
     */
    public static void start(Context context, String titleName, String url, boolean isGoHomePage) {

        if (!BaseAppUtil.isOnline(context)) {
            T.s(context, "网络不通，请稍后再试！");
            return;
        }

        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(TITLE_NAME, titleName);
        starter.putExtra(URL, url);
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra(BACK_HOME, isGoHomePage);
        context.startActivity(starter);
    }

    /**
     * url_param travels as its own extra and is joined to url with a question mark only when the
     * page loads.
     */
    public static void start(Context context, String titleName, String url, String url_param) {

        if (!BaseAppUtil.isOnline(context)) {
            T.s(context, "网络不通，请稍后再试！");
            return;
        }

        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(TITLE_NAME, titleName);
        starter.putExtra(URL_PARAM, url_param);
        starter.putExtra(URL, url);
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    /**
     * Shows an image title instead of text; statusBarColor travels as STATUS_BAR_COLOR and is
     * applied as the header's background resource.
     */
    public static void start(Context context, int imgTitleId, String url,int statusBarColor) {

        if (!BaseAppUtil.isOnline(context)) {
            T.s(context, "网络不通，请稍后再试！");
            return;
        }

        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(IMG_TITLE, imgTitleId);
        starter.putExtra(STATUS_BAR_COLOR,statusBarColor);
        starter.putExtra(URL, url);
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        super.loginCallBack(isLogin, param, wd);
        if (mJSInterfaceForWeb.getNetLoginCode() ==1) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE_NAME, mContext.getResources().getString(R.string.inform));
            intent.putExtra(WebViewActivity.URL, mJSInterfaceForWeb.getReloadUrl());
            intent.putExtra(WebViewActivity.URL_PARAM,  "auv_id=" + AppLoginControl.getAuvId());
            mContext.startActivity(intent);
            finish();
        }else {
            T.s(this, R.string.net_server_err);
        }

    }

    /**
     * Downloads are handed to whatever app handles ACTION_VIEW for the URL instead of being saved
     * by the WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

}
