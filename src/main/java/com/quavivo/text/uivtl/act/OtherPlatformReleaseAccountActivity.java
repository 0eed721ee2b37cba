/*
 * Runs a four-step form for posting a game account held on another platform, sharing one
 * TableOtherPlatformAccountInfoModel with its step fragments through getModel(). Each press of the
 * next button validates the model's bean for the step shown by the FourStepView, then pushes the
 * next fragment and advances the indicator. On step four it submits. Submission is two chained
 * POSTs: the account fields first, then, using the releaseid from that reply, the cached
 * screenshots. Back navigation pops fragments, moves the indicator back and restores the button
 * label, and a full success returns result 32 to the caller.
 */
package com.quavivo.text.uivtl.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.fragment.TableOtherAccountInfoFragment;
import com.quavivo.text.uivtl.fragment.TableOtherAccountMoreInfoFragment;
import com.quavivo.text.uivtl.fragment.TableOtherAccountRequestFragment;
import com.quavivo.text.uivtl.fragment.TableOtherAccountWorthFragment;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.view.FourStepView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他平台发布账号
 */

public class OtherPlatformReleaseAccountActivity extends BaseFragmentActivity implements TableOtherPlatformAccountInfoModel.ModelHolder {
    /**
     * Intent extra key shared by start(), which writes the serialized DisplaceAccountBean, and
     * initData(), which reads it back.
     */
    private static final String ACCOUNT_DATA = "account_data";

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.step_fsv)
    FourStepView mStepFsv;
    @BindView(R.id.content_fl)
    FrameLayout mContentFl;
    @BindView(R.id.next_btn)
    Button mNextBtn;
    /**
     * Bean handed in by the caller; stays null when the intent carries no such extra.
     */
    private DisplaceAccountBean mAccountData;

    /**
     * One model shared by every step fragment via getModel(); the next button reads its bean and
     * cached picture paths, so fragments must write user input into it for the checks to see it.
     */
    private TableOtherPlatformAccountInfoModel mModel = new TableOtherPlatformAccountInfoModel();
    /**
     * Created anew in postOrderList and dismissed by showSuccess and showError.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_platform_release_account;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-null bean replaces the model's, so without the extra the model keeps the bean
        // it already holds.
        if (mAccountData != null)
            mModel.setAccountBean(mAccountData);

        // The first step's fragment is shown directly; later steps are pushed onto the back stack
        // so popStack can return to earlier ones.
        switchFragmentByTag(new TableOtherAccountInfoFragment(), TableOtherAccountInfoFragment.class.getSimpleName());
    }

    @Override
    protected void initData() {
        mAccountData = (DisplaceAccountBean) getIntent().getSerializableExtra(ACCOUNT_DATA);
    }

    @Override
    protected void initUI() {
        // The indicator starts at 1 to match the first fragment, and the next button branches on
        // this step value.
        mStepFsv.setCurrentStep(1);
    }

    @Override
    protected void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is left to pop, the screen closes. Otherwise the indicator steps
                // back one to match the fragment now shown.
                if (!popStack())
                    finish();
                else
                    mStepFsv.toPrevious();
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拿到bean对象 判断空
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden before validating, so toasts and the next fragment are
                // not covered. With no focused view there is nothing to hide.
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Read once per press, so every check and the submit below use the same bean.
                DisplaceAccountBean accountBean = mModel.getAccountBean();
                // A step advances only when its check passes; a failed check toasts and leaves
                // both fragment and indicator where they are. Moving from 3 to 4 also relabels the
                // button for submission, and popStack and onKeyDown set it back.
                if (mStepFsv.getStep() == 1) {
                    if (checkStepOne(accountBean)) {
                        addToBackStack(TableOtherAccountMoreInfoFragment.class, TableOtherAccountMoreInfoFragment.class.getSimpleName());
                        mStepFsv.setCurrentStep(2);
                    }
                } else if (mStepFsv.getStep() == 2) {
                    if (checkStepTwo(accountBean)) {
                        addToBackStack(TableOtherAccountWorthFragment.class, TableOtherAccountWorthFragment.class.getSimpleName());
                        mStepFsv.setCurrentStep(3);
                    }
                } else if (mStepFsv.getStep() == 3) {
                    if (checkStepThree(accountBean, mModel.getCacheLocalPic())) {
                        addToBackStack(TableOtherAccountRequestFragment.class, TableOtherAccountRequestFragment.class.getSimpleName());
                        mStepFsv.setCurrentStep(4);
                        mNextBtn.setText("确认提交");
                    }
                } else if (mStepFsv.getStep() == 4) {
                    if (checkStepFour(accountBean)) {
                        // 请求接口数据
                        postOrderList(accountBean);
                    }
                }
            }
        });
    }


    private void showSuccess() {
        sToast("成功");
        mLoadingDialog.dismiss();
        // Result code 32 equals the request code used in start(), so the caller sees the same
        // number for a finished submission.
        setResult(32);
        finish();
    }

    /**
     * The activity stays open on step four, so the user can correct input and press again.
     */
    private void showError(String msg) {
        sToast(msg);
        mLoadingDialog.dismiss();
    }

    private void postOrderList(DisplaceAccountBean accountBean) {
        mLoadingDialog = new LoadingDialog(mContext);
        HttpParams httpParams = AppApi.getHttpParams(true);
        // Concatenating with an empty string turns the numeric platform id into its decimal text.
        httpParams.put("platform_id", accountBean.getPlatform_id() + "");
        httpParams.put("gameid", String.valueOf(mModel.getAccountBean().getGameid()));
        httpParams.put("gamename", accountBean.getGamename() + "");
        httpParams.put("gameservice", accountBean.getGameservice());
        httpParams.put("role_grade", accountBean.getRole_grade());
        // Optional fields are added only when non-empty, so the request carries no key for them at
        // all rather than an empty value.
        if (!TextUtils.isEmpty(accountBean.getRole_name())) {
            httpParams.put("role_name", accountBean.getRole_name());
        }
        if (!TextUtils.isEmpty(accountBean.getJob())) {
            httpParams.put("job", accountBean.getJob());
        }
        httpParams.put("username", accountBean.getUsername());
        httpParams.put("pwd", accountBean.getPwd());
        // The answer is sent only alongside its question; checkStepOne has already required the
        // pair whenever neither phone nor mail is filled.
        if (!TextUtils.isEmpty(accountBean.getSecurity_quest())) {
            httpParams.put("security_quest", accountBean.getSecurity_quest());
            httpParams.put("security_result", accountBean.getSecurity_result());
        }
        if (!TextUtils.isEmpty(accountBean.getSecurity_phone())) {
            httpParams.put("security_phone", accountBean.getSecurity_phone());
        }
        if (!TextUtils.isEmpty(accountBean.getSecurity_mail())) {
            httpParams.put("security_mail", accountBean.getSecurity_mail());
        }
        httpParams.put("props", accountBean.getProps());
        httpParams.put("content", accountBean.getContent());
        if (!TextUtils.isEmpty(accountBean.getExchange_request())) {
            httpParams.put("exchange_request", accountBean.getExchange_request());
        }
        // exchange_unit is sent only with exchange_reqtwo, matching checkStepFour, which accepts
        // that pair only when both are set.
        if (!TextUtils.isEmpty(accountBean.getExchange_reqtwo())) {
            httpParams.put("exchange_reqtwo", accountBean.getExchange_reqtwo());
            httpParams.put("exchange_unit", accountBean.getExchange_unit());
        }
        httpParams.put("is_auv", 1);

        NetRequest.request(this).setParams(httpParams).post(AppApi.PLAYERS_ACCOUNT_RELEASE, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int httpCode, String httpMsg, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // code, data and msg are all read before the branch, so a reply lacking any of
                    // them throws JSONException and ends in the format-error toast.
                    int code = jsonObject.getInt("code");
                    JSONObject data = jsonObject.getJSONObject("data");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        // The id is read as an int and widened to long; it ties the uploaded
                        // images to the release just created.
                        long releaseid = data.getInt("releaseid");
                        uploadImgRelease(releaseid);
                    } else {
                        T.s(OtherPlatformReleaseAccountActivity.this.mContext, msg);
                        showError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError("格式错误");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                super.onFailure(errorNo, strMsg, completionInfo);
                // Only the numeric error number reaches the user here.
                showError(errorNo + "");
            }
        });
    }

    private void uploadImgRelease(long releaseid) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("releaseid", String.valueOf(releaseid));
        httpParams.put("type", "2");
        // An empty list is rejected before any request is sent; checkStepThree already demands at
        // least one picture.
        if (mModel.getCacheLocalPic().size() < 1) {
            showError("图片不符合要求");
            return;
        }
        // Each cached path becomes a file field indexed by its position; two paths give images[0]
        // and images[1].
        for (int i = 0; i < mModel.getCacheLocalPic().size(); i++) {
            File file = new File(mModel.getCacheLocalPic().get(i));
            httpParams.put("images[" + i + "]", file);
        }
        NetRequest.request(this).setParams(httpParams).post(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int httpCode, String httpMsg, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // The server message is toasted for both outcomes, before showSuccess or
                    // showError adds its own toast.
                    T.s(OtherPlatformReleaseAccountActivity.this.mContext, msg);
                    if (code == 200) {
                        showSuccess();
                    } else {
                        showError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError("格式错误");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                super.onFailure(errorNo, strMsg, completionInfo);
                T.s(OtherPlatformReleaseAccountActivity.this.mContext, errorNo + " ," + strMsg);
                showError(errorNo + "");
            }
        });
    }

    /**
     * Passes when exchange_request is set, or when exchange_reqtwo and exchange_unit are both set.
     * For example, reqtwo without a unit and no exchange_request fails.
     */
    private boolean checkStepFour(DisplaceAccountBean accountBean) {
        boolean twoNotNull = false;
        if (!TextUtils.isEmpty(accountBean.getExchange_reqtwo()) && !TextUtils.isEmpty(accountBean.getExchange_unit())) {
            twoNotNull = true;
        }
        boolean oneNotNull = !TextUtils.isEmpty(accountBean.getExchange_request());
        if (oneNotNull || twoNotNull) {
            return true;
        } else {
            sToast("请至少选择一种置换要求");
        }
        return false;
    }

    /**
     * Requires both text fields and at least one cached screenshot path, checked in that order.
     */
    private boolean checkStepThree(DisplaceAccountBean accountBean, List<String> cacheLocalPic) {
        // 角色详情及通货和角色信息详情截图 验证
        if (TextUtils.isEmpty(accountBean.getProps()) || TextUtils.isEmpty(accountBean.getContent())) {
            sToast("请确认信息填写是否完整");
            return false;
        }
        if (cacheLocalPic.size() <= 0) {
            sToast("请上传账号截图");
            return false;
        }
        return true;
    }

    /**
     * Checks stop at the first missing field, so each press shows one toast. A platform id of 0 or
     * below counts as not chosen.
     */
    private boolean checkStepTwo(DisplaceAccountBean bean) {
        if (bean.getPlatform_id() <= 0) {
            sToast("请选择平台");
            return false;
        } else if (TextUtils.isEmpty(bean.getGamename())) {
            sToast("请选择游戏");
            return false;
        } else if (TextUtils.isEmpty(bean.getGameservice())) {
            sToast("请选择区服");
            return false;
        } else if (TextUtils.isEmpty(bean.getRole_grade())) {
            sToast("请填写等级");
            return false;
        }
        return true;
    }

    /**
     * Security info passes if the question and answer are both filled, or a phone, or a mail is
     * given. A question without an answer and nothing else fails. Any filled mail and phone are
     * then format-checked, mail first.
     */
    private boolean checkStepOne(DisplaceAccountBean bean) {
        //查看bean对象的属性是否为空等等
        if (TextUtils.isEmpty(bean.getUsername())) {
            sToast("账号不能为空");
            return false;
        } else if (TextUtils.isEmpty(bean.getPwd())) {
            sToast("密码不能为空");
            return false;
        } else if ((TextUtils.isEmpty(bean.getSecurity_quest()) || TextUtils.isEmpty(bean.getSecurity_result()))
                && TextUtils.isEmpty(bean.getSecurity_phone()) && TextUtils.isEmpty(bean.getSecurity_mail())) {
            sToast("请填写至少一个密保信息");
            return false;
        } else {
            if (!TextUtils.isEmpty(bean.getSecurity_mail()) && !checkMailFormat(bean.getSecurity_mail())) {
                sToast("请输入正确的邮箱");
                return false;
            }

            if (!TextUtils.isEmpty(bean.getSecurity_phone()) && !checkPhoneNumber(bean.getSecurity_phone())) {
                sToast("请输入正确的手机号码");
                return false;
            }
            return true;
        }
    }

    /**
     * Local part of letters, digits, underscore or hyphen, then "@", then at least two
     * dot-separated labels of the same characters. A dot in the local part or a single-label
     * domain fails.
     */
    private boolean checkMailFormat(String mail) {
        Pattern p = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        Matcher m = p.matcher(mail);
        return m.matches();
    }

    /**
     * Exactly 11 digits: prefix 13x, 15x except 154, or 18x, then 8 digits. "13812345678" and
     * "18112345678" match, "15412345678" does not.
     */
    public static boolean checkPhoneNumber(String phone) {
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    protected int getFragmentContentId() {
        // Container that switchFragmentByTag and addToBackStack place fragments into.
        return R.id.content_fl;
    }

    /**
     * Fragments reach the shared model through this to read and fill the bean.
     */
    @Override
    public TableOtherPlatformAccountInfoModel getModel() {
        return mModel;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key moves the indicator back and resets the label before the base
        // class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mStepFsv.toPrevious();
            mNextBtn.setText("下一步");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean popStack() {
        // 返回键的时候修改按钮的文字状态
        mNextBtn.setText("下一步");
        return super.popStack();
    }

    /**
     * Starts the form for a result with request code 32, the same number showSuccess returns as
     * its result code.
     */
    public static void start(Activity context, DisplaceAccountBean accountData) {
        Intent intent = new Intent(context, OtherPlatformReleaseAccountActivity.class);
        intent.putExtra(ACCOUNT_DATA, accountData);
        context.startActivityForResult(intent, 32);
    }
}
