/*
 * Shows the hot-selling accounts of one game in a two-column staggered grid. The
 * HotGameAccountBean arrives through the intent in initData(), and initUI() hands its game name,
 * icon and account list to the adapter in one pass. No further data is loaded.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.uivtl.adapter.PlayerHotAccountAdapter;

/**
 * 热卖账号的界面
 */
public class PlayerHotAccountActivity extends BasePortraitActivity {

    /**
     * Public key for the intent extra written by start() and read by initData().
     */
    public static final String DATA_BEAN = "data_bean";
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.action_bar_title_tv)
    TextView mActionBarTitleTv;
    @BindView(R.id.content_rcv)
    RecyclerView mContentRcv;

    private HotGameAccountBean mBean;
    /**
     * Adds nothing to the base class's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_player_hot_account;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initData() {
        mBean = (HotGameAccountBean) getIntent().getSerializableExtra(DATA_BEAN);
    }

    @Override
    protected void initUI() {
        // Two columns that scroll vertically, with rows of differing heights placed in whichever
        // column is shorter.
        mContentRcv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        PlayerHotAccountAdapter playerHotAccountAdapter = new PlayerHotAccountAdapter();
        mContentRcv.setAdapter(playerHotAccountAdapter);
        // mBean is dereferenced here without a check, so the activity must be launched with the
        // DATA_BEAN extra set, as start() does.
        playerHotAccountAdapter.setGameDetail(mBean.getGamename(), mBean.getGameicon());
        playerHotAccountAdapter.updateDataNotify(mBean.getAcclist(), false);

    }

    public static void start(Context context, HotGameAccountBean bean) {
        Intent intent = new Intent(context, PlayerHotAccountActivity.class);
        intent.putExtra(DATA_BEAN, bean);
        context.startActivity(intent);
    }
}
