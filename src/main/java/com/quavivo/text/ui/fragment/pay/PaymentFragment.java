/*
 * Shows a four-column grid of payment options from the application-wide pay-way list and fills
 * vbTxtV with the user's "money" value. On lazy creation the layout is set, the adapter is built,
 * and this fragment is registered as the adapter's listener before getWd requests USER_INFO.
 * Through onShowView the adapter can swap any fragment into AccountInfoActivity's commLayout.
 * loginCallBack refreshes the value when a login belongs to this page, and otherwise opens
 * PsnCenterFragment in the same container.
 */
package com.quavivo.text.ui.fragment.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.PaymentRcyAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnFragmentChangeListener;
import com.quavivo.text.ui.activity.account.AccountInfoActivity;
import com.quavivo.text.ui.fragment.account_info.PsnCenterFragment;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值中心
 */
public class PaymentFragment extends AutoLazyFragment implements OnFragmentChangeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.vbTxtV)
    TextView    vbTxtV;
    /**
     * Page key handed to the adapter and returned by getPage; loginCallBack compares against it to
     * decide whether a login result belongs to this fragment.
     */
    public static final String PAY_FG_INFO_CODE = "PAY_FG_INFO_CODE";



    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set before setupUI touches recyclerView and starts the request that writes
        // to vbTxtV.
        setContentView(R.layout.fragment_payment);
        setupUI();
    }

    private void setupUI() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        PaymentRcyAdapter adapter = new PaymentRcyAdapter(HsApplication.getInstance().getPayWayLists(), PAY_FG_INFO_CODE, getActivity());
        recyclerView.setAdapter(adapter);
        // The listener is set through a static method on the adapter class, not on this adapter
        // instance, so adapter clicks reach onShowView here.
        PaymentRcyAdapter.setmAccountAndPaymentListener(this);
        getWd();
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void onShowView(Fragment fragment) {
        AccountInfoActivity activity = AccountInfoActivity.getInstance();
        // commLayout is emptied before replace() puts the new fragment into that same container.
        activity.commLayout.removeAllViews();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.commLayout, fragment)
                .commit();

    }

    /**
     * Builds the common request parameters, GETs USER_INFO, and writes data.money into vbTxtV. A
     * network failure only shows a toast and leaves the text unchanged.
     */
    public void getWd() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.USER_INFO, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        try {
                            JSONObject object = new JSONObject(strJson);
                            int code1 = object.getInt("code");
                            // Only a body whose code field is 410 updates the text; any other code
                            // is ignored without feedback.
                            if (code1 == 410) {
                                // Skips both a missing "data" key, where opt returns null, and a
                                // JSON null, which optString turns into the string "null".
                                if (object.opt("data") != null && !object.optString("data").equals("null")) {
                                    JSONObject data = object.getJSONObject("data");
                                    // The null check keeps a late response from touching an
                                    // unbound view. An absent money key shows an empty string.
                                    if (vbTxtV != null)
                                        vbTxtV.setText(data.opt("money") == null ? "" : data.optString("money"));
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // The toast shows the error number followed by the message, for example
                        // "404 Not Found".
                        Toast.makeText(getContext(), errorNo + " " + strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected String getPage() {
        return PAY_FG_INFO_CODE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String page, String userName) {
        // A login for another page, or a failed login, routes to PsnCenterFragment instead of
        // reloading the value.
        if (isLogin && page.equals(PAY_FG_INFO_CODE)) {
            getWd();
        } else {
            Comm.startOtherFragment(PaymentFragment.this, new PsnCenterFragment(), null, R.id.commLayout, false);
        }
    }
}
