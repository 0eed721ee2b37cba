/*
 * Runs a three-step form for publishing a game account for exchange, then submits it to the
 * server. Each step is a fragment in content_fl, and all of them share one TableAccountInfoModel.
 * The next button reads the model's bean, checks the current step's fields and then pushes the
 * next fragment, keeping the step indicator in sync. On the last step it posts the account fields
 * first; only when that returns a releaseid does it upload the cached screenshots against that id.
 * The activity finishes with result code 32 only after both requests succeed.
 */
package com.quavivo.text.uivtl.act;

import android.app.Activity;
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

import butterknife.BindView;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.fragment.TableAccountInfoNewFragment;
import com.quavivo.text.uivtl.fragment.TableAccountRequestFragment;
import com.quavivo.text.uivtl.fragment.TableAccountWorthFragment;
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
 * 发布账号时的表格
 */
public class ReleaseAccountActivity extends BaseFragmentActivity implements TableAccountInfoModel.ModelHolder {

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
     * Single model that the hosted fragments reach through ModelHolder.getModel(); the next button
     * and the checks read the bean and the cached picture paths back from it.
     */
    private TableAccountInfoModel mModel = new TableAccountInfoModel();



    @Override
    public TableAccountInfoModel getModel() {
        return mModel;
    }

    /**
     * Created anew on each submit attempt in postRelease and dismissed by showError or
     * showSuccess, so those two must only run after postRelease has assigned it.
     */
    private LoadingDialog mLoadingDialog;

    private static final String ACCOUNT_DATA = "account_data";

    /**
     * Refreshed from the model on every next click, so the checks and the request always see the
     * fragments' latest input.
     */
    private DisplaceAccountBean mAccountBean;
    /**
     * Bean passed in through start(), read back from the intent in initData.
     */
    private DisplaceAccountBean mAccountData;

    /**
     * Uses request code 32, the same value showSuccess passes to setResult, so the caller can
     * match the publish result.
     */
    public static void start(Activity context,DisplaceAccountBean bean) {
        Intent intent = new Intent(context, ReleaseAccountActivity.class);
        intent.putExtra(ACCOUNT_DATA,bean);
        context.startActivityForResult(intent, 32);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds the shared model with the account passed in, when one is present, so the first
        // step opens pre-filled.
        if (mAccountData != null) {
            mModel.setAccountBean(mAccountData);
        }
        // The form always starts on the account-info fragment, which is step 1 of the indicator.
        switchFragmentByTag(new TableAccountInfoNewFragment(), TableAccountInfoNewFragment.class.getSimpleName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_release_account;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.content_fl;
    }

    @Override
    protected void initData() {
        mAccountData = (DisplaceAccountBean) getIntent().getSerializableExtra(ACCOUNT_DATA);
    }

    @Override
    protected void initUI() {
        //设置当前步骤
        mStepTsv.setCurrentStep(1);

    }

    @Override
    protected void initEvent() {

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // popStack resets the button label; if nothing was left to pop, the first step is
                // showing and the screen closes, otherwise the indicator steps back to match the
                // fragment that is now visible.
                if (!popStack()) {
                    finish();
                } else {
                    mStepTsv.toPrevious();
                }

            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before any check runs; a toast or new fragment would
                // otherwise appear under an open keyboard.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = ReleaseAccountActivity.this.getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mAccountBean = mModel.getAccountBean();
                // The step indicator is the only record of which fragment is showing, so every
                // push here is paired with setCurrentStep, and every pop elsewhere with
                // toPrevious.
                if (mStepTsv.getStep() == 1) {
                    //1.判断step one信息是否完整
                    if (checkStepOne(mAccountBean)) {
                        addToBackStack(TableAccountWorthFragment.class, TableAccountWorthFragment.class.getSimpleName());
                        mStepTsv.setCurrentStep(2);
                    }

                } else if (mStepTsv.getStep() == 2) {
                    // Step two also needs at least one cached screenshot, because uploadImgRelease
                    // later sends those files.
                    if (checkStepTwo(mAccountBean, mModel.getCacheLocalPic())) {
                        addToBackStack(TableAccountRequestFragment.class, TableAccountRequestFragment.class.getSimpleName());
                        mStepTsv.setCurrentStep(3);
                        // The label changes only on entering step 3; popStack and the back key
                        // restore "下一步" when the user leaves it.
                        mNextBtn.setText("确认提交");
                    }

                } else if (mStepTsv.getStep() == 3) {
                    //最终发布
                    //1.判断信息是否完整
                    if (checkStepThree(mAccountBean)) {
                        //2.执行发布网络请求
                        postRelease(mAccountBean);
                    }

                }
            }
        });
    }

    private void postRelease(final DisplaceAccountBean accountBean) {
        mLoadingDialog = new LoadingDialog(mContext);

        HttpParams httpParams = AppApi.getHttpParams(true);
        // Appending "" turns the numeric ids into strings for the form params.
        httpParams.put("gameid", accountBean.getGameid() + "");
        httpParams.put("child_acc_id", accountBean.getChild_acc_id() + "");
        httpParams.put("gameservice", accountBean.getGameservice());
        httpParams.put("role_grade", accountBean.getRole_grade());
        // The password is sent only in encoded form, using AuthCodeUtil.authcodeEncode with
        // AppApi.appkey as the key.
        httpParams.put("pwd", AuthCodeUtil.authcodeEncode(accountBean.getPwd(), AppApi.appkey));

        // Optional fields are added only when non-empty, so the server never receives an empty job
        // or exchange request.
        if (!TextUtils.isEmpty(accountBean.getJob())) {
            httpParams.put("job", accountBean.getJob());
        }
        //道具
        httpParams.put("props", accountBean.getProps());
        //账号内容
        httpParams.put("content", accountBean.getContent());

        if (!TextUtils.isEmpty(accountBean.getExchange_request())) {
            httpParams.put("exchange_request", accountBean.getExchange_request());
        }

        // The unit is sent only together with the second request; checkStepThree counts that
        // request only when both are filled.
        if (!TextUtils.isEmpty(accountBean.getExchange_reqtwo())) {
            httpParams.put("exchange_reqtwo", accountBean.getExchange_reqtwo());
            httpParams.put("exchange_unit", accountBean.getExchange_unit());
        }
        httpParams.put("is_auv", 0);

        // Only the release record is created here; the images go in a second request that needs
        // the releaseid returned by this one.
        NetRequest.request(this)
                .setParams(httpParams).post(AppApi.PLAYERS_ACCOUNT_RELEASE, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                int resultCode;
                try {
                    // The outer code argument is not used; success is decided by the "code" field
                    // inside the JSON body, and 200 means accepted.
                    JSONObject jsonObject = new JSONObject(data);
                    resultCode = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (resultCode == 200) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        // The id the server gives the new release, which ties the uploaded images
                        // to it; for example, releaseid 57 is sent as "57".
                        long releaseid = dataJson.getLong("releaseid");
                        uploadImgRelease(releaseid);
                    } else {
                        T.s(mContext, message);
                        showError(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showError("数据异常");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                showError("服务器异常");
            }
        });

    }

    /**
     * Dismisses the loading dialog and always shows the fixed failure toast; any server message is
     * shown before the call by T.s.
     */
    private void showError(String msg) {
        mLoadingDialog.dismiss();
        sToast("发布失败");
    }

    /**
     * Result code 32 matches the request code used in start().
     */
    private void showSuccess() {
        mLoadingDialog.dismiss();
        sToast("发布成功");
        setResult(32);
        finish();
    }

    /**
     * 网络请求图片
     *
     * @param releaseid
     */
    private void uploadImgRelease(long releaseid) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("releaseid", String.valueOf(releaseid));
        params.put("type", "2");
        List<String> cacheLocalPic = mModel.getCacheLocalPic();
        // Guards the upload; with an empty list, no request is made and the publish is reported as
        // failed.
        if (cacheLocalPic.size() < 1) {
            showError("图片异常");
            return;
        }
        // Each path becomes an indexed file part, e.g. two cached pictures give images[0] and
        // images[1].
        for (int i = 0; i < cacheLocalPic.size(); i++) {
            File file = new File(cacheLocalPic.get(i));
            params.put("images[" + i + "]", file);
        }

        NetRequest.request(this).setParams(params).post(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String message = jsonObject.getString("msg");
                    int resultCode = jsonObject.getInt("code");
                    T.s(mContext, message);
                    if (resultCode == 200) {
                        showSuccess();
                    } else {
                        showError(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError("数据异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                showError("服务器异常");
            }
        });
    }

    private boolean checkStepThree(DisplaceAccountBean accountBean) {
        // Passes when the first request is filled, or when both the second request and its unit
        // are; e.g. a second request with an empty unit and no first request fails.
        boolean isReq2 = !TextUtils.isEmpty(accountBean.getExchange_reqtwo()) && !TextUtils.isEmpty(accountBean.getExchange_unit());
        boolean isReq1 = !TextUtils.isEmpty(accountBean.getExchange_request());
        if (!isReq1 && !isReq2) {
            sToast("请至少选择一种置换要求");
            return false;
        }

        return true;
    }

    private boolean checkStepOne(DisplaceAccountBean bean) {
        // Ids below 1 mean nothing has been picked yet, e.g. gameid 0 shows "请先选择游戏".
        if (bean.getGameid() < 1) {
            sToast("请先选择游戏");
            return false;
        }
        if (bean.getChild_acc_id() < 1) {
            sToast("请先选择小号");
            return false;
        }
        // The server, role grade and password are all required; any empty one blocks the step.
        boolean isEmpty = TextUtils.isEmpty(bean.getGameservice()) || TextUtils.isEmpty(bean.getRole_grade()) || TextUtils.isEmpty(bean.getPwd());
        if (isEmpty) {
            sToast("请确认信息填写是否完整");
            return false;
        }
        return true;
    }

    private boolean checkStepTwo(DisplaceAccountBean accountBean, List<String> cacheLocalPic) {
        boolean isEmpty = TextUtils.isEmpty(accountBean.getProps()) || TextUtils.isEmpty(accountBean.getContent());
        if (isEmpty) {
            sToast("请确认信息填写是否完整");
            return false;
        } else {
            // Text fields are checked first, so a missing picture is reported only once props and
            // content are filled.
            if (cacheLocalPic.size() <= 0) {
                sToast("请上传账号截图");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keeps the indicator and the label in step with the system back key before the base class
        // handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mStepTsv.toPrevious();
            mNextBtn.setText("下一步");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean popStack() {
        // Every pop also resets the label, since a pop always leaves the last step.
        mNextBtn.setText("下一步");
        return super.popStack();
    }

}
