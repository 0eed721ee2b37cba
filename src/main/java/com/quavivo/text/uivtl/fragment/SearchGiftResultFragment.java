/*
 * Searches gifts by the keyword from the host search page and lists the returned games with their
 * gifts. Tapping an entry opens GameGiftDetailActivity for that game id. The host must be an
 * AccountSearchActivity, or the cast in onViewCreated throws ClassCastException. The keyword is
 * read once per view, and the response is parsed by hand from its data field with Gson. An empty,
 * unparsable or failed result shows the no-data image. View fields are nulled in onDestroyView,
 * and each callback returns early when they are null.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.R;
import com.quavivo.text.adapter.SearchGiftAdapter;
import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.uivtl.act.GameGiftDetailActivity;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索礼包：名称含搜索词的游戏及其礼包，点击进入该游戏的礼包详情
 */
public class SearchGiftResultFragment extends Fragment {
    private RecyclerView mGiftRv;
    private ImageView mNoDataIv;
    private SearchGiftAdapter mGiftAdapter;
    private String mSearchKey;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_gift_result, null, false);
        mGiftRv = (RecyclerView) view.findViewById(R.id.gift_rv);
        mNoDataIv = (ImageView) view.findViewById(R.id.no_data_iv);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 与游戏、账号搜索一样，搜索词来自宿主搜索页
        mSearchKey = ((AccountSearchActivity) getActivity()).getSearchkey();
        mGiftAdapter = new SearchGiftAdapter();
        // The adapter reports the tapped game's id; the gift detail page opens for that game.
        mGiftAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long gameId) {
                GameGiftDetailActivity.start(getActivity(), gameId);
            }
        });
        mGiftRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGiftRv.setAdapter(mGiftAdapter);
        // Runs after the adapter is attached, so the callback can always update it.
        getData();
    }

    private void getData() {
        // A null or empty keyword sends no request and leaves the list empty without changing the
        // no-data image.
        if (mSearchKey == null || mSearchKey.equals("")) {
            return;
        }
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("keyword", mSearchKey);
        // Untyped callback: all the work happens in onJsonSuccess on the raw JSON string.
        NetRequest.request(this).setParams(httpParams).get(AppApi.GIFT_LIST, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String strJson) {
                // A response can arrive after onDestroyView; returning here avoids touching views
                // that are gone.
                if (mGiftRv == null) {
                    return;
                }
                List<GiftGameBean> gameBeans = null;
                try {
                    // The data field is parsed into a list of GiftGameBean with a TypeToken so
                    // that Gson keeps the element type.
                    String listStr = new JSONObject(strJson).optString("data");
                    gameBeans = new Gson().fromJson(listStr, new TypeToken<List<GiftGameBean>>() {
                    }.getType());
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
                // Both a null result and an empty list count as no results.
                if (gameBeans == null || gameBeans.size() == 0) {
                    Comm.getInstance().showNoDataImg(mNoDataIv, mGiftRv, true);
                    return;
                }
                // Hides the no-data state before filling the adapter with the found games.
                Comm.getInstance().showNoDataImg(mNoDataIv, mGiftRv, false);
                mGiftAdapter.updateDataNotify(gameBeans, false);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // Any failure shows the no-data image; the guard skips it once the view is
                // destroyed.
                if (mGiftRv != null) {
                    Comm.getInstance().showNoDataImg(mNoDataIv, mGiftRv, true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGiftRv = null;
        mNoDataIv = null;
    }
}
