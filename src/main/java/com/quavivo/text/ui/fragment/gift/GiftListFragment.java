/*
 * Loads the gift center list from the gift-list endpoint and flattens the per-game gift groups
 * into one adapter list. A tap on an item's submit control posts a claim for that gift. On success
 * it marks the row as received and shows the returned code in a dialog. The static instance lets
 * other code call changUI to reload the list. Calls made before the lazy view creation are ignored
 * because the adapter does not yet exist.
 */
package com.quavivo.text.ui.fragment.gift;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.adapter.GameGiftDetailAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.ApplyGiftBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.dialog.GiftApplyDialogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼包中心的礼包列表（GIFT_LIST，按游戏分组），点“领取”领取礼包码（GIFT_ADD）并弹窗显示
 */
public class GiftListFragment extends AutoLazyFragment {

    /**
     * Holds whichever instance was constructed last; getInstance returns null until one has been
     * created.
     */
    private static GiftListFragment sInstance;

    private RecyclerView mRecyclerView;
    private GameGiftDetailAdapter mGiftAdapter;

    /**
     * 最近创建的礼包列表
     */
    public static GiftListFragment getInstance() {
        return sInstance;
    }

    /**
     * Every construction replaces the shared instance, including ones the pager creates again.
     */
    public GiftListFragment() {
        sInstance = this;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_gift_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mGiftAdapter = new GameGiftDetailAdapter();
        mGiftAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long giftId) {
                // The adapter must have tagged the submit view with the item's position as an
                // Integer; the unboxing cast throws on a null or non-Integer tag.
                receiveGift((int) view.getTag(), giftId);
            }
        });
        mRecyclerView.setAdapter(mGiftAdapter);
        // Performs the first load as soon as the list and adapter exist.
        changUI(false);
    }

    /**
     * 从第一页重新加载礼包列表（调用方都传 false，没有加载更多）
     */
    public void changUI(boolean isLoadMore) {
        // Guards calls made before onCreateViewLazy has built the adapter.
        if (mGiftAdapter == null) {
            return;
        }
        HttpParams httpParams = AppApi.getHttpParams(true);
        // Always requests page 1, so each successful response replaces the whole list.
        httpParams.put("page", 1);
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this).setParams(httpParams).get(AppApi.GIFT_LIST, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String json) {
                List<GiftGameBean> games = null;
                try {
                    // Reads the "data" field as text and maps it to a list of games, each holding
                    // its own gift list.
                    games = new Gson().fromJson(new JSONObject(json).optString("data"), new TypeToken<List<GiftGameBean>>() {
                    }.getType());
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
                if (games == null) {
                    return;
                }
                // data 按游戏分组，各游戏的礼包依次排成一个列表
                List<GiftCodeBean.Gift> giftList = new ArrayList<>();
                // For example, games with 2 and 3 gifts give a five-item list with the first
                // game's gifts first; a game with a null gift list adds nothing.
                for (GiftGameBean game : games) {
                    if (game.getGift_list() != null) {
                        giftList.addAll(game.getGift_list());
                    }
                }
                mGiftAdapter.updateDataNotify(giftList, false);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // A null activity means the fragment was detached before the reply arrived, so no
                // toast is shown.
                if (getActivity() != null) {
                    T.s(getActivity(), R.string.net_server_err);
                }
            }
        });
    }

    private void receiveGift(final int position, long giftId) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        // The gift id is sent as a decimal string.
        httpParams.put("giftid", String.valueOf(giftId));
        NetRequest.request(this).setParams(httpParams).post(AppApi.GIFT_ADD, new HttpJsonCallBackDialog<ApplyGiftBean>() {
            @Override
            public void onDataSuccess(ApplyGiftBean data) {
                if (getActivity() == null) {
                    return;
                }
                // A reply with no data or an empty gift code shows the server message and leaves
                // the row unmarked.
                if (data.getData() == null || TextUtils.isEmpty(data.getData().getGiftcode())) {
                    T.s(getActivity(), data.getMsg());
                    return;
                }
                // Uses the position captured at tap time, then redraws the whole list.
                mGiftAdapter.markReceiveByPosition(position);
                mGiftAdapter.notifyDataSetChanged();
                GiftApplyDialogUtil.showApplyDialog(data.getData().getGiftcode(), getActivity());
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                if (getActivity() != null) {
                    T.s(getActivity(), R.string.net_server_err);
                }
            }
        });
    }

    @Override
    protected String getPage() {
        return null;
    }
}
