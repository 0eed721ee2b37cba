/*
 * Lists activities from ACTIVITY_LIST in a vertical RecyclerView and shows a no-data image when
 * there are none. initUI creates the adapter, and initEvent then starts the fetch. After parsed
 * data fills the list, submitReaded reports them as read and ignores the reply. Leaving by the
 * back icon or the back key sets RESULT_OK, so the caller started through start() always receives
 * a result for request code 0.
 */
package com.quavivo.text.uivtl.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.ActiveAdapter;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class ActiveActivity extends BasePortraitActivity implements View.OnClickListener
{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_iv)
    ImageView    mNoDataIv;
    ActiveAdapter mActiveAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_active;
    }

    @Override
    protected void initUI()
    {
        super.initUI();
        // getData's callback writes to mActiveAdapter, so the adapter has to exist before
        // initEvent starts the request.
        mActiveAdapter = new ActiveAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mActiveAdapter);
    }

    @Override
    protected void initEvent()
    {
        super.initEvent();
        getData();
    }

    public void getData()
    {
        HttpParams params = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(params).get(AppApi.ACTIVITY_LIST,
                new HttpJsonCallBackDialog<GameListBean>()
        {
            @Override
            public void onDataSuccess(GameListBean data)
            {
                super.onDataSuccess(data);
                // A null bean or a null data section counts as empty and shows the no-data image
                // instead of the list.
                if (data != null && data.getData() != null) {
                    Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                    mActiveAdapter.updateDataNotify(data.getData().getActive_list(), false);
                    submitReaded();
                }
                else {
                    Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                }
            }
            // Responses delivered through onJsonSuccess rather than as a parsed bean show the
            // empty state.
            @Override
            public void onJsonSuccess(int code, String t, String strJson)
            {
                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
            }
            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo)
            {
                Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
            }
        });
    }

    /**
     * Fire-and-forget report that the listed activities were seen; both callbacks are empty, so a
     * failure goes unnoticed.
     */
    public void submitReaded()
    {
        HttpParams params = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(params).get(AppApi.ACTIVITY_READ,
                new HttpJsonCallBackDialog()
        {
            @Override
            public void onJsonSuccess(int code, String t, String strJson)
            {}
            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo)
            {}
        });
    }
    @Override
    protected String getPage()
    {
        return null;
    }

    @OnClick(R.id.back_iv)
    @Override
    public void onClick(View v)
    {
        // The id check keeps calls from other views through View.OnClickListener from closing the
        // screen.
        if (v.getId() == R.id.back_iv) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Sets RESULT_OK before finishing, as the back icon does; the event is still passed to
        // super afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult is needed; the
     * request code is 0.
     */
    public static void start(Activity context)
    {
        Intent starter = new Intent(context, ActiveActivity.class);
        context.startActivityForResult(starter, 0);
    }
}
