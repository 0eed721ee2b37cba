/*
 * Runs the launch screen. After a fade-in animation it asks the server for the start advert,
 * downloads the advert's background and button images to local files, and then opens either the
 * home page or the advert screen. Control meets in mHandler: message 200 means the advert and its
 * images are ready, and 404 means the request failed or returned no usable data. The two flags are
 * shared by the request callback, the two image downloads and the download-complete receiver. A
 * 200 only goes on once both flags are set. On 404 the advert last saved in preferences decides
 * the next screen.
 */
package com.quavivo.text.uivtl.act;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavivo.text.R;
import com.quavivo.text.bean.AdvertBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.util.DownLoadUtil;
import com.quavivo.text.util.ImageUploadUtils;
import com.quavivo.text.util.ImgUtil;
import com.quavivo.text.util.SysPreferenceManager;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity {
    /**
     * Set in onCreate and cleared when that instance is destroyed.
     */
    public static StartActivity instance;

    /**
     * 广告图(背景图、按钮图)是否已就绪
     */
    private boolean[] flag = new boolean[2];
    private AdvertBean mAdvertBean; // 当前请求的广告

    /**
     * Returns the current launch activity. Between onDestroy and the next onCreate it returns
     * null.
     */
    public static StartActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points at this object, so a newer instance
        // stored by a later onCreate is not wiped out.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * navigation below runs there. Message 200 comes from the request callback, the image
     * downloads and the receiver. Message 404 comes from every failure path of getData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only the image download that completes the pair posts 200. A 200 that comes
                // before both images are ready does nothing.
                case 200:
                    if (flag[0] && flag[1]) {
                        // A value of 0 skips the advert. Otherwise the bean is saved again here
                        // because only now do adv_bg and adv_btn hold the local file paths filled
                        // in by the downloads.
                        if (mAdvertBean.getIs_show_adv() == 0) {
                            startActivity(new Intent(StartActivity.this, HomePageActivity.class));
                        } else {
                            SysPreferenceManager.getInstance().setSpAdverObject(mAdvertBean);
                            StartAdvertActivity.start(StartActivity.this, mAdvertBean);
                        }
                    }
                    break;
                case 404:
                    // With no fresh advert, this falls back to the one last saved in preferences.
                    // It uses that saved advert's is_show_adv to choose between the advert screen
                    // and home, and goes home when nothing was saved.
                    Object object = SysPreferenceManager.getInstance().getSpAdverObject();
                    if (object != null) {
                        AdvertBean advertBean = (AdvertBean) object;
                        if (advertBean.getIs_show_adv() == 0) {
                            startActivity(new Intent(StartActivity.this, HomePageActivity.class));
                        } else {
                            StartAdvertActivity.start(StartActivity.this, advertBean);
                        }
                    } else {
                        startActivity(new Intent(StartActivity.this, HomePageActivity.class));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tranluteStatusBar();
        View view = View.inflate(this, R.layout.activity_start, null);
        setContentView(view);
        // The download-complete receiver is registered before anything can post 200 from it. Its
        // broadcasts only advance the screen once both image flags are set.
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        FixFileDownLoadReceiver mCompleteReceiver = new FixFileDownLoadReceiver();
        registerReceiver(mCompleteReceiver, filter); // 注册广播监听，监听下载的完成事件
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.e("手机设备信息", dm.toString());
        // The static reference is set here and cleared in onDestroy only if it still matches this
        // instance.
        instance = this;
        Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // The advert request starts only when the fade-in ends, so the launch layout is always
        // shown for the full animation before any navigation.
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(alphaAnim);
        // Clearing the photo cache touches files, so it runs on its own thread and does not delay
        // the animation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUploadUtils.cleanPhotoCache(); // 清除图片缓存文件
            }
        }).start();
    }

    /**
     * 获取广告数据
     */
    public void getData() {
        // When an advert is already cached, its port_code is added to the request parameters.
        HttpParams httpParams = AppApi.getHttpParams(false);
        Object object = SysPreferenceManager.getInstance().getSpAdverObject();
        if (object != null) {
            AdvertBean advertBean = (AdvertBean) object;
            httpParams.put("port_code", advertBean.getPort_code());
        }
        NetRequest.request(this).setParams(httpParams).post(AppApi.START_ADVERT, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String completionInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(completionInfo);
                    // Only code 200 with a data member that is present and not the text "null"
                    // counts as an advert. Every other reply posts 404.
                    if (jsonObject.getInt("code") == 200 && jsonObject.opt("data") != null && !jsonObject.optString("data").equals("null")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // A missing key makes getInt or getString throw JSONException, which the
                        // catch below turns into 404.
                        int port_code = object.getInt("port_code");
                        String adv_bg = object.getString("adv_bg") == null ? "" : object.getString("adv_bg");
                        String adv_bg_page = object.getString("adv_bg_page") == null ? "" : object.getString("adv_bg_page");
                        String adv_btn = object.getString("adv_btn") == null ? "" : object.getString("adv_btn");
                        String adv_btn_page = object.getString("adv_btn_page") == null ? "" : object.getString("adv_btn_page");
                        String title = object.getString("title") == null ? "" : object.getString("title");
                        int is_show_adv = object.getInt("is_show_adv");
                        // A fresh bean is made on each reply. The download callbacks write into
                        // this field later, so it must exist before downLoadAdvertImg is called.
                        mAdvertBean = new AdvertBean();
                        // A non-empty URL starts a download whose callback stores the path and
                        // sets flag[0]. An empty URL marks the background ready at once. For
                        // example, with adv_bg set and adv_btn empty, flag[1] becomes true here
                        // and flag[0] becomes true when the download finishes, and that callback
                        // posts 200.
                        if (!adv_bg.equals("")) {
                            downLoadAdvertImg(1, adv_bg);
                        } else {
                            flag[0] = true;
                            mAdvertBean.setAdv_bg(adv_bg);
                        }
                        if (!adv_btn.equals("")) {
                            downLoadAdvertImg(2, adv_btn);
                        } else {
                            flag[1] = true;
                            mAdvertBean.setAdv_btn(adv_btn);
                        }
                        mAdvertBean.setTitle(title);
                        mAdvertBean.setPort_code(port_code);
                        mAdvertBean.setAdv_bg_page(adv_bg_page);
                        mAdvertBean.setAdv_btn_page(adv_btn_page);
                        mAdvertBean.setIs_show_adv(is_show_adv);
                        // This save happens before any download finishes, so image fields that are
                        // still downloading are not yet filled in. The handler saves the completed
                        // bean again when it processes 200.
                        SysPreferenceManager.getInstance().setSpAdverObject(mAdvertBean);
                        // 无需下载任何图片时直接继续
                        if (flag[0] && flag[1]) {
                            mHandler.sendEmptyMessage(200);
                        }
                    } else {
                        mHandler.sendEmptyMessage(404);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(404);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // A network failure takes the same fallback path as a bad or empty reply.
                mHandler.sendEmptyMessage(404);
                Log.e("请求失败", errorNo + "");
            }
        });
    }

    /**
     * 检查是否要下载广告图片
     *
     * @param type   当前下载的图片是哪类
     * @param imgUrl 当前下载的图片的url
     */
    private void downLoadAdvertImg(final int type, final String imgUrl) {
        // doInBackground runs the fetch off the main thread. onPostExecute runs on the main
        // thread, so the flag and bean updates happen there.
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String path;
                // Type 1 is the background and any other value is the button. Each is written
                // under a fixed file name, so every launch overwrites the previous image of the
                // same kind.
                if (type == 1) {
                    path = new ImgUtil(StartActivity.this).netUrlParseLocalImg(imgUrl, "auv_advert_bg.jpg");
                } else {
                    path = new ImgUtil(StartActivity.this).netUrlParseLocalImg(imgUrl, "auv_advert_btn.jpg");
                }
                return path;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (type == 1) {
                    mAdvertBean.setAdv_bg(s);
                    flag[0] = true;
                } else {
                    mAdvertBean.setAdv_btn(s);
                    flag[1] = true;
                }
                // Whichever of the two downloads finishes second sees both flags set and posts the
                // single 200 that moves on.
                if (flag[0] && flag[1]) mHandler.sendEmptyMessage(200);
            }
        }.execute();
    }

    private void downFixFile() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("app_vsn", "1.0");
        httpParams.put("hot_vsn", "2.0");
        NetRequest.request(this).setParams(httpParams).showDialog(false).post(666 + "", new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String completionInfo) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                String data = "{\n" +
                        "    \"code\": 200,\n" +
                        "    \"msg\": \"success\",\n" +
                        "    \"data\": {\n" +
                        "        \"app_vsn\": 1,\n" +
                        "        \"hot_vsn\": 3.1,\n" +
                        "        \"fix_url\": \"http: //www.baidu.com\"\n" +
                        "    }\n" +
                        "}";
                int code = 200;
                if (code == 200) {
                    try {
                        JSONObject serverJson = new JSONObject(data).getJSONObject("data");
                        double serverAppVsn = serverJson.optDouble("app_vsn");
                        double serverHotVsn = serverJson.optDouble("hot_vsn");
                        Log.e("server_hot_fix_json：", serverJson.toString());
                        // 读取本地热补丁文件
                        String locJsonStr = new DownLoadUtil().loadLocFixCfg();
                        Log.e("loc_hot_fix_json：", locJsonStr.toString());
                        if (!locJsonStr.equals("")) {
                            JSONObject localJson = new JSONObject(locJsonStr).getJSONObject("data");
                            double locAppVsn = localJson.optDouble("app_vsn");
                            double locHotVsn = localJson.optDouble("hot_vsn");
                            if (serverAppVsn == locAppVsn && serverHotVsn > locHotVsn) {
                                // app版本号一致，hot版本号高于本地，下载热补丁文件
                                DownLoadUtil.downloadFix(StartActivity.this);
                                new DownLoadUtil().writeHotFile(data, "app_hot_fix.json");
                            } else {
                                mHandler.sendEmptyMessage(200); // 无需下载热补丁，直接继续app
                            }
                        } else { // 本地无json配置文件，下载热补丁文件
                            DownLoadUtil.downloadFix(StartActivity.this);
                            new DownLoadUtil().writeHotFile(data, "app_hot_fix.json");
                        }
                    } catch (JSONException e) {
                        Log.e("热更新", "服务端格式错误");
                    }
                } else {
                    mHandler.sendEmptyMessage(200); // 有错误，直接继续app
                }
            }
        });
    }

    /**
     * 热修复下载广播接收器
     */
    public class FixFileDownLoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) { // 下载任务完成事件
                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                // Any completed system download posts 200. The handler acts on it only when both
                // advert image flags are already set and ignores it otherwise.
                mHandler.sendEmptyMessage(200);
            } else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                // 下载通知点击事件
            }
        }
    }

    /**
     * 透明状态栏
     */
    public void tranluteStatusBar() {
        // From API 21 the window draws its own status bar background in white. On API 19 and 20
        // only the translucent-status flag is added to the current window attributes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = this.getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // From API 23 the light-status-bar flag switches the status icons to a dark colour so they
        // stay visible on white. The layout-fullscreen flag lets the content extend under the
        // status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
