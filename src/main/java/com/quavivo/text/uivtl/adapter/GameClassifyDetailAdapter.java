/*
 * Renders a whole game list as a single recycler row. getItemCount reports one row for a non-empty
 * list. That row's holder gets a banner ViewPager of the leading games and a non-scrolling
 * RecyclerView of the rest. Each bind splits the list again and builds new child adapters, so
 * changes to the backing list appear once the row is rebound. The context used by the bind is
 * taken from the parent in onCreateViewHolder.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.util.Comm;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyDetailAdapter extends RecyclerView.Adapter {

    private List<GameBean> mGameBeanList;
    private Context mContext;

    public GameClassifyDetailAdapter(List<GameBean> list) {
        this.mGameBeanList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflated without a parent, so the view may have no layout params; the branch below then
        // supplies match-parent width and wrap-content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_game_classity_detail, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new GameClassifyDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameClassifyDetailHolder viewholder = ((GameClassifyDetailHolder) holder);


        List<GameBean> banner_game_list = new ArrayList<>();
        List<GameBean> game_list = new ArrayList<>();

        // With more than two games, the first three go to the banner and the rest to the list, so
        // 5 games give 3 banner pages and 2 list rows. With one or two games, all of them go to
        // the banner and the list stays empty.
        if (mGameBeanList.size() > 2) {
            for (int i = 0; i < 3; i++) {
                banner_game_list.add(mGameBeanList.get(i));
            }
            for (int i = 3; i < mGameBeanList.size(); i++) {
                game_list.add(mGameBeanList.get(i));
            }
        } else
            for (int i = 0; i < mGameBeanList.size(); i++) {
                banner_game_list.add(mGameBeanList.get(i));
            }


        viewholder.mGameClassifyDetailBannerAdapter = new GameClassifyDetailBannerAdapter(mContext, banner_game_list);
        viewholder.mGameClassifyBannerVp.setAdapter(viewholder.mGameClassifyDetailBannerAdapter);
        // Keeps up to three pages on each side of the current one, so every page of a banner with
        // at most three pages stays alive.
        viewholder.mGameClassifyBannerVp.setOffscreenPageLimit(3);
        viewholder.mGameClassifyBannerVp.setAdapter(viewholder.mGameClassifyDetailBannerAdapter);

        viewholder.mGameClassifyDetailMoreAdapter = new GameClassifyDetailMoreAdapter(game_list);
        viewholder.mGameClassifyMoreRv.setLayoutManager(Comm.getNotScrollManager(mContext));
        viewholder.mGameClassifyMoreRv.setAdapter(viewholder.mGameClassifyDetailMoreAdapter);


    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; otherwise exactly one row holds everything. The list passed
        // to the constructor must not be null, since size() is called on it here and in the bind.
        return mGameBeanList.size() == 0 ? 0 : 1;
    }

    static class GameClassifyDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_classify_banner_vp)
        ViewPager mGameClassifyBannerVp;
        @BindView(R.id.game_classify_more_rv)
        RecyclerView mGameClassifyMoreRv;
        private GameClassifyDetailBannerAdapter mGameClassifyDetailBannerAdapter;
        private GameClassifyDetailMoreAdapter mGameClassifyDetailMoreAdapter;

        public GameClassifyDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
