/*
 * Shows a list of accounts passed in through the launching Intent, with the first account taken
 * out and drawn as a larger header above the rest. start packs the list and a title into the
 * Intent, and initData unpacks them and splits off the header item. initUI builds the RecyclerView
 * and fills the header views, and it gives the header to the adapter only when a header item
 * exists. initEvent wires the back button and the clicks that open the detail screen by account
 * id. onResume hands the remaining list to the adapter again each time the screen resumes.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.uivtl.adapter.OfficialAccountListAdapter;
import com.quavivo.text.uivtl.dlg.GuideDialog;
import com.quavivo.text.util.SysPreferenceManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfficialAccountListActivity extends BasePortraitActivity {
    @BindView(R.id.game_name_tv)
    TextView mGameNameTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.account_list_rcv)
    RecyclerView mAccountListRcv;
    /**
     * Header row inflated in initUI even when there is no header item, so initEvent can always
     * attach its click listener to it.
     */
    private View mHeaderView;
    private RoundedImageView mAccountBgRiv;
    private TextView mPostDateTv;
    private TextView mAccountDescTv;
    private TextView mImportantAccWorthTv;
    private TextView mImportantAccOrderCountTv;
    /**
     * First account of the passed list, removed from that list in initData; null when the list was
     * missing or empty, and then no header is attached.
     */
    private OrderAccountBean.OrderAccount mHeaderAccountData;
    /**
     * Accounts after the header item; null if the Intent carried no list.
     */
    private List<OrderAccountBean.OrderAccount> mList;
    private OfficialAccountListAdapter mAdapter;
    private String mTitle;
    private TextView mOtherTitleBarTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_official_account_list;
    }

    @Override
    protected String getPage() {
        return OfficialAccountListActivity.class.getSimpleName();
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast is unchecked; the extra must be the list that start stored under the same key.
        List<OrderAccountBean.OrderAccount> list = (List<OrderAccountBean.OrderAccount>) getIntent().getSerializableExtra("ACCOUNT_LIST");
        mTitle = getIntent().getStringExtra("TITLE");
        if (list != null && list.size() > 0) {
            // remove(0) takes the header item out of the list itself, so mList holds only the
            // rest; a one-item list leaves mList empty.
            mHeaderAccountData = list.remove(0);
        }
        this.mList = list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        SysPreferenceManager.getInstance();
        // The guide is built only while the stored flag is false, and the flag is written right
        // after, so later visits skip it.
        if (!SysPreferenceManager.getSpGuideOfficialAccount()) {
            new GuideDialog(this, R.layout.guide_official_account_list_page);
            SysPreferenceManager.getInstance().setSpGuideOfficialAccount(true);
        }
        mAccountListRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new OfficialAccountListAdapter();
        mAccountListRcv.setAdapter(mAdapter);
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.official_important_account_item_portrait, null, false);
        mAccountBgRiv = (RoundedImageView) mHeaderView.findViewById(R.id.account_bg_riv);
        mPostDateTv = (TextView) mHeaderView.findViewById(R.id.post_date_tv);
        mAccountDescTv = (TextView) mHeaderView.findViewById(R.id.account_desc_tv);
        mImportantAccWorthTv = (TextView) mHeaderView.findViewById(R.id.important_acc_worth_tv);
        mImportantAccOrderCountTv = (TextView) mHeaderView.findViewById(R.id.important_acc_order_count_tv);
        mOtherTitleBarTv = (TextView) mHeaderView.findViewById(R.id.other_title_bar_tv);
        // Hides the header's second title bar when no rows follow the header item.
        if (mList == null || mList.size() <= 0) {
            mOtherTitleBarTv.setVisibility(View.GONE);
        }
        // Without a header item only the title is set and the header view is never handed to the
        // adapter, so its click listener cannot be reached with null data.
        if (mHeaderAccountData == null) {
            mGameNameTv.setText(mTitle);
            return;
        }
        // A nonzero fractional part keeps the decimal form; otherwise the value is rounded to drop
        // the trailing .0, so 12.5 shows as 12.5 and 12.0 shows as 12.
        if (mHeaderAccountData.getMoney() - (int) (mHeaderAccountData.getMoney()) != 0) {
            mImportantAccWorthTv.setText("价值：" + mHeaderAccountData.getMoney() + "元游戏账号");
        } else {
            mImportantAccWorthTv.setText("价值：" + Math.round(mHeaderAccountData.getMoney()) + "元游戏账号");
        }
        mImportantAccOrderCountTv.setText("预约：" + mHeaderAccountData.getOrder_count() + "人");
        // expire_date is treated as seconds and multiplied by 1000L for the millisecond Date
        // constructor; the L makes the product a long, so large values do not overflow int.
        mPostDateTv.setText("截至日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(mHeaderAccountData.getExpire_date() * 1000L)));
        mAccountDescTv.setText(mHeaderAccountData.getContent());
        // The image URL is AppApi.BASE followed by the item's img path, and the SimpleTarget sets
        // the loaded drawable on the rounded image view by hand.
        Glide.with(mContext).load(AppApi.BASE + mHeaderAccountData.getImg()).placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mAccountBgRiv.setImageDrawable(resource);
            }
        });
        // Only reached when there is header data, so the header is attached exactly when it has
        // content.
        mAdapter.setHeader(mHeaderView);
        mGameNameTv.setText(mTitle);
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
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // accountid is held as a string and must parse as a long; Long.parseLong throws
                // NumberFormatException otherwise.
                long id = Long.parseLong(mHeaderAccountData.getAccountid());
                OfficialAccountDetailPortraitActivity.start(mContext, id);
            }
        });
        // List rows report their account id through this listener and open the same detail screen
        // as the header.
        mAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                OfficialAccountDetailPortraitActivity.start(mContext, id);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and sends mList to the adapter again, even when it is null or
        // empty.
        mAdapter.updateDataNotify(mList, false);
    }

    public static void start(Context context, List<OrderAccountBean.OrderAccount> list, String titleName) {
        Intent intent = new Intent(context, OfficialAccountListActivity.class);
        // The cast needs the passed list to be a Serializable implementation; otherwise it throws
        // ClassCastException before the activity starts.
        intent.putExtra("ACCOUNT_LIST", (Serializable) list);
        intent.putExtra("TITLE", titleName);
        context.startActivity(intent);
    }
}
