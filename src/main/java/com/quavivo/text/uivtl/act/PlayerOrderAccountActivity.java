/*
 * Runs a two-step order form for an account exchange and submits it to the server. Each step's
 * validation reads the shared TableAccountInfoModel, which the hosted fragments are given through
 * getModel(). Step one checks game, sub-account and login fields and then pushes the worth
 * fragment. Step two checks the description and pictures, posts the order, and uploads local
 * pictures only when the order call returns code 200 and at least one local picture is cached. The
 * result code 32 is set only when the whole flow succeeds.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.fragment.TableAccountInfoFragment;
import com.quavivo.text.uivtl.fragment.TableAccountInfoNewFragment;
import com.quavivo.text.uivtl.fragment.TableAccountWorthFragment;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.view.TwoStepView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号置换下单页面
 */
public class PlayerOrderAccountActivity extends BaseFragmentActivity implements TableAccountInfoModel.ModelHolder {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.step_tsv)
    TwoStepView mStepTsv;
    @BindView(R.id.content_fl)
    FrameLayout mContentFl;
    @BindView(R.id.next_btn)
    Button mNextBtn;

    private LoadingDialog mLoadingDialog;

    private long mAccountId;
    private DisplaceAccountBean mAccountData;


    /**
     * Holds the bean and the cached network and local picture lists that the fragments fill in;
     * validation and submission read everything back from here.
     */
    private TableAccountInfoModel mModel = new TableAccountInfoModel();

    @Override
    public TableAccountInfoModel getModel() {
        return mModel;
    }

    private static final String ACCOUNT_ID = "account_id";
    private static final String ACCOUNT_DATA = "account_data";

    public static final String TYPE = "type";
    public static final int TYPE_OFFICIAL = 1;   //官方账号
    public static final int TYPE_AUV = 2;   //分享平台
    public static final int TYPE_PLAYER = 3;   //玩家账号

    private int mOrderType; //下单账号类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on super.onCreate having run initData. If it has not, or the activity was
        // started without a bean, mAccountData is still null and the model is not prefilled.
        if (mAccountData != null) {
            mModel.setAccountBean(mAccountData);
            //网络图片
            if (mAccountData.getImglist() != null) {
                mModel.setNetPic(mAccountData.getImglist());
            }
        }
        switchFragmentByTag(new TableAccountInfoNewFragment(), TableAccountInfoFragment.class.getSimpleName());
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.content_fl;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_account;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to account id 0 and TYPE_OFFICIAL; the bean extra is only
        // present when the activity is started through the Activity overload of start.
        mAccountId = this.getIntent().getLongExtra(ACCOUNT_ID, 0);
        mAccountData = (DisplaceAccountBean) this.getIntent().getSerializableExtra(ACCOUNT_DATA);
        mOrderType = this.getIntent().getIntExtra(TYPE, TYPE_OFFICIAL);
    }


    @Override
    protected void initUI() {
        mTitleTv.setText("账号置换");
        mStepTsv.setCurrentStep(1);
    }

    @Override
    protected void initEvent() {
        //返回,弹back stack
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popStack() returns false when there is nothing to pop, so the activity closes.
                // Otherwise the step indicator goes back one step to match the fragment that was
                // removed.
                if (!PlayerOrderAccountActivity.this.popStack()) {
                    PlayerOrderAccountActivity.this.finish();
                } else {
                    mStepTsv.toPrevious();
                }
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    // The keyboard is hidden before validation so the toasts and the next fragment
                    // are not covered by it.
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                DisplaceAccountBean accountBean = mModel.getAccountBean();

                // The TwoStepView's current step decides what the button does. Step 1 validates
                // and advances. Step 2 validates and submits. No other step is handled.
                if (mStepTsv.getStep() == 1) {
                    if (checkStepOne(accountBean)) {
                        addToBackStack(TableAccountWorthFragment.class, TableAccountWorthFragment.class.getSimpleName());
                        mStepTsv.setCurrentStep(2);
                        mNextBtn.setText("确认提交");
                    }
                } else if (mStepTsv.getStep() == 2) {
                    if (checkStepTwo(accountBean, mModel.getCacheNetPic(), mModel.getCacheLocalPic())) {
                        postOrderList();
                    }
                }
            }
        });
    }

    //提交下单信息
    private void postOrderList() {
        mLoadingDialog = new LoadingDialog(mContext);

        DisplaceAccountBean bean = mModel.getAccountBean();

        HttpParams params = AppApi.getHttpParams(true);
        params.put("gameid", bean.getGameid() + "");
        params.put("gameservice", bean.getGameservice());
        params.put("child_acc_id", bean.getChild_acc_id() + "");
        // The password is sent encoded with AuthCodeUtil using the app key, never as plain text.
        params.put("pwd", AuthCodeUtil.authcodeEncode(bean.getPwd(), AppApi.appkey));
        params.put("role_grade", bean.getRole_grade());
        if (!TextUtils.isEmpty(bean.getJob())) {
            params.put("job", bean.getJob());
        }
        // A reservation id is sent only when it is positive, so 0 means no earlier reservation.
        if (bean.getBespeakid() > 0) {  //预约ID
            params.put("bespeakid", String.valueOf(bean.getBespeakid()));
        }
        params.put("props", bean.getProps());
        params.put("content", bean.getContent());
        // is_auv is always 0 here. The order type is sent separately as the type field, taken from
        // the intent.
        params.put("is_auv", 0);
        params.put("auv_acc_id", String.valueOf(mAccountId));
        params.put("type", mOrderType);

        NetRequest.request(this).setParams(params).post(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int t, String strMsg, String strJsonData) {
                String msg = "数据异常";
                try {
                    JSONObject object = new JSONObject(strJsonData);
                    msg = object.getString("msg");
                    int code = object.getInt("code");

                    // Both 200 and 400 read data.bespeakid first. A 400 response without that
                    // field throws a JSONException and ends in the "格式错误" branch instead of
                    // showing the server message.
                    if (code == 200 || code == 400) {
                        long bespeakid = object.getJSONObject("data").getLong("bespeakid");
                        if (code == 400) {  //提交失败
                            showError(msg);
                            T.s(mContext, object.getString("msg"));
                        } else {
                            //上传图片
                            if (mModel.getCacheLocalPic().size() < 1) { //没有本地图片,上传成功
                                setResult(32);
                                showSuccess();
                            } else {//继续上传本地图片
                                uploadImg(bespeakid);
                            }
                        }

                    } else {
                        showError(msg);
                        T.s(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // msg keeps "数据异常" if parsing failed before "msg" was read; otherwise it holds
                    // the server's message.
                    T.s(mContext, msg);
                    showError("格式错误");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                super.onFailure(errorNo, strMsg, completionInfo);
                showError(errorNo + "");
            }
        });
    }

    //上传图片
    private void uploadImg(long bespeakid) {
        List<String> bitList = mModel.getCacheLocalPic();
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("bespeakid", String.valueOf(bespeakid));
        httpParams.put("type", "1");

        //图片大于1时要用 +[i]
        for (int i = 0; i < bitList.size(); i++) {
            File file = new File(bitList.get(i));
            httpParams.put("images[" + i + "]", file);
        }
        NetRequest.request(this).setParams(httpParams).post(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int t, String strMsg, String strJsonData) {
                try {
                    JSONObject object = new JSONObject(strJsonData);
                    String msg = object.getString("msg");
                    int code = object.getInt("code");
                    T.s(mContext, msg);
                    // Only code 200 counts as success. Any other code shows the server message,
                    // and the page stays open so the user can resubmit.
                    if (code == 200) {
                        setResult(32);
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
                T.s(mContext, errorNo + " ," + strMsg);
                showError(errorNo + "");
            }
        });
    }


    /**
     * Closes the dialog and the page after a successful submission.
     */
    private void showSuccess() {
        sToast("成功");
        mLoadingDialog.dismiss();
        finish();
    }

    /**
     * Closes the loading dialog but keeps the page open, so the form data stays in the model for
     * another attempt.
     */
    private void showError(String msg) {
        sToast(msg);
        mLoadingDialog.dismiss();
    }

    //检查填写的信息是否完整 step two
    private boolean checkStepTwo(DisplaceAccountBean bean, List<String> netPic, List<String> bitmapList) {
        if (TextUtils.isEmpty(bean.getProps()) || TextUtils.isEmpty(bean.getContent())) {
            sToast("请确认信息填写是否完整");
            return false;
        }

        // Network and local pictures are counted together, so either kind alone satisfies the
        // check. For example, 0 local and 1 network picture gives 1 and passes. Only local
        // pictures are sent by uploadImg.
        int imgSize = bitmapList.size() + netPic.size();
        if (imgSize <= 0) {
            sToast("请上传账号截图");
            return false;
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key, the step indicator and button label are reset before the superclass
        // handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mStepTsv.toPrevious();
            mNextBtn.setText("下一步");
        }
        return super.onKeyDown(keyCode, event);
    }

    //检查填写的信息是否完整 step one
    private boolean checkStepOne(DisplaceAccountBean bean) {
        // Ids below 1 mean no game or sub-account has been chosen yet, since 0 is treated as
        // unset.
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

    @Override
    protected boolean popStack() {
        // The label is reset to "下一步" on every pop attempt, including when the stack is already
        // empty.
        mNextBtn.setText("下一步");
        return super.popStack();
    }

    //type:1为官方账号 2为分享平台 3为玩家账号
    public static void start(Activity context, DisplaceAccountBean data, long account_id) {
        start(context, data, account_id, TYPE_OFFICIAL);
    }

    public static void start(Activity context, DisplaceAccountBean data, long account_id, int type) {
        Intent intent = new Intent(context, PlayerOrderAccountActivity.class);
        intent.putExtra(ACCOUNT_ID, account_id);
        intent.putExtra(ACCOUNT_DATA, data);
        intent.putExtra(TYPE, type);
        // Uses request code 32, the same number that the success path passes to setResult.
        context.startActivityForResult(intent, 32);
    }

    public static void start(Context context, long account_id) {
        start(context, account_id, TYPE_OFFICIAL);
    }

    /**
     * Uses plain startActivity, so the caller gets no result back. Because no bean extra is
     * passed, the model starts empty.
     */
    public static void start(Context context, long account_id, int type) {
        Intent intent = new Intent(context, PlayerOrderAccountActivity.class);
        intent.putExtra(ACCOUNT_ID, account_id);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }
}
