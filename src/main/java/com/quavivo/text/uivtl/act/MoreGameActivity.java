/*
 * Shows the games for one label. initEvent reads the label id and display name from the intent
 * extras and sets up a vertical RecyclerView whose adapter is built over mGameBeanList. It then
 * posts a single label query. A successful reply appends the returned games to that list and tells
 * the adapter to redraw. The back icon closes the screen.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.GameFindHotAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class MoreGameActivity extends BasePortraitActivity implements View.OnClickListener {
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.more_game_rv)
    RecyclerView mMoreGameRv;
    private GameFindHotAdapter mGameAdapter;
    /**
     * Label id from the "lbl_id" extra; it is sent as the "tag" parameter of the query.
     */
    private String mLblId;
    /**
     * Row data owned by this activity and given to the adapter; it is empty until the query
     * returns.
     */
    private List<GameBean> mGameBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_game;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLblId = getIntent().getStringExtra("lbl_id");
        mTitleTv.setText(getIntent().getStringExtra("lbl_name"));
        // Built over mGameBeanList, so later additions to that list followed by
        // notifyDataSetChanged are how rows appear.
        mGameAdapter = new GameFindHotAdapter(mGameBeanList,true);
        mMoreGameRv.setLayoutManager(new LinearLayoutManager(this));
        mMoreGameRv.setAdapter(mGameAdapter);
        // Runs last, after the title, layout manager and adapter exist, because the reply writes
        // into the adapter.
        getData();
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    @OnClick(R.id.back_iv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void getData() {
        HttpParams params = AppApi.getHttpParams(false);
        // The label id is the only filter added to the common parameters; it is null if the extra
        // was not supplied.
        params.put("tag", mLblId);
        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.GAME_LABLE_QUERY, new HttpJsonCallBackDialog<GameListBean>() {
                    @Override
                    public void onJsonSuccess(int httpCode, String strMsg, String strJson) {

                    }

                    @Override
                    public void onDataSuccess(GameListBean gameListBean) {
                        if (gameListBean == null)
                            return;
                        // Games are appended rather than replacing rows; getData runs once from
                        // initEvent, so the list starts empty.
                        mGameBeanList.addAll(gameListBean.getData().getGame_list());
                        mGameAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }
}
