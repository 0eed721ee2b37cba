/*
 * Inflates a section holding a label, a "more" link, a game list and a banner pager, and fills
 * them from lists that callers push in. setLblTitle stores the label's id as the label's tag, and
 * the "more" link reads that tag and the label text into the extras of a MoreGameActivity intent.
 * The link therefore needs setLblTitle to have run before a tap; otherwise getTag() returns null
 * and the click throws. notifyGameListData and notifyRecommListData copy new items into the lists
 * the adapters were built with, then ask the adapters to refresh.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.uivtl.act.MoreGameActivity;
import com.quavivo.text.uivtl.adapter.GameFindHotAdapter;
import com.quavivo.text.uivtl.adapter.GameFindRecommBannerAdapter;
import com.quavivo.text.util.Comm;

import java.util.ArrayList;
import java.util.List;

/*
 * 包含扩展游戏view
 */

public class ExtendGameAndInformLayout extends LinearLayout { 
    /**
     * Both lists are handed to their adapters once in initView and are only cleared and refilled
     * afterwards; swapping in a new list object would leave the adapters showing the old one.
     */
    private List<GameBean> mGameList = new ArrayList<>();
    private List<GameBean> mExpandList = new ArrayList<>();

    LinearLayout mBannerLayout;
    TextView mLblTv;
    TextView mMoreGameTv;
    RecyclerView mGameListRv;
    GameFindHotAdapter mGameAdapter;
    ViewPager mViewPager;
    GameFindRecommBannerAdapter mRecommBannerAdapter;

    public ExtendGameAndInformLayout(@NonNull Context context) {
        this(context, null);
    }

    public ExtendGameAndInformLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated without attaching and then added explicitly, so the findViewById calls below
        // find the inflated children through this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_extend_game_and_inform, this, false);
        addView(view);
        mBannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        mLblTv = (TextView) findViewById(R.id.lbl_tv);
        mMoreGameTv = (TextView) findViewById(R.id.more_game_tv);
        mMoreGameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreGameActivity.class);
                // The id comes from the label's tag, which only setLblTitle sets.
                intent.putExtra("lbl_id", mLblTv.getTag().toString());
                intent.putExtra("lbl_name", mLblTv.getText().toString());
                context.startActivity(intent);
            }
        });
        mGameAdapter = new GameFindHotAdapter(mGameList);
        mGameListRv = (RecyclerView) findViewById(R.id.game_list_rv);
        mGameListRv.setLayoutManager(Comm.getNotScrollManager(context));
        mGameListRv.setAdapter(mGameAdapter);

        mRecommBannerAdapter = new GameFindRecommBannerAdapter(context, mExpandList);
        mViewPager = (ViewPager) findViewById(R.id.expand_vp);
        mViewPager.setAdapter(mRecommBannerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of the default
        // one.
        mViewPager.setOffscreenPageLimit(3);
    }

    public void setLblTitle(String name, String id) {
        mLblTv.setText(name);
        mLblTv.setTag(id);
    }

    public void notifyGameListData(List<GameBean> list) {
        if (list.size() > 0) {
            // The link appears only above four games, for example five items show it and four hide
            // it; in both cases every item goes to the adapter.
            if (list.size() > 4) {
                mMoreGameTv.setVisibility(VISIBLE);
            } else {
                mMoreGameTv.setVisibility(GONE);
            }
            mGameList.clear();
            mGameList.addAll(list);
            mGameAdapter.notifyDataSetChanged();
            mGameListRv.setVisibility(VISIBLE);
        } else {
            // An empty list hides the list but leaves the old items and the "more" link as they
            // were. A later non-empty list shows it again, and a null list throws.
            mGameListRv.setVisibility(GONE);
        }
    }

    /**
     * Same pattern as notifyGameListData: an empty list hides the banner and keeps the old pages,
     * and a null list throws.
     */
    public void notifyRecommListData(List<GameBean> list) {
        if (list.size() > 0) {
            mExpandList.clear();
            mExpandList.addAll(list);
            mRecommBannerAdapter.notifyDataSetChanged();
            mBannerLayout.setVisibility(VISIBLE);
        } else {
            mBannerLayout.setVisibility(GONE);
        }
    }
}
