/*
 * Shows the detail tab of one game. The game id comes from the arguments or the saved state, and a
 * request to the detail endpoint returns that game's record. The fragment fills the preview
 * images, description, download count, update date and size from it. It then sends a second
 * request for games of the same type and shows them, without the current game, in a horizontal
 * recommendation row. initUI must run before initEvent because the click listener is attached to
 * the recommendation adapter that initUI creates, and both network callbacks check a bound view
 * for null because onDestroyView clears those fields while a request may still be pending.
 */
package com.quavivo.text.uivtl.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.R;
import com.quavivo.text.adapter.GiftHeaderAdapter;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameDetailBean;
import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.uivtl.adapter.GameDetailInfoPreviewAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:游戏详情之详情界面
 */
public class GameDetailInfoFragment extends Fragment {
    @BindView(R.id.preview_image_rcv)
    RecyclerView mPreviewImageRcv;
    @BindView(R.id.game_desc_tv)
    TextView mGameDescTv;
    @BindView(R.id.download_count_tv)
    TextView mDownloadCountTv;
    @BindView(R.id.version_tv)
    TextView mVersionTv;
    @BindView(R.id.update_time_tv)
    TextView mUpdateTimeTv;
    @BindView(R.id.app_size_tv)
    TextView mAppSizeTv;
    @BindView(R.id.publisher_tv)
    TextView mPublisherTv;

    /**
     * Adapter for the horizontal preview image row; created in initUI and filled in bindData only
     * when the game has images.
     */
    private GameDetailInfoPreviewAdapter mAdapter;

    @BindView(R.id.recommend_game_rcv)
    RecyclerView mRecommendGameRcv;
    @BindView(R.id.recommend_ll)
    LinearLayout mRecommendLl;
    private GiftHeaderAdapter mRecommendAdapter;
    /**
     * Id of the game being shown. It is sent as gameid in the detail request and used to drop this
     * game from the recommendations.
     */
    private long mGameID;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container; the fragment framework attaches the returned view itself.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_game_detail_info, null, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new fragment reads the id from its arguments, and a recreated one reads the value
        // written by onSaveInstanceState, so both places must use the same key game_id.
        if (savedInstanceState == null) {
            mGameID = getArguments().getLong("game_id");
        } else {
            mGameID = savedInstanceState.getLong("game_id");
        }
        // The adapters must exist before initEvent registers a listener and before any response
        // can reach bindData.
        initUI();
        initEvent();
        requestGameInfo();
    }

    private void initEvent() {
        mRecommendAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View v, long type) {
                // Opens the portrait detail screen with the long value the recommendation adapter
                // reports for the tapped item.
                GameDetailPortraitActivity.start(getActivity(), type);
            }
        });
    }

    private void initUI() {
        mPreviewImageRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new GameDetailInfoPreviewAdapter();
        mPreviewImageRcv.setAdapter(mAdapter);
        // The first item gets 20dp on its left and 10dp on its right, and every later item gets
        // only 10dp on its right, so the row starts indented and the images are 10dp apart.
        mPreviewImageRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(BaseAppUtil.dip2px(getActivity(), 20), 0, BaseAppUtil.dip2px(getActivity(), 10), 0);
                } else {
                    outRect.set(0, 0, BaseAppUtil.dip2px(getActivity(), 10), 0);
                }
            }
        });
        // Keeps this horizontal list out of nested scrolling so it does not feed scroll events to
        // a scrolling parent.
        mPreviewImageRcv.setNestedScrollingEnabled(false);

        mRecommendGameRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecommendAdapter = new GiftHeaderAdapter();
        mRecommendGameRcv.setAdapter(mRecommendAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the id under the same key that onViewCreated reads when the fragment is
        // recreated.
        outState.putLong("game_id", mGameID);
    }

    private void requestGameInfo() {
        HttpParams params = AppApi.getHttpParams(true);
        // The id is sent as text, e.g. 1024 becomes "1024".
        params.put("gameid", mGameID + "");
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.URL_GAME_DETAIL, new HttpJsonCallBackDialog<GameDetailBean>() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }

                    @Override
                    public void onDataSuccess(GameDetailBean data) {
                        super.onDataSuccess(data);
                        // A response that arrives after onDestroyView finds the bound views
                        // already null and is dropped.
                        if (mGameDescTv == null) return;
                        bindData(data.getData());
                    }
                });
    }

    private void bindData(GameBean data) {
        // With no images the whole preview row is hidden instead of being left empty.
        if (data.getImage() != null && data.getImage().size() > 0) {
            mAdapter.updateDataNotify(data.getImage(), false);
        } else {
            mPreviewImageRcv.setVisibility(View.GONE);
        }
        mGameDescTv.setText(data.getDisc());
        mDownloadCountTv.setText(data.getDowncnt());
        // updatetime is read as seconds and multiplied by 1000 to get the milliseconds
        // SimpleDateFormat expects, then printed as year-month-day in the device's default time
        // zone.
        mUpdateTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(data.getUpdatetime()) * 1000));
        mAppSizeTv.setText(data.getSize());
        // The game's type string drives the recommendation request.
        findSameGame(data.getType());
    }

    /**
     * 查找相同类型的游戏
     *
     * @param type
     */
    private void findSameGame(String type) {
        // A null or empty type sends no request, and the recommendation row is left as the layout
        // defines it.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // Only the first of several comma-separated types is queried, e.g. "3,7" sends type 3.
        if (type.contains(",")) {
            type = type.split(",")[0];
        }

        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("type", type);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.FIND_GAME_BY_TYPE, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        try {
                            // The list is read as the raw JSON of the data field and converted by
                            // Gson into GiftGameBean objects.
                            JSONObject object = new JSONObject(strJson);
                            final String listStr = object.getString("data");
                            Gson gson = new Gson();
                            List<GiftGameBean> gameBeans = gson.fromJson(listStr, new TypeToken<List<GiftGameBean>>() {
                            }.getType());
                            if (gameBeans == null || gameBeans.size() <= 0) return;

                            // Removes at most the first entry whose id equals the shown game and
                            // stops at once, so the index loop never runs on over the shifted
                            // list.
                            for (int i = 0; i < gameBeans.size(); i++) {
                                if ((gameBeans.get(i).getGameid()) == mGameID) {
                                    gameBeans.remove(i);
                                    break;
                                }
                            }

                            // Checked after the removal, so a result holding only the current game
                            // does not make the row visible; the null check covers a response that
                            // arrives after the views are unbound.
                            if (mRecommendLl == null || gameBeans.isEmpty()) return;
                            mRecommendLl.setVisibility(View.VISIBLE);
                            mRecommendAdapter.updateDataNotify(gameBeans, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field so that late callbacks see null instead of views from the
        // destroyed layout.
        unbinder.unbind();
    }
}
