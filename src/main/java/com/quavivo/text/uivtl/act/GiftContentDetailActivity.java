/*
 * Displays one gift package taken from the Intent and lets the user claim it. start() stores the
 * gift object and a background image URL under the two key constants, and initData() reads them
 * back. initUI() fills the name, remaining percentage, content, validity span, icon and
 * background; it finishes at once if no gift arrived. initEvent() wires the claim button only
 * while the gift's isget flag is 0. A claim POSTs the gift id; on a returned code it calls
 * saveGift() and relabels the button as claimed.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.ApplyGiftBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.util.StatusBarUtils;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.makeramen.roundedimageview.RoundedImageView;

public class GiftContentDetailActivity extends BasePortraitActivity {

    /**
     * Extra keys shared by start() and initData(); both must use the same constant.
     */
    public static final String GIFT_CONTENT = "GIFT_CONTENT";
    public static final String BACKGROUND_IMAGE = "BACKGROUND_IMAGE";

    @BindView(R.id.background_img_iv)
    ImageView mBackgroundImgIv;
    @BindView(R.id.game_icon_riv)
    RoundedImageView mGameIconRiv;
    @BindView(R.id.gift_name_tv)
    TextView mGiftNameTv;
    @BindView(R.id.remain_pb)
    ProgressBar mRemainPb;
    @BindView(R.id.gift_remain_percent_tv)
    TextView mGiftRemainPercentTv;
    @BindView(R.id.gift_receive_btn)
    TextView mGiftReceiveBtn;
    @BindView(R.id.back_btn_iv)
    ImageView mBackBtnIv;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.gift_content_tv)
    TextView mGiftContentTv;
    @BindView(R.id.expire_date_detail_tv)
    TextView mExpireDateDetailTv;
    /**
     * Gift shown on this screen; null when the extra is missing, and initUI() then finishes the
     * activity.
     */
    private GiftCodeBean.Gift mGiftBean;
    /**
     * Background image URL; empty or null skips the image load.
     */
    private String mBgImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_content_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mGiftBean = (GiftCodeBean.Gift) intent.getSerializableExtra(GIFT_CONTENT);
        mBgImage = intent.getStringExtra(BACKGROUND_IMAGE);
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Finishing and returning stops the code below from dereferencing a null gift, for example
        // when the screen is opened without the GIFT_CONTENT extra.
        if (mGiftBean == null) {
            finish();
            return;
        }

        // 处理礼包状态文案
        if (mGiftBean.getIsget() != 0) {
            mGiftReceiveBtn.setText("已领取");
        }

        mGiftNameTv.setText(mGiftBean.getGiftname());

        // Rounds the remaining share to the nearest whole percent by adding 0.5 before truncation:
        // remain 37, total 120 gives 30.83 + 0.5 = 31.33, which becomes 31. The float division
        // means total 0 yields NaN (cast to 0) when remain is 0, or Infinity (cast to
        // Integer.MAX_VALUE) otherwise.
        int process = (int) (((float) mGiftBean.getRemain()) / mGiftBean.getTotal() * 100 + 0.5f);
        mRemainPb.setProgress(process);
        mGiftRemainPercentTv.setText(process + "%");
        mGiftContentTv.setText(mGiftBean.getContent());

        // Cuts the last three characters off each time string, such as a trailing ":ss" seconds
        // part, and joins start and end with "至" ("to"). A string shorter than three characters
        // throws StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        mExpireDateDetailTv.setText(mGiftBean.getStarttime().substring(0, mGiftBean.getStarttime().length() - 3) +
                "至" + mGiftBean.getEnttime().substring(0, mGiftBean.getEnttime().length() - 3));

        // The placeholder colour shows while Glide loads; with an empty icon URL the view keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(mGiftBean.getIcon()))
            Glide.with(this).load(mGiftBean.getIcon()).placeholder(R.color.active_bg).into(mGameIconRiv);

        if (!TextUtils.isEmpty(mBgImage))
            Glide.with(this).load(mBgImage).placeholder(R.color.active_bg).into(mBackgroundImgIv);
    }

    // 设置状态栏透明
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the translucent status bar also returns after another
        // screen has been on top.
        StatusBarUtils.transluteStatusBar(this, false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mBackBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 是否能够领取
        if (mGiftBean == null || mGiftBean.getIsget() != 0) {
            // The claim button keeps no listener here, so taps on an already-claimed gift, or with
            // no gift at all, do nothing.
            return;
        }

        mGiftReceiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift field is read when the click happens; it is not read when the listener
                // is set.
                requestGetGiftById(mGiftBean.getGiftid());
            }
        });
    }

    /**
     * Both extras travel in the Intent; the gift is put as a Serializable, so GiftCodeBean.Gift
     * must be serializable for this call to compile.
     */
    public static void start(Context context, String backgroundImage, GiftCodeBean.Gift giftBean) {
        Intent intent = new Intent(context, GiftContentDetailActivity.class);
        intent.putExtra(BACKGROUND_IMAGE, backgroundImage);
        intent.putExtra(GIFT_CONTENT, giftBean);
        context.startActivity(intent);
    }

    @Override
    protected String getPage() {
        return GiftContentDetailActivity.class.getSimpleName();
    }

    /**
     * 获取礼包
     */
    private void requestGetGiftById(final long gift_id) {
        // The server reads the gift id as the "giftid" form parameter, sent as a decimal string.
        HttpParams params = AppApi.getHttpParams(true);
        params.put("giftid", String.valueOf(gift_id));
        // Claims the gift with a POST to AppApi.GIFT_ADD. The reply is parsed into ApplyGiftBean
        // and handled by a dialog-backed callback.
        NetRequest.request(this).setParams(params).post(AppApi.GIFT_ADD, new HttpJsonCallBackDialog<ApplyGiftBean>() {

            @Override
            public void onDataSuccess(ApplyGiftBean applyGiftBean) {
                super.onDataSuccess(applyGiftBean);
                // A reply with no data or an empty gift code counts as a refusal: the server's
                // message is toasted with the application context. Only a non-empty code leads to
                // saveGift() and the relabel.
                if (applyGiftBean.getData() == null || TextUtils.isEmpty(applyGiftBean.getData().getGiftcode())) {
                    T.s(HsApplication.getInstance().getApplicationContext(), applyGiftBean.getMsg());
                } else {
                    // saveGift() starts its own request; the button is relabelled at once and does
                    // not wait for that request to finish.
                    saveGift(gift_id);
                    // 将礼包状态改为已领取
                    mGiftReceiveBtn.setText("已领取");
                }
            }

            @Override
            public void onJsonSuccess(int what, String jsonData, String headers) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // Failures go to the base callback's handling only; the button text stays as it
                // was.
                super.onFailure(errorNo, strMsg, completionInfo);
            }

        });

    }

    /**
     * 保存礼包信息
     */
    private void saveGift(long giftid) {
        // Sends a follow-up GET to AppApi.GIFT_DETAIL with the same gift id; every callback below
        // is empty, so the reply does not change this screen.
        HttpParams params = AppApi.getHttpParams(true);
        params.put("giftid", String.valueOf(giftid));
        NetRequest.request(this).setParams(params).get(AppApi.GIFT_DETAIL, new HttpJsonCallBackDialog<GiftCodeBean>() {

            @Override
            public void onDataSuccess(GiftCodeBean giftCodeBean) {


            }

            @Override
            public void onJsonSuccess(int what, String jsonData, String headers) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {

            }


        });

    }

}
