/*
 * Adds the download count, the description and up to three type tags, built as TextViews from the
 * comma-separated type names, to the grid cell.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;

/**
 * Game list row: icon, name, download count, one-line description, up to three type tags and a
 * download button.
 */
public class ListGameItem extends GridGameItem {
    @BindView(R.id.tv_type_count)
    TextView tvTypeCount;
    @BindView(R.id.tv_game_desc)
    TextView tvGameDesc;
    @BindView(R.id.ll_game_tag)
    LinearLayout llGameTag;

    public ListGameItem(Context context) {
        super(context);
    }

    public ListGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_list_game;
    }

    @Override
    public void setGameBean(GameBean gameBean) {
        super.setGameBean(gameBean);
        if (gameBean == null) {
            return;
        }
        tvTypeCount.setText(gameBean.getDowncnt() + "次下载");
        tvGameDesc.setText(gameBean.getOneword());
        // Cleared first so a reused row does not keep the previous game's tags.
        llGameTag.removeAllViews();
        // Null or empty type names add no tags.
        if (gameBean.getType_name() != null && !gameBean.getType_name().equals("")) {
            String[] types = gameBean.getType_name().split(",");
            // 4 dp in pixels: at density 2.0 that is 8 px.
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            // Only the first three types become tags: "a,b,c,d" gives a, b and c.
            for (int i = 0; i < types.length && i < 3; i++) {
                TextView tag = new TextView(getContext());
                tag.setText(types[i]);
                // Size in sp, TextView's default unit.
                tag.setTextSize(11);
                tag.setPadding(padding, 0, padding, 0);
                llGameTag.addView(tag);
            }
        }
    }
}
