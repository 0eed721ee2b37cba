/*
 * Shows a single row that holds either an empty-state text or a nested grid of games, chosen by
 * whether gameBeanList has entries. The first bind gives the grid a GridLayoutManager and a
 * GameInfoAadapter. Later binds only push the current list into that existing adapter through
 * setData. Binding also adds a HotGameFragment to the container R.id.hotLL through BaseAct's
 * fragment manager, and the fragment field, once non-null, keeps that add from running again on
 * later binds.
 */
package com.quavivo.text.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.fragment.game.HotGameFragment;

import java.util.ArrayList;
import java.util.List;

public class AllGameRcyAdapter extends RecyclerView.Adapter<AllGameRcyAdapter.GameViewHolder> {

    /**
     * Replaced by reference when the two-argument constructor is used, and read on every bind, so
     * later binds reflect changes made to that list.
     */
    List<GameBean> gameBeanList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    private HotGameFragment fragment;

    public AllGameRcyAdapter() {
    }

    public AllGameRcyAdapter(Activity mAct) {
        this.mActivity = mAct;
    }

    public AllGameRcyAdapter(Activity mAct, List<GameBean> gameBeanList) {
        this.mActivity = mAct;
        this.gameBeanList = gameBeanList;
    }

    @Override
    public GameViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating against the parent with attachToRoot false creates the XML layout params, so
        // the null branch below is only a fallback.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_game, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new GameViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final GameViewHolder holder, final int position) {
        // A non-empty list shows the grid and hides the empty text, and an empty list does the
        // reverse.
        if (gameBeanList.size() > 0) {
            holder.emptyTxtV.setVisibility(View.GONE);
            holder.gameRecyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyTxtV.setVisibility(View.VISIBLE);
            holder.gameRecyclerView.setVisibility(View.GONE);
        }


        if (fragment == null) {
            // BaseAct.getInstance() must return an activity whose layout contains hotLL at the
            // time of the first bind.
            FragmentTransaction fragmentTransaction = BaseAct.getInstance().getSupportFragmentManager().beginTransaction();
            fragment = new HotGameFragment();
            fragmentTransaction.add(R.id.hotLL, new HotGameFragment()).commit();
        }

        // Reuses the nested adapter when one exists. The grid's column count comes from
        // HsApplication.REFRESH_GAME_DATA_CNT_3, and any adapter already set must be a
        // GameInfoAadapter for the cast below.
        RecyclerView.Adapter adapter = holder.gameRecyclerView.getAdapter();
        if (adapter == null) {
            holder.gameRecyclerView.setLayoutManager(new GridLayoutManager(mContext, HsApplication.REFRESH_GAME_DATA_CNT_3));
            holder.gameRecyclerView.setAdapter(new GameInfoAadapter(mActivity, gameBeanList, "game"));//加载热门游戏
        } else {
            ((GameInfoAadapter) holder.gameRecyclerView.getAdapter()).setData(gameBeanList);
        }


    }

    @Override
    public int getItemCount() {
        // Always one row, even for an empty list, so the empty-state text can be shown.
        return 1;
    }

    static class GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.emptyTxtV)
        TextView emptyTxtV;
        @BindView(R.id.gameRecyclerView)
        RecyclerView gameRecyclerView;

        GameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
