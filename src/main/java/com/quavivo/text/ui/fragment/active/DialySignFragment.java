/*
 * Shows a five-column daily sign-in grid whose state is loaded from the server. Tapping sign
 * submits today's sign-in together with its reward amount. A successful response switches the
 * adapter's state and builds a reward dialog. The static instance is set after the view is first
 * built. loginCallBack either reloads the page or moves the user to the personal-center screen.
 */
package com.quavivo.text.ui.fragment.active;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.SignAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.BaseBean;
import com.quavivo.text.bean.SignBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.fragment.account_info.PsnCenterFragment;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DialySignFragment extends AutoLazyFragment {
    public static final String BIND_DIALY_SIGN_FG_CODE = "BIND_DIALY_SIGN_CODE";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Set at the end of onCreateViewLazy, so getInstance returns null until a view has been
     * created, and after that returns the most recently created fragment.
     */
    private static DialySignFragment instance;

    private SignAdapter mSignAdapter;
    /**
     * Posts sign data to the adapter on the looper of the thread that built this fragment.
     */
    private Handler mHandler = new Handler();

    private List<SignBean.Sign> mLists = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_dialy_sign);
        setupUI();
        instance = this;
    }

    public static DialySignFragment getInstance() {
        return instance;
    }

    private void setupUI() {
        mSignAdapter = new SignAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(mSignAdapter);

        getShareAward();

        mSignAdapter.setSignClickListener(new SignAdapter.SignClickListener() {
            @Override
            public void onSignClick() {
                // The adapter decides whether a sign-in is still allowed today; if not, a toast
                // says the user has already signed in today.
                if (mSignAdapter.isAllowSign()) {
                    submitSign();
                } else {
                    Toast.makeText(mContext, "今日已签到", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submitSign() {
        HttpParams params = AppApi.getHttpParams(true);
        // daily is the number of the day being signed: marked days plus one.
        params.put("daily", mSignAdapter.getMarkCount() + 1);
        params.put("time_stamp", String.valueOf(System.currentTimeMillis()));

        // every seventh sign-in gets a random reward of 10 to 100, otherwise 10
        Random random = new Random();
        // nextInt(91) returns 0 to 90, so wsd ranges from 10 to 100.
        int wsd = random.nextInt(91) + 10;
        // With 6 days marked, day 7 gives 7 % 7 == 0 and uses wsd; with 7 marked, day 8 gives 10.
        final int wd = (mSignAdapter.getMarkCount() + 1) % 7 == 0 ? wsd : 10;
        // The same wd is sent to the server and shown in the success text, so both always match.
        params.put("wd", wd);

        NetRequest.request(this).setParams(params).post(AppApi.DAILY_SIGN_REQUEST_URL, new HttpJsonCallBackDialog<BaseBean>() {
            @Override
            public void onDataSuccess(BaseBean data) {
                if (data != null) {
                    if (data.getCode() == 200) {
                        // Only a code of 200 changes the adapter's sign state and builds the
                        // reward dialog with the amount earned.
                        mSignAdapter.setSignStateChanged();
                        String str = "获得" + wd + " V豆";
                        AccountDescriptionDlg dlg = new AccountDescriptionDlg(getActivity(), R.string.wd_ward, str);
                    }
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Toast.makeText(getActivity(), R.string.net_server_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Public re-fetch of the sign page, used by loginCallBack after login.
     */
    public void getData() {
        getShareAward();
    }

    private void getShareAward() {
        HttpParams params = AppApi.getHttpParams(true);
        // Dismissed in onFinish, and also in onFailure.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        NetRequest.request(this).setParams(params).post(AppApi.DAILY_SIGN_PAGE_URL, new HttpJsonCallBackDialog<SignBean>() {
            @Override
            public void onDataSuccess(final SignBean data) {
                if (data != null && data.getData() != null) {
                    // A null response or null payload is ignored; otherwise setData is posted
                    // through mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mSignAdapter.setData(data);
                        }
                    });

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.net_server_err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected String getPage() {
        return BIND_DIALY_SIGN_FG_CODE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        // When logged in with this fragment's code, the page reloads. In every other case the
        // parent fragment's manager puts PsnCenterFragment into commLayout.
        if (isLogin && param.equals(BIND_DIALY_SIGN_FG_CODE)) {
            getData();
        } else {
            getParentFragment().getFragmentManager().beginTransaction().replace(R.id.commLayout,
                    new PsnCenterFragment()).commit();
        }
    }
}
