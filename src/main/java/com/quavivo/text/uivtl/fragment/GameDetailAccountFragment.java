/*
 * Shows a game's shared accounts in three groups (official, platform and player), all fetched by
 * one POST for the game id. The id comes from the arguments on first creation and from saved state
 * after recreation. Then initUI attaches a header with the official and platform lists to the main
 * player list, initEvent routes taps to the matching detail screens, and requestData fills the
 * groups. Platform and player groups show at most five entries, with a see-more link to the full
 * list. Empty groups are hidden, and when all three are empty an error image appears.
 */
package com.quavivo.text.uivtl.fragment;

import android.graphics.Rect;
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

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.GameMoreAccountActivity;
import com.quavivo.text.uivtl.act.OfficialAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.adapter.GameDetailAccountsAdapter;
import com.quavivo.text.uivtl.adapter.GameDetailOfficialAccountAdapter;
import com.quavivo.text.uivtl.adapter.GameDetailPlatformAccountAdapter;
import com.quavivo.text.view.SubTitleView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;

import java.util.List;

public class GameDetailAccountFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.account_rcv)
    RecyclerView mAccountRcv;
    @BindView(R.id.empty_iv)
    ImageView mEmptyIv;

    private GameDetailAccountsAdapter mAdapter;
    private RecyclerView mImportantRcv;
    private SubTitleView mPlatformStv;
    private RecyclerView mPlatformRcv;
    private SubTitleView mPlayerStv;
    private long mGameID;
    private List<AccountDetialBean> mAuvAccountList;
    private List<AccountDetialBean> mPlayerAccountList;
    private GameDetailOfficialAccountAdapter mOfficialAccountAdapter;
    private GameDetailPlatformAccountAdapter mPlatformAccountAdapter;
    private View mDividerOfficialAccountView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_game_detail_account, null, false);
        // Binds mAccountRcv and mEmptyIv from this view. The Unbinder is kept so onDestroyView can
        // clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            // On first creation the arguments must be present. A missing "game_id" key reads as 0.
            mGameID = getArguments().getLong("game_id");
        } else {
            mGameID = savedInstanceState.getLong("game_id");
        }
        initUI();
        initEvent();
        requestData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated fragment restore the same id in onViewCreated.
        outState.putLong("game_id", mGameID);
    }

    private void initEvent() {
        mAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                // Each adapter routes taps to its own screen: player accounts here, official and
                // platform accounts below.
                PlayerAccountDetailPortraitActivity.start(getActivity(),id);
            }
        });
        mOfficialAccountAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
               OfficialAccountDetailPortraitActivity.start(getActivity(),id);
            }
        });
        mPlatformAccountAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                AuvAccountDetailPortraitActivity.start(getActivity(),id);
            }
        });
        mPlatformStv.setOnSeeMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Passes the full stored list, not the five-item sublist, along with 2 for this
               // group and 3 for the player group. The list is whatever the last response set, and
               // null before one arrives.
               GameMoreAccountActivity.start(getActivity(),mAuvAccountList,2);
            }
        });
        mPlayerStv.setOnSeeMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameMoreAccountActivity.start(getActivity(),mPlayerAccountList,3);
            }
        });
    }

    private void initUI() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_header_game_detail_account, null, false);
        mImportantRcv = (RecyclerView) headerView.findViewById(R.id.important_rcv);
        mPlatformStv = (SubTitleView) headerView.findViewById(R.id.platform_stv);
        mPlatformRcv = (RecyclerView) headerView.findViewById(R.id.platform_rcv);
        mPlayerStv = (SubTitleView) headerView.findViewById(R.id.player_stv);
        mDividerOfficialAccountView = headerView.findViewById(R.id.divider_official_account_view);

        mImportantRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mOfficialAccountAdapter = new GameDetailOfficialAccountAdapter();
        mImportantRcv.setAdapter(mOfficialAccountAdapter);
        // The inner list lives in the outer list's header, so its own nested scrolling is turned
        // off and scrolling is left to the outer list.
        mImportantRcv.setNestedScrollingEnabled(false);
        mImportantRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, the first included, gets a 15dp top gap converted to pixels for the
                // device density.
                outRect.set(0, BaseAppUtil.dip2px(getActivity(), 15), 0, 0);
            }
        });


        mPlatformRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mPlatformAccountAdapter = new GameDetailPlatformAccountAdapter();
        mPlatformRcv.setAdapter(mPlatformAccountAdapter);
        mPlatformRcv.setNestedScrollingEnabled(false);
        mAccountRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new GameDetailAccountsAdapter();
        mAccountRcv.setAdapter(mAdapter);
        mAccountRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, BaseAppUtil.dip2px(getActivity(), 15), 0, 0);
            }
        });
        // As the header of mAdapter, the official and platform sections scroll above the player
        // accounts.
        mAdapter.setHeader(headerView);
    }

    private void requestData() {
        HttpParams params = AppApi.getHttpParams(true);
        // The game id is sent as a string under "gameid", on top of the base params from AppApi.
        params.put("gameid",String.valueOf(mGameID));
        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.FIND_ACCOUNT_SHARE, new HttpJsonCallBackDialog<AccountDetialListBean>() {
                    @Override
                    public void onDataSuccess(AccountDetialListBean data) {
                        super.onDataSuccess(data);
                        // With no data the method returns early, and every section stays as initUI
                        // left it.
                        if (data == null || data.getData() == null) return;
                        // Counts empty groups from 0 to 3. For example, with no official or
                        // platform accounts and 7 player accounts it ends at 2, and the error
                        // image stays hidden.
                        int emptyType = 0;
                        //officialAccountList
                        List<AccountDetialBean> officialAccountList = data.getData().getOfficial_account_list();

                        if (officialAccountList != null && officialAccountList.size() >0) {
                            mOfficialAccountAdapter.updateDataNotify(officialAccountList,false);
                        }else{
                            // Only the divider is hidden. The official list simply stays with no
                            // items.
                            mDividerOfficialAccountView.setVisibility(View.GONE);
                            emptyType++;
                        }
                        //mAuvAccountList
                        mAuvAccountList = data.getData().getAuv_account_list();
                        if (mAuvAccountList == null ||  mAuvAccountList.size() <= 0) {
                            mPlatformStv.setVisibility(View.GONE);
                            emptyType++;
                        }else{
                            if(mAuvAccountList.size()>5){
                                // Shows items 0 to 4 as a view over the response list. With 8
                                // accounts, five show and see-more is kept. With 5 or fewer,
                                // setGetMore(false) is applied and all are shown.
                                List<AccountDetialBean> accountDetialBeen = mAuvAccountList.subList(0,5);
                                mPlatformAccountAdapter.updateDataNotify(accountDetialBeen,false);
                            }else {
                                mPlatformStv.setGetMore(false);
                                mPlatformAccountAdapter.updateDataNotify(mAuvAccountList,false);
                            }
                        }
                        //mPlayerAccountList
                        mPlayerAccountList = data.getData().getPlayer_account_list();
                        if (mPlayerAccountList == null || mPlayerAccountList.size() <= 0) {
                            mPlayerStv.setVisibility(View.GONE);
                            emptyType++;
                        }  else {
                            if(mPlayerAccountList.size()>5){
                                List<AccountDetialBean> accountDetialBeen = mPlayerAccountList.subList(0,5);
                                // Player accounts fill the main adapter below the header, under
                                // the same five-item rule.
                                mAdapter.updateDataNotify(accountDetialBeen,false);
                            }else {
                                mPlayerStv.setGetMore(false);
                                mAdapter.updateDataNotify(mPlayerAccountList,false);
                            }
                        }

                        // The error image appears only when all three groups came back empty.
                        if (emptyType == 3) {
                            mEmptyIv.setVisibility(View.VISIBLE);
                            mEmptyIv.setImageResource(R.drawable.search_err_img);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int notify, String message, String t) {
                        // This callback and onFailure both hide the platform and player subtitles.
                        // The official section and the empty image are left untouched.
                        mPlatformStv.setVisibility(View.GONE);
                        mPlayerStv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        mPlatformStv.setVisibility(View.GONE);
                        mPlayerStv.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields to null, so they must not be touched after this point.
        unbinder.unbind();
    }
}
