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
import com.quavivo.text.ui.dialog.GameDetailDialog;
import com.quavivo.text.util.DownLoadUtil;

/**
 * Game row with icon, name, types and download count, a one-line description and a download
 * button. The icon opens the game's detail dialog.
 */
public class GameCenterItem extends LinearLayout implements IGameLayout {
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_type_count)
    TextView tvTypeCount;
    @BindView(R.id.tv_game_desc)
    TextView tvGameDesc;
    @BindView(R.id.btn_download)
    Button btnDownload;

    private GameBean gameBean;
    private DownLoadUtil mDownLoadUtil;

    public GameCenterItem(Context context) {
        super(context);
        initUI();
    }

    public GameCenterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_game_center, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        if (gameBean == null) {
            return;
        }
        Glide.with(getContext()).load(gameBean.getIcon()).placeholder(R.color.active_bg).into(ivGameIcon);
        tvGameName.setText(gameBean.getGamename());
        String types = gameBean.getType_name() == null ? "" : gameBean.getType_name().replace(",", "|");
        tvTypeCount.setText(types + "  " + gameBean.getDowncnt() + "次下载");
        tvGameDesc.setText(gameBean.getOneword());
        mDownLoadUtil = new DownLoadUtil(gameBean, btnDownload, getContext());
        mDownLoadUtil.updateUI();
    }

    @Override
    public GameBean getGameBean() {
        return gameBean == null ? new GameBean() : gameBean;
    }

    /**
     * The download state may have changed while the row was off screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDownLoadUtil != null) {
            mDownLoadUtil.updateUI();
        }
    }

    @OnClick({R.id.iv_game_icon, R.id.btn_download})
    public void onClick(View view) {
        if (gameBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_game_icon:
                new GameDetailDialog(getContext(), gameBean.getGameid() + "");
                break;
            case R.id.btn_download:
                mDownLoadUtil.onBtnClick();
                break;
        }
    }
}
