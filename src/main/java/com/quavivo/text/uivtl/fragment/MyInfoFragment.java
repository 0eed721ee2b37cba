/*
 * Shows the user's profile page and keeps it in step with the server's user-info response. On each
 * resume, until a failed login sets isTrigger, initEvent fills two function grids from
 * application-wide lists. It also installs a scroll listener that flips the status-bar icon colour
 * and requests user info, and the reply switches between a profile panel and a login prompt. With
 * a stored token, the avatar opens a camera-or-gallery dialog; HeadImgTask shrinks the pick on a
 * worker thread and updateHeadImg posts it. mHeadUrl carries the last fetched avatar URL so
 * onResume can redraw the blurred backdrop.
 */
package com.quavivo.text.uivtl.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.mmin18.widget.RealtimeBlurView;
import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.UserBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnRefreshListener;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.ui.dialog.ChooseCameraOrDICMDlg;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.uivtl.act.SettingActivity;
import com.quavivo.text.uivtl.act.VipActivity;
import com.quavivo.text.uivtl.adapter.MyFunctionAdapter;
import com.quavivo.text.uivtl.adapter.PayFunctionAdapter;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.ImgUtil;
import com.quavivo.text.util.StatusBarUtils;
import com.quavivo.text.view.AgentScrollView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, as the listener for the photo-source dialog and as a refresh
 * target whose onRefresh simply reruns getUserInfo.
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener, ChooseCameraOrDICMDlg.OnChooseDlgListner, OnRefreshListener {

    /**
     * Page key returned by getPage.
     */
    public static final String MY_INFO_FG = "MY_INFO_FG";
    /**
     * Request code for every LoginActivity launch made here; the result comes back through
     * onActivityResult, which refetches user info on RESULT_OK.
     */
    public static final int REQUEST_CODE_LOGIN_PAGE = 789;
    /**
     * Passed to GalleryFinal for camera capture; this code and REQUEST_CODE_CHOOSE_PHOTO report to
     * the same mOnHanlderResultCallback, which does not look at the code.
     */
    public static final int REQUEST_CODE_CAMERA = 1000;
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1001;
    /**
     * Used only when opening the settings screen.
     */
    public static final int REQUEST_CODE_MY_INFO_PAGE = 0x2e5;

    @BindView(R.id.wd_tv)
    TextView mWdTv;
    @BindView(R.id.wb_tv)
    TextView mWbTv;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.vip_tv)
    TextView mVipTv;
    @BindView(R.id.user_headImg)
    RoundedImageView mUserHeadImg;
    @BindView(R.id.my_fucntion_rcy)
    RecyclerView mMyFunctionRcy;
    /**
     * This blur layer and mBlurUserIconIv are shown and hidden together everywhere in this class.
     */
    @BindView(R.id.blur_layer_rbv)
    RealtimeBlurView mBlurLayerView;

    @BindView(R.id.pay_function_rcy)
    RecyclerView mPayFunctionRcy;
    /**
     * Each response branch of getUserInfo shows one of mLoginLl and mUserInfoLayout and hides the
     * other.
     */
    @BindView(R.id.login_ll)
    LinearLayout mLoginLl;
    @BindView(R.id.user_info_layout)
    LinearLayout mUserInfoLayout;
    /**
     * Both adapters are recreated on every initEvent call, replacing whatever the grids held
     * before.
     */
    MyFunctionAdapter mMyFunctionAdapter;
    PayFunctionAdapter mPayFunctionAdapter;
    /**
     * Holds the grade from the last successful fetch, shown as "vip" followed by the number, e.g.
     * grade 3 gives "vip3".
     */
    int mVipLevel = 0;
    @BindView(R.id.wrapper_agent_scroll_sv)
    AgentScrollView mAgentScrollView;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.blur_user_icon_iv)
    ImageView mBlurUserIconIv;
    @BindView(R.id.vip_border_img)
    ImageView mVipBorderImg;
    /**
     * Last avatar URL from getUserInfo. It is cleared on a logged-out reply, a failed request and
     * a JSON parse error, and onResume reads it to decide whether the backdrop is shown.
     */
    private String mHeadUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters on the layout's root element are
        // not resolved against any container.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_info, null, false);
        // The bound views stay null until this bind runs, so nothing may touch them before
        // onCreateView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the URL cached by the previous getUserInfo, so the backdrop reflects that fetch
        // before the new request started by initEvent answers; an empty URL hides both blur views.
        if (!TextUtils.isEmpty(mHeadUrl)){
            Glide.with(getActivity()).load(mHeadUrl).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mBlurUserIconIv.setVisibility(View.VISIBLE);
                    mBlurUserIconIv.setImageDrawable(resource);
                    mBlurLayerView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mBlurUserIconIv.setVisibility(View.GONE);
            mBlurLayerView.setVisibility(View.GONE);
        }
        // isTrigger starts false, so initEvent, and with it a fresh user-info request, runs on
        // every resume; only loginCallBack(false) sets it to stop this, and loginCallBack(true)
        // clears it again.
        if (!isTrigger){
            initEvent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            if (mAgentScrollView != null){
                int scrollX = mAgentScrollView.getScrollX();
                int scrollY = mAgentScrollView.getScrollY();
                mAgentScrollView.scrollTo(-scrollX, -scrollY);
            }
        }
    }

    /**
     * isDark records whether the status bar currently shows dark icons, so the scroll listener
     * switches only when the threshold is crossed.
     */
    private boolean isTrigger = false;
    private boolean isDark = false;
    /**
     * Must run after onCreateView has bound the views, since it configures both RecyclerViews and
     * the scroll view directly.
     */
    protected void initEvent() {
        mPayFunctionAdapter = new PayFunctionAdapter();
        mPayFunctionRcy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mPayFunctionRcy.setAdapter(mPayFunctionAdapter);
        mPayFunctionAdapter.updateDataNotify(HsApplication.getInstance().getPayFunctionsList(), false);

        mMyFunctionAdapter = new MyFunctionAdapter();
        mMyFunctionRcy.setLayoutManager(Comm.getNotScrollManager(getActivity()));
        mMyFunctionRcy.setAdapter(mMyFunctionAdapter);
        mMyFunctionAdapter.updateDataNotify(HsApplication.getInstance().getMyFunctionsList(), false);

        // 122 dp converted to pixels for the current screen; e.g. at a density of 3 this gives 366
        // px.
        final int height = BaseAppUtil.dip2px(getActivity(), 122);
        mAgentScrollView.setOnScrollChangedListener(new AgentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // After each scroll, the absolute window y offset of the content layout is
                // compared with the threshold. With 366 px, y 400 turns the icons dark and sets
                // isDark; scrolling back to y 300 turns them light and clears it; further scrolls
                // on the same side make no call.
                int[] location = new int[2];
                mContentLl.getLocationInWindow(location);
                int y = Math.abs(location[1]);
                if (y > height && !isDark){
                    StatusBarUtils.switchStatusBarIconInDarkMode(getActivity(), true);
                    isDark = !isDark;
                }else if (y <= height && isDark){
                    StatusBarUtils.switchStatusBarIconInDarkMode(getActivity(), false);
                    isDark = !isDark;
                }
            }
        });

        // Fetching comes last, after the grids and listener are set up on the bound views.
        getUserInfo();
    }

    @Override
    @OnClick({2131231929, 2131232191, 2131232229})
    public void onClick(View v) {
        // Every branch needs a non-empty token from AppLoginControl; without one it opens
        // LoginActivity for a result instead of the requested screen.
        switch (v.getId()) {
            case R.id.login_ll:
            // The login row and the avatar share a case: with a token, tapping either opens the
            // photo-source dialog to replace the avatar.
            case R.id.user_headImg:
                if (!AppLoginControl.getHsToken().equals("")){
                    chooseOrTakePhoto();
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_CODE_LOGIN_PAGE);
                }
                break;
            case R.id.vip_tv:
                if (!AppLoginControl.getHsToken().equals("")){
                    Intent intent = new Intent(getActivity(), VipActivity.class);
                    startActivity(intent);
                }else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_CODE_LOGIN_PAGE);
                }
                break;
            case R.id.setting_iv:
                if (!AppLoginControl.getHsToken().equals("")){
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    // Started through the activity rather than the fragment, so the result is
                    // delivered to the host activity's onActivityResult.
                    getActivity().startActivityForResult(intent, REQUEST_CODE_MY_INFO_PAGE);
                }else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_CODE_LOGIN_PAGE);
                }
                break;
        }
    }

    /**
     * Shows a bottom-anchored dialog that calls back OnTakePhotoClick or OnChoosePhotoClick on
     * this fragment; a tap outside it dismisses it.
     */
    public void chooseOrTakePhoto(){
        ChooseCameraOrDICMDlg dlg = new ChooseCameraOrDICMDlg(getContext(), false);
        dlg.setCanceledOnTouchOutside(true);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        dlg.setChgDlgListner(this);
        dlg.show();
    }


    @Override
    public void OnTakePhotoClick() {
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
    }

    @Override
    public void OnChoosePhotoClick() {
        GalleryFinal.openGallerySingle(REQUEST_CODE_CHOOSE_PHOTO, mOnHanlderResultCallback);
    }

    @Override
    protected String getPage() {
        return MY_INFO_FG;
    }

   @Override
    public void loginCallBack(boolean isLogin, String function, String wd) {
       if (isLogin){
           getUserInfo();
           isTrigger = false;
       }else {
           isTrigger = true;
       }
    }

    /**
     * Sends a GET to AppApi.USER_INFO with the parameters from AppApi.getHttpParams(true) and
     * rebuilds the profile area from the reply. It is reached from initEvent, onRefresh, a
     * successful login and an OK activity result.
     */
    public void getUserInfo(){
        HttpParams httpParams = AppApi.getHttpParams(true);
        // This loading dialog is dismissed on the success, parse-error and failure paths alike.
        final LoadingDialog dialog = new LoadingDialog(getContext());
        NetRequest.request(this).setParams(httpParams).get(AppApi.USER_INFO, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    dialog.dismiss();
                    JSONObject object = new JSONObject(data);
                    // The reply counts as a logged-in profile only when its code is 410 and data
                    // is present and not the text "null"; any other reply takes the logged-out
                    // branch.
                    if (object.getInt("code") == 410 && object.opt("data") != null && !object.optString("data").equals("null")){
                        JSONObject obj = object.getJSONObject("data");
                        UserBean bean = new UserBean();
                        UserBean.DataBean dataBean = new UserBean.DataBean();
                        // A missing key becomes an empty string, or grade 0, before reaching the
                        // setters and the TextViews below.
                        dataBean.setHeadImgNetUrl(obj.opt("head_img") == null? "" : obj.optString("head_img"));
                        mHeadUrl = obj.opt("head_img") == null? "" : obj.optString("head_img");
                        dataBean.setNickName(obj.opt("nick_name") == null? "" : obj.optString("nick_name"));
                        dataBean.setUserId(obj.opt("id") == null? "" : obj.optString("id"));
                        dataBean.setRemain(obj.opt("money") == null? "" : obj.optString("money"));
                        dataBean.setWdNumber(obj.opt("wd") == null? "" : obj.optString("wd"));
                        dataBean.setGrade(obj.opt("grade") == null? 0 : obj.optInt("grade"));

                        // A non-zero wdNumber in the data leads to an AccountDescriptionDlg built
                        // with that amount; zero or an absent key skips it.
                        if (obj.opt("wdNumber") != null && obj.optInt("wdNumber") != 0){
                            new AccountDescriptionDlg(getActivity(), R.string.wd_ward, "获得"+ obj.optInt("wdNumber") + " V豆");
                        }
                        mVipLevel = dataBean.getGrade();
                        mVipTv.setText("vip" + mVipLevel);
                        // The id is stored through AppLoginControl here and reset to empty on
                        // every logged-out path.
                        AppLoginControl.saveAuvId(obj.opt("id") == null? "" : obj.optString("id"));
                        bean.setData(dataBean);

                        mUserNameTv.setText(dataBean.getNickName());

                        mIdTv.setText(dataBean.getUserId());
                        mWbTv.setText(dataBean.getRemain());
                        mWdTv.setText(dataBean.getWdNumber());

                        // The avatar view is loaded with a placeholder, whereas the backdrop load
                        // below is made only for a non-empty URL; both read the same URL.
                        Glide.with(getActivity()).load(dataBean.getHeadImgNetUrl()).dontAnimate().placeholder(R.drawable.default_user_head_img).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                mUserHeadImg.setImageDrawable(resource);
                            }
                        });

                        if (!TextUtils.isEmpty(dataBean.getHeadImgNetUrl())){
                            Glide.with(getActivity()).load(dataBean.getHeadImgNetUrl())
                                 .dontAnimate().into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    mBlurUserIconIv.setVisibility(View.VISIBLE);
                                    mBlurUserIconIv.setImageDrawable(resource);
                                    mBlurLayerView.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            mBlurUserIconIv.setVisibility(View.GONE);
                            mBlurLayerView.setVisibility(View.GONE);
                        }

                        // The profile panel replaces the login prompt only after every field has
                        // been filled.
                        mLoginLl.setVisibility(View.GONE);
                        mUserInfoLayout.setVisibility(View.VISIBLE);
                    }else{
                        // Logged-out state: clears the cached URL, shows the default avatar, hides
                        // the backdrop and profile panel, shows the login row and clears both
                        // balance texts and the stored id. onFailure and onActivityResult repeat
                        // these steps, so a change here belongs there too.
                        mHeadUrl = "";
                        Glide.with(getActivity()).load("").dontAnimate().placeholder(R.drawable.default_user_head_img).into(mUserHeadImg);
                        mBlurLayerView.setVisibility(View.GONE);
                        mBlurUserIconIv.setVisibility(View.GONE);
                        mLoginLl.setVisibility(View.VISIBLE);
                        mUserInfoLayout.setVisibility(View.GONE);
                        mWbTv.setText("");
                        mWdTv.setText("");
                        AppLoginControl.saveAuvId("");
                    }
                } catch (JSONException e) {
                    // A malformed body leaves the views as they were; only the dialog and the
                    // cached URL are reset.
                    e.printStackTrace();
                    dialog.dismiss();
                    mHeadUrl = "";
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                mHeadUrl = "";
                Glide.with(getActivity()).load("").dontAnimate().placeholder(R.drawable.default_user_head_img).into(mUserHeadImg);
                mBlurLayerView.setVisibility(View.GONE);
                mBlurUserIconIv.setVisibility(View.GONE);
                mLoginLl.setVisibility(View.VISIBLE);
                mUserInfoLayout.setVisibility(View.GONE);
                mWbTv.setText("");
                mWdTv.setText("");
                AppLoginControl.saveAuvId("");
                // Logs the completion info and, apart from that, resets the page exactly as the
                // logged-out branch does.
                Log.e("个人中心", completionInfo);
            }
        });

    }

    @Override
    public void onRefresh() {
        getUserInfo();
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A non-cancellable loading dialog with a transparent background and hidden message,
            // dismissed by either callback of updateHeadImg after the worker task posts the file.
            progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            TextView msg = (TextView) progressDialog
                    .findViewById(R.id.id_tv_loadingmsg);
            msg.setVisibility(View.GONE);
            progressDialog.show();
            // Only the first returned photo is shrunk and uploaded.
            new HeadImgTask().execute(resultList.get(0).getPhotoPath());
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * POSTs the file at headUrl as head_img to AppApi.UPDATE_HEAD. It is called from
     * HeadImgTask.doInBackground, and both callbacks dismiss the progressDialog opened in
     * onHanlderSuccess, so the two must stay paired.
     */
    public void updateHeadImg(String headUrl){
        HttpParams params = AppApi.getHttpParams(true);
        params.put("head_img", new File(headUrl));
        NetRequest.request(this).setParams(params).post(AppApi.UPDATE_HEAD, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(data);
                    // On code 410 the server message is toasted and imgurl from data updates the
                    // avatar and the backdrop; other codes only dismiss the dialog.
                    if (object.getInt("code") == 410){
                        JSONObject obj = object.getJSONObject("data");
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        String imgurl = obj.getString("imgurl");
                        Glide.with(getActivity()).load(imgurl).dontAnimate().placeholder(R.drawable.default_user_head_img).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                mUserHeadImg.setImageDrawable(resource);
                            }
                        });
                        if (!TextUtils.isEmpty(imgurl)){
                            Glide.with(getActivity()).load(imgurl).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    mBlurUserIconIv.setVisibility(View.VISIBLE);
                                    mBlurUserIconIv.setImageDrawable(resource);
                                    mBlurLayerView.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            mBlurUserIconIv.setVisibility(View.GONE);
                            mBlurLayerView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
               progressDialog.dismiss();
               // Shows the error number and the message joined by a space.
               Toast.makeText(getContext(), errorNo + " " + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK refetches; any other result code, including a cancelled login, resets the
        // page to the logged-out state and clears the stored id.
        if (resultCode == Activity.RESULT_OK){
            getUserInfo();
        }else {
            Glide.with(getActivity()).load("").dontAnimate().placeholder(R.drawable.default_user_head_img).into(mUserHeadImg);
            mBlurUserIconIv.setVisibility(View.GONE);
            mBlurLayerView.setVisibility(View.GONE);
            mLoginLl.setVisibility(View.VISIBLE);
            mUserInfoLayout.setVisibility(View.GONE);
            mWbTv.setText("");
            mWdTv.setText("");
            AppLoginControl.saveAuvId("");
        }
    }
    /**
     * Runs on a worker thread because it decodes and rewrites the picked image before uploading
     * it. The resized copy is written to the cache directory under the same file name, and the
     * upload sends that copy, not the original.
     */
    public class HeadImgTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params){
            String photoPath = params[0];
            String uploadPath = photoPath;
            try {
                //获取缩小尺寸的缩略图
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // First pass decodes bounds only, filling outWidth and outHeight without
                // allocating pixels.
                opts.inJustDecodeBounds = true;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                // 获取原图的宽高等信息
                BitmapFactory.decodeFile(photoPath, opts);
                int w = opts.outWidth;
                int h = opts.outHeight;
                opts.inJustDecodeBounds = false;
                // Images at most 650 px on both sides keep full size; wider-or-square ones use an
                // 854 by 480 target and taller ones 480 by 854 for ImgUtil.findBestSampleSize.
                // Example: 4000 by 3000 takes the 854 by 480 branch, 3000 by 4000 the other, and
                // 600 by 640 stays at sample size 1.
                if (w <= 650 && h <= 650) {
                    opts.inSampleSize = 1;
                }
                else if (w >= h) {
                    opts.inSampleSize = ImgUtil.findBestSampleSize(w, h, 854, 480);
                }
                else {
                    opts.inSampleSize = ImgUtil.findBestSampleSize(w, h, 480, 854);
                }
                //获取压缩后的图片
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath, opts);
                if (bitmap != null) {
                    //压缩后计算重新存入的路径
                    File thumpFile = new File(HsApplication.getInstance().getCacheDir(), new File(photoPath).getName());
                    FileOutputStream thumpOut = new FileOutputStream(thumpFile);
                    //存入文件系统等待上传
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, thumpOut);
                    thumpOut.close();
                    bitmap.recycle();
                    // uploadPath points at the copy only once it has been written and the bitmap
                    // recycled.
                    uploadPath = thumpFile.getPath();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // The upload is attempted even when the decode or the write above failed, since both
            // exceptions are only logged; the original file is sent in that case.
            updateHeadImg(uploadPath);
            // The result string is not read; onPostExecute only calls the superclass.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
