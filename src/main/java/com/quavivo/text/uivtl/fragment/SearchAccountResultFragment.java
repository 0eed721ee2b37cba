/*
 * Shows account search results under three tabs that share one RecyclerView and one no-data image.
 * Switching tabs goes through changeUI, which sets mType, swaps the layout manager and adapter,
 * restyles the three tab headers and requests results again for the keyword taken from the hosting
 * AccountSearchActivity. Every response sets all three counts but fills only the list for the type
 * captured when the request was sent. Responses are dropped if mType has changed since, or if the
 * views have been unbound. Each adapter is built once and reused, and the three lists it reads are
 * cleared and refilled in place.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.adapter.HomePlayerAccountAdapter;
import com.quavivo.text.adapter.PlatformShareAdapter;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.uivtl.adapter.FindOfficAccountResultAdapter;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchAccountResultFragment extends Fragment implements View.OnClickListener {
    public static final String SEARCH_GAME_RESULT_FG = "SEARCH_GAME_RESULT_FG";

    private static SearchAccountResultFragment sInstance = null;

    /**
     * The binding fills these fields in onCreateView and unbind sets them back to null, so the
     * network callbacks test mRecyclerView for null to tell whether the view is still there.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_iv)
    ImageView mNoDataIv;
    @BindView(R.id.official_share_tv)
    TextView mOfficialShareTv;
    @BindView(R.id.official_acc_count_tv)
    TextView mOfficialAccCountTv;
    @BindView(R.id.official_acc_layout)
    LinearLayout mOfficialAccLayout;
    @BindView(R.id.platform_share_tv)
    TextView mPlatformShareTv;
    @BindView(R.id.platform_acc_count_tv)
    TextView mPlatformAccCountTv;
    @BindView(R.id.platform_acc_layout)
    LinearLayout mPlatformAccLayout;
    @BindView(R.id.player_share_tv)
    TextView mPlayerShareTv;
    @BindView(R.id.player_acc_count_tv)
    TextView mPlayerAccCountTv;
    @BindView(R.id.player_acc_layout)
    LinearLayout mPlayerAccLayout;

    /**
     * Held from onCreateView until onDestroyView, where it is released exactly once.
     */
    private Unbinder unbinder;
    private FindOfficAccountResultAdapter mOfclAdapter;
    private PlatformShareAdapter mPlatformAdapter;
    private HomePlayerAccountAdapter mPlayerAccountAdapter;

    /**
     * Each list is cleared and refilled in place rather than replaced, and the matching adapter is
     * then notified.
     */
    private List<AccountDetialBean> mOfclLists = new ArrayList<>();
    private List<AccountDetialBean> mPlatformLists = new ArrayList<>();
    private List<AccountDetialBean> mUserLists = new ArrayList<>();

    /**
     * Used only by the third tab and rebuilt each time that tab is chosen.
     */
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    /**
     * Starts empty, so the getData call made inside the first changeUI returns at once; setupUI
     * reads the real keyword afterwards.
     */
    private String mSearchKey = "";

    /**
     * The tab now shown. Callbacks compare their captured type against it to drop stale responses.
     */
    private int mType = 1;//1官方账号 2平台小号 3玩家账号

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_account_result, null, false);
        // Binding must happen before onViewCreated, because setupUI touches the bound views right
        // away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, so the reference is
        // cleared after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Order matters. changeUI prepares the list and headers for the default type 1, and its fetch
     * is skipped because the key is still empty. Only then is the key read and the real request
     * sent. The cast fails if the host is not an AccountSearchActivity.
     */
    private void setupUI() {
        changeUI(mType);
        AccountSearchActivity activity = (AccountSearchActivity) getActivity();
        mSearchKey = activity.getSearchkey();
        getData(mSearchKey, mType);
    }

    /**
     * 获得搜索结果的数据
     *
     * @param type 1官方账号 2平台小号 3玩家账号
     */
    private void getData(String searchKey, final int type) {
        // With no keyword no request is sent, and the list and no-data image stay as they are.
        if (searchKey == null || searchKey.equals(""))
            return;
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("keyword", searchKey);
        // The anonymous callback captures the final type, which is how a response is tied to the
        // tab that asked for it.
        NetRequest.request(this).setParams(httpParams).post(AppApi.FIND_ACCOUNT_SHARE, new HttpJsonCallBackDialog<AccountDetialListBean>() {
            @Override
            public void onDataSuccess(AccountDetialListBean data) {
                super.onDataSuccess(data);
                // A null mRecyclerView means onDestroyView has already unbound the views. A
                // different mType means the user has switched tabs since the request was sent.
                if (mRecyclerView == null || type != mType)
                    return;
                if (data != null && data.getData() != null) {
                    // All three lists are emptied but only the current type's list is refilled, so
                    // the other tabs stay empty until their own request comes back.
                    mOfclLists.clear();
                    mPlatformLists.clear();
                    mUserLists.clear();
                    // The counts for all three tabs come from every response, whichever tab asked.
                    // Appending "" turns each number into text.
                    mOfficialAccCountTv.setText(data.getData().getOfficial_count() + "");
                    mPlatformAccCountTv.setText(data.getData().getAuv_count() + "");
                    mPlayerAccCountTv.setText(data.getData().getPlayer_count() + "");
                    // Uses the type captured when the request was made. A response that arrives
                    // after a tab switch is dropped above.
                    if (type == 1) {
                        // A non-null list with at least one item passes false. A null list or a
                        // list of size 0 passes true, so the no-data state shows.
                        if (data.getData().getOfficial_account_list() != null && data.getData().getOfficial_account_list().size() > 0) {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                        } else {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        }
                        if (data.getData().getOfficial_account_list() != null) {
                            mOfclLists.addAll(data.getData().getOfficial_account_list());
                        }
                        // Notified even when the server list was null, so the adapter reflects the
                        // cleared list.
                        mOfclAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        if (data.getData().getAuv_account_list() != null && data.getData().getAuv_account_list().size() > 0) {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                        } else {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        }
                        if (data.getData().getAuv_account_list() != null) {
                            mPlatformLists.addAll(data.getData().getAuv_account_list());
                        }
                        mPlatformAdapter.notifyDataSetChanged();
                    } else {
                        if (data.getData().getPlayer_account_list() != null && data.getData().getPlayer_account_list().size() > 0) {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                        } else {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        }
                        if (data.getData().getPlayer_account_list() != null) {
                            mUserLists.addAll(data.getData().getPlayer_account_list());
                        }
                        mPlayerAccountAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Null data, or data whose getData() is null, leaves the lists untouched and
                    // shows the no-data state.
                    Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                // Same guards as onDataSuccess, and it ends in the no-data state.
                if (mRecyclerView == null || type != mType)
                    return;
                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // A failure ends in the no-data state too, unless the view is gone or the tab has
                // changed.
                if (mRecyclerView == null || type != mType)
                    return;
                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
            }
        });
    }

    /**
     * mType is set first, so any reply still pending for the old type fails the type check in its
     * callback. Types 1 and 2 use a vertical list. Type 3, and any other value, uses a two-column
     * staggered grid. The method always finishes by requesting again, even when the same tab is
     * chosen twice.
     */
    private void changeUI(int type) {
        mType = type;
        // Removes the current item views before the layout manager and adapter are swapped.
        mRecyclerView.removeAllViews();
        if (type == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is created on the first visit only and then reused with the same list.
            if (mOfclAdapter == null)
                mOfclAdapter = new FindOfficAccountResultAdapter(mOfclLists);
            mRecyclerView.setAdapter(mOfclAdapter);

            // All three headers are set on every switch: the chosen one is selected with white
            // text and the other two are deselected with black text, so exactly one looks active.
            mOfficialAccLayout.setSelected(true);
            mOfficialShareTv.setTextColor(getResources().getColor(R.color.white));
            mOfficialAccCountTv.setTextColor(getResources().getColor(R.color.white));

            mPlatformAccLayout.setSelected(false);
            mPlatformShareTv.setTextColor(getResources().getColor(R.color.black));
            mPlatformAccCountTv.setTextColor(getResources().getColor(R.color.black));

            mPlayerAccLayout.setSelected(false);
            mPlayerShareTv.setTextColor(getResources().getColor(R.color.black));
            mPlayerAccCountTv.setTextColor(getResources().getColor(R.color.black));
        } else if (type == 2) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            if (mPlatformAdapter == null)
                mPlatformAdapter = new PlatformShareAdapter(mPlatformLists);
            mRecyclerView.setAdapter(mPlatformAdapter);

            mOfficialAccLayout.setSelected(false);
            mOfficialShareTv.setTextColor(getResources().getColor(R.color.black));
            mOfficialAccCountTv.setTextColor(getResources().getColor(R.color.black));

            mPlatformAccLayout.setSelected(true);
            mPlatformShareTv.setTextColor(getResources().getColor(R.color.white));
            mPlatformAccCountTv.setTextColor(getResources().getColor(R.color.white));

            mPlayerAccLayout.setSelected(false);
            mPlayerShareTv.setTextColor(getResources().getColor(R.color.black));
            mPlayerAccCountTv.setTextColor(getResources().getColor(R.color.black));
        } else {
            mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            if (mPlayerAccountAdapter == null)
                mPlayerAccountAdapter = new HomePlayerAccountAdapter();
            mRecyclerView.setAdapter(mPlayerAccountAdapter);
            // Hands the current player list to the adapter. getData later refreshes it with
            // notifyDataSetChanged.
            mPlayerAccountAdapter.updateDataNotify(mUserLists, false);

            mOfficialAccLayout.setSelected(false);
            mOfficialShareTv.setTextColor(getResources().getColor(R.color.black));
            mOfficialAccCountTv.setTextColor(getResources().getColor(R.color.black));

            mPlatformAccLayout.setSelected(false);
            mPlatformShareTv.setTextColor(getResources().getColor(R.color.black));
            mPlatformAccCountTv.setTextColor(getResources().getColor(R.color.black));

            mPlayerAccLayout.setSelected(true);
            mPlayerShareTv.setTextColor(getResources().getColor(R.color.white));
            mPlayerAccCountTv.setTextColor(getResources().getColor(R.color.white));
        }
        // The results for the newly chosen tab come only from this request, since the type check
        // drops any earlier replies.
        getData(mSearchKey, type);
    }

    /**
     * Header ids map to types 1, 2 and 3, and any other id is ignored. Clicks arrive through the
     * listeners the binding attaches.
     */
    @OnClick({R.id.official_share_tv, R.id.platform_share_tv, R.id.player_share_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.official_share_tv:
                changeUI(1);
                break;
            case R.id.platform_share_tv:
                changeUI(2);
                break;
            case R.id.player_share_tv:
                changeUI(3);
                break;
        }
    }
}
