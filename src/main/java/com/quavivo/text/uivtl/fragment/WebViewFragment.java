/*
 * Shows a web page whose URL, and optional query string, come from the fragment arguments. The
 * WebView gets JavaScript and a bridge object named "huosdk", and downloads go to an external app.
 * When the WebView has focus, the back key steps back through its history, and when there is none
 * it tells an OnFinishListener. onCreateView binds the view, onViewCreated reads the arguments and
 * loads the page, and onDestroyView destroys the WebView before unbinding.
 */
package com.quavivo.text.uivtl.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.pay.AndroidJSInterfaceForWeb;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.util.NoAdWebViewClient;
import com.liang530.log.T;

public class WebViewFragment extends Fragment implements View.OnKeyListener, NoAdWebViewClient.UrlLoadedListener{
    public static final String TITLE_NAME="TITLE_NAME";
    private static WebViewFragment instance;
    /**
     * FLAG, URL, ID, STATE and URL_PARAM are the argument keys read in setupUI.
     */
    public static final String FLAG="FLAG";
    public static final String URL="URL";
    public static final String ID = "ID";
    public static final String STATE = "STATE";
    public static final String URL_PARAM="URL_PARAM";
    @BindView(R.id.webView)
    WebView webView;
    Unbinder unbinder;

    private String fgFlag;
    private String url;
    private String url_parm;
    private String titleName;
    private int id;
    private int state;

    private WebSettings webSettings;

    private OnFinishListener mOnFinishListener;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public WebViewFragment() {
    }

    /**
     * The listener is called from onKey when back is pressed and the WebView has no page to go
     * back to.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener){
       this.mOnFinishListener=onFinishListener;
    }
    public static WebViewFragment getInstance(){return instance;}


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_webview,null,false);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind, because unbind nulls the field and the null
        // check would then skip destroy.
        if (webView != null) {
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            setupUI();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setupUI() {
        // Without arguments url stays null, so only the toast below is shown and no page loads.
        if (getArguments() != null) {
            fgFlag = getArguments().getString(FLAG);
            url = getArguments().getString(URL);
            id = getArguments().getInt(ID);
            state = getArguments().getInt(STATE);
            url_parm=getArguments().getString(URL_PARAM);
        }

        // On an empty URL the WebView stays unconfigured, and the back-key listener is not
        // attached either.
        if (TextUtils.isEmpty(url)) {
            T.s(getActivity(),"无效的请求地址");
            return;
        } else {
            getWebViewData();
        }

    }

    private void getWebViewData() {
        webSettings = webView.getSettings();
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        //设置webView支持JavaScript前提
        webSettings.setJavaScriptEnabled(true);
        //设置是否可以访问本地文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        //设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置可以被显示的屏幕控制
        webSettings.setLoadWithOverviewMode(true);

        // Together with the focus request below, this routes key events from the focused WebView
        // to onKey.
        webView.setOnKeyListener(this);

        webView.requestFocusFromTouch();

        webSettings.setSupportZoom(true);

        //添加js交互接口类,对象名被JS调用
        AndroidJSInterfaceForWeb androidJSInterfaceForWeb = new AndroidJSInterfaceForWeb(getActivity());
        // Page scripts reach this object as window.huosdk; on API 17 and above only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(androidJSInterfaceForWeb, "huosdk");

        NoAdWebViewClient noAdWebViewClient=new NoAdWebViewClient(getActivity());
        webView.setWebViewClient(noAdWebViewClient);

        // With no parameters, the URL loads as given. Otherwise the address is url + "?" +
        // url_parm, and inside AccountSearchActivity "&key=" plus the encoded search key is
        // appended, e.g. a key "a b" becomes "key=a%20b".
        if (url_parm == null || url_parm.equals("")) {
            webView.loadUrl(url);
        } else {
            if(getActivity() instanceof AccountSearchActivity){
                AccountSearchActivity accountSearchActivity=(AccountSearchActivity)getActivity();
                url_parm=url_parm+"&key="+Uri.encode(accountSearchActivity.getSearchkey());
            }
            webView.loadUrl(url + "?"+ url_parm);
        }

    }



    //--------------------------------webView配置----------------------------------//
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL goes to any app that handles ACTION_VIEW, and startActivity throws
            // ActivityNotFoundException if none does.
            Uri uri = Uri.parse(url);
            //调用系统工具打开网页，实现自动下载
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }



    //返回键优先让WebView后退，无法后退时通知结束
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every back-key event is consumed, down and up alike, so back never reaches the activity
        // while the WebView has focus. Only the key-down either navigates back or notifies the
        // listener, and other keys are not consumed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }

            if(mOnFinishListener!=null){
                mOnFinishListener.onFinish();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void pageLoaded() {

    }

    /**
     * Lets the host act when back is pressed and the WebView has no earlier page.
     */
    public interface OnFinishListener{
        void onFinish();
    }
}
