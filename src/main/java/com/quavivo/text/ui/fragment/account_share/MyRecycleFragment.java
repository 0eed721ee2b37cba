/*
 * Collects a game, a sub-account, a description and screenshots for an account recycle request,
 * then submits them in two chained HTTP posts. EventBus events posted after the two selection
 * activities fill in the game name and id, and the sub-account name, id, price and QF list. The
 * recycle button checks the fields and login state and opens a TipDlg. Of the methods shown, only
 * retry(), the OnRetryListener given to TipDlg, starts sendRecycleText. A text response with code
 * 410 stores recycleid and sets mIsTxtUploadSuccess, which lets sendRecyclePic post the picked
 * images against that id. Picked photos are added to mOrigList, shown in a six-column grid and
 * re-encoded by a background task, and AccountShareActivity reports deleted grid positions back
 * through OnFragmentResult.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.quavivo.text.R;
import com.quavivo.text.adapter.GalleryRcyImageAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.ShowGameNameEvent;
import com.quavivo.text.bean.ShowSmallAccountEvent;
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnRetryListener;
import com.quavivo.text.sdkhttp.DialogUtil;
import com.quavivo.text.ui.activity.account.AccountRcySelGameActivity;
import com.quavivo.text.ui.activity.account.AccountRcySelSmallAccActivity;
import com.quavivo.text.ui.activity.account.AccountShareActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.dialog.TipDlg;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.ImgUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the result listener of the AccountShareActivity singleton for deletions made in the
 * image list, and as the retry listener for every TipDlg it opens.
 */
public class MyRecycleFragment extends AutoLazyFragment implements AccountShareActivity.OnFragmentResultListener, OnRetryListener {

    @BindView(R.id.rcv_screenshot)
    RecyclerView mRecyclerView;
    @BindView(R.id.im_screenshot)
    ImageView mImgSrcshot;
    @BindView(R.id.ll_show_account_price)
    LinearLayout account_price;

    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_small_account)
    TextView tvSmallAccount;

    @BindView(R.id.qfTxtV)
    TextView qfTxtV;

    @BindView(R.id.tv_recycle_game_price)
    TextView gamePrice;
    @BindView(R.id.et_account_description)
    EditText etDesc;

    @BindView(R.id.im_arror1)
    ImageView im_arror1;
    @BindView(R.id.im_arror2)
    ImageView im_arror2;

    /**
     * Stays null until the first gallery pick and is replaced on each pick. OnFragmentResult uses
     * it to refresh the grid after deletions.
     */
    public GalleryRcyImageAdapter mGalleryRcyImageAdapter;

    /**
     * PhotoCompTask appends the absolute path of each re-encoded copy here, in the same order it
     * walks mOrigList.
     */
    public List<String> mCompressPhotoList = new ArrayList<>();
    private List<PhotoInfo> mResultList = new ArrayList<>();
    /**
     * Holds the original file paths of all picked photos, accumulated across picks. This list
     * feeds the grid adapter, PhotoCompTask and the image upload, and deletions are applied to it
     * by index.
     */
    public List<String> mOrigList = new ArrayList<>();
    /**
     * Holds one random name per mOrigList entry as of the last pick. PhotoCompTask reads it by the
     * same index as mOrigList.
     */
    public String[] mFileName;
    /**
     * Set by the game event and passed as the gameId extra when opening sub-account selection.
     */
    private int mGameId;
    private int mSmallAccountId;
    /**
     * Returned by a successful text upload and sent with the images, so the server can attach them
     * to that record.
     */
    private String recycleid;
    private String [] mQf;

    /**
     * The most recent confirmation or retry prompt. It is dismissed before a new one is opened and
     * again when retry() runs.
     */
    private TipDlg mAlertDialog;
    /**
     * Becomes true once the text step returns code 410, and false after the image response parses.
     * retry() uses it to resume at the step that has not finished.
     */
    private boolean mIsTxtUploadSuccess = false;

    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1001;
    public static final String MY_RECYCLE_PAGE = "MY_RECYCLE_PAGE";

    /**
     * Registers this fragment with EventBus, the AccountShareActivity singleton and TipDlg's
     * static retry hook. initView reads the layout's labels, so it runs after setContentView.
     * onDestroy undoes the EventBus registration.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_recycle);
        EventBus.getDefault().register(this);
        initView();
        AccountShareActivity.getInstance().setListerner(this);
        TipDlg.setOnRetryListener(this);

        AccountShareActivity.getInstance().setSearchImg(false);
    }

    /**
     * Shows the price row only when a game name or a sub-account name is displayed.
     */
    public void initView() {
        if (tvGameName.getText().toString().equals("") && tvSmallAccount.getText().toString().equals(""))
            account_price.setVisibility(View.GONE);
        else
            account_price.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_goSelect_game, R.id.rl_goSelect_small_account, R.id.btn_recycle, R.id.im_screenshot, R.id.ll_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            // Picking a new game clears the sub-account, because the sub-account list depends on
            // the game id. The two arrow images mark which selection row was used last.
            case R.id.rl_goSelect_game:
                im_arror1.setVisibility(View.VISIBLE);
                im_arror2.setVisibility(View.INVISIBLE);
                Intent simpleIntent = new Intent(getActivity(), AccountRcySelGameActivity.class);
                tvSmallAccount.setText("");
                startActivity(simpleIntent);
                break;
            case R.id.rl_goSelect_small_account:
                // A sub-account can only be chosen after a game has been chosen, because mGameId
                // is sent as the gameId extra.
                if (!TextUtils.isEmpty(tvGameName.getText().toString())) {
                    im_arror1.setVisibility(View.INVISIBLE);
                    im_arror2.setVisibility(View.VISIBLE);
                    Intent simpleIntent2 = new Intent(getActivity(), AccountRcySelSmallAccActivity.class);
                    simpleIntent2.putExtra("gameId", mGameId);
                    tvSmallAccount.setText("");
                    startActivity(simpleIntent2);
                } else {
                    Toast.makeText(getApplicationContext(), "请先选择一款游戏", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_recycle:
                // The game, sub-account and description must all be non-empty. If any one is
                // empty, a toast is shown and the switch is left before the login check.
                if (tvGameName.getText().toString().equals("") || tvSmallAccount.getText().toString().equals("") || etDesc.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请确认信息是否完整", Toast.LENGTH_SHORT).show();
                    break;
                }else{
                    im_arror1.setVisibility(View.INVISIBLE);
                    im_arror2.setVisibility(View.INVISIBLE);
                }
                // A logged-out user is sent to login instead of the prompt. Any earlier prompt is
                // dismissed first so that two do not stack.
                if (AppLoginControl.isLogin()) {
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    mAlertDialog = new TipDlg(getContext(), R.string.acc_recycle, R.string.importance_tip_content, R.string.confirm_recycle, R.layout.dialog_tip, this);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.im_screenshot:
                im_arror1.setVisibility(View.INVISIBLE);
                im_arror2.setVisibility(View.INVISIBLE);
                // Allows up to 10 photos per pick. Results arrive in mOnHanlderResultCallback
                // under REQUEST_CODE_CHOOSE_PHOTO.
                FunctionConfig configMuti = new FunctionConfig.Builder()
                        .setMutiSelectMaxSize(10)
                        .build();
                GalleryFinal.openGalleryMuti(REQUEST_CODE_CHOOSE_PHOTO, configMuti, mOnHanlderResultCallback);
                break;
            // This row only checks that a sub-account is set and resets the arrows. It does not
            // move focus into the description field.
            case R.id.ll_desc:
                if (!tvSmallAccount.getText().toString().equals("")) {
                    im_arror1.setVisibility(View.INVISIBLE);
                    im_arror2.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "请先选择小号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs on the main thread. It sets the label and mGameId that the sub-account row later passes
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGameNameEvent event) {
        tvGameName.setText(event.getGamename());
        mGameId = event.getGameId();
    }
    /**
     * Runs on the main thread. It fills the sub-account label, price and id, and always shows the
     * price row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(ShowSmallAccountEvent event) {
        tvSmallAccount.setText(TextUtils.isEmpty(event.getSmallAccountName()) ? "" : event.getSmallAccountName());
        account_price.setVisibility(View.VISIBLE);
        gamePrice.setText(event.getSmallAccountPrice()+"");
        mSmallAccountId = event.getSmallAccountId();
        mQf = event.getSmallGameQF();

        // If the QF array is null or empty, qfTxtV is cleared.
        if (event.getSmallGameQF() != null && event.getSmallGameQF().length > 0){
            StringBuilder builder  = new StringBuilder();
            for (String s : event.getSmallGameQF())
                builder.append(s).append(",");
            // Drops the trailing comma left by the loop. For example, ["s1","s2"] builds "s1,s2,"
            // and becomes "s1,s2". The result is also what sendRecycleText posts as gameservice.
            String qf = builder.toString().substring(0,builder.toString().lastIndexOf(","));
            qfTxtV.setText(qf);
        } else {
            qfTxtV.setText("");
        }
    }

    /**
     * 上传回收账号内容
     */
    private void sendRecycleText() {
        // The callbacks dismiss this dialog when the request ends.
        final LoadingDialog dialog=new LoadingDialog(getContext());
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid", mSmallAccountId);
        // Sends the stored password of the last logged-in user, encoded with the app key, together
        // with the chosen sub-account id.
        httpParams.put("pwd",AuthCodeUtil.authcodeEncode(UserLoginInfodao.getInstance(mContext).getUserInfoLast().password,AppApi.appkey));
        httpParams.put("content", etDesc.getText().toString());
        httpParams.put("gameservice", qfTxtV.getText().toString());
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.RECYCLER_ACCOUNT_TEXT, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int t, String strMsg, String json) {
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A body code of 410 counts as success. recycleid is kept and the flag
                            // is set before the image upload chains on. When t is 400, only a
                            // "already under review" toast is shown.
                            if (jsonObject.getInt("code") == 410) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                recycleid = jsonObjectData.getString("recycleid");
                                mIsTxtUploadSuccess = true;
                                sendRecyclePic();
                            } else if (t == 400) {
                                Toast.makeText(getContext(), "账号审核中，请勿重复提交", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                            new TipDlg(getContext(), R.string.acc_recycle, R.string.upload_fail, R.string.retry, R.layout.dialog_retry, MyRecycleFragment.this);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg,String completionInfo) {
                        dialog.dismiss();
                        // mIsTxtUploadSuccess is still false, so the retry prompt opened here
                        // leads retry() to resend the text step.
                        new TipDlg(getContext(), R.string.acc_recycle, R.string.upload_fail, R.string.retry, R.layout.dialog_retry, MyRecycleFragment.this);
                        Toast.makeText(getContext(), errorNo + "==" + strMsg, Toast.LENGTH_SHORT).show();
                    }

                });

    }
 /**
     * 上传回收账号照片
     */
    private void sendRecyclePic() {
        // With no photos picked, nothing is posted and only the shared DialogUtil dialog is
        // dismissed.
        if(mOrigList.size() > 0) {
            HttpParams httpParams = AppApi.getHttpParams(true);
            for (int i = 0; i < mOrigList.size(); i++) {
                // Each original photo goes under an indexed key; two photos become images[0] and
                // images[1]. These are the paths in mOrigList, not the re-encoded copies.
                httpParams.put("images[" + i + "]", new File(mOrigList.get(i)));
            }
            httpParams.put("recycleid", recycleid);
            final LoadingDialog dialog = new LoadingDialog(mContext, "数据上传中，请稍后...");
            NetRequest.request(this)
                    .setParams(httpParams)
                    .post(AppApi.RECYCLER_ACCOUNT_IMG, new HttpJsonCallBackDialog() {
                        @Override
                        public void onJsonSuccess(int t, String strMsg, String json) {
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.getInt("code") == 410) {
                                    Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                                }
                                // Resetting here means the next retry starts again from the text
                                // step, even if the code was not 410.
                                mIsTxtUploadSuccess = false;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg,String completionInfo) {
                            dialog.dismiss();
                            // The flag is still true at this point, so retrying from this prompt
                            // resends only the images under the same recycleid.
                            new TipDlg(getContext(), R.string.acc_recycle, R.string.upload_fail, R.string.retry, R.layout.dialog_retry, MyRecycleFragment.this);
                            Toast.makeText(getContext(), errorNo + "====" + strMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            // Closes the shared DialogUtil dialog whether the post succeeded or
                            // failed.
                            DialogUtil.dismissDialog();
                        }
                    });
        }else {
            DialogUtil.dismissDialog();
        }
    }

    /**
     * 接收和展示已选图片
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Blocks the screen with a non-cancelable loading dialog until PhotoCompTask finishes. New
        // paths are added to the existing list, and the adapter and name array are rebuilt for the
        // whole list. As a result, every photo is re-encoded again, earlier picks included.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            progressDialog = new Dialog(mContext, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText(R.string.loading);
            progressDialog.show();

            for (int i = 0; i < resultList.size(); i++) {
                mOrigList.add(resultList.get(i).getPhotoPath());
            }

            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
            mGalleryRcyImageAdapter = new GalleryRcyImageAdapter(getActivity(), mOrigList, true);
            mRecyclerView.setAdapter(mGalleryRcyImageAdapter);
            mFileName = createFileName(mOrigList.size());

            new PhotoCompTask().execute();
        }

        // A failed or cancelled pick leaves the list and grid unchanged.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    //压缩图片
    public class PhotoCompTask extends AsyncTask<String, Void, String> {

        /**
         * Runs off the main thread and re-encodes each entry of mOrigList into
         * HsApplication.PHOTO_DIR under the matching mFileName entry. An IOException stops the
         * remaining photos, but onPostExecute still runs.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                for (int i = 0; i < mOrigList.size(); i++) {
                    File originFile = new File(HsApplication.PHOTO_DIR + "/" + mFileName[i] + ".jpg");
                    originFile.createNewFile();
                    String origin = mOrigList.get(i);
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // 首先获取图片的实际尺寸
                    bitmapOptions.inJustDecodeBounds = true;
                    bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmapOptions.inPurgeable = true;
                    bitmapOptions.inInputShareable = true;
                    // With inJustDecodeBounds set, this call reads only the image size into
                    // outWidth and outHeight and returns no pixels.
                    BitmapFactory.decodeFile(origin, bitmapOptions);
                    int widthBmp = bitmapOptions.outWidth;
                    int heightBmp = bitmapOptions.outHeight;
                    bitmapOptions.inJustDecodeBounds = false;

                    int widthTarget = (int) Comm.dp2Px(mContext, 80);
                    int heightTarget = (int) Comm.dp2Px(mContext, 120);

                    // Images up to 650 by 600 are decoded at full size. Larger ones get a sample
                    // size from ImgUtil.findBestSampleSize, aimed at 900 by 850 when landscape or
                    // square and 850 by 900 when portrait.
                    if (widthBmp <= 650 && heightBmp <= 600) {
                        bitmapOptions.inSampleSize = 1;
                    } else {
                        if (widthBmp >= heightBmp) {
                            bitmapOptions.inSampleSize = ImgUtil.findBestSampleSize(widthBmp, heightBmp, 900, 850);
                        } else {
                            bitmapOptions.inSampleSize = ImgUtil.findBestSampleSize(widthBmp, heightBmp, 850, 900);
                        }
                    }

                    // Decodes the pixels at the chosen sample size and writes them as PNG to the
                    // new file in PHOTO_DIR.
                    Bitmap bitmap = BitmapFactory.decodeFile(origin, bitmapOptions);
                    FileOutputStream fos = new FileOutputStream(originFile.getAbsolutePath());
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    //回收bitmap使用完毕的资源
                    bitmap.recycle();
                    //记录压缩后图片的路径
                    mCompressPhotoList.add(originFile.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The result string carries nothing; onPostExecute only closes the dialog.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread and closes the loading dialog opened in onHanlderSuccess.
            super.onPostExecute(s);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Returns count random UUID strings; a count of 0 gives an empty array.
     */
    public String[] createFileName(int count) {
        String[] filename = new String[count];
        for (int i = 0; i < count; i++) {
            filename[i] = UUID.randomUUID().toString();
        }
        return filename;
    }

    /**
     * @param requestCode 列表面传过来的请求码
     * @param resultCode 列表面传过来的返回码
     * @param data 列表面传过来的数据
     */
    @Override
    public void OnFragmentResult(int requestCode, int resultCode, Intent data) {
        // Only result code 0 is handled. In that case data must be non-null, because its delArr
        // extra is read directly.
        if(resultCode == 0){
            ArrayList<Integer> indexs = data.getIntegerArrayListExtra("delArr");
            if(indexs != null && indexs.size() > 0) {
                List<String> delPhotoPath = new ArrayList<>();
                // The indexes are positions in the list as it was shown, so they are applied from
                // the highest down. For example, [1,3] removes the fourth item and then the second.
                Collections.sort(indexs, Collections.reverseOrder());
                for (int i = 0; i < indexs.size(); i++) {
                    //1.更新数据源
                    String photoPath = mOrigList.remove((int) indexs.get(i));
                    //2.记录要删除的图片在当前SD卡中的路径地址
                    delPhotoPath.add(photoPath);

                    // The removed paths are logged here; the files on disk are left in place.
                    Log.e("delete_photo_path", photoPath);
                }
                //3.刷新适配器
                mGalleryRcyImageAdapter.notifyDataSetChanged();
            }
         }
    }

    @Override
    public void retry() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        if (mIsTxtUploadSuccess) {
            sendRecyclePic();
        } else {
            sendRecycleText();
            if (DialogUtil.isShowing())
                DialogUtil.showDialog(getContext(), false, "数据上传中，请稍后...");
        }

    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in onCreateViewLazy, so events stop reaching this
        // destroyed fragment.
        super.onDestroy();
        mGalleryRcyImageAdapter = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPage() {
        // This fragment reports no page name.
        return null;
    }
}
