/*
 * Lets the user pick or type a recharge amount, previews the platform coins and bonus it yields,
 * and starts payment with the way passed in the "way" argument. Grid taps, text edits and a
 * delayed default all write mRechargeNum, which the pay button checks before requestRechage posts
 * it. The server's reply is decoded with the app key and names an AuvPay implementation, which is
 * loaded by reflection. That implementation reports back through paySuccess or payFail, and
 * success leads to queryPay, which fetches the credited amount. isTouchFocus coordinates grid taps
 * with the text watcher.
 */
package com.quavivo.text.ui.fragment.pay;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quavivo.text.R;
import com.quavivo.text.adapter.OnRecyclerViewItemClickListener;
import com.quavivo.text.adapter.PayMoneyAccountAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.PayResultBean;
import com.quavivo.text.bean.QueryOrderResultBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.newpay.AuvPay;
import com.quavivo.text.newpay.IPayListener;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.Comm;
import com.quavivo.text.view.HeadView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailFragment extends AutoLazyFragment implements View.OnClickListener, OnRecyclerViewItemClickListener, IPayListener {

    /**
     * Upper limit for one recharge; typed values above it are clamped down to it.
     */
    private static final int MAX_RECHARGE_VALUE = 50000;
    @BindView(R.id.headView)
    HeadView mHeadView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.payTxtV)
    TextView payTxtV;
    /**
     * Amount that the pay button sends, kept as a decimal string; it stays null until the delayed
     * default, a grid tap or an edit sets it.
     */
    private String mRechargeNum;
    @BindView(R.id.moneyEdt)
    EditText moneyEdt;
    @BindView(R.id.ptbTxtV)
    TextView ptbTxtV;
    @BindView(R.id.vdTxtV)
    TextView vdTxtV;
    public String mWay;
    private Handler mHandler = new Handler();
    /**
     * Set by a grid tap just before it clears the text box, so the watcher's empty-text branch
     * does not move focus back to the first amount; the watcher clears it again.
     */
    private boolean isTouchFocus;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_pay_detail);
        setupUI();
    }

    private void setupUI() {
        //获取页面传递的值
        setWay(getArguments().getString("way"));
        mHeadView.getTitleTxtV().setText(R.string.pay);
        // 使用GridLayoutManager 设置行列数
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Amount choices come from a string array resource and are shown three per row.
        String[] str = getResources().getStringArray(R.array.pay_money_array);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        PayMoneyAccountAdapter adapter = new PayMoneyAccountAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);

        Log.e("payment", mWay);
        moneyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Text that has non-digits or is beyond int range makes parseInt throw, which leads
               // to the exception branch below.
               int rechargeNum = 0;
                boolean exception = false;
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        rechargeNum = Integer.parseInt(s.toString());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    exception = true;
                }
                // Typing 60000, for example, rewrites the box to 50000 with the cursor after its
                // five digits; that setText runs this watcher again, and the second pass takes the
                // normal branch.
                if (rechargeNum > MAX_RECHARGE_VALUE) {
                    moneyEdt.setText(String.valueOf(MAX_RECHARGE_VALUE));
                    moneyEdt.setSelection(5);
                    Toast.makeText(getActivity(), "一次最多只能充值" + MAX_RECHARGE_VALUE, Toast.LENGTH_SHORT).show();
                    mRechargeNum = String.valueOf(MAX_RECHARGE_VALUE);
                } else if (exception) {
                    moneyEdt.setText("0");
                    moneyEdt.setSelection(1);
                    mRechargeNum = String.valueOf(0);
                } else if (TextUtils.isEmpty(s.toString())) {
                    if (!isTouchFocus) {
                        if (recyclerView.getChildCount() > 0) {
                            recyclerView.getChildAt(0).requestFocus();
                        }
                        mRechargeNum = String.valueOf(50);
                    } else {
                        isTouchFocus = false;
                    }
                } else {
                    // Strips leading zeros: "007" parses to 7, which differs from the text, so the
                    // box is rewritten as "7" and this watcher runs again.
                    if (!s.toString().equals(String.valueOf(rechargeNum).trim())) {
                        moneyEdt.setText(String.valueOf(rechargeNum));
                        moneyEdt.setSelection(moneyEdt.getText().length());
                        setRechargeNotice(String.valueOf(rechargeNum));
                    }

                    if (s != null && !s.toString().equals("")) {
                        String number = s.toString();
                        mRechargeNum = number;
                        setRechargeNotice(number);
                    }
                }
            }
        });
        moneyEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger-up. The focus state before the touch is compared with the
                // state 50 ms later, so the box is highlighted and reset to 0 only when this touch
                // moved focus into it. Returning false leaves the touch to the EditText's own
                // handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final boolean hadFocus = v.hasFocus();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (v.hasFocus() && !hadFocus) {
                                moneyEdt.setBackgroundResource(R.drawable.shape_border_main_color_white_corner_5dp_selected);
                                moneyEdt.setText(String.valueOf(0));
                                moneyEdt.setSelection(1);// 光标移到第一位之后
                                setRechargeNotice("0");
                            }
                        }
                    }, 50);
                }
                return false;
            }
        });
    }

    /**
     * Writes the two preview lines for an amount string and colors and enlarges the number in
     * each. One leading zero is dropped first, so "0" stays "0" and "05" becomes "5".
     */
    private void setRechargeNotice(String number) {
        if (number.startsWith("0")&&number.length() > 1) {
            number = number.substring(1, number.length());
        }
        int numberLength = number.length();
        // The prefix is three characters plus a space, so the number starts at index 4; for "50"
        // the span covers 4 to 6.
        SpannableString platformCoinStr = new SpannableString("可获得" + " " + number + " " + "平台币");
        platformCoinStr.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 4, 4 + numberLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        platformCoinStr.setSpan(new RelativeSizeSpan(1.14f), 4, 4 + numberLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ptbTxtV.setText(platformCoinStr);
        // The bonus is ten times the amount, and its number starts at index 3, after a
        // two-character prefix and a space. A nonzero amount times ten has one more digit, hence
        // the +1: "50" gives "500", spanning 3 to 6. For 0 the product is still the single digit
        // "0", so nothing is added.
        SpannableString wdStr = new SpannableString("赠送" + " " + Integer.parseInt(number) * 10 + " " + "V豆");
        if (Integer.parseInt(number) == 0) {
            wdStr.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 3, 3 + numberLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            wdStr.setSpan(new RelativeSizeSpan(1.14f), 3, 3 + numberLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            wdStr.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), 3, 3 + numberLength + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            wdStr.setSpan(new RelativeSizeSpan(1.14f), 3, 3 + numberLength + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        vdTxtV.setText(wdStr);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs 120 ms later; if the grid has no children by then, neither the focus nor the
        // default of 50 is set.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.getChildCount() > 0) {
                    recyclerView.getChildAt(0).requestFocus();
                    mRechargeNum = String.valueOf(50);
                }
            }
        }, 120);
    }

    @OnClick({R.id.leftRV, R.id.payTxtV})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftRV:
                // The back control replaces this page with PaymentFragment in the common
                // container.
                Comm.startOtherFragment(this, new PaymentFragment(), null, R.id.commLayout, false);
                break;
            case R.id.payTxtV:
                // A null or non-numeric mRechargeNum makes parseInt throw and takes the exception
                // branch; zero or negative amounts are turned down before any request is made.
                int rechargeNum = 0;
                boolean exception = false;
                try {
                    rechargeNum = Integer.parseInt(mRechargeNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    exception = true;
                }
                if (rechargeNum <= 0 && !exception) {
                    Toast.makeText(getActivity(), "充值金额必须大于0", Toast.LENGTH_SHORT).show();
                } else if (exception) {
                    Toast.makeText(getActivity(), "充值出现问题", Toast.LENGTH_SHORT).show();
                } else {
                    requestRechage(mWay);
                }
                break;
        }
    }

    /**
     * Posts the recharge order; device_type is always "1", and enum_index is 2 for the "jfpay" way
     * and 0 for every other way.
     */
    private void requestRechage(String way) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("payment", way);
        httpParams.put("device_type", "1");
        if (way.equals("jfpay")) {
            httpParams.put("enum_index", 2);
        } else {
            httpParams.put("enum_index", 0);
        }
        httpParams.put("money", mRechargeNum);

        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.RECHANGE_WB, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String strJson, String info) {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            // The result code is read from the JSON in info; any other code shows
                            // the callback's code and raw JSON. The data field is decoded with the
                            // app key before Gson parses it into PayResultBean.
                            if (jsonObject.getInt("code") == 200) {
                                String key = AppApi.appkey;
                                String realData = AuthCodeUtil.authcodeDecode(jsonObject.getString("data"), key);
                                PayResultBean bean = new Gson().fromJson(realData, PayResultBean.class);
                                // Cuts AuvPay's simple name off its fully qualified name to get
                                // the package prefix.
                                String packageClassName = AuvPay.class.getName();
                                String packageName = packageClassName.substring(0, packageClassName.lastIndexOf(AuvPay.class.getSimpleName()));
                                // The class name is <package of AuvPay>.<paytype>.<Paytype>Impl.
                                // For example, paytype "abc" gives
                                // com.quavivo.text.newpay.abc.AbcImpl. packageName already ends
                                // with the dot. The class needs a public no-arg constructor and
                                // must implement AuvPay. An empty paytype makes substring throw.
                                String className = bean.getPaytype().substring(0, 1).toUpperCase() + bean.getPaytype().substring(1) + "Impl";
                                try {
                                    AuvPay auvPay = (AuvPay) Class.forName(packageName + bean.getPaytype() + "." + className).newInstance();
                                    // This fragment is passed as the IPayListener, so the
                                    // implementation reports back through paySuccess or payFail.
                                    auvPay.startPay(getActivity(), PayDetailFragment.this, bean.getReal_amount(), bean);
                                } catch (java.lang.InstantiationException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), "充值出现问题", Toast.LENGTH_SHORT).show();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), "充值出现问题", Toast.LENGTH_SHORT).show();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), "充值出现问题", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), code + "==" + strJson, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        Toast.makeText(getContext(), errorNo + strMsg, Toast.LENGTH_SHORT).show();
                        Log.e("请求失败", errorNo + "==" + completionInfo);
                    }
                });
    }

    @Override
    public void onItemClick(View view, Object data) {
        // The flag stops the watcher, which clearing the box triggers at once, from moving focus
        // to the first grid amount; mRechargeNum is then set to the tapped amount.
        isTouchFocus = true;
        moneyEdt.setText("");
        String amount = data.toString();
        moneyEdt.setBackgroundResource(R.drawable.shape_border_dc_color_white_corner_5dp);
        mRechargeNum = String.valueOf(amount);
        setRechargeNotice(amount);
    }

    public String getWay() {
        return mWay;
    }

    public void setWay(String way) {
        mWay = way;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    public void paySuccess(String orderId, double money) {
        // The reported order id goes to queryPay, and the success message appears only after the
        // server's reply.
        queryPay(orderId);
    }

    @Override
    public void payFail(String orderId, double money, String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        Log.e("支付失败", msg + "====" + orderId);
    }

    /**
     * Asks the server for the order result by id. A parsed reply shows the credited amount, and a
     * dialog is built when the amount is not empty. A reply that reaches only onJsonSuccess is
     * reported as a format error.
     */
    private void queryPay(String orderId) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("order_id", orderId);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.QUERY_RECHANGE_RESULT, new HttpJsonCallBackDialog<QueryOrderResultBean>() {
                    @Override
                    public void onDataSuccess(QueryOrderResultBean data) {
                        // data.getData() must be non-null here, since it is read without a check.
                        String money = data.getData().getReal_amount();
                        if (money != null && !money.equals("")) {
                            new AccountDescriptionDlg(getContext(), R.string.wd_ward, "获得" + money + " V豆");
                        }
                        Toast.makeText(getContext(), "充值成功 " + money + " 元", Toast.LENGTH_SHORT).show();
                        Log.e("充值到账", data.getData().getOrder_id() + "===" + data.getData().getReal_amount());
                    }

                    @Override
                    public void onJsonSuccess(int code, String strJson, String info) {
                        Toast.makeText(getContext(), "服务器返回格式错误", Toast.LENGTH_SHORT).show();
                        Log.e("查询充值", code + "==" + strJson + "===" + info);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }
}
