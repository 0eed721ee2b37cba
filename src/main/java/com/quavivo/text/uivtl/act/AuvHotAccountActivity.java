/*
 * Shows one hot game's account list, passed in whole as a serializable bean. start puts the bean
 * into the intent and initData reads it back. initUI then hands the bean's game name, icon and
 * account list to an adapter on a vertical RecyclerView.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.uivtl.adapter.AuvHotAccountAdapter;

public class AuvHotAccountActivity extends BasePortraitActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.action_bar_title_tv)
    TextView mActionBarTitleTv;
    @BindView(R.id.content_rcv)
    RecyclerView mContentRcv;
    private static final String DATA_BEAN = "data_bean";
    private HotGameAccountBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auv_hot_account;
    }

    @Override
    protected void initData() {
        // mBean stays null if the activity was started without this extra, and initUI then fails
        // on its first access to the bean.
        mBean = (HotGameAccountBean) getIntent().getSerializableExtra(DATA_BEAN);
    }

    @Override
    protected void initUI() {
        mContentRcv.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        AuvHotAccountAdapter adapter = new AuvHotAccountAdapter();
        mContentRcv.setAdapter(adapter);
        // The game name and icon go to the adapter before the account list is loaded into it.
        adapter.setGameDetail(mBean.getGamename(), mBean.getGameicon());
        adapter.updateDataNotify(mBean.getAcclist(), false);
    }

    @Override
    protected String getPage() {
        return null;
    }

    /**
     * Entry point; the bean travels as a serializable extra under DATA_BEAN.
     */
    public static void start(Context context, HotGameAccountBean bean) {
        Intent intent = new Intent(context, AuvHotAccountActivity.class);
        intent.putExtra(DATA_BEAN, bean);
        context.startActivity(intent);
    }
}
