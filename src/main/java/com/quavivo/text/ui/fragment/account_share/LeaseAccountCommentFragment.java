/*
 * Shows the comments on one lease account as a paged list, with a star-rating summary (five
 * percentage bars, an average and a rater count) and a link that checks with the server whether
 * the user may comment. setupUI reads the account from the "accountClass" argument and wires the
 * adapter to mCommentList. initRefresh then installs the pull-to-refresh and load-more handlers
 * and starts the first fetch. getData requests page mPage, appends the reply to the shared list,
 * moves mPage on and calls caltStar, which recomputes the summary from every comment loaded so
 * far. The live fragment is published in a static field for getInstance.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountLeaseCommentAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.view.StarBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaseAccountCommentFragment extends AutoLazyFragment {
    /**
     * prgBr1 to prgBr5 show, for star values 1 to 5, the whole-number percentage of loaded
     * comments with that value; caltStar sets them.
     */
    @BindView(R.id.prgBr5)
    ProgressBar prgBr5;
    @BindView(R.id.prgBr4)
    ProgressBar prgBr4;
    @BindView(R.id.prgBr3)
    ProgressBar prgBr3;
    @BindView(R.id.prgBr2)
    ProgressBar prgBr2;
    @BindView(R.id.prgBr1)
    ProgressBar prgBr1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.avgStarCountTxtV)
    TextView avgStarCountTxtV;
    @BindView(R.id.avgStarBar)
    StarBar avgStarBar;
    @BindView(R.id.psnTxtV)
    TextView psnTxtV;
    @BindView(R.id.commentTxtV)
    TextView commentTxtV;

    private LeaseAccountBean.LeaseAccount mLeaseAccount;
    private AccountLeaseCommentAdapter mCommentAdapter;
    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged to appear on screen.
     */
    private List<LeaseCommentBean.LeaseComment> mCommentList = new ArrayList<>();
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;
    /**
     * Next page number to request, starting at 1; getData advances it only after a full page
     * arrives.
     */
    private int mPage = 1;
    /**
     * Holds the most recently created instance of this fragment and is null until onCreateViewLazy
     * runs and again once that instance is destroyed.
     */
    private static LeaseAccountCommentFragment instance;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_lease_account_comment);
        setupUI();
        instance = this;
    }

    public static LeaseAccountCommentFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if this fragment is still the registered one, so destroying an older
        // instance cannot wipe out a newer instance's registration.
        if (instance == this) {
            instance = null;
        }
    }

    private void setupUI() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getData and checkLimit read mLeaseAccount without a null check, so this argument has
            // to be supplied.
            mLeaseAccount = (LeaseAccountBean.LeaseAccount) bundle.getSerializable("accountClass");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given the list itself rather than a copy, which is why the callbacks
        // below mutate mCommentList in place.
        mCommentAdapter = new AccountLeaseCommentAdapter(mCommentList);
        recyclerView.setAdapter(mCommentAdapter);
        commentTxtV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLimit();
            }
        });
        // Runs after the adapter is set, because initRefresh fires the first request at once.
        initRefresh();
    }

    private void initRefresh() {
        // Load-more starts enabled; getData turns it off when a short page shows the end, and a
        // refresh turns it back on.
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout refreshLayout) {
                // The work runs one second after the pull; if the fragment has left its activity
                // by then, nothing is done.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // The list is emptied and the page reset before the request, so a refresh
                        // always starts again from page 1.
                        mCommentList.clear();
                        mCommentAdapter.notifyDataSetChanged();
                        mPage = 1;
                        mMtrlRefresh.setLoadMore(true);
                        getData("REFRESH_DATA_CODE");
                        // The spinner stops as soon as the request is sent, not when its reply
                        // arrives.
                        mMtrlRefresh.finishRefresh();
                    }
                }, 1000);
            }
            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        getData("LOAD_MORE_DATA_CODE");
                        mMtrlRefresh.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });
        // An empty code matches neither "REFRESH_DATA_CODE" nor "LOAD_MORE_DATA_CODE", so the
        // first load only appends and shows no success toast; it does show the no-more-data toast
        // if the reply is null.
        getData("");
    }

    /**
     * param picks the toasts and whether the list is reset; only the two codes used in initRefresh
     * are compared, and any other value behaves like a plain append.
     */
    public void getData(final String param) {
        if (mLeaseAccount.getAccountId() != null) {
            final LoadingDialog dialog = new LoadingDialog(getContext());
            HttpParams httpParams = AppApi.getHttpParams(true);
            httpParams.put("accountid", mLeaseAccount.getAccountId());
            httpParams.put("page", mPage);
            // Page size; the same constant is compared below with the reply's length to detect the
            // last page.
            httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
            NetRequest.request(this)
                    .setParams(httpParams)
                    .get(AppApi.GET_COMMENT_SYSTEM_GAME_ACCOUNT, new HttpJsonCallBackDialog<LeaseCommentBean>() {
                        @Override
                        public void onDataSuccess(LeaseCommentBean data) {
                            dialog.dismiss();
                            if (data != null && data.getData() != null) {
                                if (param.equals("REFRESH_DATA_CODE")) {
                                    mCommentList.clear();
                                    mPage = 1;
                                }
                                mCommentList.addAll(data.getData().getComment_list());
                                mCommentAdapter.notifyDataSetChanged();
                                caltStar(data);
                                // A short page marks the end: load-more is switched off, and the
                                // decrement cancels the increment below, so mPage stays put. For
                                // example, with mPage 2, a full page leaves mPage at 3, while a
                                // short page leaves it at 2.
                                if (data.getData().getComment_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                                    if (param.equals("LOAD_MORE_DATA_CODE")) {
                                        Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                                    }
                                    mMtrlRefresh.setLoadMore(false);
                                    mPage--;
                                } else if (param.equals("REFRESH_DATA_CODE")) {
                                    Toast.makeText(getContext(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                                }
                                mPage++;
                            } else {
                                // A missing body leaves the list and mPage unchanged and only
                                // shows a toast.
                                Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onJsonSuccess(int code, String msg, String data) {
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                                    mCommentList.clear();
                                }
                                mCommentAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            dialog.dismiss();
                            // The failure message from the request layer is shown to the user
                            // unchanged.
                            Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * Asks the server whether the user may comment on this account. A "check" of 1 opens
     * AccountCommentEdtActivity with the account under "accountClass", any other value shows a
     * no-permission toast, and an absent "check" or "data" does nothing.
     */
    public void checkLimit() {
        if (mLeaseAccount.getAccountId() != null) {
            final LoadingDialog dialog = new LoadingDialog(getContext());
            HttpParams httpParams = AppApi.getHttpParams(true);
            httpParams.put("accountid", mLeaseAccount.getAccountId());
            NetRequest.request(this)
                    .setParams(httpParams)
                    .get(AppApi.CHECK_COMM_LIMIT, new HttpJsonCallBackDialog() {
                        @Override
                        public void onJsonSuccess(int code, String msg, String data) {
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.opt("data") != null && !jsonObject.optString("data").equals("null")) {
                                    // getJSONObject throws if "data" is not an object; the catch
                                    // below only logs it, so the click then has no visible effect.
                                    JSONObject json = jsonObject.getJSONObject("data");
                                    if (json.opt("check") != null) {
                                        if (json.optInt("check") == 1) { // 是
                                            Intent intent = new Intent(getContext(), AccountCommentEdtActivity.class);
                                            intent.putExtra("accountClass", mLeaseAccount);
                                            startActivity(intent);
                                        } else { // 否
                                            Toast.makeText(getContext(), "暂无权限评论", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            dialog.dismiss();
                            Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Fills the five bars and the average from every comment loaded so far (mCommentList, which
     * this reply has just been added to), and the number of raters from the server's total. Star
     * values other than "1" to "5" are not counted.
     */
    private void caltStar(LeaseCommentBean data) {
        // count is a float, so an empty list gives 0/0 = NaN in the bar ratios rather than an
        // exception, and the int casts then set every bar to 0.
        float count = mCommentList.size();
        float one_star_count = 0;
        float two_star_count = 0;
        float three_star_count = 0;
        float four_star_count = 0;
        float five_star_count = 0;
        List<LeaseCommentBean.LeaseComment> comment_list = mCommentList;
        for (int i = 0; i < comment_list.size(); i++) {
            String starNumber = comment_list.get(i).getStarNumber();
            switch (starNumber) {
                case "1":
                    one_star_count++;
                    break;
                case "2":
                    two_star_count++;
                    break;
                case "3":
                    three_star_count++;
                    break;
                case "4":
                    four_star_count++;
                    break;
                case "5":
                    five_star_count++;
                    break;
            }
        }
        // The percentages are truncated, not rounded. For example, with three comments (two 5s and
        // one 3), bar five gets (int) 66.7 = 66 and bar three gets (int) 33.3 = 33.
        prgBr1.setProgress((int) ((one_star_count / count) * 100));
        prgBr2.setProgress((int) ((two_star_count / count) * 100));
        prgBr3.setProgress((int) ((three_star_count / count) * 100));
        prgBr4.setProgress((int) ((four_star_count / count) * 100));
        prgBr5.setProgress((int) ((five_star_count / count) * 100));

        // This reduces to the sum of stars divided by count. For example, two 5s and one 3 loaded
        // give 13 / 15 * 5 = 4.33, shown as "4.3".
        float avg = (one_star_count + two_star_count * 2 + three_star_count * 3 + four_star_count * 4 + five_star_count * 5) / (count * 5) * 5;
        DecimalFormat df = new DecimalFormat("0.0");
        String result = df.format(avg);
        avgStarCountTxtV.setText(result + "");
        avgStarBar.setStarMark(avg);
        // The rater count comes from the server's total, while the bars and average cover only the
        // pages loaded, so the two can differ until the last page is in.
        psnTxtV.setText(data.getData().getCount() + "人评分");
    }
}
