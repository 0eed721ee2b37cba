/*
 * Shows the list of applications for one release and, when an entry is tapped, a bottom pop-up
 * with that entry's details. The release id arrives through the intent built by start and is
 * posted with the list request. The reply's data array becomes beans that are handed to the
 * adapter. The adapter's submit callback starts a second request, keyed by the chosen entry's id,
 * whose data object fills the pop-up. A pull-down refresh clears the list and repeats the list
 * request after a one second delay.
 */
package com.quavivo.text.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountApplyDetailAdapter;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.quavivo.text.view.RippleView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LookApplyActivity extends BaseAct {
    //获取页面传来的数据
    private static final String RELEASE_ID = "releaseid";
    @BindView(R.id.backImg)
    RippleView mBackImg;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AccountApplyDetailAdapter mRcyAdapter;
    private List<AccountDetialBean> mApplyList = new ArrayList<>();//上拉下拉刷新
    private int mPage = 1;
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;


    /**
     * Posted as the releaseid of every list request.
     */
    private long mReleaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read first because requestData posts it, and setupUI runs before requestData
        // because the reply callback calls the adapter that setupUI creates.
        initIntentData();
        setupUI();
        requestData();
    }

    //获取intent传递的值
    private void initIntentData() {
        // start writes this key; a missing extra gives -1, which is then sent as it is.
        mReleaseId = getIntent().getLongExtra(RELEASE_ID, -1);
    }

    //点击查看逻辑
    private void requestData() {
        requestData(false);
    }

    private void requestData(final boolean order) {
        //请求数据
        final HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("releaseid", String.valueOf(mReleaseId));
        NetRequest.request(this).setParams(httpParams)
                .post(AppApi.ORDER_PLAYER_ACCOUNT_LIST, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int i, String s, String allStr) {
                        try {
                            // The whole response string is parsed, not the second argument, and
                            // its data field must hold a JSON array; a missing data key throws
                            // JSONException, which is only printed, and the current list stays as
                            // it was.
                            JSONObject jsonObject = new JSONObject(allStr);
                            String dataStr = jsonObject.getString("data");
                            // The field is pointed at a new list rather than filled in place, so
                            // after the first reply it no longer refers to the list given to the
                            // adapter's constructor in setupUI.
                            mApplyList = new Gson().fromJson(dataStr,
                                    new TypeToken<List<AccountDetialBean>>() {
                                    }.getType());

                            mRcyAdapter.updateDataSetChanged(mApplyList);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_look_apply;
    }

    private void setupUI() {
        // setCompoundDrawables draws a drawable only within bounds already set on it, so the
        // bounds are set to the drawable's intrinsic size first.
        Drawable detailBackDrawable = getResources().getDrawable(
                R.drawable.back_icon_white);
        detailBackDrawable.setBounds(0, 0,
                detailBackDrawable.getIntrinsicWidth(),
                detailBackDrawable.getIntrinsicHeight());
        mBackImg.setCompoundDrawables(detailBackDrawable, null, null, null);//设置左边的图片
        mBackImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mApplyList = new ArrayList<>();
        // Starts empty; rows appear only once the list request answers.
        mRcyAdapter = new AccountApplyDetailAdapter(mApplyList, false);
        mRcyAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View v, long pos) {
                // The long from the adapter is sent as the bespeakid of the detail request, and v
                // becomes the view the pop-up is shown from.
                showOrderDetail(v, pos);
            }
        });
        recyclerView.setAdapter(mRcyAdapter);
        initRefresh();


    }

    private void showOrderDetail(final View v, long pos) {
        final HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("bespeakid", String.valueOf(pos));
        NetRequest.request(this).setParams(httpParams)
                .post(AppApi.ORDER_PLAYER_ACCOUNT_DETAIL, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int i, String s, String allStr) {
                        try {
                            // As with the list, data is read from the full response, here as a
                            // single object; on JSONException the trace is printed and no pop-up
                            // is shown.
                            JSONObject jsonObject = new JSONObject(allStr);
                            String dataStr = jsonObject.getString("data");
                            AccountDetialBean accountDetialBean = new Gson().fromJson(dataStr, AccountDetialBean.class);
                            SelectionPopwinManager orderDetailUtils = new SelectionPopwinManager(LookApplyActivity.this,
                                    mHandler);
                            orderDetailUtils.createBottomPopwin("", true);
                            // The detail view is created and set as content before
                            // bindOrderDetailData runs, so the holder has views to fill; only then
                            // is the pop-up shown from v.
                            orderDetailUtils.setBasePopContent(
                                    orderDetailUtils.getContentHolder()
                                            .createOrderDetailInformationView(true));
                            orderDetailUtils.getContentHolder().bindOrderDetailData(accountDetialBean);
                            orderDetailUtils.showBasePopwinOnAnim(v);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    private void initRefresh() {
        //刷新控件
        // 开启上拉加载更多功能
        mMtrlRefresh.setLoadMore(true);
        // Both callbacks wait 1000 ms on a new Handler before acting.
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (LookApplyActivity.this != null) {
                            // The list is cleared and the page counter reset to 1 before the list
                            // request is sent again; finishRefresh is called in the same step that
                            // starts the request, not from its callback.
                            mApplyList.clear();
                            mRcyAdapter.notifyDataSetChanged();
                            mPage = 1;
                            requestData();
                            mMtrlRefresh.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (LookApplyActivity.this != null) {
                            getData("LOAD_MORE_DATA_CODE");
                            // The load-more indicator is closed once the 1000 ms delay has run.
                            mMtrlRefresh.finishRefreshLoadMore();
                        }
                    }
                }, 1000);

            }
        });
        getData("");

    }

    private void getData(String param) {
    }


    @Override
    protected String getPage() {
        return null;
    }

    //封装Intent的传递；
    public static void start(Context context, long releaseId) {
        // Callers open this screen through start so the id is stored under the same key that
        // initIntentData reads.
        Intent intent = new Intent(context, LookApplyActivity.class);
        intent.putExtra(RELEASE_ID, releaseId);
        context.startActivity(intent);
    }
}
