/*
 * Pages a list of GameBean items in a PagerAdapter. Each page is a GameClassifyBannerItem that
 * shows its bean and opens the portrait game detail screen when tapped. The adapter holds the
 * caller's list object rather than a copy. notifyDataChanged edits that same list in place, while
 * setData swaps in another one, and both call notifyDataSetChanged. A page is keyed by its own
 * view: instantiateItem adds and returns the view, isViewFromObject compares by identity, and
 * destroyItem removes it.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.listener.IGameLayout;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.view.GameClassifyBannerItem;
import com.liang530.views.refresh.mvc.IDataAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyDetailBannerAdapter extends PagerAdapter implements IDataAdapter<List<GameBean>> {
    /**
     * The constructor replaces this empty list with the one passed in, so the caller and the
     * adapter share one list. getCount and every page read from it.
     */
    List<GameBean> mList = new ArrayList<>();

    private Context mContext ;

    public GameClassifyDetailBannerAdapter(Context context , List<GameBean> list){
        this.mList = list ;
        this.mContext = context;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = new GameClassifyBannerItem(mContext);

        GameClassifyDetailBannerHolder viewHolder = new GameClassifyDetailBannerHolder(view);
        // Records the page index on the bean before the view receives it; for example, the third
        // page stores position 2.
        final GameBean dataBean = this.mList.get(position);
        dataBean.setItemPosition(position);
        // Only views implementing IGameLayout receive the bean. The page is still added and
        // clickable either way.
        if (view instanceof IGameLayout) {
            final IGameLayout gameLayout = (IGameLayout)view;
            gameLayout.setGameBean(dataBean);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game id string must parse as a long. "123" opens the detail for id 123,
                // while a non-numeric id throws NumberFormatException when tapped.
                GameDetailPortraitActivity.start(mContext,Long.parseLong(dataBean.getGameid()));
            }
        });
        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        return mList.size() ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem only ever returns Views, so other keys are ignored rather than cast.
        if (object instanceof View){
            container.removeView((View)object);
        }
    }

    @Override
    public void notifyDataChanged(List<GameBean> gameBeen, boolean isRefresh) {
        // With isRefresh true the list is emptied first, so a refresh carrying 3 beans leaves
        // exactly 3 pages. With false, the 3 are appended after the existing pages.
        if (isRefresh) {
            mList.clear();
        }
        mList.addAll(gameBeen);
        notifyDataSetChanged();
    }

    public void setData(List<GameBean> beanList){
        this.mList = beanList;
        notifyDataSetChanged();
    }
    @Override
    public List<GameBean> getData() {
        return mList;
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    /**
     * Fields are filled by the ViewBinding class through ButterKnife.bind; each field matches one
     * id that must exist in the bound view.
     */
    static class  GameClassifyDetailBannerHolder{
        @BindView(R.id.game_bg_riv)
        RoundedImageView mGameBgRiv;
        @BindView(R.id.gameImg)
        ImageView mGameImg;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.game_download_count_tv)
        TextView mGameDownloadCountTv;
        @BindView(R.id.game_size_tv)
        TextView mGameSizeTv;
        @BindView(R.id.download_btn)
        Button mDownloadBtn;
        @BindView(R.id.game_download_layout)
        LinearLayout mGameDownloadLayout;
        @BindView(R.id.lbl1_tv)
        TextView mLbl1Tv;
        @BindView(R.id.game_lbl_layout)
        RelativeLayout mGameLblLayout;
        @BindView(R.id.linearLayout)
        LinearLayout mLinearLayout;

        public GameClassifyDetailBannerHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }
}
