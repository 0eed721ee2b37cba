/*
 * Shows one leased game account, passed in through the "accountClass" intent extra, with its icon
 * and name, a download button and a submit button. The lower area commLayout holds either a
 * description or a comment fragment, and showFragment gives each the same account in its
 * arguments. Download state arrives on EventBus and is handed to a DownLoadUtil that drives
 * btn_download; registration happens in setupUI and is undone in onDestroy. The submit button
 * opens a rental-time dialog only for accounts under 24 hours.
 */
package com.quavivo.text.ui.activity.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.bean.NetConnectEvent;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.dialog.SelectRentTimeDialog;
import com.quavivo.text.ui.fragment.account_share.LeaseAccountCommentFragment;
import com.quavivo.text.ui.fragment.account_share.LeaseAccountDescFragment;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.DownLoadUtil;
import com.quavivo.text.view.RippleView;
import com.liang530.utils.GlideDisplay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租号详情页面
 */
@UiThread
public class AccountLeaseDetailActivity extends BaseAct implements View.OnClickListener {
    public static final String LOGIN_LEASE_ACCOUNT_DETAIL_PAGE = "LOGIN_LEASE_ACCOUNT_DETAIL_PAGE";
    @BindView(R.id.backImg)
    RippleView backImg;
    @BindView(R.id.gameImg)
    ImageView gameImg;
    @BindView(R.id.gameNameTxtV)
    TextView gameNameTxtV;
    @BindView(R.id.qfTxtV)
    TextView qfTxtV;
    @BindView(R.id.btn_download)
    Button btn_download;
    @BindView(R.id.accountCommTxtV)
    TextView accountAssessTxtV;
    @BindView(R.id.accountDescTxtV)
    TextView accountDescTxtV;
    @BindView(R.id.commLayout)
    LinearLayout commLayout;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;


    /**
     * Account read from the intent; null when the extra is missing, and then passed on as null to
     * DownLoadUtil and to each fragment.
     */
    private LeaseAccountBean.LeaseAccount mLeaseAccount;
    private DownLoadUtil mDownLoadUtil;
    private static AccountLeaseDetailActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setupUI();

        // Set only after setupUI returns, so getInstance still gives the previous value while the
        // views are being filled.
        instance = this;
    }

    /**
     * Returns the most recently created screen, or null after it has been destroyed, as the check
     * in onDestroy keeps a newer one.
     */
    public static AccountLeaseDetailActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_lease_detail;
    }

    @Override
    protected String getPage() {
        return LOGIN_LEASE_ACCOUNT_DETAIL_PAGE;
    }

    private void setupUI() {
        if (getIntent() != null) {
            mLeaseAccount = (LeaseAccountBean.LeaseAccount) getIntent().getSerializableExtra("accountClass");

            // setCompoundDrawables draws nothing unless bounds are set, so the back icon is given
            // its intrinsic size first.
            final Drawable drawable_left = getResources().getDrawable(R.drawable.back_icon);
            drawable_left.setBounds(0, 0, drawable_left.getIntrinsicWidth(), drawable_left.getIntrinsicHeight());
            backImg.setCompoundDrawables(drawable_left, null, null, null);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            if (mLeaseAccount != null) {
                GlideDisplay.display(gameImg,mLeaseAccount.getIcon(),R.mipmap.ic_launcher);
                gameNameTxtV.setText(mLeaseAccount.getGamename());
            }
            // The description page is the default tab and is shown even when the account is null.
            showFragment(new LeaseAccountDescFragment());
        }

        // Built after the views are bound and before EventBus registration, so the event handlers
        // and onResume find it set.
        mDownLoadUtil = new DownLoadUtil(mLeaseAccount, btn_download, this);

        EventBus.getDefault().register(this);

        // An "isrecycle" value of 1 relabels the submit button with the renewal text; a missing
        // extra reads as 0 and keeps the layout's label.
        if (getIntent().getIntExtra("isrecycle", 0) == 1)
            btnSubmit.setText("续租");
    }

    @OnClick({R.id.accountCommTxtV, R.id.accountDescTxtV, R.id.btn_download, R.id.btnSubmit})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.accountCommTxtV:
                // The boolean tells Comm which of the two tab texts to mark: false is passed for
                // the comment tab and true for the description tab.
                Comm.changeTextBgColor(accountDescTxtV, accountAssessTxtV, this, false, R.color.white ,R.color.text_color);

                commLayout.removeAllViews();
                showFragment(new LeaseAccountCommentFragment());
                break;
            case R.id.accountDescTxtV:
                Comm.changeTextBgColor(accountDescTxtV, accountAssessTxtV, this, true, R.color.white,R.color.text_color);

                commLayout.removeAllViews();
                showFragment(new LeaseAccountDescFragment());
                break;
            case R.id.btn_download:
                mDownLoadUtil.onBtnClick();
                break;
            case R.id.btnSubmit:
                // Opens the dialog only when the account's hours are below 24: at 23 it opens, at
                // 24 or more the click does nothing.
                if (mLeaseAccount != null && mLeaseAccount.getHours() < 24) {
                    new SelectRentTimeDialog(mContext, mLeaseAccount);
                }
                break;
        }


    }

    /**
     * Each page gets a fresh bundle holding the current account under "accountClass", set before
     * the transaction so the fragment can read it when created; replace drops whichever page was
     * in commLayout.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("accountClass", mLeaseAccount);

            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.commLayout, fragment).commit();
        }
    }

    /**
     * MAIN thread mode delivers these events on the UI thread, so DownLoadUtil can update the
     * button directly; they arrive only between registration in setupUI and unregistration in
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent event) {
        mDownLoadUtil.onDwonFileStatusChange(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {
        mDownLoadUtil.onNetConnectEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the download button from DownLoadUtil each time the screen returns to the
        // foreground.
        mDownLoadUtil.updateUI();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event delivery before the screen goes away; the instance check
        // keeps a newer screen's pointer.
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
