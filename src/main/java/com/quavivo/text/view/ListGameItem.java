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
 * Game list row: icon, name, download count, one-line description, up to three type tags and a
 * download button.
 */
public class ListGameItem extends LinearLayout implements IGameLayout {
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
    @BindView(R.id.ll_game_tag)
    LinearLayout llGameTag;

    private GameBean gameBean;
    private DownLoadUtil mDownLoadUtil;

    public ListGameItem(Context context) {
        super(context);
        initUI();
    }

    public ListGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_list_game, this, true);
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
        tvTypeCount.setText(gameBean.getDowncnt() + "次下载");
        tvGameDesc.setText(gameBean.getOneword());
        llGameTag.removeAllViews();
        if (gameBean.getType_name() != null && !gameBean.getType_name().equals("")) {
            String[] types = gameBean.getType_name().split(",");
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < types.length && i < 3; i++) {
                TextView tag = new TextView(getContext());
                tag.setText(types[i]);
                tag.setTextSize(11);
                tag.setPadding(padding, 0, padding, 0);
                llGameTag.addView(tag);
            }
        }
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
