/*
 * Navigation screen where the user picks an account before moving on to an order flow (TYPE_ORDER)
 * or a release flow (TYPE_RELEASE). The start overloads put either an account id and account type,
 * or a flow type and account type, into the Intent, and initData reads them back with defaults.
 * After login, the presenter requests the account list and showAccountList pushes it into the
 * adapter below a header that holds two platform buttons. A tap on a listed account or on a header
 * button picks the next activity from mType, mOrderType and the account's is_auv flag.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.listener.BeanDataCallback;
import com.quavivo.text.uivtl.adapter.NavigationAccountListAdapter;
import com.quavivo.text.uivtl.contract.OfficialAccountOrderNaviContract;
import com.quavivo.text.uivtl.model.OfficialAccountOrderNaviModel;
import com.quavivo.text.uivtl.presenter.OfficialAccountOrderNaviPresenter;
import com.liang530.utils.BaseAppUtil;

import java.util.List;

/**
 * 官方号的预约、更换导航
 */

public class OfficialAccountOrderNaviActivity extends BasePortraitActivity implements OfficialAccountOrderNaviContract.View {


    /**
     * Intent extra keys shared by the start overloads and initData.
     */
    private static final String ACCOUNT_ID = "account_id";
    private static final String TYPE = "type";
    private static final String ACCUNT_TYPE = "account_type";
    /**
     * Values of mType, which choose the flow the next screen runs.
     */
    public static final int TYPE_ORDER = 0;
    public static final int TYPE_RELEASE = 1;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_rcv)
    RecyclerView mContentRcv;


    private View mAuvPlatformTv;
    private View mOtherPlatformTv;
    private View mSavedAccountTitleTv;
    private NavigationAccountListAdapter mAdapter;
    /**
     * Stays 0 when the screen is started through the flow-type overloads, because they put no
     * account id.
     */
    private long mAccountID;
    private int mType;
    private OfficialAccountOrderNaviContract.Presenter mPresenter;
    /**
     * Values of mOrderType, which is passed unchanged to the order screens; TYPE_PLAYER routes to
     * the player order screen, and TYPE_OFFICIAL is the default.
     */
    public static final int TYPE_AUV = 2;
    public static final int TYPE_OFFICIAL = 1;
    public static final int TYPE_PLAYER = 3;
    private int mOrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here with this view; mPresenter itself is assigned only in
        // setPresenter, and both onResume and loginCallBack call it.
        new OfficialAccountOrderNaviPresenter(this, new OfficialAccountOrderNaviModel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the presenter on every resume, then redraws the rows the adapter already holds.
        mPresenter.start();
        mAdapter.notifyDataSetChanged();
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_official_account_order_navi;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initData() {
        // With no extras, mAccountID is 0, mType is TYPE_ORDER and mOrderType is TYPE_OFFICIAL.
        mAccountID = getIntent().getLongExtra(ACCOUNT_ID, 0);
        mType = getIntent().getIntExtra(TYPE, 0);
        mOrderType = getIntent().getIntExtra(ACCUNT_TYPE, TYPE_OFFICIAL);
    }

    @Override
    protected void initUI() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_header_account_list, null, false);
        // Inflating with a null parent drops the layout root's params, so full width and
        // wrap-content height are set here by hand.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAuvPlatformTv = headerView.findViewById(R.id.auv_platform_tv);
        mOtherPlatformTv = headerView.findViewById(R.id.other_platform_tv);
        mSavedAccountTitleTv = headerView.findViewById(R.id.saved_account_title_tv);
        //初始化列表
        mContentRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new NavigationAccountListAdapter();
        mContentRcv.setAdapter(mAdapter);
        mContentRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Middle rows get 30dp side margins. Position 0 gets none unless it is also the
                // last row, position 1 adds a 15dp top margin, and the last row adds a 30dp bottom
                // margin. Later checks overwrite earlier ones, so with two items position 1 is
                // also the last row and ends up with side and bottom margins but no top margin.
                int p = parent.getChildAdapterPosition(view);
                if (p != mAdapter.getItemCount() - 1 && p != 0 && p != 1) {
                    outRect.set(BaseAppUtil.dip2px(mContext, 30), 0, BaseAppUtil.dip2px(mContext, 30), 0);
                }
                if (p == 1) {
                    outRect.set(BaseAppUtil.dip2px(mContext, 30), BaseAppUtil.dip2px(mContext, 15), BaseAppUtil.dip2px(mContext, 30), 0);
                }
                if (p == mAdapter.getItemCount() - 1) {
                    outRect.set(BaseAppUtil.dip2px(mContext, 30), 0, BaseAppUtil.dip2px(mContext, 30), BaseAppUtil.dip2px(mContext, 30));
                }
            }
        });
        mAdapter.setHeader(headerView);
        mAdapter.notifyDataSetChanged();

    }
    
    @Override
    protected void initEvent() {
        // Registers this activity for login results; loginCallBack then loads the list or closes
        // the screen.
        LoginActivity.setOnLoginListener(this,"");
        mAdapter.setDisplaceAccountBeanBeanDataCallback(new BeanDataCallback<DisplaceAccountBean>() {
            @Override
            public void onDataCallback(DisplaceAccountBean data, String desc) {
                // Order flow splits on is_auv and, when is_auv is 0, on TYPE_PLAYER; release flow
                // splits on is_auv only. Any is_auv value other than 0 or 1 starts nothing.
                if (mType == TYPE_ORDER) {
                    if (data.getIs_auv() == 0) {
                        if (mOrderType == TYPE_PLAYER) {
                            PlayerOrderAccountActivity.start(OfficialAccountOrderNaviActivity.this, data, mAccountID, mOrderType);
                        } else {
                            OrderAccountActivity.start(OfficialAccountOrderNaviActivity.this, data, mAccountID, mOrderType);
                        }
                    } else if (data.getIs_auv() == 1) {
                        OtherPlatformOrderAccountActivity.start(OfficialAccountOrderNaviActivity.this, data, mAccountID, mOrderType);

                    }
                } else if (mType == TYPE_RELEASE) {
                    if (data.getIs_auv() == 0) {
                        ReleaseAccountActivity.start(OfficialAccountOrderNaviActivity.this, data);
                    } else if (data.getIs_auv() == 1) {
                        OtherPlatformReleaseAccountActivity.start(OfficialAccountOrderNaviActivity.this, data);
                    }
                }
            }
        });
        // The first header button starts the order or release flow with no account data chosen.
        mAuvPlatformTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == TYPE_ORDER) {
                    if (mOrderType == TYPE_PLAYER) {
                        PlayerOrderAccountActivity.start(mContext, mAccountID, mOrderType);
                    } else {
                        OrderAccountActivity.start(mContext, mAccountID, mOrderType);
                    }
                } else if (mType == TYPE_RELEASE) {
                    ReleaseAccountActivity.start(OfficialAccountOrderNaviActivity.this, null);
                }
            }
        });
        // The second header button opens the other-platform order or release screen, also with no
        // account data.
        mOtherPlatformTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == TYPE_ORDER) {
                    OtherPlatformOrderAccountActivity.start(OfficialAccountOrderNaviActivity.this, null, mAccountID, mOrderType);
                } else if (mType == TYPE_RELEASE) {
                    OtherPlatformReleaseAccountActivity.start(OfficialAccountOrderNaviActivity.this, null);
                }
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen as well when a returning activity reports 32 as both the request code
        // and the result code.
        if (requestCode == 32 && resultCode == 32) {
            finish();
        }
    }

    /**
     * 启动这个activity的方法
     *
     * @param context
     */
    public static void start(Context context, long accountID, int type) {
        // Ids of zero or less are refused with a toast, and nothing starts; no TYPE extra is put,
        // so the flow defaults to TYPE_ORDER.
        if (accountID <= 0) {
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent starter = new Intent(context, OfficialAccountOrderNaviActivity.class);
        starter.putExtra(ACCOUNT_ID, accountID);
        starter.putExtra(ACCUNT_TYPE, type);
        context.startActivity(starter);
    }

    /**
     * A long argument selects this overload; an int argument selects start(Context, int), which
     * treats the value as a flow type.
     */
    public static void start(Context context, long accountID) {
        start(context, accountID, TYPE_OFFICIAL);
    }

    public static void start(Context context, int type, int accountType) {
        // Only values above 1 are refused; no account id is put, so mAccountID stays 0 in this
        // screen.
        if (type > 1) {
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent starter = new Intent(context, OfficialAccountOrderNaviActivity.class);
        starter.putExtra(TYPE, type);
        starter.putExtra(ACCUNT_TYPE, accountType);
        context.startActivity(starter);
    }

    public static void start(Context context, int type) {
        start(context, type, TYPE_OFFICIAL);
    }

    @Override
    public void setPresenter(OfficialAccountOrderNaviContract.Presenter presenter) {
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
    public void loginCallBack(boolean isLogin, String requestCode, String accessToken) {
        super.loginCallBack(isLogin, requestCode, accessToken);
        if (isLogin) {
            // The list is requested only after a successful login; a failed or cancelled login
            // closes the screen.
            mPresenter.requestAccountList();
        } else {
            finish();
        }
    }

    @Override
    public void showAccountList(List<DisplaceAccountBean> list) {
        mAdapter.updateDataNotify(list, false);
        // A null or empty list hides the section title that sits above the accounts.
        if (list != null && list.size() > 0) {
            mSavedAccountTitleTv.setVisibility(View.VISIBLE);
        } else {
            mSavedAccountTitleTv.setVisibility(View.GONE);
        }
    }
}
