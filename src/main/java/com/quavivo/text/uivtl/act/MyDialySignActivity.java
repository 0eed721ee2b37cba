/*
 * Runs the daily check-in screen. onCreate sets up a four-column grid of sign-in cells, loads the
 * check-in state from the server into the adapter, and listens for taps on the sign-in cell. A tap
 * submits a check-in only when the adapter allows it, sending the next day number and a reward
 * amount. On a 200 reply, the adapter state is refreshed and a result dialog shows the amount and
 * counts. A login callback carrying this screen's page key reloads the state.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.adapter.SignAdapter;
import com.quavivo.text.bean.BaseBean;
import com.quavivo.text.bean.SignBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.dlg.DialySignDialog;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyDialySignActivity extends BasePortraitActivity implements View.OnClickListener {

    /**
     * Page key returned by getPage and compared in loginCallBack to decide whether to reload.
     */
    public static final String BIND_DIALY_SIGN_CODE = "BIND_DIALY_SIGN_CODE";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created during activity construction, so work posted to it runs on the main thread.
     */
    private Handler mHandler = new Handler();
    private List<SignBean.Sign> mLists = new ArrayList<>();
    private SignAdapter mSignAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupUI uses recyclerView directly, so the view must already be bound when
        // super.onCreate returns.
        setupUI();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_dialy_sign;
    }
    private void setupUI() {

        mSignAdapter = new SignAdapter();
        // Four cells per row, using the grid manager from Comm.
        recyclerView.setLayoutManager(Comm.getNotScrollGridViewManager(this,4));
        recyclerView.setAdapter(mSignAdapter);
        // The state load starts before the tap listener is set; the listener only reads adapter
        // state when a tap happens.
        getShareAward();

        mSignAdapter.setSignClickListener(new SignAdapter.SignClickListener(){

            @Override
            public void onSignClick() {
                // The adapter decides whether today's check-in is still open; otherwise a toast
                // says today's sign-in is already done.
                if(mSignAdapter.isAllowSign()){
                    submitSign();
                }else{
                    Toast.makeText(mContext,"今日已签到",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submitSign() {

        HttpParams params = AppApi.getHttpParams(true);
        // The day being claimed is one more than the count the adapter has marked.
        params.put("daily",mSignAdapter.getMarkCount()+1);
        params.put("time_stamp",String.valueOf(System.currentTimeMillis()));

        Random rand = new Random();

        // Example: with 6 days marked, the claim is day 7 and 7 % 7 == 0, so wd keeps a random
        // value from 10 to 100. With 2 marked, day 3 is not a multiple of 7, so wd is reset to 10.
        int wd = rand.nextInt(91)+10;
        if((mSignAdapter.getMarkCount()+1)%7 != 0){
            wd = 10;
        }

        params.put("wd", wd);

        // wd is reassigned above, so the anonymous callback needs this unchanging copy.
        final int finalWd = wd;
        NetRequest.request(this).setParams(params).post(AppApi.DAILY_SIGN_REQUEST_URL, new HttpJsonCallBackDialog<BaseBean>(){

            @Override
            public void onDataSuccess(BaseBean baseBean) {
                if (baseBean == null) {
                    return;
                }
                // Any code other than 200 is shown as a server error, and the sign-in state is not
                // refreshed. On 200, the adapter is updated first, so the dialog's counts come
                // from the refreshed state.
                if (baseBean.getCode() != 200) {
                    Toast.makeText(MyDialySignActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    return;
                }

                //刷新签到状态
                mSignAdapter.setSignStateChanged();
                //签到成功,显示签到成功页面
                new DialySignDialog(MyDialySignActivity.this ,
                        ""+ finalWd,""+mSignAdapter.getMarkCount(),""+mSignAdapter.getMarkCount()%7);

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // A network failure shows the same message as a non-200 reply.
                Toast.makeText(MyDialySignActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getData() {
        // Public entry point that reloads the check-in state; loginCallBack calls it.
        getShareAward();
    }

    private void getShareAward() {

        HttpParams params = AppApi.getHttpParams(true);
        // This loading dialog is dismissed in onFailure and again in onFinish.
        final LoadingDialog dialog = new LoadingDialog(this);
        NetRequest.request(this).setParams(params).post(AppApi.DAILY_SIGN_PAGE_URL, new HttpJsonCallBackDialog<SignBean>(){
            @Override
            public void onDataSuccess(final SignBean data) {

                // A reply without data leaves the adapter's current state as it was.
                if (data == null || data.getData() == null)
                    return;

                // The adapter update is posted to the main-thread handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSignAdapter.setData(data);
                    }
                });
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                Toast.makeText(MyDialySignActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected String getPage() {
        return BIND_DIALY_SIGN_CODE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String pageName, String phone) {
        if (isLogin) {
            // Only a login started with this screen's page key triggers a reload.
            if (pageName.equals(BIND_DIALY_SIGN_CODE)) {
                getData();
            }
        }
    }

    @Override
    @OnClick(R.id.back_iv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}
