/*
 * Shows two account lists, one for accounts currently being recycled and one for recycle history,
 * each backed by its own list and MyAccountRecycleAdapter. initUI attaches the adapters to the
 * RecyclerViews, and initEvent then fires both network requests. Each successful response clears
 * its backing list, refills it from the returned account_list and notifies the adapter. Submitting
 * an item in the in-progress list posts a cancel request, and a returned code of 200 reloads that
 * list.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.SavedAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.MyAccountRecycleAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRecycleActivity extends BasePortraitActivity implements View.OnClickListener {
    @BindView(R.id.recying_rv)
    RecyclerView mRcyingView;
    @BindView(R.id.recyed_rv)
    RecyclerView mRcyedView;
    private MyAccountRecycleAdapter mAccountRcyingAdapter;
    private MyAccountRecycleAdapter mAccountRcyedAdapter;

    /**
     * The same list objects are passed to the adapters in initUI, and the callbacks only clear and
     * refill them, never reassign them.
     */
    private List<DisplaceAccountBean> mRcyingList = new ArrayList<>();
    private List<DisplaceAccountBean> mRcyedList = new ArrayList<>();
    /**
     * Sent as the page parameter of the in-progress list request, together with an offset of 100.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_recycle;
    }

    @Override
    protected void initUI() {
        super.initUI();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcyingView.setLayoutManager(layoutManager);
        mAccountRcyingAdapter = new MyAccountRecycleAdapter(mRcyingList);
        // Only the in-progress adapter gets a submit listener, and the numeric id it reports is
        // sent as the account to cancel, as a string.
        mAccountRcyingAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                cancelRcy(id + "");
            }
        });
        mRcyingView.setAdapter(mAccountRcyingAdapter);

        mRcyedView.setLayoutManager(new LinearLayoutManager(this));
        // The history adapter is built with the extra true flag and no submit listener, so its
        // items start no cancel request here.
        mAccountRcyedAdapter = new MyAccountRecycleAdapter(mRcyedList, true);
        mRcyedView.setAdapter(mAccountRcyedAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The two requests are independent, and their callbacks may complete in either order.
        getData("");
        getRcyHistory();
    }

    /**
     * 获取回收中的列表
     */
    private void getData(String param) {
        // The dialog is dismissed in every callback, whether data was parsed, raw JSON arrived or
        // the request failed.
        final LoadingDialog dialog = new LoadingDialog(this);
        final HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("page", mPage);
        httpParams.put("offset", 100);

        NetRequest.request(this).setParams(httpParams).post(AppApi.APPLY_ACCOUNT_REYCLE_LIST,
                new HttpJsonCallBackDialog<SavedAccountListBean>() {
            @Override
            public void onDataSuccess(SavedAccountListBean data) {
                dialog.dismiss();

                // The list is cleared before refilling, so a response with null data leaves the
                // list empty instead of keeping the old entries.
                if (mRcyingList != null) {
                    mRcyingList.clear();
                }

                if (data != null && data.getData() != null) {
                    mRcyingList.addAll(data.getData().getAccount_list());
                }

                mAccountRcyingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取回收历史的列表
     */
    private void getRcyHistory() {
        // Unlike getData, this request sends no page parameters and uses no loading dialog, but it
        // refills the list the same way.
        HttpParams httpParams = AppApi.getHttpParams(true);

        NetRequest.request(this).setParams(httpParams).post(AppApi.ACCOUNT_REYCLE_HISTORY_LIST,
                new HttpJsonCallBackDialog<SavedAccountListBean>() {
                    @Override
                    public void onDataSuccess(SavedAccountListBean data) {
                        if (mRcyedList != null) {
                            mRcyedList.clear();
                        }

                        if (data != null && data.getData() != null) {
                            mRcyedList.addAll(data.getData().getAccount_list());
                        }

                        mAccountRcyedAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {

                    }
                });
    }

    /**
     * 取消回收
     */
    private void cancelRcy(String acc_id) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        // acc_id comes from the in-progress adapter's submit callback and is sent as child_acc_id.
        httpParams.put("child_acc_id", acc_id);

        NetRequest.request(this).setParams(httpParams).post(AppApi.CANCEL_ACCOUNT_REYCLE, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    // The raw body's own code field is checked. Only 200 reloads the in-progress
                    // list and shows a toast, and the history list is not refetched. Any other
                    // code, or a body that fails to parse, changes nothing on screen.
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("code");

                    if (status == 200) {
                        getData("");
                        T.s(mContext, "取消成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected String getPage() {
        return "MyRecycleAct";
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        super.loginCallBack(isLogin, param, wd);

        // After a successful login, only the in-progress list is fetched again.
        if (isLogin) {
            getData("");
        }
    }

    @Override
    @OnClick({R.id.back_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // RESULT_OK is set before finishing, both here and on the hardware back key, so
                // the caller sees the same result either way.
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
