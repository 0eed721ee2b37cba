/*
 * Shows a list of platform mail handed over through the intent, loads further pages from the
 * server as the user scrolls to the bottom, and lets the user select mail and delete it in one
 * batch. start() puts a MailBean.DataBean into the intent, initData() reads it back, initUI()
 * fills the adapter with that first page or shows an empty image, and initEvent() wires paging and
 * the delete controls. The shared flag mEnableLoadMore gates every page request, and page holds
 * the next page number to ask for. After a successful delete, the list is reloaded from page 1,
 * replacing its contents, and selection mode is left. Opening the screen also asks the server to
 * mark all mail as read.
 */
package com.quavivo.text.uivtl.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.MailBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.PlatformMailAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformMailActivity extends BasePortraitActivity {

    /**
     * Intent extra key written by start() and read back by initData().
     */
    private static final String MAIL_DATA = "mail_data";
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.mail_rcv)
    RecyclerView mMailRcv;
    @BindView(R.id.delete_iv)
    ImageView mDeleteIv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.delete_content_tv)
    TextView mDeleteContentTv;
    @BindView(R.id.empty_iv)
    ImageView mEmptyIv;

    private MailBean.DataBean mMailBean;
    private PlatformMailAdapter mAdapter;
    private View mFooterView;
    private LinearLayoutManager mLayout;
    /**
     * Next page number to request; it starts at 2 because the list passed in is treated as the
     * first page, and a reload after deletion resets it to 1.
     */
    private int page = 2;
    /**
     * Read by the scroll listener before each request; cleared while a request is in flight and
     * once a short page shows there is nothing more.
     */
    private boolean mEnableLoadMore = true;
    /**
     * True while selection mode is on; the delete icon and the cancel text both flip it.
     */
    private boolean mIsOnDelete = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_platform_mail;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initData() {
        mMailBean = (MailBean.DataBean) getIntent().getSerializableExtra(MAIL_DATA);
    }

    @Override
    protected void initUI() {

        // Inflated once and kept, so enableLoadMore() can attach the same footer again after it
        // was removed.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.item_footer_home_load_more, null, false);

        mLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mMailRcv.setLayoutManager(mLayout);
        mAdapter = new PlatformMailAdapter();
        mMailRcv.setAdapter(mAdapter);
        mAdapter.setFooter(mFooterView);

        // Passing false replaces the adapter contents rather than appending to them.
        mAdapter.updateDataNotify(mMailBean != null ? mMailBean.getMail_list() : null, false);

        // With no bean, no list or an empty list, the footer and both delete controls are hidden
        // and only the empty image is shown.
        if (mMailBean == null || mMailBean.getMail_list() == null || mMailBean.getMail_list().size() <= 0) {
            removeFooter();
            mCancelTv.setVisibility(View.GONE);
            mDeleteIv.setVisibility(View.GONE);

            mEmptyIv.setVisibility(View.VISIBLE);
            mEmptyIv.setImageResource(R.drawable.search_err_img);
        }

    }

    @Override
    protected void initEvent() {

        // A first page shorter than REFRESH_GAME_DATA_CNT_18 means the server has nothing more, so
        // paging starts disabled and the scroll listener below is never added.
        if (mMailBean == null || mMailBean.getMail_list() == null || mMailBean.getMail_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
            mEnableLoadMore = false;
        }

        // 配置滑动底部加载更多
        if (mEnableLoadMore) {
            mMailRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (mEnableLoadMore) {
                        int position = mLayout.findLastVisibleItemPosition();
                        // Fires only when the scroll state changes and the last visible row is the
                        // adapter's last item, which is the footer while it is attached.
                        if (position == mAdapter.getItemCount() - 1) {
                            requestLoadMore(true);
                        }
                    }
                }
            });
        } else {
            removeFooter();
        }

        // 点击事件，进行删除
        // 点击删除的ImageView
        mDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The views are set from the old flag value before it is flipped: entering
                // selection mode hides the icon, shows the delete text and turns the check boxes
                // on; leaving reverses all three.
                mDeleteIv.setVisibility(mIsOnDelete ? View.VISIBLE : View.INVISIBLE);
                mDeleteContentTv.setVisibility(mIsOnDelete ? View.GONE : View.VISIBLE);
                mAdapter.showCheck(!mIsOnDelete);

                mIsOnDelete = !mIsOnDelete;

            }
        });

        // Runs the same toggle as the delete icon; deleteMail() clicks it from code to leave
        // selection mode after a successful delete.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteIv.setVisibility(mIsOnDelete ? View.VISIBLE : View.INVISIBLE);
                mDeleteContentTv.setVisibility(mIsOnDelete ? View.GONE : View.VISIBLE);
                mAdapter.showCheck(!mIsOnDelete);

                mIsOnDelete = !mIsOnDelete;
            }
        });

        // 点击删除
        mDeleteContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selected ids are keyed by adapter position, and -1 marks a position that is not
                // selected. For example, if rows 0 and 3 are checked, only their ids are
                // collected, in position order.
                SparseArrayCompat<Long> selectedId = mAdapter.getSelectedId();
                List<Long> list = new ArrayList<>();
                List<Integer> list_position = new ArrayList<>();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    long id = selectedId.get(i, -1L);
                    if (id == -1L) {
                        continue;
                    }
                    list.add(id);
                    list_position.add(i);
                }

                deleteMail(list);
            }
        });

        mAdapter.setOnCheckedChangedListener(new PlatformMailAdapter.OnCheckedChangedListener() {
            @Override
            public void onChecked(int num) {
                // Shows the number of checked items reported by the adapter, for example 删除（3）
                // when three rows are checked.
                mDeleteContentTv.setText("删除（" + num + "）");
            }
        });

    }

    /**
     * 删除mId 的消息
     * @param list
     */
    private void deleteMail(List<Long> list) {

        // Joins the ids with commas, so [5, 9, 12] becomes "5,9,12". An empty list yields an empty
        // string, and the method returns without sending a request.
        StringBuilder sb = new StringBuilder(64);
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }

        String ids = sb.toString().trim();

        if (TextUtils.isEmpty(ids)) {
            return;
        }

        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("mail_ids", ids);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.BATCH_DELETE_MAIL, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            // Success is judged by the code field of the response body. The footer
                            // and paging flag come back, page is reset to 1, and
                            // requestLoadMore(false) replaces the list with fresh first-page data.
                            if (jsonObject.getInt("code") == 200) {

                                enableLoadMore();
                                page = 1;
                                requestLoadMore(false);

                                mCancelTv.performClick();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        super.onFailure(errorNo, strMsg, completionInfo);
                    }
                });
    }

    /**
     * Sends only the common parameters, and the response body is ignored.
     */
    private void requestReadAll() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.MARK_ALL_MAIL, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String data) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including when the activity is recreated.
        requestReadAll();
    }

    /**
     * 加载更多数据，在滚动到底部的时候
     *
     * @param append
     */
    private void requestLoadMore(boolean append) {
        // Cleared before the request so scroll events during it send nothing more. If the request
        // fails, it is turned back on so a later scroll tries again.
        mEnableLoadMore = false;
        HttpParams httpParams = AppApi.getHttpParams(true);
        // Both the page number and the page size are sent; the page size is the same constant used
        // to decide whether another page exists.
        httpParams.put("page", page);
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.GET_SYSTEM_MAIL, new HttpJsonCallBackDialog<MailBean>() {

                    @Override
                    public void onDataSuccess(MailBean bean) {
                        super.onDataSuccess(bean);

                        MailBean.DataBean mailBean = bean.getData();
                        // append is true for scroll paging and false for the reload after
                        // deletion.
                        mAdapter.updateDataNotify(mailBean.getMail_list(), append);
                        // A short page ends paging and removes the footer. A full page advances
                        // page, so the next scroll asks for the following one.
                        if (mailBean.getMail_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                            stopLoadMore();
                        } else {
                            // 下次加载
                            page++;
                            mEnableLoadMore = true;
                        }
                    }

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String data) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        super.onFailure(errorNo, strMsg, completionInfo);
                        // The page number is left unchanged, so the next scroll to the bottom
                        // retries the same page.
                        mEnableLoadMore = true;
                    }
                });
    }

    private void stopLoadMore() {
        mEnableLoadMore = false;
        removeFooter();
    }

    /**
     * Reattaches the footer kept from initUI() and turns paging back on.
     */
    private void enableLoadMore() {
        mEnableLoadMore = true;
        mAdapter.setFooter(mFooterView);
    }



    /**
     * The back key sets RESULT_OK before finishing, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void removeFooter() {
        mAdapter.removeFooterNotify();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Uses startActivityForResult with request code 0, so the calling activity receives RESULT_OK
     * from either the back key or the back image.
     */
    public static void start(Activity context, MailBean.DataBean beans) {
        Intent intent = new Intent(context, PlatformMailActivity.class);
        intent.putExtra(MAIL_DATA, beans);
        context.startActivityForResult(intent, 0);
    }
}
