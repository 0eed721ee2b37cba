/*
 * Shows the user's shared player accounts in one RecyclerView, with two tab TextViews that switch
 * between a released list and an applied-for list. changeUI is the hub: it records the tab in
 * mType, clears that tab's backing list, and rebinds the layout manager and adapter. It also wires
 * item clicks to the detail activity and the cancel dialog, then posts a request whose callback
 * fills the list and toggles the no-data image. The isHistory flag picks the history endpoint over
 * the current-list endpoint and is passed to both adapters. Delete mode moves through static
 * SelectDeleteListener fields, so mChildDeleteListener must be set before the view is created,
 * since changeUI calls it without a null check.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.adapter.MyAccountApplyAdapter;
import com.quavivo.text.adapter.MyAccountReleaseAdapter;
import com.quavivo.text.bean.PlayerShareResultBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.DelPlayerApplyAccListener;
import com.quavivo.text.listener.DelPlayerReleaseAccListener;
import com.quavivo.text.listener.OnConfirmListener;
import com.quavivo.text.listener.OnFragmentChildChangeListener;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.act.MyShareHistoryActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.dlg.BottomAnimDialog;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：我的玩家分享
 */
public class MyPlayerAccountFragment extends Fragment implements
        View.OnClickListener, DelPlayerReleaseAccListener, DelPlayerApplyAccListener, OnLoginListener {
    /**
     * Key returned by getPage.
     */
    public static final String PLAYER_ACCOUNT_PAGE = "PLAYER_ACCOUNT_PAGE";
    /**
     * mType values; changeUI treats 1 as the release tab and any other value as the apply tab.
     */
    public static final int RELEASE_CODE = 1;
    public static final int APPLY_CODE = 2;
    /**
     * Lazily created by getInstance and cleared by heapDestory.
     */
    private static MyPlayerAccountFragment sInstance;
    private Unbinder unbinder;
    @BindView(R.id.rent_acc_tv) //发布
            TextView mRentAccTv;
    @BindView(R.id.exchange_acc_tv) //申请
            TextView mExchangeAccTv;
    @BindView(R.id.no_data_iv)
    ImageView mNoDataIv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Release rows; item clicks index into it by adapter position, so it must hold the same rows
     * the adapter shows.
     */
    private List<PlayerShareResultBean.PlayerShareReleaseBean> mReleaseBeanList = new ArrayList<>();
    /**
     * Apply rows, refilled by getApplyData with the response elements so click positions match the
     * adapter.
     */
    private List<PlayerShareResultBean.PlayerShareBespeakBean> mMyApplyList = new ArrayList<>();
    private MyAccountReleaseAdapter mMyReleaseAdapter;
    private MyAccountApplyAdapter mMyApplyAdapter;
    private BottomAnimDialog mBottomAnimDialog;
    /**
     * mIsDelete and mIsRefresh are written by the history activity's delete callback; changeUI
     * passes mIsDelete on to mChildDeleteListener.
     */
    private boolean mIsHistory = false, mIsDelete = false, mIsRefresh = false;
    private int mType = 1; //1为租号(发布)，2为换号(申请)
    /**
     * Id of the row whose cancel dialog was last opened; 0 means no row, and the confirm button
     * then does nothing.
     */
    private long mCancelId = 0;

    public MyPlayerAccountFragment() {
    }

    /**
     * Builds a history-mode fragment; setupUI reads the flag back from the arguments.
     */
    public MyPlayerAccountFragment(boolean isHistory) {
        mIsHistory = isHistory;
        // Also kept in the arguments, so a fragment that the system recreates stays a history list.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHistory", isHistory);
        setArguments(bundle);
    }

    /**
     * Static, so it is shared by every instance; set in setupUI and cleared in onDestroyView when
     * hosted by the history activity.
     */
    public static SelectDeleteListener mSuperDeleteListener;
    private DelPlayerApplyAccListener mDelPlayerApplyAccListener;
    /**
     * Static as well: the last fragment to call setSelectDeleteListener replaces it for all
     * instances.
     */
    public static SelectDeleteListener mChildDeleteListener;
    private DelPlayerReleaseAccListener mDelPlayerReleaseAccListener;
    public OnFragmentChildChangeListener mOnFragmentChildChangeListener;

    public void setDelPlayerApplyAccListener(DelPlayerApplyAccListener delPlayerApplyAccListener) {
        mDelPlayerApplyAccListener = delPlayerApplyAccListener;
    }

    public void setSelectDeleteListener(SelectDeleteListener selectDeleteListener) {
        mChildDeleteListener = selectDeleteListener;
    }

    public void setDelPlayerReleaseAccListener(DelPlayerReleaseAccListener delPlayerReleaseAccListener) {
        mDelPlayerReleaseAccListener = delPlayerReleaseAccListener;
    }

    public void setOnFragmentChildChangeListener(OnFragmentChildChangeListener onFragmentChildChangeListener) {
        mOnFragmentChildChangeListener = onFragmentChildChangeListener;
    }

    /**
     * Double-checked lazy creation; the same fragment is returned until heapDestory drops it.
     */
    public static MyPlayerAccountFragment getInstance() {
        if (sInstance == null) {
            synchronized (MyPlayerAccountFragment.class) {
                if (sInstance == null) {
                    sInstance = new MyPlayerAccountFragment();
                }
            }
        }
        return sInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in, and attaches to the
        // container only through layout params.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_player_acc_share, container, false);
        // Binds the @BindView fields and the @OnClick handler; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clears the static listener only in the host where setupUI created it, so another
        // instance's listener is left alone.
        if (getActivity() instanceof MyShareHistoryActivity) mSuperDeleteListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

    private void setupUI() {
        // The argument wins over the field and falls back to it when absent, so a recreated
        // fragment keeps its history mode.
        if (getArguments() != null) mIsHistory = getArguments().getBoolean("isHistory", mIsHistory);
        if (getActivity() instanceof MyShareHistoryActivity) //分享历史选择删除
        {
            MyShareHistoryActivity activity = (MyShareHistoryActivity) getActivity();
            // Lets the activity toggle delete mode: it stores both flags and rebuilds the current
            // tab, which refetches its data.
            mSuperDeleteListener = new SelectDeleteListener() {
                @Override
                public void isSelectDelete(boolean isDelete, boolean isRefresh) {
                    mIsDelete = isDelete;
                    mIsRefresh = isRefresh;
                    changeUI(mType);
                }
            };
            activity.setSelectDeleteListener(mSuperDeleteListener);
        }

        // Both lists are emptied before the release tab opens, so no rows from an earlier view
        // survive.
        mReleaseBeanList.clear();
        mMyApplyList.clear();
        changeUI(RELEASE_CODE);
    }

    int mPage = 1;

    /**
     * Empties the apply list first, so the list stays empty until a successful response refills
     * it; the param argument is not read.
     */
    public void getApplyData(String param) {
        mMyApplyList.clear();
        HttpParams httpParams = AppApi.getHttpParams(true);

        String url;
        if (mIsHistory) {
            url = AppApi.PLAYER_HISTORY_ACCOUT;
        } else {
            url = AppApi.MY_USER_ACCOUNT_LIST;
        }
        // Both fetches post to the same URL; sign 2 asks for apply data and getReleaseData sends 1
        // for release data.
        httpParams.put("sign", 2);

        NetRequest.request(this).setParams(httpParams).post(url, new HttpJsonCallBackDialog<PlayerShareResultBean>() {
            @Override
            public void onDataSuccess(PlayerShareResultBean data) {
                PlayerShareResultBean.PlayerShareBean dataBean = data.getData();
                // The history flag picks which list of the response to show: history_apply_list or
                // my_apply_list.
                if (mIsHistory) {
                    if (dataBean.getHistory_apply_list() != null && dataBean.getHistory_apply_list().size() > 0) {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                        mMyApplyList.addAll(dataBean.getHistory_apply_list());
                        // The adapter receives the response list itself, while mMyApplyList holds
                        // the same elements for click lookups.
                        mMyApplyAdapter.updateDataNotify(dataBean.getHistory_apply_list(), false);
                    } else {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                    }
                } else {
                    if (dataBean.getMy_apply_list() != null && dataBean.getMy_apply_list().size() > 0) {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                        mMyApplyList.addAll(dataBean.getMy_apply_list());
                        mMyApplyAdapter.updateDataNotify(dataBean.getMy_apply_list(), false);
                    } else {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                    }
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                // On this path the no-data image is shown and the adapter is handed mMyApplyList,
                // which this method emptied when the request began.
                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                mMyApplyAdapter.updateDataNotify(mMyApplyList, false);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                // Network or server failure shows the no-data image plus a toast; the list is left
                // as it was.
                Toast.makeText(getActivity(), R.string.net_server_err, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void getReleaseData(String param) {
        // Every callback below dismisses this dialog whichever way the request ends.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        HttpParams httpParams = AppApi.getHttpParams(true);

        String url;
        if (mIsHistory) {
            url = AppApi.PLAYER_HISTORY_ACCOUT;
        } else {
            url = AppApi.MY_USER_ACCOUNT_LIST;
        }
        // sign 1 selects release data from whichever URL mIsHistory chose.
        httpParams.put("sign", 1);

        NetRequest.request(this).setParams(httpParams).post(url, new HttpJsonCallBackDialog<PlayerShareResultBean>() {
            @Override
            public void onDataSuccess(PlayerShareResultBean data) {
                dialog.dismiss();
                if (mIsHistory) {
                    // Each level of the response is null-checked; only a non-empty list replaces
                    // the rows, and anything else shows the no-data image.
                    if (data != null && data.getData() != null && data.getData().getHistory_release_list() != null && data.getData().getHistory_release_list().size() > 0) {
                        PlayerShareResultBean.PlayerShareBean dataBean = data.getData();
                        // Takes the response list by reference instead of copying, so item clicks
                        // read exactly the list given to the adapter.
                        mReleaseBeanList = dataBean.getHistory_release_list();
                        mMyReleaseAdapter.updateDataNotify(data.getData().getHistory_release_list(), false);
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                    } else {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                    }
                } else {
                    if (data != null && data.getData() != null && data.getData().getMy_release_list() != null && data.getData().getMy_release_list().size() > 0) {
                        PlayerShareResultBean.PlayerShareBean dataBean = data.getData();
                        mReleaseBeanList = dataBean.getMy_release_list();
                        mMyReleaseAdapter.updateDataNotify(data.getData().getMy_release_list(), false);
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                    } else {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                    }
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                dialog.dismiss();
                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The list is cleared when the data key is missing or holds the literal text
                    // null; a JSONException is only printed.
                    if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                        //无数据，清空列表
                        mReleaseBeanList.clear();
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                Toast.makeText(getActivity(), R.string.net_server_err, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    @OnClick({R.id.rent_acc_tv, R.id.exchange_acc_tv})
    public void onClick(View v) {
        // Tapping the tab that is already active does nothing. Otherwise, when a host change
        // listener is set, delete mode is reset through mChildDeleteListener and the host is told
        // before the tab switches.
        switch (v.getId()) {
            case R.id.rent_acc_tv:
                if (RELEASE_CODE != mType) //刷新
                {
                    if (mOnFragmentChildChangeListener != null) {
                        mChildDeleteListener.isSelectDelete(false, false);
                        mOnFragmentChildChangeListener.onChange();
                    }
                    changeUI(RELEASE_CODE);
                }
                break;
            case R.id.exchange_acc_tv:
                if (APPLY_CODE != mType) {
                    if (mOnFragmentChildChangeListener != null) {
                        mChildDeleteListener.isSelectDelete(false, false);
                        mOnFragmentChildChangeListener.onChange();
                    }
                    changeUI(APPLY_CODE);
                }
                break;
        }
    }

    /**
     * Runs on every tab switch and every delete-mode change. The adapter for each tab is created
     * once and reused, but its listeners, layout manager and data are set again on each call.
     */
    private void changeUI(int type) {
        mType = type;
        // Drops the child views left by the previous adapter before a new layout manager and
        // adapter are attached.
        mRecyclerView.removeAllViews();
        if (type == 1) {
            if (mReleaseBeanList != null)
                mReleaseBeanList.clear();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            if (mMyReleaseAdapter == null) {
                // The history flag is fixed when the adapter is built; later calls reuse that
                // adapter.
                mMyReleaseAdapter = new MyAccountReleaseAdapter(mIsHistory, this);
            }
            mMyReleaseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Uses the release id from mReleaseBeanList at the tapped position to open the
                    // detail screen.
                    PlayerAccountDetailPortraitActivity.start(getActivity(), mReleaseBeanList.get(position).getReleaseid());
                }
            });
            mMyReleaseAdapter.setDelPlayerReleaseAccListener(this);
            mMyReleaseAdapter.setSelectDelete();
            // Reports the current delete mode down to the child listener; the refresh flag is
            // always sent as false here.
            mChildDeleteListener.isSelectDelete(mIsDelete, false);
            mMyReleaseAdapter.setOnSubmitListener(new OnSubmitListener() {
                @Override
                public void onSubmit(View view, long id) {
                    // The id is stored in a field because the dialog callback reads it later; each
                    // tap builds a new dialog.
                    mCancelId = id;
                    mBottomAnimDialog = new BottomAnimDialog(getActivity());
                    mBottomAnimDialog.setOnConfirmListener(new OnConfirmListener() {
                        @Override
                        public void onLeftBtn() {
                            if (mCancelId != 0) {
                                mBottomAnimDialog.dismiss();
                                // Dismisses first, then sends the id as a String, for example 57
                                // becomes "57".
                                submitCancelRelease(mCancelId + "");
                            }
                        }

                        @Override
                        public void onRightBtn() {
                            mBottomAnimDialog.dismiss();
                        }
                    });
                    mBottomAnimDialog.setTipContent(R.string.isCancelRelease);
                    mBottomAnimDialog.show();
                }
            });
            mRecyclerView.setAdapter(mMyReleaseAdapter);
            // The request is sent before the tab styling below; the response arrives later through
            // the callbacks.
            getReleaseData("");

            mRentAccTv.setSelected(true);
            mRentAccTv.setTextColor(getResources().getColor(R.color.white));
            mExchangeAccTv.setSelected(false);
            mExchangeAccTv.setTextColor(getResources().getColor(R.color.black));

        } else {
            // Apply branch, taken for any type other than 1; it mirrors the release branch with
            // the apply adapter and list.
            mMyApplyList.clear();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            if (mMyApplyAdapter == null) {
                mMyApplyAdapter = new MyAccountApplyAdapter(mIsHistory, this);
            }
            mMyApplyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PlayerAccountDetailPortraitActivity.start(getActivity(),
                            mMyApplyList.get(position).getReleaseid());
                }
            });
            mMyApplyAdapter.setOnSubmitListener(new OnSubmitListener() {
                @Override
                public void onSubmit(View view, long id) {
                    mCancelId = id;
                    mBottomAnimDialog = new BottomAnimDialog(getActivity());
                    mBottomAnimDialog.setOnConfirmListener(new OnConfirmListener() {
                        @Override
                        public void onLeftBtn() {
                            if (mCancelId != 0) {
                                mBottomAnimDialog.dismiss();
                                // Confirming sends the stored bespeak id; the right button only
                                // closes the dialog.
                                submitCancelApply(mCancelId + "");
                            }
                        }

                        @Override
                        public void onRightBtn() {
                            mBottomAnimDialog.dismiss();
                        }
                    });
                    mBottomAnimDialog.setTipContent(R.string.isCancelApply);
                    mBottomAnimDialog.show();
                }
            });
            mMyApplyAdapter.setDelPlayerApplyAccListener(this);
            // Delete mode is pushed after the listeners are attached, the same as in the release
            // branch.
            mMyApplyAdapter.setSelectDelete();
            mChildDeleteListener.isSelectDelete(mIsDelete, false);
            mRecyclerView.setAdapter(mMyApplyAdapter);
            getApplyData("");
            mExchangeAccTv.setSelected(true);
            mRentAccTv.setSelected(false);
            mRentAccTv.setTextColor(getResources().getColor(R.color.black));
            mExchangeAccTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Cancels one application by bespeakid and reloads the apply tab when the response body's own
     * code field is 200.
     */
    private void submitCancelApply(String speakId) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("bespeakid", speakId);
        NetRequest.request(this).setParams(httpParams).post(AppApi.CANCEL_MY_ORDER_ACCOUNT, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Reads the code from the data string rather than the callback's code
                    // argument; a missing key throws, and the catch only prints it, with no toast.
                    if (jsonObject.getInt("code") == 200) {
                        T.s(getActivity(), "取消成功");
                        getApplyData("");
                    } else {
                        T.s(getActivity(), "取消失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                T.s(getActivity(), R.string.net_server_err);
            }
        });
    }

    /**
     * Cancels one release by releaseid; only a code of 200 gives feedback (a toast and a reload),
     * and any other code stays silent.
     */
    private void submitCancelRelease(String release_id) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("releaseid", release_id);
        NetRequest.request(this).setParams(httpParams).post(AppApi.CANCEL_MY_RELEASED_ACCOUNT, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        T.s(getActivity(), "取消发布成功");
                        getReleaseData("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                T.s(getActivity(), R.string.net_server_err);
            }
        });
    }

    /**
     * Returns the PLAYER_ACCOUNT_PAGE key.
     */
    protected String getPage() {
        return PLAYER_ACCOUNT_PAGE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        // Reloads the apply list only after a successful login whose param equals the literal
        // PLATFORM_ACCOUNT_PAGE; param must not be null, since equals is called on it.
        if (isLogin) {
            if (param.equals("PLATFORM_ACCOUNT_PAGE")) {
                getApplyData("");
            }
        }
    }

    /**
     * 释放单例引用
     */
    public static void heapDestory() {
        // After this, the next getInstance call builds a new fragment.
        sInstance = null;
    }

    @Override
    public void getDeletePlayerReleaseAccount(List<PlayerShareResultBean.PlayerShareReleaseBean> selectIdList) {
        // Passes the adapter's selected release rows to the listener from
        // setDelPlayerReleaseAccListener, which must be set before any selection is made.
        mDelPlayerReleaseAccListener.getDeletePlayerReleaseAccount(selectIdList);
    }

    @Override
    public void getDeletePlayerApplyAccount(List<PlayerShareResultBean.PlayerShareBespeakBean> selectIdList) {
        // Passes the selected apply rows to the listener from setDelPlayerApplyAccListener, which
        // has the same precondition.
        mDelPlayerApplyAccListener.getDeletePlayerApplyAccount(selectIdList);
    }
}
