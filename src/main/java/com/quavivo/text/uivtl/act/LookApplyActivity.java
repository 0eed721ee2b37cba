/*
 * Lists account entries fetched from the server for one release id passed in the launch intent.
 * onCreate reads the intent extras, then builds the list UI, then posts the list request. This
 * order matters because the adapter needs the support flag and the request callback needs the
 * adapter. Tapping an entry fetches its detail and shows it in a bottom popup, and the support
 * button opens a popup with service contact details. Pull-to-refresh clears the list and requests
 * it again after a one-second delay.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.quavivo.text.util.Comm;
import com.quavivo.text.view.RippleView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//发布被申请的账号列表
public class LookApplyActivity extends BasePortraitActivity {
    /**
     * Intent extra keys shared by start(), which writes them, and initIntentData, which reads
     * them.
     */
    private static final String RELEASE_ID = "releaseid";
    private static final String SHOW_SUPPORT = "SHOW_SUPPORT";

    @BindView(R.id.backImg)
    RippleView mBackImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;

    private AccountApplyDetailAdapter mRcyAdapter;
    /**
     * Each successful list response replaces this list wholesale instead of appending to it.
     */
    private List<AccountDetialBean> mApplyList = new ArrayList<>();
    private long mReleaseId;
    private boolean mIsShowSupport=false;
    /**
     * Reset to 1 on pull-to-refresh.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initIntentData();
        setupUI();
        requestData();
    }

    private void initIntentData(){

        // A missing extra yields -1, which requestData then sends to the server as the string
        // "-1".
        mReleaseId=getIntent().getLongExtra(RELEASE_ID,-1);
        mIsShowSupport = getIntent().getBooleanExtra(SHOW_SUPPORT,false);
    }
    private void requestData(){
        requestData(false);
    }
    //获取账号列表
    private void requestData(final boolean append){
        HttpParams params=AppApi.getHttpParams(true);
        params.put("releaseid",String.valueOf(mReleaseId));
        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.ORDER_PLAYER_ACCOUNT_LIST, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            // The payload is a JSON object whose data field holds the account
                            // array. getString returns that array as JSON text, and Gson parses it
                            // into a typed list through the anonymous TypeToken, which keeps the
                            // generic List<AccountDetialBean> type at runtime.
                            JSONObject  jo=new JSONObject(data);
                            String apiOutput = jo.getString("data");
                            mApplyList = new Gson().fromJson(apiOutput, new TypeToken<List<AccountDetialBean>>() {}.getType());
                            // The adapter is given the new list object because mApplyList was
                            // reassigned just above.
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
        // The icon gets its intrinsic bounds because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, needs bounds already set before it can draw the drawable.
        Drawable leftIc = getResources().getDrawable(R.drawable.back_icon);
        leftIc.setBounds(0, 0, leftIc.getIntrinsicWidth(), leftIc.getIntrinsicHeight());
        mBackImg.setCompoundDrawables(leftIc, null, null, null);
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fresh empty list is shared with the adapter, which is built after initIntentData so
        // that mIsShowSupport is already set.
        mApplyList = new ArrayList<>();
        mRcyAdapter = new AccountApplyDetailAdapter(mApplyList,mIsShowSupport);
        // A row's submit action passes the tapped view and an id, which showOrderDetail sends as
        // bespeakid.
        mRcyAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                showOrderDetail(view,id);
            }
        });
        mRcyAdapter.setNeedSupportClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出客服联系方式
                SelectionPopwinManager  mSelectionPopwinManager=new SelectionPopwinManager(LookApplyActivity.this,new Handler(Looper.getMainLooper()));
                mSelectionPopwinManager.createBottomPopwin("",true);
                mSelectionPopwinManager.setBasePopContent(Comm.getServiceContactWay(LookApplyActivity.this));
                mSelectionPopwinManager.showBasePopwinOnAnim(v);
            }
        });
        recyclerView.setAdapter(mRcyAdapter);

        initRefresh();

    }

    /**
     * Posts the id, parses one detail object from the response's data field, and shows it in a
     * bottom popup anchored at the tapped view. A JSON error only prints its stack trace, and no
     * popup is shown.
     */
    private void showOrderDetail(final View view,long bespeakid){
        HttpParams params=AppApi.getHttpParams(true);
        params.put("bespeakid",String.valueOf(bespeakid));
        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.ORDER_PLAYER_ACCOUNT_DETAIL, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject  jo=new JSONObject(data);
                            String apiOutput = jo.getString("data");
                            AccountDetialBean accountDetialBean=new Gson().fromJson(apiOutput,AccountDetialBean.class);

                            SelectionPopwinManager selectionPopwinManager=new SelectionPopwinManager(LookApplyActivity.this,mHandler);
                            selectionPopwinManager.createBottomPopwin("",true);
                            // The detail view is created and set as the content before
                            // bindOrderDetailData fills it with the parsed bean.
                            selectionPopwinManager.setBasePopContent(selectionPopwinManager.getContentHolder().createOrderDetailInformationView(true));
                            selectionPopwinManager.getContentHolder().bindOrderDetailData(accountDetialBean);
                            selectionPopwinManager.showBasePopwinOnAnim(view);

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
        // Enables the pull-up load-more gesture alongside pull-down refresh.
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // After a 1000 ms delay, the list is cleared and the adapter notified so old rows
                // disappear at once. The page then resets to 1, the list is requested again, and
                // the refresh indicator is closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (LookApplyActivity.this != null) {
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
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Also after 1000 ms, load-more calls getData with LOAD_MORE_DATA_CODE and then
                // closes the load-more indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (LookApplyActivity.this != null) {
                            getData("LOAD_MORE_DATA_CODE");
                            mMtrlRefresh.finishRefreshLoadMore();

                        }
                    }
                }, 1000);
            }
        });
        getData("");
    }
    private void getData(String process) {

    }

    @Override
    protected String getPage() {
        return null;
    }

    /**
     * Writes the release id and support flag under the keys that initIntentData reads, so
     * launching through this method fills both fields.
     */
    public static void start(Context context, long releaseId, boolean mIsNeedSupport) {
        Intent starter = new Intent(context, LookApplyActivity.class);
        starter.putExtra(RELEASE_ID,releaseId);
        starter.putExtra(SHOW_SUPPORT,mIsNeedSupport);
        context.startActivity(starter);
    }
}
