/*
 * Shares a web link to one of three platforms through the socialize SDK's ShareAction. When a
 * share reports success, it asks the server for a reward. showShareDialog records the reward
 * parameter and opens a panel whose choice routes to share with the given url. Both share
 * overloads first check that the target app is installed and otherwise show a toast naming it. A
 * single listener dismisses the panel when sharing starts and calls getShareAward on success, so
 * the mWd value from the last showShareDialog call decides what is sent.
 */
package com.quavivo.text.util;

import android.app.Activity;
import android.widget.Toast;

import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.ShareAppAdapter;
import com.quavivo.text.uivtl.dlg.SharePanelDlg;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils {
    private String mShareUrl = "";
    private String mShareTitle = "";
    private String mShareDes = "";
    private Activity mAct;
    private SharePanelDlg mSharePanelDlg;
    /**
     * Parallel arrays: the name at index i is what the not-installed toast shows for the platform
     * at the same index, e.g. SHARE_MEDIA.QQ at index 1 shows "QQ".
     */
    private static SHARE_MEDIA[] sMEDIAs = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    private static String[] sChann = {"微信", "QQ", "新浪微博"};


    /**
     * Reused for every share; onResult is the only path that leads to getShareAward.
     */
    UMShareListener mUmShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            // The panel is null when share is called without showShareDialog, hence the check.
            if (mSharePanelDlg != null) mSharePanelDlg.dismiss();
            Toast.makeText(mAct, "开始分享", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            getShareAward();
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            Toast.makeText(mAct, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            Toast.makeText(mAct, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public ShareUtils(Activity mAct) {
        this.mAct = mAct;
    }


    /**
     * Reward parameter set by showShareDialog. Values of 0 or below are left out of the award
     * request, and the value persists until the next dialog.
     */
    private int mWd;

    public void showShareDialog( final String shareTitle,  final String shareDes,  final String url,int wd) {
        mWd=wd;
        mSharePanelDlg = new SharePanelDlg(mAct, new ShareAppAdapter.ShareAgentListener() {
            @Override
            public void shareResp(String shareAgent) {
                // Agent strings other than qq, weixin and weibo do nothing.
                if (shareAgent.equals("qq")) {
                    share(SHARE_MEDIA.QQ, shareTitle, shareDes,url);
                } else if (shareAgent.equals("weixin")) {
                    share(SHARE_MEDIA.WEIXIN,shareTitle, shareDes,url);
                } else if (shareAgent.equals("weibo")) {
                    share(SHARE_MEDIA.SINA, shareTitle, shareDes,url);
                }
            }
        });
        mSharePanelDlg.show();
    }


    /**
     * Behaves like the four-argument overload but always shares a fixed download link instead of a
     * caller-supplied url.
     */
    public void share(SHARE_MEDIA mShareMEDIA, String shareTitle, String shareDes) {
        boolean mBool = HsApplication.mShareAPI.isInstall(mAct, mShareMEDIA);
        // A platform that is not in sMEDIAs gets no toast, and nothing is shared.
        if (mBool == false) {
            for (int i = 0; i < sMEDIAs.length; i++) {
                if (sMEDIAs[i].equals(mShareMEDIA)) {
                    Toast.makeText(mAct, "分享失败，暂未安装" + sChann[i], Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Every share uses the same drawable as its thumbnail.
            UMImage image = new UMImage(mAct, R.drawable.share_app_img1);
            UMWeb web = new UMWeb("http://download.example/sdkgame/app_v3.0.1_home_290.apk");
            web.setTitle(shareTitle);
            web.setThumb(image);
            web.setDescription(shareDes);
            new ShareAction(mAct).setPlatform(mShareMEDIA)
                    .setCallback(mUmShareListener)
                    .withText("多平台分享")
                    .withMedia(web)
                    .share();
        }
    }

    public void share(SHARE_MEDIA mShareMEDIA, String shareTitle, String shareDes,String url) {
        boolean mBool = HsApplication.mShareAPI.isInstall(mAct, mShareMEDIA);
        if (mBool == false) {
            for (int i = 0; i < sMEDIAs.length; i++) {
                if (sMEDIAs[i].equals(mShareMEDIA)) {
                    Toast.makeText(mAct, "分享失败，暂未安装" + sChann[i], Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            UMImage image = new UMImage(mAct, R.drawable.share_app_img1);
            UMWeb web = new UMWeb(url);
            web.setTitle(shareTitle);
            web.setThumb(image);
            web.setDescription(shareDes);
            new ShareAction(mAct).setPlatform(mShareMEDIA)
                    .setCallback(mUmShareListener)
                    .withText("多平台分享")
                    .withMedia(web)
                    .share();
        }
    }


    private void getShareAward() {
        // Adds the current time in milliseconds as a string, plus wd only when it is positive, to
        // the common params from AppApi.
        HttpParams params = AppApi.getHttpParams(true);
        params.put("time_stamp", System.currentTimeMillis() + "");
        if (mWd > 0) {
            params.put("wd", mWd);
        }
        final LoadingDialog mLoadingDialog = new LoadingDialog(mAct);
        NetRequest.request(this).setParams(params).post(AppApi.SHARE_APP_URL, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int t, String strMsg, String data) {
                try {
                    mLoadingDialog.dismiss();
                    // The data string is parsed again, and only code 200 with a wd key inside data
                    // leads to the reward dialog, e.g. wd 5 produces a message announcing 5 V豆.
                    JSONObject obj = new JSONObject(data);
                    if (obj.getInt("code") == 200) {
                        JSONObject jobj = obj.getJSONObject("data");
                        if (jobj.opt("wd") != null) {
                            new AccountDescriptionDlg(mAct, R.string.wd_ward, "获得" + jobj.optString("wd").toString() + " V豆");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; unlike a network failure, it shows no
                    // toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                mLoadingDialog.dismiss();
                Toast.makeText(mAct, "获取分享奖励失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
