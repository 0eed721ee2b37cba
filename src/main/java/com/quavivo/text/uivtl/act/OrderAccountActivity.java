/*
 * Runs a two-step form for submitting an account order, sharing one TableAccountInfoModel with its
 * fragments through getModel. Step 1 shows TableAccountInfoFragment and checks game, sub-account
 * and login details. The next button then pushes TableAccountWorthFragment, and step 2 checks
 * props, description and screenshots. Submitting posts the order; if local screenshots exist, a
 * second request uploads them against the bespeakid the server returned. The back handlers keep
 * the TwoStepView indicator and the button label in step with the fragment back stack.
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

import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.fragment.TableAccountInfoFragment;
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

public class OrderAccountActivity extends BaseFragmentActivity implements TableAccountInfoModel.ModelHolder {

    /**
     * Intent extra key for the order type; the TYPE_* value is sent unchanged as the "type"
     * request parameter, and TYPE_OFFICIAL is the default when no extra is given.
     */
    public static final String TYPE = "type";
    public static final int TYPE_AUV = 2;
    public static final int TYPE_OFFICIAL = 1;
    public static final int TYPE_PLAYER = 3;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.step_tsv)
    TwoStepView mStepTsv;
    @BindView(R.id.content_fl)
    FrameLayout mContentFl;
    @BindView(R.id.next_btn)
    Button mNextBtn;

    private static final String ACCOUNT_ID = "account_id";
    private static final String ACCOUNT_DATA = "account_data";

    /**
     * Read from the intent in initData and sent as auv_acc_id; it is 0 when the extra is missing.
     */
    private long mAccountId;
    private int mOrderType;
    private LoadingDialog mLoadingDialog;
    /**
     * Present only when launched through the Activity overloads of start; otherwise null.
     */
    private DisplaceAccountBean mAccountData;
    /**
     * The single model instance shared with the fragments via getModel; it holds the bean being
     * edited and the net and local picture caches.
     */
    private TableAccountInfoModel mModel = new TableAccountInfoModel();

    @Override
    public TableAccountInfoModel getModel() {
        return mModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAccountData is assigned only in initData; when it is set, the model is seeded with the
        // existing bean and its net image list so the fragments open pre-filled.
        if (mAccountData != null) {
            mModel.setAccountBean(mAccountData);
            if (mAccountData.getImglist() != null) {
                //设置网络图片
                mModel.setNetPic(mAccountData.getImglist());
            }
        }
        switchFragmentByTag(new TableAccountInfoFragment(), TableAccountInfoFragment.class.getSimpleName());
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
        mAccountId = getIntent().getLongExtra(ACCOUNT_ID, 0);
        mAccountData = (DisplaceAccountBean) getIntent().getSerializableExtra(ACCOUNT_DATA);
        mOrderType = getIntent().getIntExtra(TYPE, TYPE_OFFICIAL);
    }

    @Override
    protected void initUI() {
        mTitleTv.setText("账号置换");
        mStepTsv.setCurrentStep(1);
    }

    @Override
    protected void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popStack returns false when no fragment has been pushed, so back closes the
                // activity; otherwise the step indicator moves back along with the fragment.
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
                // Hides the soft keyboard of whichever view has focus; with no focused view there
                // is no window token to pass, so nothing is hidden.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                DisplaceAccountBean accountBean = mModel.getAccountBean();
                // The indicator's step decides the action. Step 1 advances to the pricing fragment
                // and relabels the button for submission, and step 2 submits. A failed check
                // leaves everything in place after its toast.
                if (mStepTsv.getStep() == 1) {
                    if (checkStepOne(accountBean)) {
                        //进入设置价格页面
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

    /**
     * Sends the order built from the model's bean. On code 200 it finishes at once when there are
     * no local pictures, or otherwise hands the returned bespeakid to uploadImg. Code 400 and any
     * other code show the server message.
     */
    private void postOrderList() {
        // Created here so that showSuccess and showError, reached from every callback path, have a
        // dialog to dismiss.
        mLoadingDialog = new LoadingDialog(mContext);
        DisplaceAccountBean accountBean = mModel.getAccountBean();
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("gameid", accountBean.getGameid() + "");
        httpParams.put("gameservice", accountBean.getGameservice());
        httpParams.put("child_acc_id", accountBean.getChild_acc_id() + "");
        // The password is not sent as entered but passed through authcodeEncode with the app key.
        httpParams.put("pwd", AuthCodeUtil.authcodeEncode(accountBean.getPwd(), AppApi.appkey));
        httpParams.put("role_grade", accountBean.getRole_grade());
        // Optional fields: job is sent only when non-empty and bespeakid only when positive, so a
        // bean with bespeakid 0 is sent without it.
        if (!TextUtils.isEmpty(accountBean.getJob())) {
            httpParams.put("job", accountBean.getJob());
        }
        if (accountBean.getBespeakid() > 0) {
            httpParams.put("bespeakid", String.valueOf(accountBean.getBespeakid()));
        }
        httpParams.put("props", accountBean.getProps());
        httpParams.put("content", accountBean.getContent());
        // is_auv is always 0 from this screen; the account id and order type come from the
        // launching intent.
        httpParams.put("is_auv", 0);
        httpParams.put("auv_acc_id", String.valueOf(mAccountId));
        httpParams.put("type",mOrderType);

        NetRequest.request(this).setParams(httpParams).post(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String t) {
                // Fallback message for a reply that fails to parse before msg is read from it.
                String msg = "数据异常";
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    msg = jsonObject.getString("msg");
                    int resultCode = jsonObject.getInt("code");
                    if (resultCode == 200 || resultCode == 400) {
                        //关联 图片
                        long bespeakid = jsonObject.getJSONObject("data").getLong("bespeakid");
                        if (resultCode == 400) {
                            showError(msg);
                            com.game.sdk.log.T.s(mContext, jsonObject.getString("msg"));
                            return;
                        }
                        // Result code 32 matches the request code used by the Activity overloads
                        // of start.
                        if (mModel.getCacheLocalPic().size() < 1) {
                            setResult(32);
                            showSuccess();
                        } else {
                            uploadImg(bespeakid);
                        }
                    } else {
                        showError(msg);
                        com.game.sdk.log.T.s(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    com.game.sdk.log.T.s(mContext, msg);
                    showError(msg);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                showError("" + errorNo);
            }
        });
    }

    /**
     * Removes duplicate paths from the model's local picture list in place. It then sends each
     * remaining file as images[0], images[1], ... under the given bespeakid. A code of 200 sets
     * the result and finishes; any other code shows the message.
     */
    private void uploadImg(long bespeakid) {
        List<String> cacheLocalPic = mModel.getCacheLocalPic();
        //去重
        for (int i = 0; i < cacheLocalPic.size() - 1; i++) {
            for (int j = cacheLocalPic.size() - 1; j > i; j--) {
                if (cacheLocalPic.get(j).equals(cacheLocalPic.get(i))) {
                    cacheLocalPic.remove(j);
                }
            }
        }
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("bespeakid", String.valueOf(bespeakid));
        // Here "type" is the fixed string "1", independent of mOrderType.
        httpParams.put("type", "1");
        for (int i = 0; i < cacheLocalPic.size(); i++) {
            File file = new File(cacheLocalPic.get(i));
            httpParams.put("images[" + i + "]", file);
        }
        NetRequest.request(this).setParams(httpParams).post(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String msg = jsonObject.getString("msg");
                    int resultCode = jsonObject.getInt("code");
                    // The server message is toasted for every parsed reply, whether it succeeded
                    // or not.
                    com.game.sdk.log.T.s(mContext, msg);
                    if (resultCode == 200) {
                        setResult(32);
                        showSuccess();
                    } else {
                        showError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError("格式出错");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                showError("" + errorNo);
            }
        });
    }

    private void showSuccess() {
        sToast("成功");
        mLoadingDialog.dismiss();
        finish();
    }

    private void showError(String msg) {
        sToast(msg);
        mLoadingDialog.dismiss();
    }

    /**
     * Step 2 needs non-empty props and content plus at least one screenshot, counting both
     * already-uploaded net pictures and newly chosen local ones.
     */
    private boolean checkStepTwo(DisplaceAccountBean accountBean, List<String> cacheNetPic, List<String> cacheLocalPic) {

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
     * The checks run in order and stop at the first failure, so only one toast appears: game id
     * and sub-account id must be at least 1, then server, role grade and password must be
     * non-empty.
     */
    private boolean checkStepOne(DisplaceAccountBean bean) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keeps the indicator and button label in step when the system back key is pressed; the
        // event still goes to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mStepTsv.toPrevious();
            mNextBtn.setText("下一步");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean popStack() {
        // Every pop resets the label, since only step 2 shows the submit text.
        mNextBtn.setText("下一步");
        return super.popStack();
    }

    public static void start(Activity context, DisplaceAccountBean data, long accountId) {
        start(context, data, accountId, TYPE_OFFICIAL);
    }

    /**
     * Launches for a result with request code 32, carrying the bean that pre-fills the form.
     */
    public static void start(Activity context, DisplaceAccountBean data, long accountId, int orderType) {
        Intent starter = new Intent(context, OrderAccountActivity.class);
        starter.putExtra(ACCOUNT_ID, accountId);
        starter.putExtra(ACCOUNT_DATA, data);
        starter.putExtra(TYPE, orderType);
        context.startActivityForResult(starter, 32);
    }

    public static void start(Context context, long accountId) {
        start(context, accountId, TYPE_OFFICIAL);
    }

    /**
     * Launches without a bean and without expecting a result, so the form starts empty.
     */
    public static void start(Context context, long accountId, int orderType) {
        Intent starter = new Intent(context, OrderAccountActivity.class);
        starter.putExtra(ACCOUNT_ID, accountId);
        starter.putExtra(TYPE, orderType);
        context.startActivity(starter);
    }
}
