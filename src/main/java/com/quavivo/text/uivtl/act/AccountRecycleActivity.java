/*
 * Runs a three-step wizard for submitting a sub-account for recycling. The step fragments share
 * one TableAccountInfoModel reached through getModel. The next button validates the current step
 * against the model's account bean, pushes the next fragment and advances ThreeStepView. At step
 * three the text fields are posted first, and the returned recycleid then links the upload of
 * cached local screenshots. A failure in either upload opens a retry dialog, and retry resumes at
 * the stage that failed, chosen by mIsTxtUploadSuccess.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnRetryListener;
import com.quavivo.text.sdkhttp.DialogUtil;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.dialog.TipDlg;
import com.quavivo.text.uivtl.dlg.RecycleSuccessDlg;
import com.quavivo.text.uivtl.fragment.TableAccountInfoFragment;
import com.quavivo.text.uivtl.fragment.TableAccountWorthFragment;
import com.quavivo.text.uivtl.fragment.TableRecyclePriceCheckFragment;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.view.ThreeStepView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "回收账号" 页面
 */
public class AccountRecycleActivity extends BaseFragmentActivity implements TableAccountInfoModel.ModelHolder, OnRetryListener
{
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.step_tsv)
    ThreeStepView mStepTsv;
    @BindView(R.id.content_fl)
    FrameLayout mContentFl;
    @BindView(R.id.next_btn)
    TextView mNextBtn;
    /**
     * Re-read from the model on every next click, so validation and posting see the fragments'
     * latest edits.
     */
    private DisplaceAccountBean mAccountBean;
    /**
     * Filled by initData from the intent extra; onCreate seeds the model with it only when it is
     * non-null after super.onCreate returns.
     */
    private DisplaceAccountBean mAccountData;
    private static final String ACCOUNT_DATA = "account_data";
    /**
     * Server id returned by the text upload; sendRecyclePic posts it alongside the images to tie
     * them to that record.
     */
    private String mRecycleid;
    private LoadingDialog mLoadingDialog;
    /**
     * Becomes true once the text upload returns 410 and is cleared after the image response
     * parses, so retry resends only the images when the text is already stored.
     */
    private boolean mIsTxtUploadSuccess;
    /**
     * Becomes non-null once the image upload succeeds with a data object; onKeyDown then finishes
     * the activity instead of stepping back.
     */
    private RecycleSuccessDlg mRecycleSuccessDlg;

    @Override
    public TableAccountInfoModel getModel()
    {
        return mModel;
    }
    /**
     * Created with the activity, so fragments calling getModel always get this same instance.
     */
    private  TableAccountInfoModel   mModel          = new TableAccountInfoModel();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (mAccountData != null) {
            mModel.setAccountBean(mAccountData);
        }
        // Step one always starts with the account-info fragment, matching setCurrentStep(1) in
        // initUI.
        switchFragmentByTag(new TableAccountInfoFragment(),
                TableAccountInfoFragment.class.getSimpleName());
    }
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_release_account;
    }

    @Override
    protected String getPage()
    {
        return null;
    }

    @Override
    protected int getFragmentContentId()
    {
        return R.id.content_fl;
    }

    @Override
    protected void initData()
    {
        mAccountData = (DisplaceAccountBean) getIntent().getSerializableExtra(ACCOUNT_DATA);
    }

    @Override
    protected void initUI()
    {
        mStepTsv.setCurrentStep(1);
        mTitleTv.setText("账号回收");
    }

    @Override
    protected void initEvent()
    {
        mBackIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // popStack returning false means there is no fragment left to pop, so the activity
                // closes. Otherwise the step indicator moves back one.
                if (!popStack()) {
                    finish();
                } else {//回退
                    mStepTsv.toPrevious();
                }
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the soft keyboard of whichever view holds focus before validating, so a
                // pending edit does not keep the keyboard over the next step.
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mAccountBean = mModel.getAccountBean();
                // Each branch advances only when its check passes; a failed check leaves step and
                // fragment unchanged after showing a toast.
                if (mStepTsv.getStep() == 1) {
                    if (checkStepOne(mAccountBean)) {
                        addToBackStack(TableAccountWorthFragment.class, TableAccountWorthFragment.class.getSimpleName());
                        mStepTsv.setCurrentStep(2);
                    }
                }
                else if (mStepTsv.getStep() == 2) {
                    if (checkStepTwo(mAccountBean, mModel.getCacheLocalPic())) {
                        addToBackStack(TableRecyclePriceCheckFragment.class, TableRecyclePriceCheckFragment.class.getSimpleName());
                        mStepTsv.setCurrentStep(3);
                        // The label changes only on entering step three; popStack and the back key
                        // set it back to "下一步".
                        mNextBtn.setText("确认回收");
                    }
                }
                else if (mStepTsv.getStep() == 3) {
                    if (checkStepThree()) {
                        postRecycle(mAccountBean);
                    }
                }
            }
        });
    }

    /**
     * Posts the account text fields to RECYCLER_ACCOUNT_TEXT. The password is encoded with
     * AuthCodeUtil using AppApi.appkey, and job is sent only when non-empty. On code 410 it stores
     * recycleid, sets mIsTxtUploadSuccess and chains into sendRecyclePic.
     */
    private void postRecycle(DisplaceAccountBean accountBean)
    {
        mLoadingDialog = new LoadingDialog(mContext);
        HttpParams params = AppApi.getHttpParams(true);
        params.put("accountid", String.valueOf(accountBean.getChild_acc_id()));
        params.put("gameservice", accountBean.getGameservice());
        params.put("role_grade", accountBean.getRole_grade());
        if (!TextUtils.isEmpty(accountBean.getJob())) {
            params.put("job", accountBean.getJob());
        }
        params.put("pwd", AuthCodeUtil.authcodeEncode(accountBean.getPwd(), AppApi.appkey));
        params.put("props", accountBean.getProps());
        params.put("content", accountBean.getContent());
        NetRequest.request(this).setParams(params).post(AppApi.RECYCLER_ACCOUNT_TEXT, new HttpJsonCallBackDialog()
        {
            @Override
            public void onJsonSuccess(int code, String t, String strJson)
            {
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    // Success here starts the second request, so images are never uploaded without
                    // a recycleid from this response.
                    if (jsonObject.getInt("code") == 410) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        mRecycleid = dataObject.getString("recycleid");
                        mIsTxtUploadSuccess = true;
                        sendRecyclePic();
                    }else if (code==400) {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed also closes the loading dialog and shows
                    // nothing else.
                    mLoadingDialog.dismiss();
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo)
            {
                mLoadingDialog.dismiss();
                // This activity is passed as the OnRetryListener, so the dialog's retry button
                // comes back to retry() below.
                new TipDlg(mContext, R.string.acc_recycle, R.string.upload_fail, R.string.retry, R.layout.dialog_retry,
                        AccountRecycleActivity.this);
                Toast.makeText(mContext, errorNo+"=="+strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when no local pictures are cached; checkStepTwo already demands at least one
     * before step three is reached.
     */
    private void sendRecyclePic()
    {
        if (mModel.getCacheLocalPic() != null && mModel.getCacheLocalPic().size() > 0) {
            HttpParams params = AppApi.getHttpParams(true);
            // Each cached path becomes an indexed file part; two paths give images[0] and
            // images[1].
            for (int i = 0; i < mModel.getCacheLocalPic().size(); i++) {
                File file = new File(mModel.getCacheLocalPic().get(i));
                params.put("images[" + i + "]", file);
            }
            params.put("recycleid", mRecycleid);
            final LoadingDialog dialog = new LoadingDialog(mContext, "数据上传中，请稍后...");
            NetRequest.request(this).setParams(params).post(AppApi.RECYCLER_ACCOUNT_IMG, new HttpJsonCallBackDialog()
            {
                @Override
                public void onJsonSuccess(int code, String t, String strJson)
                {
                    dialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(strJson);
                        // On 410 with a data object, the success dialog shows its "wb" value;
                        // without one, the server's msg is toasted.
                        if (jsonObject.getInt("code") == 410) {
                            String msg = jsonObject.getString("msg");
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            if (dataObject != null) {
                                mRecycleSuccessDlg = new RecycleSuccessDlg(AccountRecycleActivity.this, dataObject.getString("wb"));
                            }
                            else {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached after any parsed response. If parsing throws, the flag stays
                        // true and a later retry resends only the images.
                        mIsTxtUploadSuccess = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int errorNo, String strMsg, String completionInfo)
                {
                    dialog.dismiss();
                    new TipDlg(mContext, R.string.acc_recycle, R.string.upload_fail, R.string.retry, R.layout.dialog_retry,
                            AccountRecycleActivity.this);
                    Toast.makeText(mContext, errorNo+"===="+strMsg, Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onFinish()
                {
                    // Runs after the request ends, whatever the outcome, closing the shared
                    // DialogUtil dialog that retry may have opened.
                    DialogUtil.dismissDialog();
                }
            });
        }
    }

    private void showError()
    {
        mLoadingDialog.dismiss();
        sToast("发布失败");
    }

    private void showSuccess()
    {
        mLoadingDialog.dismiss();
        sToast("发布成功");
        finish();
    }

    /**
     * Step three passes only when the model holds a price above zero; a price of 0 blocks
     * recycling.
     */
    private boolean checkStepThree()
    {
        boolean hasPrice = mModel.getAccountPrice() > 0;
        if (hasPrice) {
            return true;
        }
        else {
            sToast("此账号不满足回收要求");
            return false;
        }
    }

    /**
     * Checks run in order and the first failure's message is shown. Game and sub-account ids must
     * be at least 1, and server, role grade and password must be non-empty.
     */
    private boolean checkStepOne(DisplaceAccountBean bean)
    {
        if (bean.getGameid() < 1) {
            sToast("请先选择游戏");
            return false;
        }
        if (bean.getChild_acc_id() < 1) {
            sToast("请先选择小号");
            return false;
        }
        if (TextUtils.isEmpty(bean.getGameservice()) || TextUtils.isEmpty(bean.getRole_grade()) || TextUtils.isEmpty(bean.getPwd())) {
            sToast("请确认信息填写是否完整");
            return false;
        }
        return true;
    }

    /**
     * The text fields are checked before the screenshot count, so with both missing only the text
     * message appears.
     */
    private boolean checkStepTwo(DisplaceAccountBean bean, List<String> cacheLocalPic)
    {
        if (TextUtils.isEmpty(bean.getProps()) || TextUtils.isEmpty(bean.getContent())) {
            sToast("请确认信息填写是否完整");
            return false;
        }
        else if (cacheLocalPic.size() <= 0) {
            sToast("请上传账号截图");
            return false;
        }
        return true;
    }

    /**
     * The back key moves the indicator back and restores the label unless the success dialog
     * exists, in which case the activity finishes. The event is still passed on to super in every
     * case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRecycleSuccessDlg != null) {
                finish();
            }else{
                mStepTsv.toPrevious();
                mNextBtn.setText("下一步");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the label before delegating, so leaving step three by the back icon also drops
     * "确认回收".
     */
    @Override
    protected boolean popStack()
    {
        mNextBtn.setText("下一步");
        return super.popStack();
    }
    public static void start(Context context)
    {
        Intent starter = new Intent(context, AccountRecycleActivity.class);
        context.startActivity(starter);
    }
    /**
     * Resumes at the failed stage. If the text is stored, only the images are resent; otherwise
     * the whole post starts again from the current model bean.
     */
    @Override
    public void retry()
    {
        if (mIsTxtUploadSuccess) {
            sendRecyclePic();
        }else {
            postRecycle(mModel.getAccountBean());
            if (DialogUtil.isShowing()) {
                DialogUtil.showDialog(mContext,false,"数据上传中，请稍后...");
            }
        }
    }
}
