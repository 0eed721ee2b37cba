/*
 * Runs a three-step form for posting an account from another platform. Each step is a fragment,
 * and all steps read and write one shared TableOtherPlatformAccountInfoModel that they reach
 * through getModel. The Next button checks the current step's fields on that model, then pushes
 * the next fragment and advances the ThreeStepView. On step three it posts the order. If the
 * server accepts the order and local screenshots are cached, a second request uploads them against
 * the returned bespeakid. Success sets result 0x20 and finishes the activity. Going back pops
 * fragments, moves the step indicator back and resets the button label.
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
import android.widget.Button;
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
import com.quavivo.text.uivtl.fragment.TableOtherAccountWorthFragment;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.view.ThreeStepView;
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
 * 描述:其他平台发布账号的界面
 */

public class OtherPlatformOrderAccountActivity extends BaseFragmentActivity implements TableOtherPlatformAccountInfoModel.ModelHolder {

    /**
     * Intent extra keys shared by start and initData, so both sides must use the same constants.
     */
    private static final String ACCOUNT_ID = "account_id";
    private static final String ACCOUNT_DATA = "account_data";
    private static final String TYPE = "type";

    /**
     * Existing account id taken from the launching intent, 0 when the extra is absent; it is sent
     * as auv_acc_id on submit.
     */
    private long mAccountId;

    /**
     * Optional prefilled account passed in by start; null when the activity is launched with only
     * an id.
     */
    private DisplaceAccountBean mAccountData;

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.step_tsv)
    ThreeStepView mStepTsv;
    @BindView(R.id.next_btn)
    Button mNextBtn;

    /**
     * The single model instance the step fragments share through getModel; it holds the account
     * bean and the cached local and network picture lists.
     */
    private TableOtherPlatformAccountInfoModel mModel = new TableOtherPlatformAccountInfoModel();
    /**
     * Created in postOrderList; showSuccess and showError both dismiss it, so they rely on
     * postOrderList having run first.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Value sent as "type" in the order request; defaults to 1 when the extra is missing.
     */
    private int mOrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加进来带的信息
        if (mAccountData != null) {
            // Seeds the shared model with the passed-in account so the fragments show its values.
            // Pictures already on the server go into the network cache, which counts toward the
            // step-three screenshot requirement.
            mModel.setAccountBean(mAccountData);
            if (mAccountData.getImglist() != null) {
                mModel.setNetPic(mAccountData.getImglist());
            }
        }
        // Step one's fragment is the root rather than a back-stack entry, so popping while on step
        // one returns false and the back button finishes.
        switchFragmentByTag(new TableOtherAccountInfoFragment(), TableOtherAccountInfoFragment.class.getSimpleName());
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_platform_order_account;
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
        mAccountId = getIntent().getLongExtra(ACCOUNT_ID, 0);
        mAccountData = (DisplaceAccountBean) getIntent().getSerializableExtra(ACCOUNT_DATA);
        // The default of 1 matches the type that the three-argument start overload passes.
        mOrderType = getIntent().getIntExtra(TYPE, 1);
    }

    @Override
    protected void initUI() {
        // The indicator starts at 1 to match the root fragment; the Next handler branches on this
        // value.
        mStepTsv.setCurrentStep(1);
    }

    @Override
    protected void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果fragment栈空了，那就finish，否则回退并且修改步骤条的状态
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
                // Hides the soft keyboard from whichever view holds focus; getCurrentFocus returns
                // null when nothing is focused, hence the check.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                //小于3的时候都不用提交东西
                DisplaceAccountBean accountBean = mModel.getAccountBean();
                // Each step checks the shared bean before advancing; a failed check shows a toast
                // and leaves the step and fragment unchanged. Example: on step 2 with platform_id
                // 0, checkStepTwo returns false, so no worth fragment is pushed.
                if (mStepTsv.getStep() == 1) {
                    if (checkStepOne(accountBean)) {
                        addToBackStack(TableOtherAccountMoreInfoFragment.class, TableOtherAccountMoreInfoFragment.class.getSimpleName());
                        mStepTsv.setCurrentStep(2);
                    }
                } else if (mStepTsv.getStep() == 2) {
                    if (checkStepTwo(accountBean)) {
                        addToBackStack(TableOtherAccountWorthFragment.class, TableOtherAccountWorthFragment.class.getSimpleName());
                        mStepTsv.setCurrentStep(3);
                        // The label changes only when entering step 3; popStack and onKeyDown
                        // restore "下一步".
                        mNextBtn.setText("确认提交");
                    }
                } else if (mStepTsv.getStep() == 3) {
                    // Step three needs at least one screenshot, from either the local or the
                    // network cache.
                    if (checkStepThree(accountBean, mModel.getCacheLocalPic(), mModel.getCacheNetPic())) {
                        //提交接口数据
                        postOrderList();
                    }
                }

            }
        });
    }

    //提交接口的信息
    private void postOrderList() {
        mLoadingDialog = new LoadingDialog(mContext);
        //添加必选项
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("platform_id", "" + mModel.getAccountBean().getPlatform_id());
        httpParams.put("gamename", mModel.getAccountBean().getGamename());
        httpParams.put("gameid", String.valueOf(mModel.getAccountBean().getGameid()));//游戏id（游戏选择）
        httpParams.put("gameservice", mModel.getAccountBean().getGameservice());
        httpParams.put("role_grade", mModel.getAccountBean().getRole_grade());
        // Optional fields are sent only when non-empty, bespeakid only when positive, and the
        // security answer only alongside a non-empty question.
        if (!TextUtils.isEmpty(mModel.getAccountBean().getJob()))
            httpParams.put("job", mModel.getAccountBean().getJob());
        if (!TextUtils.isEmpty(mModel.getAccountBean().getRole_name()))
            httpParams.put("role_name", mModel.getAccountBean().getRole_name());
        if (mModel.getAccountBean().getBespeakid() > 0)
            httpParams.put("bespeakid", String.valueOf(mModel.getAccountBean().getBespeakid()));
        httpParams.put("username", mModel.getAccountBean().getUsername());
        httpParams.put("pwd", mModel.getAccountBean().getPwd());
        if (!TextUtils.isEmpty(mModel.getAccountBean().getSecurity_quest())) {
            httpParams.put("security_quest", mModel.getAccountBean().getSecurity_quest());
            httpParams.put("security_result", mModel.getAccountBean().getSecurity_result());
        }

        if (!TextUtils.isEmpty(mModel.getAccountBean().getSecurity_phone())) {
            httpParams.put("security_phone", mModel.getAccountBean().getSecurity_phone());
        }

        if (!TextUtils.isEmpty(mModel.getAccountBean().getSecurity_mail())) {
            httpParams.put("security_mail", mModel.getAccountBean().getSecurity_mail());
        }
        httpParams.put("content", mModel.getAccountBean().getContent());
        httpParams.put("props", mModel.getAccountBean().getProps());

        // is_auv is always 1 here, and auv_acc_id carries mAccountId, which is 0 for launches
        // without an id.
        httpParams.put("is_auv", 1);
        httpParams.put("auv_acc_id", String.valueOf(mAccountId));
        httpParams.put("type", mOrderType);
        NetRequest.request(this).setParams(httpParams).post(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    // The callback's data string is parsed again as a JSON object with its own
                    // code, msg and data fields; only code 200 is treated as accepted.
                    JSONObject jsonObject = new JSONObject(data);
                    int code1 = jsonObject.getInt("code");
                    if (code1 == 200) {
                        if (code1 == 400) {
                            showError(jsonObject.getString("msg"));
                            T.s(mContext, jsonObject.getString("msg"));
                        } else {
                            // The returned bespeakid ties the image upload to the created order.
                            // When no local pictures are cached, for example when every screenshot
                            // is a network picture, the flow ends here with success.
                            long bespeakid = jsonObject.getJSONObject("data").getLong("bespeakid");
                            if (mModel.getCacheLocalPic().size() <= 0) {
                                showSuccess();
                            } else {
                                //进行图片上传
                                uploadImg(bespeakid);
                            }
                        }
                    } else {
                        showError(jsonObject.getString("msg"));
                        T.s(mContext, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A response that is not JSON, or lacks code, msg or data.bespeakid, lands
                    // here and is reported as a format error.
                    e.printStackTrace();
                    showError("格式错误");
                }

            }
        });
    }

    //上传图片
    private void uploadImg(long bespeakid) {
        // Only local pictures are uploaded; network pictures from a prefilled account are not sent
        // in this request.
        List<String> cacheLocalPic = mModel.getCacheLocalPic();
        //添加必选项
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("bespeakid", String.valueOf(bespeakid));
        httpParams.put("type", "1");
        // Files are keyed by their list index, so two cached paths become images[0] and images[1].
        for (int i = 0; i < cacheLocalPic.size(); i++) {
            File file = new File(cacheLocalPic.get(i));
            httpParams.put("images[" + i + "]", file);
        }
        NetRequest.request(this).setParams(httpParams).post(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msg1 = jsonObject.getString("msg");
                    int resultCode = jsonObject.getInt("code");
                    // The server message is toasted whatever the result; the code then selects
                    // success or error.
                    T.s(mContext, (msg1));
                    if (resultCode == 200) {
                        showSuccess();
                    } else {
                        showError(msg1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError("格式错误");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // Transport failures show only the numeric error code as the message.
                showError("" + errorNo);
            }
        });
    }

    //提示成功并且销毁界面
    private void showSuccess() {
        sToast("成功");
        // 0x20 is also the request code used in start, letting the caller match this screen's
        // success.
        setResult(0x20);
        finish();
        mLoadingDialog.dismiss();
    }

    private void showError(String msg) {
        sToast(msg);
        mLoadingDialog.dismiss();
    }


    /**
     * Returns false with a toast on the first failing check; props and content must both be
     * non-empty.
     */
    private boolean checkStepThree(DisplaceAccountBean accountBean, List<String> cacheLocalPic, List<String> cacheNetPic) {
        if (TextUtils.isEmpty(accountBean.getProps()) || TextUtils.isEmpty(accountBean.getContent())) {
            sToast("请确认信息填写是否完整");
            return false;
        }
        if ((cacheLocalPic.size() + cacheNetPic.size()) <= 0) {
            sToast("请上传账号截图");
            return false;
        }
        return true;
    }

    /**
     * Checks run in the order platform, game, server, level, so only the first missing field is
     * reported.
     */
    private boolean checkStepTwo(DisplaceAccountBean bean) {
        if (bean.getPlatform_id() <= 0) {
            sToast("请选择平台");
            return false;
        }
        if (TextUtils.isEmpty(bean.getGamename())) {
            sToast("请选择游戏");
            return false;
        }
        if (TextUtils.isEmpty(bean.getGameservice())) {
            sToast("请选择区服");
            return false;
        }
        if (TextUtils.isEmpty(bean.getRole_grade())) {
            sToast("请填写等级");
            return false;
        }
        return true;
    }

    /**
     * At least one security option must be complete: a question with its answer, a phone, or a
     * mail. Example: a question with an empty answer and no phone or mail fails, while the same
     * input plus a phone passes. Mail and phone are format-checked only when present.
     */
    private boolean checkStepOne(DisplaceAccountBean bean) {
        if (TextUtils.isEmpty(bean.getUsername())) {
            sToast("账号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(bean.getPwd())) {
            sToast("密码不能为空");
            return false;
        }
        if ((TextUtils.isEmpty(bean.getSecurity_quest()) || TextUtils.isEmpty(bean.getSecurity_result()))
                && TextUtils.isEmpty(bean.getSecurity_phone())
                && TextUtils.isEmpty(bean.getSecurity_mail())) {
            sToast("请填写至少一个密保信息");
            return false;
        }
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

    private boolean checkMailFormat(String mail) {
        Pattern p = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        Matcher m = p.matcher(mail);
        return m.matches();
    }

    public static boolean checkPhoneNumber(String phone) {
        // Accepts exactly 11 digits starting with 13, 15 or 18; after 15 the third digit may be
        // any digit except 4. For example, 13812345678 matches and 15412345678 does not.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back moves the indicator back and resets the label before the base class
        // handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mStepTsv.toPrevious();
            mNextBtn.setText("下一步");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean popStack() {
        // Leaving any step takes the form below step 3, so the label reverts from "确认提交".
        mNextBtn.setText("下一步");
        return super.popStack();
    }

    @Override
    public TableOtherPlatformAccountInfoModel getModel() {
        // Fragments reach the shared model through this ModelHolder method.
        return mModel;
    }


    /**
     * Launches with type 1; the caller receives the result under request code 0x20.
     */
    public static void start(Activity context, DisplaceAccountBean accountData, long accountId) {
        start(context, accountData, accountId, 1);
    }

    public static void start(Activity context, DisplaceAccountBean accountData, long accountId, int type) {
        Intent intent = new Intent(context, OtherPlatformOrderAccountActivity.class);
        intent.putExtra(ACCOUNT_ID, accountId);
        // The extra is left out for null data, so initData reads null and onCreate skips the
        // prefill.
        if (accountData != null) {
            intent.putExtra(ACCOUNT_DATA, accountData);
        }
        intent.putExtra(TYPE, type);
        context.startActivityForResult(intent, 0x20);
    }

    /**
     * Launches with no prefilled account and type 1.
     */
    public static void start(Activity context, long accountId) {
        start(context, null, accountId);
    }

}
