/*
 * Shows the games of one category as a vertical list. initEvent reads the category id and title
 * from the launching intent, attaches an adapter built over the shared mGameBeanList, and then
 * calls getData. getData fetches a single page of games for that category and appends them to the
 * same list before telling the adapter to redraw. A request failure shows the server message in a
 * toast, and the back button closes the screen.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.GameClassifyDetailAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyDetailActivity extends BasePortraitActivity implements View.OnClickListener {
    @BindView(R.id.title_tv)
    TextView                   mTitleTv;
    @BindView(R.id.game_classify_rv)
    RecyclerView               mGameClassifyRv;
    /**
     * The adapter is given this same list object, so appending here and calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    private List<GameBean>     mGameBeanList              = new ArrayList<>();
    private GameClassifyDetailAdapter mGameClassifyDetailAdapter;
    private String mTypeId="";


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override protected void initEvent() {
        super.initEvent();
        mTypeId=getIntent().getStringExtra("type_id");
        mTitleTv.setText(getIntent().getStringExtra("title_name"));
        mGameClassifyDetailAdapter=new GameClassifyDetailAdapter(mGameBeanList);
        mGameClassifyRv.setLayoutManager(new LinearLayoutManager(this));
        mGameClassifyRv.setAdapter(mGameClassifyDetailAdapter);
        // Must run after the adapter is created, because the success callback calls
        // notifyDataSetChanged on mGameClassifyDetailAdapter.
        getData();
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_classify_detail;
    }

    @Override protected String getPage() {
        return null;
    }

    /**
     * Both the generated binding's debounced back_iv listener and the View.OnClickListener
     * contract land here; only back_iv is handled.
     */
    @Override
    @OnClick(R.id.back_iv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
    private void getData(){
        HttpParams httpParams= AppApi.getHttpParams(false);
        httpParams.put("type",mTypeId);
        // Only page 1 is requested, with offset 100, so at most the first hundred games of the
        // category are shown and no further pages are loaded.
        httpParams.put("page",1);
        httpParams.put("offset",100);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.URL_GAME_LIST,new HttpJsonCallBackDialog<GameListBean>() {
                    @Override
                    public void onDataSuccess(GameListBean data) {
                        if (data!=null&&data.getData()!=null){
                            // addAll appends rather than replaces; this is safe here because
                            // getData runs once, from initEvent.
                            mGameBeanList.addAll(data.getData().getGame_list());
                            mGameClassifyDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onJsonSuccess(int action, String url, String strJson) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        Toast.makeText(GameClassifyDetailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
