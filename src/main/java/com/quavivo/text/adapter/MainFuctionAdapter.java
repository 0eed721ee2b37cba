/*
 * Shows the MenuBean entries as rows with an icon and a label, and routes each tap by the entry's
 * code string to a screen. The Context captured when holders are created is used by the click
 * listeners to start activities. updateDataNotify swaps in a new list and redraws all rows.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.FindAccountActivity;
import com.quavivo.text.uivtl.act.GiftPortraitActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;
import com.quavivo.text.util.AppLoginControl;

import java.util.ArrayList;
import java.util.List;

public class MainFuctionAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the no-argument constructor shows no rows; a list passed in is stored by
     * reference, not copied.
     */
    private List<MenuBean> mList = new ArrayList<>();
    /**
     * Set in onCreateViewHolder and null before the first holder exists; click handlers depend on
     * it.
     */
    private Context mContext;

    public MainFuctionAdapter(){

    }

    public MainFuctionAdapter(List<MenuBean> lists){
        mList = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main_function, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        final MenuBean bean = mList.get(position);
        int iconRsc = bean.getIconRscID();
        // An icon id of zero or less leaves whatever image the view already had.
        if (iconRsc > 0)
        viewHolder.mColorImg.setImageResource(iconRsc);
        viewHolder.mFuncNameTxtV.setText(bean.getTextRscID());
        viewHolder.mFunctionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Codes are matched exactly; "e_sports_work" and any unknown code do nothing on
                // tap.
                if (bean.getCode().equals("find_account")){

                    mContext.startActivity(new Intent(mContext, FindAccountActivity.class));

                }else if (bean.getCode().equals("strategy_inform")){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("TITLENAME",mContext.getResources().getString(R.string.inform));
                    intent.putExtra("URL", AppApi.INFORM_URL);
                    // The web page receives the logged-in auv_id as a query parameter string.
                    intent.putExtra("URL_PARAM","auv_id=" + AppLoginControl.getAuvId());
                    mContext.startActivity(intent);

                }else if (bean.getCode().equals("award_gift")){

                    mContext.startActivity(new Intent(mContext, GiftPortraitActivity.class));
                }else if (bean.getCode().equals("e_sports_work")){

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    /**
     * 更新数据并刷新列表
     */
    public void updateDataNotify(List<MenuBean> list) {
        // The new list replaces the old one by reference, and every row is redrawn.
        mList = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.function_layout)
        LinearLayout mFunctionLayout;
        @BindView(R.id.color_iv)
        ImageView mColorImg;
        @BindView(R.id.func_name_tv)
        TextView mFuncNameTxtV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
