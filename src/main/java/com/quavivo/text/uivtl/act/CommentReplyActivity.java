/*
 * Shows a vertical list of CommentReplyBean items that is loaded once, when the screen is created.
 * The response callback in requestData parses the list and hands it to the adapter created in
 * initUI, so the adapter must exist before a response comes back. Leaving through the back image
 * or the back key sets RESULT_OK, which the caller that used start receives with request code 0.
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
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.R;
import com.quavivo.text.bean.CommentReplyBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.CommentReplyAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyActivity extends BasePortraitActivity {
    @BindView(R.id.game_name_tv)
    TextView mGameNameTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.content_rcv)
    RecyclerView mContentRcv;

    /**
     * Created in initUI and filled by the success callback of requestData.
     */
    private CommentReplyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data is fetched once per creation, and this class has no retry or refresh.
        requestData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected String getPage() {
        return null;
    }


    @Override
    protected void initUI() {
        mContentRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommentReplyAdapter();
        mContentRcv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK lets the starting activity react when this screen returns under
                // request code 0.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void requestData() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(httpParams).get(AppApi.MY_ALL_RELEASE_REPLY, new HttpJsonCallBackDialog() {

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    // The payload is parsed twice: once as a JSONObject to reach its "data" member
                    // as a string, then by Gson into a typed list.
                    JSONObject jsonObject = new JSONObject(data);

                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type
                    // List<CommentReplyBean> at runtime, which a plain List.class could not.
                    List<CommentReplyBean> list = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<CommentReplyBean>>() {
                    }.getType());
                    mAdapter.updateDataNotify(list, false);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports RESULT_OK the same way the back image does, then still passes the
        // event on to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        // The request code is fixed at 0, so the caller can only tell this result apart by that
        // code.
        context.startActivityForResult(intent, 0);
    }
}
