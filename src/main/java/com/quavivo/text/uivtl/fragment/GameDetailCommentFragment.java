/*
 * Shows a game's comments in a RecyclerView whose header carries a rating summary, and opens the
 * comment editor from a button. After ButterKnife binds the layout, onViewCreated reads the game
 * id, initUI builds the header and adapter, initEvent wires the button, and requestCommentList
 * fetches a page. The fetch callback fills the list and, when the reported count is positive, the
 * header. Any result coming back from a started activity runs the same fetch again, so the list is
 * reloaded on return from the editor.
 */
package com.quavivo.text.uivtl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.R;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.uivtl.adapter.GameDetailCommentAdapter;
import com.quavivo.text.view.StarBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class GameDetailCommentFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the two bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.content_rcv)
    RecyclerView mContentRcv;
    @BindView(R.id.write_comment_btn)
    ImageButton mWriteCommentBtn;
    /**
     * Id of the game whose comments are shown; sent as gameid in each request and passed to the
     * editor.
     */
    private long mGameID;
    /**
     * Starts at 1 and is not reassigned in this class, so every fetch, including the reload after
     * editing, asks for the first page.
     */
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the returned view is attached by the fragment
        // manager.
        View mInflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_game_detail_comment_portrait,
                null, false);
        // Binding must happen here, before onViewCreated, because initUI and initEvent use
        // mContentRcv and mWriteCommentBtn.
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation the id comes from the arguments; after recreation the saved value is
        // used, falling back to the argument when the saved state has no game_id key.
        if (null == savedInstanceState) {
            mGameID = getArguments().getLong("game_id");
        } else {
            mGameID = savedInstanceState.getLong("game_id", getArguments().getLong("game_id"));
        }

        initUI();
        initEvent();
        // Runs after initUI because the response callback writes into mAdapter, which initUI
        // creates.
        requestCommentList();
    }

    private void initEvent() {
        mWriteCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AccountCommentEdtActivity.class);
                // Tells the editor the comment belongs to a game detail page, passes a text limit
                // of 140, and passes the game id of this page.
                intent.putExtra("add_comment_type", AccountCommentEdtActivity.TYPE_GAME_DETAIL);
                intent.putExtra("text_number_limit", 140);
                intent.putExtra("game_id", mGameID);
                startActivityForResult(intent, AccountCommentEdtActivity.REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return from a started activity, whatever the request or result code, so
        // cancelling the editor also refetches.
        requestCommentList();
    }

    /**
     * Builds GET params from AppApi's base set plus game id, page and a page size from
     * HsApplication.REFRESH_GAME_DATA_CNT_18; the reply is parsed into a LeaseCommentBean for
     * onDataSuccess.
     */
    private void requestCommentList() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("gameid", String.valueOf(mGameID));
        httpParams.put("page", mPage);
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this).setParams(httpParams).get(AppApi.URL_COMMENT_LIST, new
                HttpJsonCallBackDialog<LeaseCommentBean>() {
                    @Override
                    public void onDataSuccess(LeaseCommentBean data) {
                        super.onDataSuccess(data);
                        // The list is updated only when the payload has a data part; the header
                        // summary is refreshed only when the reported count is above zero,
                        // otherwise it keeps its inflated state.
                        if (null != data.getData()) {
                            mAdapter.updateDataNotify(data.getData().getComment_list(), false);
                        }

                        if (null != data.getData() && data.getData().getCount() > 0) {
                            setStars(data);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    /**
     * Derives the header summary from the five per-star counts: total, mean and each star's share.
     * Example: 2 five-star and 1 four-star give a total of 3 and a mean of (10 + 4) / 3 =
     * 4.6666665.
     */
    private void setStars(LeaseCommentBean data) {
        int starScore5 = data.getData().getFive_star_count();
        int starScore4 = data.getData().getFour_star_count();
        int starScore3 = data.getData().getThree_star_count();
        int starScore2 = data.getData().getTwo_star_count();
        int starScore1 = data.getData().getOne_star_count();
        int commentCount = starScore5 + starScore4 + starScore3 + starScore2 + starScore1;
        float avgScore = (starScore5 * 5f + starScore4 * 4f + starScore3 * 3f + starScore2 * 2f + starScore1 * 1f) /
                commentCount;

        String avgScoreStr = String.valueOf(avgScore);
        // Keeps the first three characters, which truncates rather than rounds: 4.6666665 becomes
        // 4.6, and 5.0 stays 5.0.
        avgScoreStr = avgScoreStr.substring(0, 3);
        mAvgScoreTv.setText(avgScoreStr);
        mAvgStarSb.setStarMark(avgScore);
        mCommentCountTv.setText(commentCount + "人评分");
        // Adding 0.5 before the int cast rounds each share to the nearest percent: 2 of 3 gives
        // 66.67 + 0.5 = 67.17, so 67; 1 of 3 gives 33.
        mRating5ProgressPg.setProgress((int) (starScore5 * 1f / commentCount * 100 + 0.5f));
        mRating4ProgressPg.setProgress((int) (starScore4 * 1f / commentCount * 100 + 0.5f));
        mRating3ProgressPg.setProgress((int) (starScore3 * 1f / commentCount * 100 + 0.5f));
        mRating2ProgressPg.setProgress((int) (starScore2 * 1f / commentCount * 100 + 0.5f));
        mRating1ProgressPg.setProgress((int) (starScore1 * 1f / commentCount * 100 + 0.5f));
        mAllCommentTitleTv.setText("全部评论（" + commentCount + "）");
    }

    /**
     * Header views are looked up by hand in initUI, since ButterKnife binds only the two fields of
     * the fragment layout; setStars writes into them.
     */
    private ProgressBar mRating5ProgressPg;
    private ProgressBar mRating4ProgressPg;
    private ProgressBar mRating3ProgressPg;
    private ProgressBar mRating2ProgressPg;
    private ProgressBar mRating1ProgressPg;
    private TextView mAllCommentTitleTv;
    private TextView mAvgScoreTv;
    private StarBar mAvgStarSb;
    private TextView mCommentCountTv;

    private void initUI() {
        // Inflated with no parent, so its layout params are set explicitly to full width and
        // wrapped height before it is handed to the adapter.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_game_detail_comment, null,
                false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        mAvgScoreTv = (TextView) headerView.findViewById(R.id.avg_score_tv);
        mAvgStarSb = (StarBar) headerView.findViewById(R.id.avg_star_sb);
        mCommentCountTv = (TextView) headerView.findViewById(R.id.comment_count_tv);
        
        mRating5ProgressPg = (ProgressBar) headerView.findViewById(R.id.rating5_progress_pg);
        mRating4ProgressPg = (ProgressBar) headerView.findViewById(R.id.rating4_progress_pg);
        mRating3ProgressPg = (ProgressBar) headerView.findViewById(R.id.rating3_progress_pg);
        mRating2ProgressPg = (ProgressBar) headerView.findViewById(R.id.rating2_progress_pg);
        mRating1ProgressPg = (ProgressBar) headerView.findViewById(R.id.rating1_progress_pg);

        mAllCommentTitleTv = (TextView) headerView.findViewById(R.id.all_comment_title_tv);

        mContentRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new GameDetailCommentAdapter();
        mContentRcv.setAdapter(mAdapter);
        // The header is attached after the adapter is set; notifyDataSetChanged lets the
        // RecyclerView draw it before any data arrives.
        mAdapter.setHeader(headerView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mContentRcv and mWriteCommentBtn; a second call throws, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * Created in initUI and read by the response callback; null until onViewCreated has run
     * initUI.
     */
    private GameDetailCommentAdapter mAdapter;
}
