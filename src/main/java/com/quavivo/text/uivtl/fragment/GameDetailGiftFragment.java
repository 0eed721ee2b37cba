/*
 * Shows a game's gifts in a RecyclerView under a header with normal and VIP tabs. Each tab's list
 * is fetched from the same endpoint on first selection and then cached in mNormalList or mVipList.
 * The adapter reports taps on a gift, which open the gift detail screen, and claim submissions. A
 * claim records the tab and row in mPositionArray keyed by gift id before posting. When the claim
 * returns a gift code, onGiftGet reads that record back and marks the matching cached gift as
 * taken, with mCurrentType linking the tab shown at claim time to the list that gets updated.
 */
package com.quavivo.text.uivtl.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.GameGiftDetailAdapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.ApplyGiftBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnGiftSelectedListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.uivtl.act.GiftContentDetailActivity;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class GameDetailGiftFragment extends Fragment {
    private TextView mVipGiftTv;
    private TextView mNormalGiftTv;
    private RecyclerView mRecyclerView;
    private GameGiftDetailAdapter mAdapter;

    /**
     * Cached tab lists; null means not fetched yet, so a tab tap fetches, while any non-null list,
     * even empty, is reused.
     */
    private List<GiftCodeBean.Gift> mNormalList;
    private List<GiftCodeBean.Gift> mVipList;

    /**
     * Maps a gift id to the tab and adapter row recorded when its claim was submitted; a later
     * claim of the same gift overwrites the entry.
     */
    private LongSparseArray<PositionHolder> mPositionArray =
            new LongSparseArray<PositionHolder>();
    /**
     * 0 for the normal tab, 1 for VIP; starts at 0 to match the normal tab selected in initUI.
     */
    private int mCurrentType;
    private long mGameID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code as a full-size vertical RecyclerView, with no layout file.
        mRecyclerView = new RecyclerView(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the id comes from the value put in onSaveInstanceState.
        if (null == savedInstanceState) {
            mGameID = getArguments().getLong("game_id");
        } else {
            mGameID = savedInstanceState.getLong("game_id");
        }
        initUI();
        initEvent();
        requestPersonalGiftList(mGameID, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("game_id", mGameID);
    }

    private void initUI() {
        // Inflated against the RecyclerView without attaching, so its layout params come from the
        // RecyclerView; the adapter places it through setHeader.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_gift_filter, mRecyclerView,
                false);
        mNormalGiftTv = (TextView) headerView.findViewById(R.id.normal_gift_tv);
        mVipGiftTv = (TextView) headerView.findViewById(R.id.vip_gift_tv);

        mNormalGiftTv.setSelected(true);

        mAdapter = new GameGiftDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Only adapter position 0, the header, gets a top inset of 30 pixels; other rows
                // get no offset.
                if (0 == childAdapterPosition) {
                    outRect.set(0, 30, 0, 0);
                }

            }
        });
        mAdapter.setHeader(headerView);
    }

    private void initEvent() {
        mAdapter.setOnGiftSelectedListener(new OnGiftSelectedListener() {
            @Override
            public void onGiftSelectedListener(GiftCodeBean.Gift dataBean) {

                FragmentActivity activity = getActivity();
                // The image url stays empty unless the host is GameDetailPortraitActivity.
                String imgUrl = "";
                if (activity instanceof GameDetailPortraitActivity) {
                    imgUrl = ((GameDetailPortraitActivity) activity).getImg();
                }

                GiftContentDetailActivity.start(getActivity(), imgUrl, dataBean);
            }
        });

        mAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long gameid) {
                // Passes the tab selected now, so the result is applied to that tab's list even if
                // the user switches tabs before it arrives.
                receiveGift(mCurrentType, view, gameid);
            }
        });

        mNormalGiftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNormalGiftTv.setSelected(true);
                mVipGiftTv.setSelected(false);
                mCurrentType = 0;
                // Reuses the cached list when present, otherwise fetches page 1.
                if (null != mNormalList) {
                    mAdapter.updateDataNotify(mNormalList, false);
                } else {
                    requestPersonalGiftList(mGameID, 1);
                }

            }
        });
        mVipGiftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNormalGiftTv.setSelected(false);
                mVipGiftTv.setSelected(true);
                mCurrentType = 1;
                if (null != mVipList) {
                    mAdapter.updateDataNotify(mVipList, false);
                } else {
                    requestVipGiftList(mGameID, 1);
                }
            }
        });
    }

    private void receiveGift(int currentType, View view, long gameid) {
        // The adapter is expected to store the row's adapter position as an Integer tag on the
        // submit view; that position counts the header, which onGiftGet offsets by one.
        int position = (Integer) view.getTag();

        PositionHolder holder = new PositionHolder();
        holder.type = currentType;
        holder.position = position;
        mPositionArray.put(gameid, holder);
        requestGetGift(gameid);
    }

    class PositionHolder {
        public int position;
        public int type;
    }

    /**
     * Posts the claim with the gift id; it counts as a success only when the reply carries a
     * non-empty gift code, otherwise the server message is shown as a toast, as is the failure
     * message.
     */
    private void requestGetGift(final long gid) {
        final HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("giftid", String.valueOf(gid));
        NetRequest.request(this).setParams(httpParams).post(AppApi.GIFT_ADD, new
                HttpJsonCallBackDialog<ApplyGiftBean>() {
                    @Override
                    public void onDataSuccess(ApplyGiftBean data) {
                        if (null != data.getData() && !TextUtils.isEmpty(data.getData().getGiftcode())) {
                            // saveGift then requests the gift detail with callbacks that take no
                            // action, and onGiftGet updates the local list.
                            saveGift(gid);
                            onGiftGet(gid);
                        } else {
                            T.s(HsApplication.getInstance().getApplicationContext(), data.getMsg());
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        T.s(HsApplication.getInstance().getApplicationContext(), strMsg);
                    }
                });
    }

    private void saveGift(long gid) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("giftid", String.valueOf(gid));
        NetRequest.request(this).setParams(httpParams).get(AppApi.GIFT_DETAIL, new
                HttpJsonCallBackDialog<GiftCodeBean>() {
                    @Override
                    public void onDataSuccess(GiftCodeBean data) {

                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    /**
     * Looks up the record made in receiveGift and marks the gift as taken in the recorded tab's
     * list; position 3 maps to index 2 because position 0 is the header. Types other than 0 and 1
     * change nothing, and the gift id must have a record.
     */
    public void onGiftGet(long gid) {
        PositionHolder holder = mPositionArray.get(gid);
        if (0 == holder.type) {
            mNormalList.get(holder.position - 1).setIsget(1); // 设置成为已领取，刷新视图
            mAdapter.notifyDataSetChanged();
        } else if (1 == holder.type) {
            mVipList.get(holder.position - 1).setIsget(1); // 设置成为已领取，刷新视图
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The type argument is sent as the page number; offset fixes 20 gifts per page, and sign is 2
     * here versus 3 in the VIP request to the same endpoint.
     */
    public void requestPersonalGiftList(long gameid, int type) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("page", type);
        httpParams.put("offset", 20);
        httpParams.put("gameid", String.valueOf(gameid));
        httpParams.put("sign", 2);
        NetRequest.request(this).setParams(httpParams).get(AppApi.SOME_GAME_GIFT, new
                HttpJsonCallBackDialog<GiftCodeBean>() {
                    @Override
                    public void onDataSuccess(GiftCodeBean data) {
                        super.onDataSuccess(data);
                        // Stores the list as the normal-tab cache and shows it, whichever tab is
                        // selected when the reply arrives.
                        mNormalList = data.getData().getGift_list();
                        mAdapter.updateDataNotify(mNormalList, false);
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        // This callback caches an empty list, so the tab shows nothing and later
                        // taps skip the fetch because the cache is no longer null.
                        mNormalList = new ArrayList<>();
                        mAdapter.updateDataNotify(mNormalList, false);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    /**
     * Same as requestPersonalGiftList but with sign 3, and results cached in mVipList.
     */
    public void requestVipGiftList(long gameid, int type) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("page", type);
        httpParams.put("offset", 20);
        httpParams.put("gameid", String.valueOf(gameid));
        httpParams.put("sign", 3);
        NetRequest.request(this).setParams(httpParams).get(AppApi.SOME_GAME_GIFT, new
                HttpJsonCallBackDialog<GiftCodeBean>() {
                    @Override
                    public void onDataSuccess(GiftCodeBean data) {
                        super.onDataSuccess(data);
                        mVipList = data.getData().getGift_list();
                        mAdapter.updateDataNotify(mVipList, false);
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        // As for the normal tab, an empty cached list stops refetching on later
                        // taps.
                        mVipList = new ArrayList<>();
                        mAdapter.updateDataNotify(mVipList, false);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }
}
