/*
 * Shows official share account applications fetched from OFFICIAL_SHARE_ACCOUNT_APPLY, either
 * current ones (sign 1, getData) or history (sign 2, getHistoryData), chosen by mIsHistory. After
 * onCreateView binds the views, onViewCreated runs setupUI: it configures the RecyclerView with an
 * adapter over mAccountList, wires the cancel flow and starts the first load. Each response
 * refills mAccountList in place and notifies the adapter, or toggles the no-data image through
 * Comm. A cancel request from the adapter opens a BottomAnimDialog, and confirming it posts the
 * cancel and reloads the current list. When the host is MyShareHistoryActivity, the static
 * mSuperDeleteListener relays that activity's delete-selection changes.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.bean.AccountApplyBean;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.DeleteOfficialAccountListener;
import com.quavivo.text.listener.OnConfirmListener;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.act.MyShareHistoryActivity;
import com.quavivo.text.uivtl.adapter.MyOfficialAccountAdapter;
import com.quavivo.text.uivtl.dlg.BottomAnimDialog;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOfficialAccountFragment extends Fragment implements DeleteOfficialAccountListener, OnLoginListener {

    /**
     * Shared instance handed out by getInstance and reset by heapDestory.
     */
    private static MyOfficialAccountFragment sInstance;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_iv)
    ImageView mNoDataIv;

    /**
     * The adapter is built over this same list, so the loaders change it with clear and addAll to
     * keep the adapter's view of the rows in step.
     */
    private List<AccountDetialBean> mAccountList = new ArrayList<>();
    private MyOfficialAccountAdapter mAccountAdapter;
    private BottomAnimDialog mBottomAnimDialog;
    /**
     * Id taken from the adapter's submit callback. The confirm button acts only when it is
     * nonzero.
     */
    private long mCancelId;
    /**
     * False selects current applications (sign 1) and true selects history (sign 2).
     */
    private boolean mIsHistory = false;
    private DeleteOfficialAccountListener mDeleteAccountListener;
    /**
     * The relay built in setupUI calls this without a null check, so it must be set before the
     * host activity reports a selection change.
     */
    public SelectDeleteListener mSelectDeleteListener;

    public void setSelectDeleteListener(SelectDeleteListener selectDeleteListener) {
        mSelectDeleteListener = selectDeleteListener;
    }

    public void setDeleteAccountListener(DeleteOfficialAccountListener deleteAccountListener) {
        mDeleteAccountListener = deleteAccountListener;
    }

    public MyOfficialAccountFragment() {

    }

    /**
     * A boolean "isHistory" entry in getArguments, if present, replaces this value in setupUI.
     */
    public MyOfficialAccountFragment(boolean isHistory) {
        mIsHistory = isHistory;
    }

    /**
     * 单例模式
     *
     * @return MyOfficialAccountFragment的单例
     */
    public static MyOfficialAccountFragment getInstance() {
        if (sInstance == null) {
            synchronized (MyOfficialAccountFragment.class) {
                if (sInstance == null) {
                    sInstance = new MyOfficialAccountFragment();
                }
            }
        }
        return sInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent. The bind call fills mRecyclerView and mNoDataIv, which
        // setupUI needs when onViewCreated runs afterwards.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_official_share, null, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clears the static relay only in the host that setupUI registered it with.
        if (getActivity() instanceof MyShareHistoryActivity) mSuperDeleteListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

    private void setupUI() {
        // The default is the current mIsHistory, so a missing key keeps the constructor's choice;
        // for example, new MyOfficialAccountFragment(true) with no arguments still loads history.
        if (getArguments() != null) mIsHistory = getArguments().getBoolean("isHistory", mIsHistory);
        if (getActivity() instanceof MyShareHistoryActivity) {
            MyShareHistoryActivity activity = (MyShareHistoryActivity) getActivity();
            // The relay reloads history only when isRefresh is true, then always forwards both
            // flags; isSelectDelete(true, false) only forwards.
            mSuperDeleteListener = new SelectDeleteListener() {
                @Override
                public void isSelectDelete(boolean isDelete, boolean isRefresh) {
                    if (isRefresh) {
                        getHistoryData(isDelete);
                    }
                    mSelectDeleteListener.isSelectDelete(isDelete, isRefresh);
                }
            };
            activity.setSelectDeleteListener(mSuperDeleteListener);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // This fragment is also the adapter's delete listener, so adapter delete events reach
        // getDeleteOfficialAccount.
        mAccountAdapter = new MyOfficialAccountAdapter(mAccountList, mIsHistory, this);
        mAccountAdapter.setDeleteAccountListener(this);
        mAccountAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long data) {
                // The id is stored before the dialog opens because the confirm handler reads it
                // later. A new dialog is built for every request.
                mCancelId = data;
                mBottomAnimDialog = new BottomAnimDialog(getActivity());
                mBottomAnimDialog.setOnConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onLeftBtn() {
                        // With an id of 0 the left button neither dismisses nor posts; with id 57
                        // it dismisses and posts "57" as bespeakid.
                        if (mCancelId != 0) {
                            mBottomAnimDialog.dismiss();
                            submitCancelOrder(mCancelId + "");
                        }
                    }

                    @Override
                    public void onRightBtn() {
                        mBottomAnimDialog.dismiss();
                    }
                });
                mBottomAnimDialog.setTipContent(R.string.isCancelOrder);
                mBottomAnimDialog.show();
            }
        });
        mRecyclerView.setAdapter(mAccountAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The list is a fragment field that outlives the view, so it is emptied here to keep rows
        // from an earlier view off screen until the request returns.
        mAccountList.clear();
        if (mIsHistory) {
            getHistoryData(false);
        } else {
            getData("");
        }
    }

    public void getHistoryData(final boolean isDelete) {
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        // Each callback dismisses the loading dialog created above before updating the view.
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("sign", 2);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.OFFICIAL_SHARE_ACCOUNT_APPLY, new HttpJsonCallBackDialog<AccountApplyBean>() {

                    @Override
                    public void onDataSuccess(AccountApplyBean data) {
                        dialog.dismiss();
                        // An empty apply_list still takes this branch, clearing the rows and
                        // hiding the no-data image.
                        if (data != null && data.getData() != null && data.getData().getApply_list() != null) {
                            if (mAccountList != null) {
                                mAccountList.clear();
                                mAccountList.addAll(data.getData().getApply_list());
                                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                            } else {
                                mAccountList = data.getData().getApply_list();
                                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                            }
                            mAccountAdapter.notifyDataSetChanged();

                        } else {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String strMsg, String json) {
                        dialog.dismiss();
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                                mAccountList.clear();
                            }
                            mAccountAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // On malformed JSON the adapter is not notified and the list is left
                            // as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                    }
                });
    }


    public void getData(final String getCode) {
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        HttpParams httpParams = AppApi.getHttpParams(true);
        // Same endpoint as getHistoryData; the value of "sign" selects current applications.
        httpParams.put("sign", 1);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.OFFICIAL_SHARE_ACCOUNT_APPLY, new HttpJsonCallBackDialog<AccountApplyBean>() {

                    @Override
                    public void onDataSuccess(AccountApplyBean data) {
                        dialog.dismiss();
                        // Unlike the history loader, an empty apply_list counts as no data: the
                        // old rows stay in mAccountList and only the no-data image is shown.
                        if (data != null && data.getData() != null && data.getData().getApply_list() != null && data.getData().getApply_list().size() > 0) {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                            mAccountList.clear();
                            mAccountList.addAll(data.getData().getApply_list());
                            mAccountAdapter.notifyDataSetChanged();

                        } else {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String strMsg, String json) {
                        dialog.dismiss();
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                                mAccountList.clear();
                            }
                            mAccountAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                    }
                });
    }


    /**
     * Posts the id as bespeakid. A response code of 200 shows a success toast and any other code a
     * failure toast, and in both cases the current list is reloaded. Malformed JSON skips the
     * reload.
     */
    private void submitCancelOrder(String data) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("bespeakid", data);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.CANCEL_MY_ORDER_ACCOUNT, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int code, String strMsg, String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.getInt("code") == 200) {
                                T.s(getActivity(), "取消成功");
                            } else {
                                T.s(getActivity(), "取消失败");
                            }
                            getData("REFRESH_DATA_CODE");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // A network failure only shows an error toast and does not reload the
                        // list.
                        T.s(getActivity(), R.string.net_server_err);
                    }
                });
    }

    /**
     * Tag compared with the login way, so only logins started from this page trigger a reload.
     */
    public static final String OFFICIAL_ACCOUNT_PAGE = "OFFICIAL_ACCOUNT_PAGE";

    protected String getPage() {
        return OFFICIAL_ACCOUNT_PAGE;
    }


    @Override
    public void loginCallBack(boolean isLogin, String way, String extraStr) {
        // Reloads current applications only when the login succeeded and came from this page.
        if (isLogin && way.equals(OFFICIAL_ACCOUNT_PAGE)) {
            getData("");
        }
    }

    /**
     * The next getInstance call builds a fresh fragment.
     */
    public static void heapDestory() {
        sInstance = null;
    }

    /**
     * Static relay registered with MyShareHistoryActivity in setupUI and cleared in onDestroyView.
     */
    public static SelectDeleteListener mSuperDeleteListener;

    @Override
    public void getDeleteOfficialAccount(List<AccountDetialBean> list) {
        mDeleteAccountListener.getDeleteOfficialAccount(list);
    }
}
