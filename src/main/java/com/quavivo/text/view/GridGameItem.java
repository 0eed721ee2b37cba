/*
 * Shows a game's icon and name and hands its download button to a DownLoadUtil created for each
 * bound game. Subclasses swap the inflated layout through layoutId, have their extra views bound
 * in the same ButterKnife pass, and add their own text after calling setGameBean. The DownLoadUtil
 * refreshes the button when a game is bound and again whenever the cell is attached, and handles
 * its clicks.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.listener.IGameLayout;
import com.quavivo.text.util.DownLoadUtil;

/**
 * Grid cell with a game's icon, name and download button (same layout as GiftGameItem); the base of
 * the list and game-centre rows.
 */
public class GridGameItem extends LinearLayout implements IGameLayout {
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.btn_download)
    Button btnDownload;

    protected GameBean gameBean;
    protected DownLoadUtil mDownLoadUtil;

    public GridGameItem(Context context) {
        super(context);
        initUI();
    }

    public GridGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        // Runs from the constructor, so layoutId is called before subclass constructors run;
        // overrides must return a constant and use no subclass fields.
        LayoutInflater.from(getContext()).inflate(layoutId(), this, true);
        ButterKnife.bind(this);
    }

    /** The cell's layout; the list and game-centre rows show more of the game in theirs. */
    protected int layoutId() {
        return R.layout.include_grid_game;
    }

    @Override
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        if (gameBean == null) {
            return;
        }
        Glide.with(getContext()).load(gameBean.getIcon()).placeholder(R.color.active_bg).into(ivGameIcon);
        tvGameName.setText(gameBean.getGamename());
        // A new helper for each non-null game bound, so the button shows and acts on the latest
        // game.
        mDownLoadUtil = new DownLoadUtil(gameBean, btnDownload, getContext());
        mDownLoadUtil.updateUI();
    }

    @Override
    public GameBean getGameBean() {
        return gameBean == null ? new GameBean() : gameBean;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null until a game is bound; the refresh picks up download changes made while detached.
        if (mDownLoadUtil != null) {
            mDownLoadUtil.updateUI();
        }
    }

    @OnClick({R.id.btn_download})
    public void onClick(View view) {
        if (mDownLoadUtil != null) {
            mDownLoadUtil.onBtnClick();
        }
    }
}
