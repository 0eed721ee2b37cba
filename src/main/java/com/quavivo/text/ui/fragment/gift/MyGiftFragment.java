/*
 * Shows a paged gift list fetched from AppApi.USER_GIFT_LIST in a RecyclerView, under a row of
 * column labels, with pull-to-refresh and load-more. Lazy view creation builds the labels, hands
 * mGiftList to the adapter, installs the refresh listener and then asks for the first page. Every
 * request goes through getData. Its param string tells the success callback whether to clear the
 * list first and which toasts to show. mPage is the shared page cursor, and only that success
 * callback advances it. A login callback tagged with this fragment's key starts another load at
 * the current mPage.
 */
package com.quavivo.text.ui.fragment.gift;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.adapter.MyGiftRcyAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的礼包
 */

public class MyGiftFragment extends AutoLazyFragment {

    /**
     * Key returned by getPage and compared with the status in loginCallBack.
     */
    public static final String MY_GIFT_FRAGMENT = "MY_GIFT_FRAGMENT";
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.giftNameLayout)
    LinearLayout giftNameLayout;

    private MyGiftRcyAdapter mInfoAadapter;
    /**
     * List handed to the adapter. After that it is only changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<GiftCodeBean.Gift> mGiftList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it, and otherwise only
     * onDataSuccess changes it.
     */
    private int mPage = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setupUI reads the bound views, so it runs only after the layout is set.
        setContentView(R.layout.fragment_my_gift);
        setupUI();
    }

    private void setupUI() {

        String[] item = getResources().getStringArray(R.array.my_gift_array);
        // Adds one label per string-array entry, so the column headings follow the array's order.
        for (int i = 0; i < item.length; i++)
            addLabel(item[i]);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mInfoAadapter = new MyGiftRcyAdapter(getContext(), mGiftList);
        recyclerView.setAdapter(mInfoAadapter);

        initRefresh();

        // An empty param matches neither mode, so the first load appends without clearing and
        // shows neither the refresh toast nor the end-of-list toast on a short page.
        getData("");
    }

    //添加Tag标签
    private void addLabel(String str) {
        // Weight 1 on every label splits the row's spare width evenly among them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setLayoutParams(lp);
        tv.setText(str);
        giftNameLayout.addView(tv);
    }

    private void initRefresh() {
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // The body runs one second later and is skipped if the fragment has no activity by
                // then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            // Empties the list and redraws it at once, resets paging to page 1 and
                            // turns load-more back on, since an earlier short page may have
                            // switched it off.
                            mGiftList.clear();
                            mInfoAadapter.notifyDataSetChanged();
                            mPage = 1;
                            mMtrlRefresh.setLoadMore(true);
                            getData("REFRESH_DATA_CODE");
                            // finishRefresh is called right after the request is sent, not when
                            // the response arrives.
                            mMtrlRefresh.finishRefresh();
                        }
                    }
                }, 1000);
            }

            /**
             * 上拉加载
             */
            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            // Requests mPage as the last success left it, and nothing here changes
                            // the page.
                            getData("LOAD_MORE_DATA_CODE");
                            mMtrlRefresh.finishRefreshLoadMore();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * 获取数据
     */
    private void getData(final String param) {

        // The dialog is dismissed in each of the three callbacks below.
        final LoadingDialog dialog = new LoadingDialog(getContext());

        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("page", mPage);
        // offset carries the page size, and the same constant later decides whether a page was the
        // last one.
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);

        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.USER_GIFT_LIST, new HttpJsonCallBackDialog<GameListBean>() {

                    @Override
                    public void onDataSuccess(GameListBean data) {
                        dialog.dismiss();
                        if (data == null || data.getData() == null) {
                            Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        } else {
                            if (param.equals("REFRESH_DATA_CODE")) {
                                mGiftList.clear();
                            }
                            mGiftList.addAll(data.getData().getGift_list());
                            mInfoAadapter.notifyDataSetChanged();

                            // A page shorter than the page size ends paging: load-more is switched
                            // off, and the decrement cancels the increment below, so mPage stays
                            // put. A full page moves mPage on by one. For example, a full page 1
                            // leaves mPage at 2, and a short page 2 then keeps it at 2.
                            if (data.getData().getGift_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                                if (param.equals("LOAD_MORE_DATA_CODE")) {
                                    Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                                }
                                mMtrlRefresh.setLoadMore(false);
                                mPage--;
                            } else {
                                if ((param.equals("REFRESH_DATA_CODE"))) {
                                    Toast.makeText(getContext(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                                }
                            }
                            mPage++;
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // When the data field is missing or JSON null, the list is emptied;
                            // otherwise it is redrawn unchanged.
                            if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                                mGiftList.clear();
                            }
                            mInfoAadapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        // On failure the server's message is shown, and the list and mPage are
                        // left as they were.
                        Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected String getPage() {
        return MY_GIFT_FRAGMENT;
    }

    @Override
    public void loginCallBack(boolean isLogin, String status, String target) {
        super.loginCallBack(isLogin, status, target);
        // Reloads only when the login was for this fragment's key. The request uses the current
        // mPage with no refresh mode, so it appends.
        if (isLogin && status.equals(MY_GIFT_FRAGMENT)) {
            getData("");
        }
    }
}
