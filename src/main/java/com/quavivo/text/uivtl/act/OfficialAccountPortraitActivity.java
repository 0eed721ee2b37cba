/*
 * Shows a vertical list of official game accounts from a presenter, with this activity acting as
 * the MVP view. onCreate builds the presenter with a fresh model and calls start(), and results
 * come back through showOfficialGameList into the adapter. mPresenter is only ever assigned
 * through setPresenter. initEvent dereferences mAdapter, so initUI must have created the adapter
 * first. Tapping an entry opens OfficialAccountListActivity with that entry's accounts.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.listener.BeanDataCallback;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.OfficialAccountPortraitAdapter;
import com.quavivo.text.uivtl.contract.OfficialAccountPortraitContract;
import com.quavivo.text.uivtl.model.OfficialAccountPortraitModel;
import com.quavivo.text.uivtl.presenter.OfficialAccountPortraitPresenter;
import com.liang530.utils.BaseAppUtil;

import java.util.List;

public class OfficialAccountPortraitActivity extends BasePortraitActivity implements OfficialAccountPortraitContract.View {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.official_game_rcv)
    RecyclerView mOfficialGameRcv;

    private OfficialAccountPortraitContract.Presenter mPresenter;
    private OfficialAccountPortraitAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is not kept from this expression; mPresenter is assigned only in
        // setPresenter, which must have been called before start() on the next line, or start()
        // would hit a null reference.
        new OfficialAccountPortraitPresenter(this, new OfficialAccountPortraitModel());
        mPresenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_official_account_portrait;
    }

    @Override
    protected String getPage() {
        return OfficialAccountPortraitActivity.class.getSimpleName();
    }

    @Override
    protected void initUI() {
        super.initUI();
        mOfficialGameRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds 15dp of top space, converted to pixels by dip2px, above the item at adapter
        // position 0 only; every other item keeps the offsets left by super.
        mOfficialGameRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, BaseAppUtil.dip2px(mContext, 15), 0, 0);
                }
            }
        });
        mAdapter = new OfficialAccountPortraitAdapter();
        mOfficialGameRcv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter's callback passes the chosen account list and its description straight to
        // OfficialAccountListActivity.
        mAdapter.setDataCallback(new BeanDataCallback<List<OrderAccountBean.OrderAccount>>() {
            @Override
            public void onDataCallback(List<OrderAccountBean.OrderAccount> data, String desc) {
                OfficialAccountListActivity.start(mContext, data, desc);
            }
        });
    }

    @Override
    public void setPresenter(OfficialAccountPortraitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // Skips creating a second dialog while one is already showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = new LoadingDialog(mContext, "加载中");
    }

    @Override
    public void stopLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showOfficialGameList(List<OrderAccountBean.DataBean> data) {
        mAdapter.updateDataNotify(data, false);
    }


    /**
     * Plain launch with no extras and no result expected.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OfficialAccountPortraitActivity.class);
        context.startActivity(starter);
    }
}
