/*
 * Supplies pages for a ViewPager carousel that mixes information banners and game cards from one
 * GameBean list. instantiateItem builds each page on demand. An item with a non-empty url becomes
 * an image banner that opens a web page, and any other item becomes a game card that opens the
 * game detail screen. While the list has items the page count is a large fixed number, and
 * positions are folded back onto the list with a modulo, so swiping appears to loop. All methods
 * share mList, which starts as the caller's own list.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.listener.IGameLayout;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.view.GameRecomBannerItem;
import com.liang530.views.refresh.mvc.IDataAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情 游戏和资讯的适配器
 */

public class GameFindRecommBannerAdapter extends PagerAdapter implements IDataAdapter<List<GameBean>> {

    private Context mContext;
    List<GameBean> mList = new ArrayList<>();
    /**
     * Page count reported while the list is non-empty; it is large so that many swipes pass before
     * the last page is reached.
     */
    private int MAX_SIZE = 4000;

    public GameFindRecommBannerAdapter(Context context, List<GameBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, which also keeps instantiateItem from taking a modulo
        // by zero.
        if (mList.size() == 0) {
            return 0;
        }
        return MAX_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison matches a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the pager position onto the list. With 3 items, position 7 gives 7 % 3 = 1, and
        // position 6 gives 0 from either branch.
        int newIndex = position % mList.size() == 0 ? 0 : position % mList.size();
        View view;

        // A non-empty url marks an information item; an empty url means a game item.
        if (!mList.get(newIndex).getUrl().equals("")) {
            //设置资讯数据
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_game_recomm_inform, null);
            InformClassifyDetailBannerHolder bannerHolder = new InformClassifyDetailBannerHolder(view);
            final GameBean dataBean = mList.get(newIndex);
            // Loads the image asynchronously into a custom target that sets the drawable on the
            // banner view. The placeholder color shows while loading, and the error drawable is
            // set on failure.
            Glide.with(mContext)
                    .load(dataBean.getImg())
                    .placeholder(R.color.active_bg)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<?
                                super GlideDrawable> glideAnimation) {
                            bannerHolder.mInformRiv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            bannerHolder.mInformRiv.setImageDrawable(errorDrawable);
                        }
                    });

            bannerHolder.mInformRiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("TITLENAME", mContext.getResources().getString
                            (R.string.inform));
                    intent.putExtra("URL", dataBean.getUrl());
                    // The page also receives a parameter string of the form auv_id=<id>, taken
                    // from the login control.
                    intent.putExtra("URL_PARAM", "auv_id=" + AppLoginControl.getAuvId());
                    mContext.startActivity(intent);
                }
            });

        } else {
            //设置游戏的数据
            view = new GameRecomBannerItem(mContext);
            // Constructing the holder only runs ButterKnife over the card view; the holder object
            // itself is not kept.
            new GameRecomDetailBannerHolder(view);
            final GameBean dataBean = mList.get(newIndex);
            // Records the folded list index, not the pager position, on the bean before the card
            // renders it.
            dataBean.setItemPosition(newIndex);
            if (view instanceof IGameLayout) {
                IGameLayout iGameLayout = (IGameLayout) view;
                iGameLayout.setGameBean(dataBean);
            }

            // Opening details needs the game id to parse as a long; a non-numeric id throws when
            // the card is clicked.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件
                    GameDetailPortraitActivity.start(mContext, Long.parseLong(dataBean
                            .getGameid()));
                }
            });
        }
        // Each page must be added to the container here; destroyItem removes it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }


    @Override
    public void notifyDataChanged(List<GameBean> data, boolean isDataFromBeginning) {
        // A fresh load empties the held list before appending; otherwise the new data goes after
        // the existing items. Either way, the list passed in at construction or through setData is
        // the one changed.
        if (isDataFromBeginning) {
            mList.clear();
        }
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<GameBean> data) {
        // Swaps in the caller's list by reference, so later notifyDataChanged calls clear and
        // append to that list.
        mList = data;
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
     * 游戏详情 资讯banner
     */
    static class InformClassifyDetailBannerHolder {
        @BindView(R.id.image_riv)
        RoundedImageView mInformRiv;

        public InformClassifyDetailBannerHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 游戏详情 游戏推荐banner
     */
    static class GameRecomDetailBannerHolder {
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

        /**
         * Looks up all ten views inside the game card view; each id must exist there or binding
         * fails.
         */
        public GameRecomDetailBannerHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
