/*
 * Shows the user's VIP level, the progress toward the next level, a six-step grade strip and the
 * benefits for the current level. initUI sets up both lists and reads the benefits table from the
 * vip_benefits.json asset with Gson. initEvent then posts to AppApi.USER_LIVENESS_URL. A non-null
 * result is stored in mData, and refreshLiveness is posted through mHandler. refreshLiveness fills
 * the counters, picks the benefits for the level from mVipBenefitsBean and rebuilds the grade
 * strip.
 */
package com.quavivo.text.uivtl.act;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quavivo.text.R;
import com.quavivo.text.bean.LivenessBean;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.bean.VipBenefitsBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.VipGradeAdapter;
import com.quavivo.text.uivtl.adapter.VipRightsAdapter;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

//VIP等级
public class VipActivity extends BasePortraitActivity implements View.OnClickListener {

    @BindView(R.id.roundedImageView)
    RoundedImageView mRoundedImageView;
    @BindView(R.id.active_count_tv)
    TextView mActiveCountTv;
    @BindView(R.id.out_of_active_count_tv)
    TextView mOutOfActiveCountTv;
    @BindView(R.id.lift_grade_tv)
    TextView mLiftGradeTv;
    @BindView(R.id.recharge_tv)
    TextView mRechargeTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.active_count_layout)
    LinearLayout mActiveCountLayout;
    @BindView(R.id.grade_vip_rcy)
    RecyclerView mGradeVipRcy;
    @BindView(R.id.vip_private_rcy)
    RecyclerView mVipRightsRcy;
    @BindView(R.id.no_data_tip_tv)
    TextView mNoDataTipTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private VipGradeAdapter mVipGradeAdapter;
    /**
     * This list is passed to VipGradeAdapter. setVipGradeList appends to it, and refreshLiveness
     * then notifies the adapter.
     */
    private List<MenuBean> mVipGradeList = new ArrayList<>();
    /**
     * Latest liveness response. While it is null, refreshLiveness only shows the no-data tip.
     */
    private LivenessBean mData;
    private VipRightsAdapter mVipRightsAdapter;
    private VipBenefitsBean mVipBenefitsBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    protected int getStatusBarColor() {
        // Status bar color as an ARGB int.
        return 0xff373737;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The grade strip scrolls horizontally, and the rights list uses a two-column grid manager
        // from Comm.
        mGradeVipRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mVipGradeAdapter = new VipGradeAdapter(mVipGradeList);
        mGradeVipRcy.setAdapter(mVipGradeAdapter);

        mVipRightsRcy.setLayoutManager(Comm.getNotScrollGridViewManager(this, 2));
        mVipRightsAdapter = new VipRightsAdapter();
        mVipRightsRcy.setAdapter(mVipRightsAdapter);

        // This stays null if the asset cannot be opened or read, because the Gson assignment is
        // then skipped.
        mVipBenefitsBean = null;

        AssetManager assetManager = getAssets();
        try {
            InputStream is = assetManager.open("vip_benefits.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // The whole file is read line by line into one string, with a newline after each line,
            // before Gson parses it in a single call.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
            String tableStr = stringBuilder.toString();
            Gson gson = new Gson();
            mVipBenefitsBean = gson.fromJson(tableStr, VipBenefitsBean.class);
            bufferedReader.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        getData();
    }

    private void getData() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        final LoadingDialog dialog = new LoadingDialog(this);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.USER_LIVENESS_URL, new HttpJsonCallBackDialog<LivenessBean>() {
                    @Override
                    public void onDataSuccess(final LivenessBean data) {
                        super.onDataSuccess(data);
                        // A null result leaves mData and the screen untouched. Otherwise rendering
                        // is posted to mHandler instead of being run inside the callback.
                        if (data != null) {
                            mData = data;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLiveness();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        Toast.makeText(VipActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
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
            // Below level 6, the counters show the current liveness, the liveness still needed and
            // the next level. For example, level 3 with 120 liveness and next_level_liveness 200
            // shows 120, 80 and 4. Level 6 or higher hides the counter row and the recharge button
            // instead.
            if (mData.getData().getCurrent_level() < 6) {
                mActiveCountTv.setText(mData.getData().getCurrent_liveness() + "");
                mOutOfActiveCountTv.setText((mData.getData().getNext_level_liveness() - mData.getData().getCurrent_liveness()) + "");
                mLiftGradeTv.setText((mData.getData().getCurrent_level() + 1) + "");
            } else {
                mActiveCountLayout.setVisibility(View.INVISIBLE);
                mRechargeTv.setVisibility(View.INVISIBLE);
            }

            // Benefits are shown only above level 0; level 0 or below shows the no-data tip
            // instead.
            if (mData.getData().getCurrent_level() > 0) {
                mVipRightsRcy.setVisibility(View.VISIBLE);
                mNoDataTipTv.setVisibility(View.GONE);
            } else {
                mNoDataTipTv.setVisibility(View.VISIBLE);
                mVipRightsRcy.setVisibility(View.GONE);
            }
            // Each level from 1 to 6 maps to its own vip_N entry in the asset table, and any other
            // level leaves the adapter contents unchanged.
            if (mData.getData().getCurrent_level() == 1) {
                mVipRightsAdapter.updateDataNotify(mVipBenefitsBean.getVip_1().getContent(), false);
            } else if (mData.getData().getCurrent_level() == 2) {
                mVipRightsAdapter.updateDataNotify(mVipBenefitsBean.getVip_2().getContent(), false);
            } else if (mData.getData().getCurrent_level() == 3) {
                mVipRightsAdapter.updateDataNotify(mVipBenefitsBean.getVip_3().getContent(), false);
            } else if (mData.getData().getCurrent_level() == 4) {
                mVipRightsAdapter.updateDataNotify(mVipBenefitsBean.getVip_4().getContent(), false);
            } else if (mData.getData().getCurrent_level() == 5) {
                mVipRightsAdapter.updateDataNotify(mVipBenefitsBean.getVip_5().getContent(), false);
            } else if (mData.getData().getCurrent_level() == 6) {
                mVipRightsAdapter.updateDataNotify(mVipBenefitsBean.getVip_6().getContent(), false);
            }

            // The strip is rebuilt for the current level before the adapter is told that its data
            // changed.
            setVipGradeList(mData.getData().getCurrent_level());
            mVipGradeAdapter.notifyDataSetChanged();
        } else {
            mNoDataTipTv.setVisibility(View.VISIBLE);
            mVipRightsRcy.setVisibility(View.GONE);
        }

    }

    private void setVipGradeList(int vip) {
        // Builds six entries labelled "1" to "6". Only the one equal to vip gets type "1" plus the
        // selected border and dot, so level 0 or a level above 6 selects none. Entries are
        // appended, so each call adds six more to mVipGradeList.
        for (int i = 1; i < 7; i++) {
            MenuBean bean = new MenuBean();
            bean.setText("" + i);
            if (vip == i) {
                bean.setType("1");
                bean.setTextBgID(R.drawable.vip_grade_border_select);
                bean.setIconRscID(R.drawable.vip_grade_dot_select);
            } else {
                bean.setTextBgID(R.drawable.vip_grade_border_nor);
                bean.setIconRscID(R.drawable.vip_grade_dot_nor);
            }
            mVipGradeList.add(bean);
        }
    }

    @Override
    protected String getPage() {
        return null;
    }

    @OnClick({R.id.back_iv, R.id.recharge_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.recharge_tv:
                // Recharge opens RechargeVbActivity; the button is hidden once the level reaches
                // 6.
                startActivity(new Intent(this, RechargeVbActivity.class));
                break;
        }
    }
}
