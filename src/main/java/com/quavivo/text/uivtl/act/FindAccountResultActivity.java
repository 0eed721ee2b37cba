/*
 * Shows the accounts found for the game, platform and server passed in the Intent, split into
 * three tabs. Types 1, 2 and 3 draw on the bean's official, auv and player account lists. Each tab
 * click builds a new FindAccountResultPresenter with the same filters and that type, then starts
 * it. Results are shown through showPage, which swaps in a matching adapter and layout manager and
 * refreshes all three count labels. onCreate starts on type 1, with the official tab highlighted.
 */
package com.quavivo.text.uivtl.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.adapter.HomePlayerAccountAdapter;
import com.quavivo.text.adapter.PlatformShareAdapter;
import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.uivtl.adapter.FindOfficAccountResultAdapter;
import com.quavivo.text.uivtl.contract.FindAccountResultContract;
import com.quavivo.text.uivtl.model.FindAccountResultModel;
import com.quavivo.text.uivtl.presenter.FindAccountResultPresenter;

public class FindAccountResultActivity extends BasePortraitActivity implements FindAccountResultContract.View, View.OnClickListener {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.official_share_tv)
    TextView mOfficialShareTv;
    @BindView(R.id.platform_share_tv)
    TextView mPlatformShareTv;
    @BindView(R.id.player_share_tv)
    TextView mPlayerShareTv;
    @BindView(R.id.find_acc_rcy)
    RecyclerView mFindAccRcy;

    /**
     * Set through setPresenter. onCreate calls start right after building the presenter, so that
     * presenter has to register itself while it is being constructed.
     */
    private FindAccountResultContract.Presenter mPresenter;
    private String mGameId;
    private String mPId;
    private String mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // These extras come from FindAccountActivity's search. Either gameId or pId may be null or
        // empty, because that screen needs only one of them.
        mGameId = intent.getStringExtra("gameId");
        String gameName = intent.getStringExtra("gameName");
        mPId = intent.getStringExtra("pId");
        String pName = intent.getStringExtra("pName");
        mPId = intent.getStringExtra("pId");
        mService = intent.getStringExtra("service");
        // Type 1 asks for the official list first, and the tab highlight set just below matches
        // that choice.
        new FindAccountResultPresenter(this, new FindAccountResultModel(), 1, mGameId, mPId, mService);
        mPresenter.start();
        mOfficialShareTv.setSelected(true);

        mOfficialShareTv.setTextColor(getResources().getColor(R.color.white));
        // The three names are joined with ">", so game "A" with the default platform and server
        // texts gives "A>全部平台>全部区服". A null gameName shows as "null".
        mTitleTv.setText(gameName + ">" + pName + ">" + mService);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_account_result;
    }

    @Override
    protected String getPage() {
        return "FindAccountResultActivity";
    }

    @Override
    public void setPresenter(FindAccountResultContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showPage(int type, AccountDetialListBean bean) {
        if (bean != null) {
            mFindAccRcy.removeAllViews();
            if (type == 1) {
                FindOfficAccountResultAdapter findOfficAccountResultAdapter = new FindOfficAccountResultAdapter(bean.getData().getOfficial_account_list());
                mFindAccRcy.setLayoutManager(new LinearLayoutManager(this));
                mFindAccRcy.setAdapter(findOfficAccountResultAdapter);
            } else if (type == 2) {
                PlatformShareAdapter findPlatformAccountResultAdapter = new PlatformShareAdapter(bean.getData().getAuv_account_list());
                mFindAccRcy.setLayoutManager(new LinearLayoutManager(this));
                mFindAccRcy.setAdapter(findPlatformAccountResultAdapter);
            } else if (type == 3) {
                HomePlayerAccountAdapter findPlayerAccountResultAdapter = new HomePlayerAccountAdapter();
                mFindAccRcy.setLayoutManager(new GridLayoutManager(this, 2));
                mFindAccRcy.setAdapter(findPlayerAccountResultAdapter);
                findPlayerAccountResultAdapter.updateDataNotify(bean.getData().getPlayer_account_list(), true);
            }
            // All three counts are refreshed from the same bean whatever the type, so each list
            // must be non-null. For example, 4 official accounts shows the offic_share string
            // followed by 4.
            mOfficialShareTv.setText(getResources().getString(R.string.offic_share) + bean.getData().getOfficial_account_list().size());
            mPlatformShareTv.setText(getResources().getString(R.string.platform_share) + bean.getData().getAuv_account_list().size());
            mPlayerShareTv.setText(getResources().getString(R.string.user_share) + bean.getData().getPlayer_account_list().size());
        }
    }

    @Override
    @OnClick({R.id.back_iv, R.id.official_share_tv, R.id.platform_share_tv, R.id.player_share_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.official_share_tv:
                // Each tab click makes a fresh presenter and model instead of reusing mPresenter,
                // passing the same filters with a new type.
                new FindAccountResultPresenter(this, new FindAccountResultModel(), 1, mGameId, mPId, mService).start();
                // The chosen tab is marked selected with white text and the other two are reset to
                // black, so only one tab looks active after any click.
                mOfficialShareTv.setSelected(true);
                mOfficialShareTv.setTextColor(getResources().getColor(R.color.white));
                mPlatformShareTv.setSelected(false);
                mPlatformShareTv.setTextColor(getResources().getColor(R.color.black));
                mPlayerShareTv.setSelected(false);
                mPlayerShareTv.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.platform_share_tv:
                new FindAccountResultPresenter(this, new FindAccountResultModel(), 2, mGameId, mPId, mService).start();
                mOfficialShareTv.setSelected(false);
                mOfficialShareTv.setTextColor(getResources().getColor(R.color.black));
                mPlatformShareTv.setSelected(true);
                mPlatformShareTv.setTextColor(getResources().getColor(R.color.white));
                mPlayerShareTv.setSelected(false);
                mPlayerShareTv.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.player_share_tv:
                new FindAccountResultPresenter(this, new FindAccountResultModel(), 3, mGameId, mPId, mService).start();
                mOfficialShareTv.setSelected(false);
                mOfficialShareTv.setTextColor(getResources().getColor(R.color.black));
                mPlatformShareTv.setSelected(false);
                mPlatformShareTv.setTextColor(getResources().getColor(R.color.black));
                mPlayerShareTv.setSelected(true);
                mPlayerShareTv.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

}
