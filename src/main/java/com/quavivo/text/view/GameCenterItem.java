/*
 * Extends the grid cell with a line of types and download count plus a description, and routes
 * icon taps to the detail dialog and download taps to the base class's DownLoadUtil.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.ui.dialog.GameDetailDialog;

/**
 * Game row with icon, name, types and download count, a one-line description and a download
 * button. The icon opens the game's detail dialog.
 */
public class GameCenterItem extends GridGameItem {
    /**
     * Bound by ButterKnife inside the base constructor; a field initializer here would run
     * afterwards and reset the binding to null.
     */
    @BindView(R.id.tv_type_count)
    TextView tvTypeCount;
    @BindView(R.id.tv_game_desc)
    TextView tvGameDesc;

    public GameCenterItem(Context context) {
        super(context);
    }

    public GameCenterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_game_center;
    }

    @Override
    public void setGameBean(GameBean gameBean) {
        super.setGameBean(gameBean);
        if (gameBean == null) {
            return;
        }
        // Commas in the type list become bars, so "rpg,card" shows as rpg|card followed by the
        // download count.
        String types = gameBean.getType_name() == null ? "" : gameBean.getType_name().replace(",", "|");
        tvTypeCount.setText(types + "  " + gameBean.getDowncnt() + "次下载");
        tvGameDesc.setText(gameBean.getOneword());
    }

    /**
     * Overrides the base onClick, so the download button is handled here too; both actions need a
     * game set.
     */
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
