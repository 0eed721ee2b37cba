/*
 * Shows the list from AppApi.GET_VB_LIST in a vertical RecyclerView and swaps in a no-data image
 * when nothing usable arrives. initEvent builds the adapter and makes the first request, and
 * loginCallBack repeats the request after a successful login. Every outcome goes through
 * Comm.showNoDataImg. A non-empty vblist hides the image and is handed to the adapter, while an
 * empty or missing list, an onJsonSuccess call or a failure shows the image.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.BillBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.VbSpecialAdapter;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class VbSpecialActivity extends BasePortraitActivity implements View.OnClickListener {

    /**
     * Page tag returned by getPage; the other activities here return null instead.
     */
    private static final String PAGE = "VB_LIST_ACT";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_iv)
    ImageView mNoDataIv;

    private VbSpecialAdapter mVbSpecialAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vb_special;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The adapter and layout manager are set before getData, so the response always has an
        // adapter to fill.
        mVbSpecialAdapter = new VbSpecialAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mVbSpecialAdapter);
        getData("");
    }

    public void getData(String keywords) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.GET_VB_LIST, new HttpJsonCallBackDialog<BillBean>() {
                    @Override
                    public void onDataSuccess(BillBean bean) {
                        // Null data, a null vblist and a zero-size vblist all count as empty. For
                        // example, a vblist of three entries hides the image and is passed to
                        // updateDataNotify with false.
                        if (bean.getData() == null || bean.getData().getVblist() == null || bean.getData().getVblist().size() <= 0) {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        } else {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                            mVbSpecialAdapter.updateDataNotify(bean.getData().getVblist(), false);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        // A failure shows the no-data image and also a net_server_err toast.
                        Toast.makeText(VbSpecialActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    protected String getPage() {
        return PAGE;
    }

    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }


    @Override
    public void loginCallBack(boolean isLogin, String tag, String json) {
        super.loginCallBack(isLogin, tag, json);
        // Only a successful login reloads the list; a failed login leaves the screen as it is.
        if (isLogin) {
            getData("");
        }
    }
}
