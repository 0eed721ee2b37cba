/*
 * Builds the discovery screen from one inflated adapter_game_find layout per item. Each bind wires
 * the holder's nested views to fresh adapters that all share the mHotGameList instance: a hot game
 * list, two recommendation banner pagers, a new recommendation list, and three generated category
 * lists added to a LinearLayout. Because every child adapter reads the same list, what they show
 * depends on that one object.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.util.Comm;
import com.quavivo.text.view.ReactiveRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现模块适配器
 */
public class GameFindAdapter extends RecyclerView.Adapter{

    /**
     * One list object handed to every child adapter, so a change to it is seen by all of them once
     * they are notified.
     */
    private List<GameBean> mHotGameList = new ArrayList<>();
    private Context mContext;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored on creation and reused by onBindViewHolder for layout managers and child views;
        // RecyclerView always creates a holder before binding it.
        mContext = parent.getContext();
        // Inflated with a null parent, so the root's XML layout_ attributes are not applied as
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_game_find, null);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder viewHolder= (GameViewHolder) holder;

        //热门游戏
        viewHolder.mHotGameRv.setLayoutManager(Comm.getNotScrollManager(mContext));
        viewHolder.mHotGameRv.setAdapter(new GameFindHotAdapter(mHotGameList));

        //推荐的第一个banner
        viewHolder.mRecommRv1.setAdapter(new GameFindRecommBannerAdapter(mContext,mHotGameList));
        // Keeps up to three pages on each side of the current one attached, so nearby banner pages
        // are not rebuilt while swiping.
        viewHolder.mRecommRv1.setOffscreenPageLimit(3);

        //第二个
        viewHolder.mRecommRv2.setAdapter(new GameFindRecommBannerAdapter(mContext,mHotGameList));
        viewHolder.mRecommRv2.setOffscreenPageLimit(3);

        //推荐标题栏Adapter
        viewHolder.mNewRecommGameRv.setLayoutManager(Comm.getNotScrollManager(mContext));
        viewHolder.mNewRecommGameRv.setAdapter(new GameFindHotAdapter(mHotGameList));

        //推荐游戏分类列表
        viewHolder.mFuncionContainerLayout.removeAllViews();
        for (int i = 0; i < 3; i++) {
            RecyclerView recyclerView = new RecyclerView(mContext);
            recyclerView.setLayoutManager(Comm.getNotScrollManager(mContext));
            recyclerView.setAdapter(new GameFindHotAdapter(mHotGameList));
            viewHolder.mFuncionContainerLayout.addView(recyclerView);
        }

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Static, so it holds no adapter reference; the generated ViewBinding class fills its fields.
     */
    static class GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_banner_pager)
        ViewPager mHomeBannerPager;
        @BindView(R.id.home_wrapper_touch_rrl)
        ReactiveRelativeLayout mHomeWrapperTouchRrl;
        @BindView(R.id.react_banner_rrl)
        ReactiveRelativeLayout mReactBannerRrl;
        @BindView(R.id.hot_game_rv)
        RecyclerView mHotGameRv;
        @BindView(R.id.recomm_rv1)
        ViewPager mRecommRv1;
        @BindView(R.id.recomm_rv2)
        ViewPager mRecommRv2;
        @BindView(R.id.new_recomm_rv)
        RecyclerView mNewRecommGameRv;
        @BindView(R.id.funcion_container_layout)
        LinearLayout mFuncionContainerLayout;

        public GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
