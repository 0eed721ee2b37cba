/*
 * Lets the user pick a preset amount from a three-column grid or type a custom one, choose between
 * the "alipay" and "jfpay" payment ways, and pay. The current amount lives in mRechargeNum, which
 * the grid click, the text watcher, the touch listener and setRechargeNotice all write and the pay
 * button reads. Paying posts an order request, decodes the reply's data field, builds the payment
 * implementation by reflection and starts it with this activity as listener. A reported success
 * triggers an order query whose result opens RechargeVbSuccessActivity.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quavivo.text.R;
import com.quavivo.text.adapter.OnRecyclerViewItemClickListener;
import com.quavivo.text.adapter.PayMoneyAccountAdapter;
import com.quavivo.text.bean.PayResultBean;
import com.quavivo.text.bean.QueryOrderResultBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.newpay.AuvPay;
import com.quavivo.text.newpay.IPayListener;
import com.quavivo.text.util.AuthCodeUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * com.quavivo.text.uivtl.act
 * 充值虚拟币
 */

public class RechargeVbActivity extends BasePortraitActivity implements View.OnClickListener, OnRecyclerViewItemClickListener, IPayListener {
    @BindView(R.id.moneyEdt)
    EditText moneyEdt;
    @BindView(R.id.rmb_tv)
    TextView mRMBTv;

    @BindView(R.id.ptbTxtV)
    TextView ptbTxtV;

    @BindView(R.id.vdTxtV)
    TextView vdTxtV;

    @BindView(R.id.payTxtV)
    TextView payTxtV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wx_rb)
    ImageView mWXRb;
    @BindView(R.id.wx_rl)
    RelativeLayout mWxRl;

    @BindView(R.id.zfb_rb)
    ImageView mZFBRb;
    @BindView(R.id.zfb_rl)
    RelativeLayout mZfbRl;

    /**
     * Upper bound for a typed amount; the text watcher clamps anything larger to this value and
     * puts the cursor after its five digits.
     */
    private static final int MAX_RECHARGE_VALUE = 50000;
    /**
     * Set by onItemClick just before it clears the input, so the watcher's empty-text branch knows
     * the clear came from a grid tap and does not refocus the first cell; that branch resets it.
     */
    private boolean isTouchFocus; //判断是否是触屏点击触发的焦点变化
    private String mRechargeNum;
    /**
     * Posts the delayed focus checks on the thread that created the activity.
     */
    private Handler mHandler = new Handler();

    /**
     * Sent as the "payment" parameter; starts as "alipay" to match the selection set at the end of
     * initEvent, and the two payment rows switch it.
     */
    public String mWay = "alipay";

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge_vb;
    }

    @Override
    protected void initUI() {
        super.initUI();
        //想默认选中还必须先请求一下焦点
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                if (recyclerView.getChildCount() > 0) {
                    recyclerView.getChildAt(0).requestFocus();
                    mRechargeNum = String.valueOf(50);
                }
            }
        }, 120);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //可选的充值金额
        String[] moneyArray = getResources().getStringArray(R.array.pay_money_array);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < moneyArray.length; i++) {
            list.add(moneyArray[i]);
        }
        PayMoneyAccountAdapter adapter = new PayMoneyAccountAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);
        moneyEdt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged( CharSequence s,  int start,  int count,  int after) {

            }

            @Override public void onTextChanged( CharSequence s,  int start,  int before,  int count) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                // Stays 0 for empty text; a parse failure, such as non-digits or 3000000000
                // (beyond int range), sets the exception flag instead.
                int rechargeNum = 0;
                boolean exception = false;
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        rechargeNum = Integer.parseInt(s.toString());
                    }
                } catch ( NumberFormatException e) {
                    e.printStackTrace();
                    exception = true;
                }
                // Clamp: typing 60000 rewrites the field to 50000, and that setText re-enters this
                // watcher, which then stores 50000 through the non-empty branch.
                if (rechargeNum > MAX_RECHARGE_VALUE) {
                    moneyEdt.setText(String.valueOf(MAX_RECHARGE_VALUE));
                    moneyEdt.setSelection(5);
                    Toast.makeText(RechargeVbActivity.this, "一次最多只能充值" + MAX_RECHARGE_VALUE, Toast.LENGTH_SHORT).show();
                    mRechargeNum = String.valueOf(MAX_RECHARGE_VALUE);
                } else {
                    // Unparseable text is replaced by 0; the re-entry through setText stores 0
                    // again through the normal branch.
                    if (exception) {
                        moneyEdt.setText("0");
                        moneyEdt.setSelection(1);
                        mRechargeNum = String.valueOf(0);
                    } else {
                        // Empty text after the user deletes everything falls back to the first
                        // grid cell and 50; empty text caused by onItemClick only clears the flag,
                        // because that method sets the amount itself.
                        if (TextUtils.isEmpty(s.toString())) {
                            if (!isTouchFocus) {
                                if (recyclerView.getChildCount() > 0) {
                                    recyclerView.getChildAt(0).requestFocus();
                                }
                                mRechargeNum = String.valueOf(50);
                            } else {
                                isTouchFocus = false;
                            }
                        } else {
                            // Drops leading zeros: "007" parses to 7, so the field is rewritten to
                            // "7" with the cursor at its end.
                            if (!s.toString().equals(String.valueOf(rechargeNum).trim())) {
                                moneyEdt.setText(String.valueOf(rechargeNum));
                                moneyEdt.setSelection(moneyEdt.getText().length());
                                setRechargeNotice(String.valueOf(rechargeNum));
                            }
                            // Makes the typed text the current amount and refreshes the labels;
                            // setRechargeNotice strips one leading zero.
                            if (s != null && !s.toString().equals("")) {
                                String number = s.toString();
                                mRechargeNum = number;
                                setRechargeNotice(number);
                            }
                        }
                    }
                }
            }
        });
        //点击输入框后切换为自定义金额输入
        moneyEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v,  MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final boolean hadFocus = v.hasFocus();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only a touch that moved focus into the field switches to custom
                            // input: it had no focus at ACTION_UP but has it 50 ms later. The
                            // field then gets the highlighted border, text 0 and notice 0; tapping
                            // an already focused field changes nothing.
                            if (v.hasFocus() && !hadFocus) {
                                moneyEdt.setBackgroundResource(R.drawable.shape_border_main_color_white_corner_5dp_selected);
                                moneyEdt.setText(String.valueOf(0));
                                moneyEdt.setSelection(1);
                                setRechargeNotice(String.valueOf(0));
                            }
                        }
                    }, 50);
                }
                // Returning false leaves the touch to the EditText's own handling, which is what
                // gives it focus and the cursor.
                return false;
            }
        });
        // Visual selection matching the default mWay of "alipay".
        mZFBRb.setSelected(true);

    }
    /**
     * Makes the given amount current and shows it with its tenfold value. Only one leading zero is
     * removed, so "05" becomes "5" while "0" stays. For "50" both amount labels show 50 and vdTxtV
     * shows 500. The number must parse as an int for the last step.
     */
    private void setRechargeNotice(String number) {
        if (number.startsWith("0") && number.length() > 1) {
            number = number.substring(1, number.length());
        }
        mRechargeNum = number;
        ptbTxtV.setText(number);
        mRMBTv.setText(number);
        vdTxtV.setText(""+Integer.parseInt(number)*10);
    }
    @Override
    @OnClick( { R.id.back_iv, R.id.payTxtV, R.id.zfb_rl, R.id.wx_rl })
    public void onClick( View v) {
        // Pay validates the current amount before any request; the two payment rows switch both
        // mWay and which image is selected.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.payTxtV:
                int rechargeNum = 0;
                boolean exception = false;
                try {
                    // mRechargeNum is null until some amount has been set, and parseInt then
                    // throws NumberFormatException, so that case also ends in the problem toast.
                    rechargeNum = Integer.parseInt(mRechargeNum);
                } catch ( NumberFormatException e) {
                    e.printStackTrace();
                    exception = true;
                }
                // Zero or negative amounts are refused before any request is made.
                if (rechargeNum <= 0 && !exception) {
                    Toast.makeText(RechargeVbActivity.this, "充值金额必须大于0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (exception) {
                    Toast.makeText(RechargeVbActivity.this, "充值出现问题", Toast.LENGTH_SHORT).show();
                    return;
                }
               requestRechage(mWay);
                break;
            case R.id.wx_rl:
                mWay = "jfpay";
                mZFBRb.setSelected(false);
                mWXRb.setSelected(true);
                break;
            case R.id.zfb_rl:
                mZFBRb.setSelected(true);
                mWXRb.setSelected(false);
                mWay= "alipay";
                break;
        }
    }

    /**
     * 创建充值的请求
     */
    private void requestRechage(String way) {
        // Builds the order parameters: payment way, device_type 1, enum_index 2 for "jfpay" and 0
        // for any other way, and the current amount as money.
        HttpParams params = AppApi.getHttpParams(true);
        params.put("payment", way);
        params.put("device_type", "1");
        if (way.equals("jfpay")) {
            params.put("enum_index", 2);
        } else {
            params.put("enum_index", 0);
        }
        params.put("money", mRechargeNum);
        NetRequest.request(this)
                .setParams(params)
               .post(AppApi.RECHANGE_WB, new HttpJsonCallBackDialog() {
                    @Override
                   public void onJsonSuccess(int errorNo,String strMsg,String completionInfo ) {
                        try {
                            JSONObject jsonObject = new JSONObject(completionInfo);
                            int code = jsonObject.getInt("code");
                            // Only code 200 proceeds to payment; any other code shows errorNo and
                            // strMsg joined by "==".
                            if(code==200){
                                String dataBean= jsonObject.getString("data");
                                // The data field is a string that authcodeDecode turns, with
                                // AppApi.appkey, into the JSON parsed as PayResultBean.
                                String realData = AuthCodeUtil.authcodeDecode(dataBean, AppApi.appkey);
                                PayResultBean payResult =new Gson().fromJson(realData, PayResultBean.class);
                                //按支付类型反射创建对应的支付实现
                                String basePackageName=AuvPay.class.getName();
                                // Builds the class name from the package of AuvPay plus the pay
                                // type: pay type "foo" gives "com.quavivo.text.newpay." + "foo" +
                                // "." + "FooImpl", i.e. com.quavivo.text.newpay.foo.FooImpl.
                                String packageName=basePackageName.substring(0,basePackageName.lastIndexOf(AuvPay.class.getSimpleName()));
                                String implName=payResult.getPaytype().substring(0,1).toUpperCase()+payResult.getPaytype().substring(1)+"Impl";
                                AuvPay auvpay;
                                try {
                                    // newInstance needs an accessible no-argument constructor; a
                                    // missing class or a failed instantiation ends in the same
                                    // problem toast, and no payment starts.
                                    auvpay = (AuvPay) Class.forName(packageName+payResult.getPaytype()+"."+implName).newInstance();
                                    //此处直接支付
                                    auvpay.startPay(RechargeVbActivity.this,RechargeVbActivity.this,payResult.getReal_amount(),payResult);
                                } catch ( InstantiationException e) {
                                    e.printStackTrace();
                                    Toast.makeText(RechargeVbActivity.this, "充值出现问题", Toast.LENGTH_SHORT).show();
                                } catch ( IllegalAccessException e) {
                                    e.printStackTrace();
                                    Toast.makeText(RechargeVbActivity.this, "充值出现问题", Toast.LENGTH_SHORT).show();
                                } catch ( ClassNotFoundException e) {
                                    e.printStackTrace();
                                    Toast.makeText(RechargeVbActivity.this, "充值出现问题", Toast.LENGTH_SHORT).show();
                                }
                            } else{
                                Toast.makeText(RechargeVbActivity.this, errorNo+"=="+ strMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch ( JSONException e) {
                            // A malformed reply is only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // Network or server failure shows the error number and message, and logs
                        // the reply body.
                        Toast.makeText(RechargeVbActivity.this,errorNo+strMsg, Toast.LENGTH_SHORT).show();
                        Log.e("请求失败",errorNo+"=="+ completionInfo);
                    }
                });
    }

    @Override
    public void onItemClick( View view, Object data) {
        // The flag must be set before setText("") so the watcher's empty branch does not refocus
        // the first cell; the amount then comes from the tapped item, and the input loses its
        // highlighted border.
        isTouchFocus = true;
        moneyEdt.setText("");
        String amount = data.toString();
        moneyEdt.setBackgroundResource(R.drawable.shape_border_dc_color_white_corner_5dp);
        setRechargeNotice(amount);
    }

    /**
     * Accessors for the payment way that requestRechage uses when pay is pressed.
     */
    public String getWay() {
        return mWay;
    }

    public void setWay(String way) {
        this.mWay = way;
    }

    @Override
    protected String getPage() {
        return null;
    }

    /**
     * 获取到虚拟币
     * @param orderId
     */
    @Override public void paySuccess(String orderId,double money) {
        // The amount shown afterwards comes from the server query, not from the money passed here,
        // which is unused.
        queryPay(orderId);
    }
    @Override
    public void payFail(String orderId, double money, String msg) {
        // Failure only shows and logs the message; the amount and way stay as they were, so the
        // user can pay again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        Log.e("支付失败",msg+"===="+orderId);
    }

    private void queryPay(String orderId) {
        // Asks the server for the order by id; only onDataSuccess opens the success screen.
        HttpParams params = AppApi.getHttpParams(true);
        params.put("order_id", orderId);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.QUERY_RECHANGE_RESULT, new HttpJsonCallBackDialog<QueryOrderResultBean>() {

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    }

                    @Override
                    public void onDataSuccess( QueryOrderResultBean data) {
                        if (data != null) {
                            final QueryOrderResultBean.DataBean dataBean = data.getData();
                            if (dataBean != null) {
                                // Passes the real amount as money, ten times it as the wd count
                                // and the amount again as the wb count: "12.5" gives "125.0" for
                                // the tenfold value.
                                RechargeVbSuccessActivity.start(RechargeVbActivity.this, dataBean.getReal_amount(), "" + Float.parseFloat(dataBean.getReal_amount()) * 10.0F, dataBean.getReal_amount());
                                Log.e("充值到账",dataBean.getOrder_id()+"==="+dataBean.getReal_amount());
                            }
                        }
                    }

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String completionInfo) {
                        // The raw reply is logged for diagnosis.
                        Log.e("查询充值",errorNo+"=="+ strMsg+ "==="+ completionInfo);
                    }
                });

    }
}
