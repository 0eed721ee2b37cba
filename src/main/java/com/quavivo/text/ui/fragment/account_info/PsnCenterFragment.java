/*
 * Shows the user's account page. On creation it wires the nickname editor and the avatar picker,
 * then fetches the profile, which fills the nickname, id, money and wd views and swaps the login
 * button for the account panel. The avatar path runs from the camera-or-gallery dialog through the
 * GalleryFinal callback to HeadImgTask, which downsamples the photo into a cached PNG and hands it
 * to updateHeadImg for upload. The nickname path posts the edited text when the field loses focus.
 * mNickName holds the nickname last loaded or accepted, and failed or blank edits write it back.
 * Logout clears the stored token, and a later login callback for this page fetches the profile
 * again.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.UserBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.ui.dialog.ChooseCameraOrDICMDlg;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.fragment.pay.PaymentFragment;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.DeviceUtil;
import com.quavivo.text.util.ImgUtil;
import com.quavivo.text.view.CircleImageView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PsnCenterFragment extends AutoLazyFragment implements ChooseCameraOrDICMDlg.OnChooseDlgListner, View.OnClickListener {


    /**
     * Page key returned by getPage and compared in loginCallBack, so only login callbacks whose
     * function equals this string refresh this page.
     */
    public static final String LOGIN_PSN_FRAGMENT = "LOGIN_PSN_FRAGMENT";
    /**
     * Last nickname loaded by getUserInfo or accepted by updateNickName. updateNickName compares
     * the edited text against it to skip unchanged input, and failure handlers and blank input
     * write it back into userNameEdt.
     */
    private String mNickName = "";
    private String mHeadUrl = "";
    @BindView(R.id.transLayerLL)
    LinearLayout transLayerLL;
    @BindView(R.id.headImage)
    CircleImageView headImage;
    @BindView(R.id.changeUserNameTxtV)
    TextView changeUserNameTxtV;
    @BindView(R.id.userNameEdt)
    EditText userNameEdt;
    @BindView(R.id.idNameTxtV)
    TextView idNameTxtV;
    @BindView(R.id.moneyTxtV)
    TextView moneyTxtV;
    @BindView(R.id.wdTxtV)
    TextView wdTxtV;
    @BindView(R.id.payBtn)
    Button payBtn;
    @BindView(R.id.edImg)
    ImageView edImg;
    @BindView(R.id.exitBtn)
    Button exitBtn;
    @BindView(R.id.topLL)
    LinearLayout topLL;
    /**
     * Account panel. Every visibility change in this class also sets goLoginBtn to the opposite
     * state.
     */
    @BindView(R.id.fl_account)
    FrameLayout mFrameLayout;
    /**
     * 去登录按钮
     */
    @BindView(R.id.btn_goLogin)
    Button goLoginBtn;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_psn_center);
        setupUI();
    }

    /**
     * The nickname field starts disabled with the keyboard closed. Clicks on edImg or transLayerLL
     * enable it, and a click on topLL disables it. The upload itself is triggered only when the
     * field loses focus.
     */
    private void setupUI() {
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOrTakePhoto();
            }
        });
        userNameEdt.setEnabled(false);
        DeviceUtil.closeInputMethod(userNameEdt);

        edImg.setOnClickListener(this);

        // The Done key only hides the keyboard and consumes the action. The nickname is sent
        // later, when focus leaves the field.
        userNameEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        userNameEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    updateNickName();
                }
            }
        });
        // Moves the cursor to the end of whatever text the layout holds. The profile arrives
        // asynchronously, after this has run.
        CharSequence text = userNameEdt.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        topLL.setOnClickListener(this);
        getUserInfo();

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }


    /**
     * Both request codes go to the same callback, which does not branch on them.
     */
    public final static int REQUEST_CODE_CAMERA = 1000;
    public final static int REQUEST_CODE_CHOOSE_PHOTO = 1001;


    /**
     * 选择或拍摄照片
     */
    public void chooseOrTakePhoto() {
        // Anchored to the bottom of the screen and dismissed by a touch outside. Its choices call
        // back OnTakePhotoClick or OnChoosePhotoClick on this fragment.
        ChooseCameraOrDICMDlg dlg = new ChooseCameraOrDICMDlg(getContext(), false);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dlg.setChgDlgListner(this);
        dlg.show();
    }


    /**
     * 拍照操作
     */
    @Override
    public void OnTakePhotoClick() {
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
    }

    /**
     * 选择照片
     */
    @Override
    public void OnChoosePhotoClick() {
        GalleryFinal.openGallerySingle(REQUEST_CODE_CHOOSE_PHOTO, mOnHanlderResultCallback);
    }


    /**
     * Shared by the camera and the gallery. On success it shows a loading dialog that cannot be
     * cancelled and starts compression off the main thread. The dialog is dismissed only in
     * updateHeadImg's response handlers. Failures are ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {


            progressDialog = new Dialog(mContext, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setVisibility(View.GONE);
            progressDialog.show();
            // Only the first entry of resultList is used.
            new HeadImgTask().execute(resultList.get(0).getPhotoPath());

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


    @Override
    protected String getPage() {
        return LOGIN_PSN_FRAGMENT;
    }



    @Override
    public void loginCallBack(boolean isLogin, String function, String wd) {

        if (isLogin && function.equals(LOGIN_PSN_FRAGMENT)) {
            if (wd != null && !wd.equals("")) {
                new AccountDescriptionDlg(getContext(), R.string.wd_ward, "获得" + wd + " V豆");
            }
            mFrameLayout.setVisibility(View.VISIBLE);
            goLoginBtn.setVisibility(View.GONE);
            getUserInfo();
        }
    }




    @Override
    @OnClick({R.id.changeUserNameTxtV, R.id.transLayerLL, R.id.payBtn, R.id.edImg, R.id.exitBtn, R.id.topLL, R.id.btn_goLogin})
    public void onClick(View v) {
        // One handler for every view listed in @OnClick, plus the listeners setupUI sets on edImg
        // and topLL.
        switch (v.getId()) {
            case R.id.payBtn:
                Comm.startOtherFragment(this, new PaymentFragment(), null, R.id.commLayout, true);
                break;
            case R.id.changeUserNameTxtV:
                LoginActivity.start(getContext());
                break;
            case R.id.transLayerLL:
                userNameEdt.setEnabled(true);
                userNameEdt.setBackgroundResource(R.mipmap.read_kuang);
                userNameEdt.requestFocus();
                // Opening the editor from transLayerLL also stops that layer from taking further
                // clicks. edImg, by contrast, sets it clickable again.
                transLayerLL.setClickable(false);
                break;
            case R.id.edImg:
                userNameEdt.setEnabled(true);
                userNameEdt.setBackgroundResource(R.mipmap.read_kuang);
                userNameEdt.requestFocus();
                transLayerLL.setClickable(true);
                break;
            case R.id.exitBtn:
                // Logout only clears the stored token and swaps the panels. The old values stay in
                // the text views until the next profile load.
                AppLoginControl.saveHsToken("");
                mFrameLayout.setVisibility(View.GONE);
                goLoginBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.topLL:
                // Clearing focus from the field, if it had focus, fires the focus listener and
                // therefore updateNickName.
                if (userNameEdt.isFocusable()) {
                    userNameEdt.setEnabled(false);
                    userNameEdt.setBackgroundResource(0);
                    userNameEdt.clearFocus();
                }

                break;
            case R.id.btn_goLogin:
                LoginActivity.start(getContext());
                break;
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Fetches the profile. The loading dialog is dismissed on both success and failure. The
        // views are filled only when the JSON code field equals 410 and data holds an object.
        HttpParams httpParams = AppApi.getHttpParams(true);
        final LoadingDialog dialog = new LoadingDialog(getContext());
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.USER_INFO, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            dialog.dismiss();
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 410) {
                                // If data is missing or the literal string "null", the handler
                                // returns and leaves every view unchanged, so the login button
                                // stays as it was.
                                if (object.opt("data") == null || object.optString("data").equals("null"))
                                    return;
                                JSONObject obj = object.getJSONObject("data");
                                UserBean bean = new UserBean();
                                UserBean.DataBean dataBean = new UserBean.DataBean();
                                // Each absent key becomes an empty string instead of throwing.
                                dataBean.setHeadImgNetUrl(obj.opt("head_img") == null ? "" : obj.optString("head_img"));
                                dataBean.setNickName(obj.opt("nick_name") == null ? "" : obj.optString("nick_name"));
                                dataBean.setUserId(obj.opt("id") == null ? "" : obj.optString("id"));
                                dataBean.setRemain(obj.opt("money") == null ? "" : obj.optString("money"));
                                dataBean.setWdNumber(obj.opt("wd") == null ? "" : obj.optString("wd"));
                                bean.setData(dataBean);
                                // Sets the baseline that later nickname edits are compared against
                                // and restored to.
                                mNickName = dataBean.getNickName();
                                userNameEdt.setText(dataBean.getNickName());
                                idNameTxtV.setText(dataBean.getUserId());
                                moneyTxtV.setText(dataBean.getRemain());
                                wdTxtV.setText(dataBean.getWdNumber());
                                mFrameLayout.setVisibility(View.VISIBLE);
                                goLoginBtn.setVisibility(View.GONE);
                                // The default head image stays in place until the URL loads.
                                Glide.with(getActivity()).load(dataBean.getHeadImgNetUrl()).dontAnimate().placeholder(R.drawable.default_user_head_img).into(headImage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        // The toast shows the error number followed by the message.
                        Toast.makeText(getContext(), errorNo + " " + strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 压缩图片
     */
    public class HeadImgTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String files = params[0];
            String uploadPath = files;
            //压缩图片
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // RGB_565 uses 2 bytes per pixel instead of 4 but drops alpha, which halves the
                // decoded bitmap's memory.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;

                //解码一次图片 只解析出图片的大小
                BitmapFactory.decodeFile(files, opts);
                int actualWidth = opts.outWidth;
                int actualHeight = opts.outHeight;

                //根据计算出开始的大小缩放压缩
                opts.inJustDecodeBounds = false;
                // If both sides are within 650, the image keeps sample size 1. Larger images are
                // fitted against 854x480 in the matching orientation. For example, 600x640 decodes
                // at full size, while a 1200x1600 portrait photo goes to findBestSampleSize(1200,
                // 1600, 480, 854).
                int minWidth = 650;
                int minHeight = 650;
                if (actualWidth <= minWidth && actualHeight <= minHeight)
                    opts.inSampleSize = 1;

                else if (actualWidth >= actualHeight) {
                    int bestSampleSize = ImgUtil.findBestSampleSize(actualWidth, actualHeight, 854, 480);
                    opts.inSampleSize = bestSampleSize;
                } else {
                    int bestSampleSize = ImgUtil.findBestSampleSize(actualWidth, actualHeight, 480, 854);
                    opts.inSampleSize = bestSampleSize;
                }
                Bitmap thumbBitmap = BitmapFactory.decodeFile(files, opts);
                // If decoding returns null, uploadPath stays on the original file.
                if (thumbBitmap != null) {
                    // Writes a copy to the cache directory under the same file name. PNG is
                    // lossless, so the quality value 100 is ignored.
                    File thumpFile = new File(HsApplication.getInstance().getCacheDir(), new File(files).getName());
                    FileOutputStream thumpOut = new FileOutputStream(thumpFile);
                    thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, thumpOut);
                    thumpOut.close();
                    thumbBitmap.recycle();
                    uploadPath = thumpFile.getPath();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs even if compression threw, in which case the original file is uploaded.
            updateHeadImg(uploadPath);
            // onPostExecute ignores this value.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }


    /**
     * 更新头像
     */
    public void updateHeadImg(String headUrl) {
        // Posts the file as the head_img part. On code 410 it shows the server message and loads
        // the returned imgurl into headImage. Both outcomes dismiss the progressDialog that the
        // gallery callback opened.
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("head_img", new File(headUrl));
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.UPDATE_HEAD, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 410) {
                                JSONObject obj = object.getJSONObject("data");
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                GlideDisplay.display(headImage, obj.getString("imgurl"), R.drawable.default_user_head_img);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), errorNo + " " + strMsg, Toast.LENGTH_SHORT).show();
                        userNameEdt.setText(mNickName);
                    }
                });
    }

    /**
     * Validates the edited nickname, then posts it. Blank text is reset to mNickName. Text longer
     * than 8 characters is kept and only a message is shown. Text equal to mNickName sends
     * nothing.
     */
    public void updateNickName() {
        if (!userNameEdt.getText().toString().trim().equals("")) {
            // The length check counts the untrimmed text, while the blank check trims. For
            // example, "  abcdefg" is 9 characters and is rejected.
            if (userNameEdt.getText().toString().length() > 8) {
                com.game.sdk.log.T.s(getContext(), "昵称长度不可超过8个字符");
            } else if (!userNameEdt.getText().toString().equals(mNickName)) {
                HttpParams httpParams = AppApi.getHttpParams(true);
                // Captured before the request, so the success handler stores exactly what was
                // sent, even if the field changes meanwhile.
                final String sentNickName = userNameEdt.getText().toString();
                httpParams.put("nickname", userNameEdt.getText().toString());
                NetRequest.request(this)
                        .setParams(httpParams)
                        .post(AppApi.UPDATE_NICK_NAME, new HttpJsonCallBackDialog() {
                            @Override
                            public void onJsonSuccess(int code, String msg, String data) {
                                try {
                                    JSONObject object = new JSONObject(data);
                                    // On success mNickName takes the accepted nickname, which a
                                    // later failure restores.
                                    if (object.getInt("code") == 410) {
                                        mNickName = sentNickName;
                                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                                Toast.makeText(getContext(), errorNo + " " + strMsg, Toast.LENGTH_SHORT).show();
                                // A failed request puts the last accepted nickname back into the
                                // field.
                                userNameEdt.setText(mNickName);
                            }
                        });
            }
        } else {
            com.game.sdk.log.T.s(getContext(), "昵称长度不可超过8个字符");
            // Blank input restores the last accepted nickname.
            userNameEdt.setText(mNickName);
        }
    }


}
