/*
 * Recharge page. onCreate fills a three-column grid of preset amounts from R.array.pay_money_array
 * and loads the current balance. Tapping an amount only copies it into the input box. The Alipay
 * or WeChat buttons then parse that box, ask the server for an order, decode its data and start
 * the payment class named by the returned paytype. The page is its own IPayListener: on success it
 * queries the order result, shows the credited amount and reloads the balance; on failure it shows
 * the message.
 */
package com.quavivo.text.ui.activity.account;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.quavivo.text.R;
import com.quavivo.text.adapter.OnRecyclerViewItemClickListener;
import com.quavivo.text.adapter.PayMoneyAccountAdapter;
import com.quavivo.text.bean.PayResultBean;
import com.quavivo.text.bean.QueryOrderResultBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.newpay.AuvPay;
import com.quavivo.text.newpay.IPayListener;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.ui.dialog.PayWayDialog;
import com.quavivo.text.util.AuthCodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 旧版充值页：显示平台币余额，选一个金额或自己输入，再点支付宝或微信支付充值
 */
public class AccountRechargeActivity extends BaseAct implements OnRecyclerViewItemClickListener, IPayListener {
    TextView mTitleName;
    RecyclerView mRecyclerView;
    TextView mPlatformCurrency;
    EditText mAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleName.setText(R.string.pay);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        PayMoneyAccountAdapter adapter = new PayMoneyAccountAdapter(
                Arrays.asList(getResources().getStringArray(R.array.pay_money_array)));
        adapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        requestBalance();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_recharge;
    }

    @Override
    protected String getPage() {
        return null;
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.llt_alipay:
                recharge(PayWayDialog.ZFB);
                break;
            case R.id.llt_weChatPay:
                recharge(PayWayDialog.WX);
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object data) {
        mAmount.setText(data.toString());
        // The cursor moves to the end, so further typing appends to the chosen amount.
        mAmount.setSelection(mAmount.getText().length());
    }

    /** 平台币余额：USER_INFO 的 money（410 为成功） */
    private void requestBalance() {
        NetRequest.request(this).setParams(AppApi.getHttpParams(true)).get(AppApi.USER_INFO, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("data");
                    // The balance is shown only when the body's code is 410 and a data object is
                    // present; otherwise the old text stays.
                    if (object.getInt("code") == 410 && data != null) {
                        mPlatformCurrency.setText(data.optString("money"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void recharge(String way) {
        int amount = 0;
        try {
            // Only whole numbers parse. Empty input, decimals such as 12.5 and non-digits leave
            // amount at 0 and end in the message below.
            amount = Integer.parseInt(mAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amount <= 0) {
            Toast.makeText(this, "充值金额必须大于0", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("payment", way);
        httpParams.put("device_type", "1");
        // enum_index is 2 for PayWayDialog.WX and 0 for any other way.
        httpParams.put("enum_index", way.equals(PayWayDialog.WX) ? 2 : 0);
        httpParams.put("money", amount);
        NetRequest.request(this).setParams(httpParams).post(AppApi.RECHANGE_WB, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The code in the body must be 200; anything else shows the callback's code
                    // and message.
                    if (jsonObject.getInt("code") != 200) {
                        Toast.makeText(AccountRechargeActivity.this, code + "==" + msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The data field is decoded with AppApi.appkey before Gson parses it into a
                    // PayResultBean.
                    String realData = AuthCodeUtil.authcodeDecode(jsonObject.getString("data"), AppApi.appkey);
                    PayResultBean bean = new Gson().fromJson(realData, PayResultBean.class);
                    // packageName is AuvPay's package including its trailing dot, and className
                    // capitalises paytype and appends Impl. For example, paytype alipay loads
                    // alipay.AlipayImpl under that package. The class must exist there with a
                    // no-argument constructor, otherwise the catch below shows the failure toast.
                    String packageName = AuvPay.class.getName().substring(0, AuvPay.class.getName().lastIndexOf(AuvPay.class.getSimpleName()));
                    String className = bean.getPaytype().substring(0, 1).toUpperCase() + bean.getPaytype().substring(1) + "Impl";
                    AuvPay auvPay = (AuvPay) Class.forName(packageName + bean.getPaytype() + "." + className).newInstance();
                    // The page is passed as both the context and the listener, together with the
                    // real amount from the order.
                    auvPay.startPay(AccountRechargeActivity.this, AccountRechargeActivity.this, bean.getReal_amount(), bean);
                } catch (JSONException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                    Toast.makeText(AccountRechargeActivity.this, "支付发起失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // The error number and the message are joined without a separator.
                Toast.makeText(AccountRechargeActivity.this, errorNo + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void paySuccess(String orderId, double money) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("order_id", orderId);
        // After a reported success, the order is checked with the server by order id before any
        // reward is shown.
        NetRequest.request(this).setParams(httpParams).get(AppApi.QUERY_RECHANGE_RESULT, new HttpJsonCallBackDialog<QueryOrderResultBean>() {
            @Override
            public void onDataSuccess(QueryOrderResultBean data) {
                String amount = data.getData().getReal_amount();
                // An empty real amount skips the dialog, but the balance is still reloaded.
                if (!TextUtils.isEmpty(amount)) {
                    new AccountDescriptionDlg(AccountRechargeActivity.this, R.string.wd_ward, "获得" + amount + " V豆");
                }
                requestBalance();
            }
        });
    }

    @Override
    public void payFail(String orderId, double money, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
