/*
 * Shows the user's VIP level and liveness progress from the server alongside a browsable grid of
 * per-rank benefits read from a bundled JSON asset. When the lazy view is created, initUI parses
 * vip_benefits.json into mVipBenefitsBean, hands it to VipBenefitsAdapter and fills the rank
 * header, and then requestData posts to the liveness endpoint. A successful response replaces
 * mData, and refreshLiveness draws the level, progress bar and hint. The arrow buttons move the
 * adapter's selected rank, after which refreshPageData redraws the header for that rank.
 * loginCallBack either repeats the request or swaps the parent's container to PsnCenterFragment.
 */
package com.quavivo.text.ui.fragment.active;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.quavivo.text.R;
import com.quavivo.text.adapter.VipBenefitsAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.LivenessBean;
import com.quavivo.text.bean.VipBenefitsBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.dialog.VipBenefitInfoDialog;
import com.quavivo.text.ui.fragment.account_info.PsnCenterFragment;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class VipEntranceFragment extends AutoLazyFragment {

    /**
     * Used both as this page's code from getPage and as the comeBackCode that loginCallBack
     * expects before fetching again.
     */
    public static final String BIND_VIP_ENTRANCE_FG_CODE = "BIND_VIP_ENTRANCE_FG_CODE";

    /**
     * Latest liveness response. It is null until a request succeeds or emuData fills it, and
     * refreshLiveness draws nothing while it is null.
     */
    private LivenessBean mData;

    private VipBenefitsAdapter mAdapter;
    /**
     * Benefits per rank parsed from the asset; it stays null if reading the asset throws an
     * IOException.
     */
    private VipBenefitsBean mVipBenefitsBean;

    Unbinder unbinder;
    @BindView(R.id.vip_rank_state_tv)
    TextView mVipRankStateTv;
    @BindView(R.id.vip_exp_pb)
    ProgressBar mVipExpPb;
    @BindView(R.id.rankup_hint_tv)
    TextView mRankupHintTv;
    @BindView(R.id.question_mark_btn)
    Button mQuestionMarkBtn;
    @BindView(R.id.vip_rank_title_tv)
    TextView mVipRankTitleTv;
    @BindView(R.id.vip_rank_desc_tv)
    TextView mVipRankDescTv;
    @BindView(R.id.left_arrow_btn_iv)
    ImageView mLeftArrowBtnIv;
    @BindView(R.id.right_arrow_btn_iv)
    ImageView mRightArrowBtnIv;
    @BindView(R.id.vip_benefits_content_rcv)
    RecyclerView mVipBenefitsContentRcv;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_vip_entrance);
        initUI();
        requestData();
    }

    /**
     * Builds a local sample at level 1 with 400 of 500 liveness, which refreshLiveness would show
     * as 80% with 100 remaining.
     */
    private void emuData() {
        mData = new LivenessBean();
        LivenessBean.DataBean dataBean = new LivenessBean.DataBean();
        dataBean.setCurrent_level(1);
        dataBean.setCurrent_liveness(400);
        dataBean.setNext_level_liveness(500);

        mData.setData(dataBean);
    }

    @Override
    protected void initUI() {
        // Two columns with vertical scrolling.
        mVipBenefitsContentRcv.setLayoutManager(new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL, false));

        // load json file
        this.mVipBenefitsBean = null;
        try {
            InputStream is = getContext().getAssets().open("vip_benefits.json");
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            StringBuilder total = new StringBuilder();
            // Reads the whole asset line by line and re-adds the newline that readLine strips, so
            // Gson parses the full text.
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line).append("\n");
            }

            String json = total.toString();
            this.mVipBenefitsBean = new Gson().fromJson(json, VipBenefitsBean.class);

            r.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The adapter receives the parsed bean, or null if the asset failed to load, and from then
        // on tracks the selected rank that refreshPageData reads.
        mAdapter = new VipBenefitsAdapter(getContext(), mVipBenefitsBean);
        mVipBenefitsContentRcv.setAdapter(mAdapter);

        // Fills the header for the adapter's starting rank before any network data arrives.
        refreshPageData();
    }

    private void requestData() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        // The loading dialog is dismissed in onFinish.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        NetRequest.request(this).setParams(httpParams).post(AppApi.USER_LIVENESS_URL,
                new HttpJsonCallBackDialog<LivenessBean>() {

                    @Override
                    public void onDataSuccess(LivenessBean bean) {
                        super.onDataSuccess(bean);
                        // A null body leaves the previous mData and the views unchanged.
                        if (bean != null) {
                            mData = bean;
                            // The view update is queued on the inherited mHandler instead of
                            // running inside the callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLiveness();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String
                            completionInfo) {
                        // A failure only shows a toast; mData and the progress views keep their
                        // earlier values.
                        Toast.makeText(getActivity(), R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                });
    }

    private void refreshLiveness() {
        if (mData != null) {
            mVipRankStateTv.setText("VIP " + String.valueOf(mData.getData().getCurrent_level
                    ()));

            // Levels below 6 show progress toward the next level, while level 6 and above show a
            // full bar and the top-level hint. For example, 400 of 500 gives (int)(0.8 * 100) = 80
            // and a hint that 100 remain.
            if (mData.getData().getCurrent_level() < 6) {
                // Multiplying by 1.0 makes the division floating-point; integer division would
                // give 0 for any liveness below the next threshold.
                mVipExpPb.setProgress((int) (mData.getData().getCurrent_liveness() * 1.0 /
                        mData.getData().getNext_level_liveness() * 100));
                mRankupHintTv.setText("还剩" + (mData.getData().getNext_level_liveness()
                        - mData.getData().getCurrent_liveness()) + "活跃度即可升级");
            } else {
                mVipExpPb.setProgress(100);
                mRankupHintTv.setText("当前已是最高等级");
            }
        }
    }

    @Override
    protected String getPage() {
        return BIND_VIP_ENTRANCE_FG_CODE;
    }


    @OnClick({R.id.left_arrow_btn_iv, R.id.question_mark_btn, R.id.right_arrow_btn_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_arrow_btn_iv:
                mAdapter.switchRankMin();
                refreshPageData();
                break;
            case R.id.question_mark_btn:
                VipBenefitInfoDialog dialog = new VipBenefitInfoDialog(getActivity());
                break;
            case R.id.right_arrow_btn_iv:
                mAdapter.switchRankUp();
                refreshPageData();
                break;
        }
    }

    private void refreshPageData() {
        // The header follows the rank selected in the adapter, not the user's own level from
        // mData.
        int currentRank = mAdapter.getCurrentVipRank();
        mVipRankTitleTv.setText("VIP " + currentRank);

        VipBenefitsBean.VipBean bean = getVipInfo(currentRank);
        // The selected rank's getCharge_number is shown as the cumulative liveness that rank
        // requires.
        mVipRankDescTv.setText("福利（累计获得" + bean.getCharge_number() + "活跃度）");

    }

    /**
     * Maps ranks 1 to 6 onto the matching getter. Any other rank, or a null bean after a failed
     * asset load, gives null.
     */
    private VipBenefitsBean.VipBean getVipInfo(int rank) {
        if (mVipBenefitsBean != null) {
            switch (rank) {
                case 1:
                    return mVipBenefitsBean.getVip_1();
                case 2:
                    return mVipBenefitsBean.getVip_2();
                case 3:
                    return mVipBenefitsBean.getVip_3();
                case 4:
                    return mVipBenefitsBean.getVip_4();
                case 5:
                    return mVipBenefitsBean.getVip_5();
                case 6:
                    return mVipBenefitsBean.getVip_6();
            }
        }

        return null;
    }


    @Override
    public void loginCallBack(boolean isLogin, String comeBackCode, String other) {
        // Only a successful login that returns with this page's code fetches again. A failed
        // login, or a login for another page, replaces the parent's commLayout container with
        // PsnCenterFragment. commitAllowingStateLoss lets that commit run even after state has
        // been saved.
        if (isLogin && comeBackCode.equals(BIND_VIP_ENTRANCE_FG_CODE)) {
            requestData();
        } else {
            // otherwise fall back to the personal center
            getParentFragment().getFragmentManager().beginTransaction().replace(R.id
                    .commLayout, new PsnCenterFragment()).commitAllowingStateLoss();
        }
    }
}
