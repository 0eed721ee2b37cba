/*
 * Shows the user's share history as three swipeable tabs (official, platform, player) and runs a
 * batch delete over the accounts picked in the current tab. The pager and the tab headers are kept
 * in step by onClick and onPageSelected. changeDeleteUI toggles a delete mode and passes it to the
 * current page's fragment through mSelectDeleteListener. While in delete mode, the fragments
 * report their picks through the getDelete* callbacks, which record the account type and list; the
 * delete button then joins the ids and posts them to one of two endpoints. A successful reply, a
 * page change or onChange from a fragment returns the screen to normal mode.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.bean.PlayerShareResultBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.DelPlatformExchangeAccListener;
import com.quavivo.text.listener.DelPlatformRentAccListener;
import com.quavivo.text.listener.DelPlayerApplyAccListener;
import com.quavivo.text.listener.DelPlayerReleaseAccListener;
import com.quavivo.text.listener.DeleteOfficialAccountListener;
import com.quavivo.text.listener.OnFragmentChildChangeListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.CommFragmentPagerAdapter;
import com.quavivo.text.uivtl.fragment.MyOfficialAccountFragment;
import com.quavivo.text.uivtl.fragment.MyPlatformAccountFragment;
import com.quavivo.text.uivtl.fragment.MyPlayerAccountFragment;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShareHistoryActivity extends BasePortraitActivity implements View.OnClickListener, DeleteOfficialAccountListener, DelPlatformRentAccListener, DelPlatformExchangeAccListener, DelPlayerReleaseAccListener, DelPlayerApplyAccListener, OnFragmentChildChangeListener {

    /**
     * Account-type codes stored in mAccountType. They pick which selection list submitDelAcc
     * joins; PLATFORM_RENT_CODE alone also changes the endpoint and parameter name in
     * batchDelHistoryAccount.
     */
    private static final int OFFICIAL_CODE = 1;
    private static final int PLATFORM_RENT_CODE = 2;
    private static final int PLATFORM_EXCHANGE_CODE = 3;
    private static final int PLAYER_APPLY_CODE = 4;
    private static final int PLAYER_RELEASE_CODE = 5;

    @BindView(R.id.official_line)
    View mOfficialLine;
    @BindView(R.id.official_tv)
    TextView mOfficialTv;
    @BindView(R.id.platform_line)
    View mPlatformLine;
    @BindView(R.id.platform_tv)
    TextView mPlatformTv;
    @BindView(R.id.player_line)
    View mPlayerLine;
    @BindView(R.id.player_tv)
    TextView mPlayerTv;
    @BindView(R.id.del_tv)
    TextView mDelTv;
    @BindView(R.id.del_btn)
    Button mDelBtn;
    @BindView(R.id.fragments_pager)
    ViewPager mFragmentsPager;
    @BindView(R.id.spLine)
    View mSpLine;
    /**
     * Holds the mode the next changeDeleteUI call will enter, not the current one: true means the
     * screen is in normal mode and a toggle will enter delete mode. It starts true because the
     * screen opens in normal mode.
     */
    private boolean mIsDelete = true;

    private String[] mTitles;
    private CommFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Index of the page last selected in the pager, used by changeDeleteUI to find which
     * fragment's listener to notify; it stays 0 until the first onPageSelected.
     */
    private int mPosition;
    /**
     * Code of the list most recently reported by a fragment; it stays 0 until any getDelete*
     * callback has run.
     */
    private int mAccountType = 0;

    //要删除的官方共享账号
    private List<AccountDetialBean> mOfficialDelList = new ArrayList<>();
    //要删除的平台租号账号
    private List<AccountInfoBean.Account> mPlatformRentDelList = new ArrayList<>();
    //要删除的平台买号账号
    private List<OrderAccountBean.DataBean> mPlatformExchangeDelList = new ArrayList<>();
    //要删除的玩家申请账号
    private List<PlayerShareResultBean.PlayerShareBespeakBean> mPlayerApplyDelList = new ArrayList<>();
    //要删除的玩家发布账号
    private List<PlayerShareResultBean.PlayerShareReleaseBean> mPlayerReleaseDelList = new ArrayList<>();

    /**
     * Delete-mode receiver for the fragment on the current page, rebound on every page change and
     * toggle from static fields on the fragment classes rather than from the fragment instances.
     */
    public SelectDeleteListener mSelectDeleteListener;

    public void setSelectDeleteListener(SelectDeleteListener selectDeleteListener) {
        this.mSelectDeleteListener = selectDeleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_share_history;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The titles and the keyed fragments both go to the adapter, which decides which fragment
        // sits at each index, while onClick and changeFunctionUI treat 0 as official, 1 as
        // platform and 2 as player.
        mTitles = getResources().getStringArray(R.array.my_share_array);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Map<String, android.support.v4.app.Fragment> map = new HashMap<>();
        MyOfficialAccountFragment mOfficialAccountFragment = new MyOfficialAccountFragment();

        // Only the official fragment learns it is in history mode through arguments; the platform
        // and player fragments take it as a constructor flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHistory", true);
        mOfficialAccountFragment.setArguments(bundle);

        // Every fragment reports its selection back to this activity; the platform and player
        // fragments are also given onChange, which forces normal mode.
        mOfficialAccountFragment.setDeleteAccountListener(this);
        MyPlatformAccountFragment mPlatformFragment = new MyPlatformAccountFragment(true);
        mPlatformFragment.setDelPlatformRentAccListener(this);
        mPlatformFragment.setDelPlatformExchangeAccListener(this);
        mPlatformFragment.setOnFragmentChildChangeListener(this);
        MyPlayerAccountFragment mPlayFragment = new MyPlayerAccountFragment(true);
        mPlayFragment.setDelPlayerReleaseAccListener(this);
        mPlayFragment.setDelPlayerApplyAccListener(this);
        mPlayFragment.setOnFragmentChildChangeListener(this);

        map.put("官方共享", mOfficialAccountFragment);
        map.put("平台共享", mPlatformFragment);
        map.put("玩家共享", mPlayFragment);
        mFragmentPagerAdapter = new CommFragmentPagerAdapter(fragmentManager, map, mTitles);
        // 设置pager
        mFragmentsPager.setAdapter(mFragmentPagerAdapter);
        mFragmentsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                Fragment fragment = mFragmentPagerAdapter.getItem(position);

                if (fragment instanceof MyOfficialAccountFragment) {
                    setSelectDeleteListener(MyOfficialAccountFragment.mSuperDeleteListener);
                } else if (fragment instanceof MyPlatformAccountFragment) {
                    setSelectDeleteListener(MyPlatformAccountFragment.mSuperDeleteListener);
                } else if (fragment instanceof MyPlayerAccountFragment) {
                    setSelectDeleteListener(MyPlayerAccountFragment.mSuperDeleteListener);
                }
                //界面变化
                changeFunctionUI(position);

                //没执行删除时为false
                mDelTv.setText("");
                mDelTv.setBackgroundResource(R.drawable.trash_can_icon);
                mDelBtn.setVisibility(View.GONE);
                // Forcing false makes changeDeleteUI take its exit branch, clear all selections
                // and send the new page's fragment isSelectDelete(false, true); it then flips
                // mIsDelete back to true, so any page change leaves delete mode.
                mIsDelete = false;
                changeDeleteUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置保留在屏幕外的页数
        mFragmentsPager.setOffscreenPageLimit(2);
    }

    @Override
    protected String getPage() {
        return null;
    }

    /**
     * Styles the header for position 0, 1 or 2: the chosen tab gets text_color and a visible
     * underline, the other two turn black. mSpLine is hidden first and shown again only for
     * position 0; any other position only hides it.
     */
    private void changeFunctionUI(int position) {
        mSpLine.setVisibility(View.GONE);
        if (position == 0) {
            mOfficialTv.setTextColor(getResources().getColor(R.color.text_color));
            mOfficialLine.setVisibility(View.VISIBLE);

            mPlatformTv.setTextColor(getResources().getColor(R.color.black));
            // INVISIBLE rather than GONE keeps the underline's layout space.
            mPlatformLine.setVisibility(View.INVISIBLE);

            mPlayerTv.setTextColor(getResources().getColor(R.color.black));
            mPlayerLine.setVisibility(View.INVISIBLE);

            mSpLine.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mOfficialTv.setTextColor(getResources().getColor(R.color.black));
            mOfficialLine.setVisibility(View.INVISIBLE);

            mPlatformTv.setTextColor(getResources().getColor(R.color.text_color));
            mPlatformLine.setVisibility(View.VISIBLE);

            mPlayerTv.setTextColor(getResources().getColor(R.color.black));
            mPlayerLine.setVisibility(View.INVISIBLE);

        } else if (position == 2) {
            mOfficialTv.setTextColor(getResources().getColor(R.color.black));
            mOfficialLine.setVisibility(View.INVISIBLE);

            mPlatformTv.setTextColor(getResources().getColor(R.color.black));
            mPlatformLine.setVisibility(View.INVISIBLE);

            mPlayerTv.setTextColor(getResources().getColor(R.color.text_color));
            mPlayerLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shared handler for the bound click views. del_btn submits whatever mAccountType currently
     * names, and del_tv toggles delete mode. The three header layouts only move the pager;
     * onPageSelected then updates the header styling.
     */
    @Override
    @OnClick({R.id.back_iv, R.id.del_btn, R.id.del_tv, R.id.official_layout, R.id.platform_layout, R.id.player_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.del_btn:
                submitDelAcc(mAccountType);
                break;
            case R.id.del_tv:
                changeDeleteUI();
                break;
            case R.id.official_layout:
                mFragmentsPager.setCurrentItem(0);
                break;
            case R.id.platform_layout:
                mFragmentsPager.setCurrentItem(1);
                break;
            case R.id.player_layout:
                mFragmentsPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    /**
     * Toggles delete mode. Both directions drop earlier selections, set the header control, look
     * up the current fragment's listener from mPosition and send it isSelectDelete(entering,
     * !entering). Example: on a fresh screen mIsDelete is true, so the first tap shows the cancel
     * text and the delete button, sends (true, false) and leaves mIsDelete false for the next tap.
     */
    private void changeDeleteUI() {
        // 清除上次选择的账号
        mOfficialDelList.clear();
        mPlatformRentDelList.clear();
        mPlatformExchangeDelList.clear();
        mPlayerReleaseDelList.clear();
        mPlayerApplyDelList.clear();

        //执行删除操作
        if (mIsDelete) {
            mDelTv.setText(R.string.cancel);
            // A background of 0 removes the trash icon so only the cancel text shows.
            mDelTv.setBackgroundResource(0);
            mDelBtn.setVisibility(View.VISIBLE);
            mDelBtn.setText(R.string.delete);
        } else {
            mDelTv.setText("");
            mDelTv.setBackgroundResource(R.drawable.trash_can_icon);
            mDelBtn.setVisibility(View.GONE);
        }

        Fragment fragment = mFragmentPagerAdapter.getItem(mPosition);

        if (fragment instanceof MyOfficialAccountFragment) {
            setSelectDeleteListener(MyOfficialAccountFragment.mSuperDeleteListener);
        } else if (fragment instanceof MyPlatformAccountFragment) {
            setSelectDeleteListener(MyPlatformAccountFragment.mSuperDeleteListener);
        } else if (fragment instanceof MyPlayerAccountFragment) {
            setSelectDeleteListener(MyPlayerAccountFragment.mSuperDeleteListener);
        }

        mSelectDeleteListener.isSelectDelete(mIsDelete, !mIsDelete);

        // Flipped last so the listener call above receives the mode being entered.
        mIsDelete = !mIsDelete;
    }

    /**
     * Because mIsDelete holds the next mode, true here means the screen is currently not in delete
     * mode.
     */
    public boolean isDelete() {
        return mIsDelete;
    }

    /**
     * Called by the official fragment with its current picks. The list is stored and the button
     * label shows the count, for example 删除(3) for three picks. Whichever getDelete* callback ran
     * last decides which list the delete button submits.
     */
    @Override
    public void getDeleteOfficialAccount(List<AccountDetialBean> accountDetialList) {
        mAccountType = OFFICIAL_CODE;
        mOfficialDelList = accountDetialList;
        mDelBtn.setText("删除(" + accountDetialList.size() + ")");
    }

    /**
     * Same contract as getDeleteOfficialAccount, for platform rental accounts.
     */
    @Override
    public void getDeletePlatformRentAccount(List<AccountInfoBean.Account> platformRentAccountList) {
        mAccountType = PLATFORM_RENT_CODE;
        mPlatformRentDelList = platformRentAccountList;
        mDelBtn.setText("删除(" + platformRentAccountList.size() + ")");
    }

    /**
     * Same contract, for platform exchange accounts.
     */
    @Override
    public void getDeletePlatformExchangeAccount(List<OrderAccountBean.DataBean> platformExchangeAccountList) {
        mAccountType = PLATFORM_EXCHANGE_CODE;
        mPlatformExchangeDelList = platformExchangeAccountList;
        mDelBtn.setText("删除(" + platformExchangeAccountList.size() + ")");
    }

    /**
     * Same contract, for player apply entries.
     */
    @Override
    public void getDeletePlayerApplyAccount(List<PlayerShareResultBean.PlayerShareBespeakBean> playerApplyAccountList) {
        mAccountType = PLAYER_APPLY_CODE;
        mPlayerApplyDelList = playerApplyAccountList;
        mDelBtn.setText("删除(" + playerApplyAccountList.size() + ")");
    }

    /**
     * Same contract, for player release entries.
     */
    @Override
    public void getDeletePlayerReleaseAccount(List<PlayerShareResultBean.PlayerShareReleaseBean> playerReleaseAccountList) {
        mAccountType = PLAYER_RELEASE_CODE;
        mPlayerReleaseDelList = playerReleaseAccountList;
        mDelBtn.setText("删除(" + playerReleaseAccountList.size() + ")");
    }


    /**
     * Joins the ids of the list named by accountType with commas and no trailing comma, so reserve
     * ids 12 and 34 become "12,34". Official and platform exchange entries give reserve ids, and
     * rent entries give account ids. Player apply entries give the nested bespeak id, and release
     * entries give release ids. A null or empty list, or a type of 0, leaves the string empty, and
     * it is still posted.
     */
    private void submitDelAcc(int accountType) {
        StringBuilder stringBuilder = new StringBuilder();

        if (accountType == OFFICIAL_CODE && mOfficialDelList != null) {

            for (int i = 0; i < mOfficialDelList.size(); i++) {
                AccountDetialBean accountDetialBean = mOfficialDelList.get(i);

                // Only the last item is appended without a trailing comma.
                if (i == mOfficialDelList.size() - 1) {
                    stringBuilder.append(accountDetialBean.getReserve_id());
                } else {
                    stringBuilder.append(accountDetialBean.getReserve_id() + ",");
                }
            }
        } else if (accountType == PLATFORM_RENT_CODE && mPlatformRentDelList != null) {

            for (int i = 0; i < mPlatformRentDelList.size(); i++) {
                AccountInfoBean.Account accountInfoData = mPlatformRentDelList.get(i);

                if (i == mPlatformRentDelList.size() - 1) {
                    stringBuilder.append(accountInfoData.getAccountId());
                } else {
                    stringBuilder.append(accountInfoData.getAccountId() + ",");
                }
            }
        } else if (accountType == PLATFORM_EXCHANGE_CODE && mPlatformExchangeDelList != null) {

            for (int i = 0; i < mPlatformExchangeDelList.size(); i++) {
                OrderAccountBean.DataBean dataBean = mPlatformExchangeDelList.get(i);

                if (i == mPlatformExchangeDelList.size() - 1) {
                    stringBuilder.append(dataBean.getReserve_id());
                } else {
                    stringBuilder.append(dataBean.getReserve_id() + ",");
                }
            }
        } else if (accountType == PLAYER_APPLY_CODE && mPlayerApplyDelList != null) {

            for (int i = 0; i < mPlayerApplyDelList.size(); i++) {
                PlayerShareResultBean.PlayerShareBespeakBean shareBespeakBean = mPlayerApplyDelList.get(i);

                if (i == mPlayerApplyDelList.size() - 1) {
                    // Player apply entries carry their id one level down, through
                    // getMyAcountBean().
                    stringBuilder.append(shareBespeakBean.getMyAcountBean().getBespeakid());
                } else {
                    stringBuilder.append(shareBespeakBean.getMyAcountBean().getBespeakid() + ",");
                }
            }
        } else if (accountType == PLAYER_RELEASE_CODE && mPlayerReleaseDelList != null) {

            for (int i = 0; i < mPlayerReleaseDelList.size(); i++) {
                PlayerShareResultBean.PlayerShareReleaseBean shareReleaseBean = mPlayerReleaseDelList.get(i);

                if (i == mPlayerReleaseDelList.size() - 1) {
                    stringBuilder.append(shareReleaseBean.getReleaseid());
                } else {
                    stringBuilder.append(shareReleaseBean.getReleaseid() + ",");
                }
            }
        }

        batchDelHistoryAccount(stringBuilder.toString(), accountType);
    }

    /**
     * Posts the joined ids. PLATFORM_RENT_CODE goes to DELETE_HISTORY_RENT_ACCOUNT under
     * accountids; every other code, including 0, goes to DELETE_HISTORY_ACCOUNT under bespeakids.
     * Both callbacks dismiss the dialog first.
     */
    private void batchDelHistoryAccount(String delAccountId, int code) {
        final LoadingDialog dialog = new LoadingDialog(mContext);

        HttpParams httpParams = AppApi.getHttpParams(true);
        String api;

        //平台租号
        if (code == PLATFORM_RENT_CODE) {
            httpParams.put("accountids", delAccountId);
            api = AppApi.DELETE_HISTORY_RENT_ACCOUNT;

        } else {
            httpParams.put("bespeakids", delAccountId);
            //官方，买号，和玩家共享
            api = AppApi.DELETE_HISTORY_ACCOUNT;
        }

        NetRequest.request(this).setParams(httpParams).post(api, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int i, String s, String json) {
                dialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(json);

                    // Only code 200 leaves delete mode. Any other code, or a body without "code",
                    // keeps delete mode and shows the server's message.
                    if (jsonObject.optInt("code") == 200) {

                        // Forcing false makes changeDeleteUI take its exit branch, clearing the
                        // selections and notifying the fragment, after which mIsDelete ends true.
                        mIsDelete = false;
                        changeDeleteUI();
                    } else {
                        Toast.makeText(MyShareHistoryActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged, so the screen stays in delete mode
                    // with the selections kept.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                // On a request failure the error number and message are shown and delete mode is
                // kept.
                Toast.makeText(MyShareHistoryActivity.this, errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onChange() {
        mIsDelete = false;
        //清空以下所有的列表

        mOfficialDelList.clear();
        mPlatformRentDelList.clear();
        mPlatformExchangeDelList.clear();
        mPlayerReleaseDelList.clear();
        mPlayerApplyDelList.clear();

        // 刪除顯示值更改成原始狀態
        mDelTv.setText("");
        mDelTv.setBackgroundResource(R.drawable.trash_can_icon);
        mDelBtn.setVisibility(View.GONE);

        // 重置button    是否更改fragment可點選 變數
        mSelectDeleteListener.isSelectDelete(mIsDelete, true);
        mIsDelete = true;
    }
}
