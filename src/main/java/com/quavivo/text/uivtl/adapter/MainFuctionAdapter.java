/*
 * Shows main menu entries, each an icon and a text resource, and opens a screen chosen by the
 * entry's code when its cell is tapped. The context used to start activities is captured from the
 * parent in onCreateViewHolder, so taps rely on a holder having been created first.
 * updateDataNotify swaps in a new list and redraws every row.
 */
package com.quavivo.text.uivtl.adapter;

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

public class MainFuctionAdapter extends RecyclerView.Adapter{

    /**
     * Holds the list passed in as the same reference; a null list makes getItemCount throw.
     */
    private List<MenuBean> mList = new ArrayList<>();
    private Context mContext;
    public MainFuctionAdapter(){

    }

    public MainFuctionAdapter(List<MenuBean> list){
        mList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main_function,parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final MenuBean bean = mList.get(position);
        int iconrscid = bean.getIconRscID();
        // An icon id of zero or less means no icon, so setImageResource is skipped.
        if(iconrscid > 0){
            viewHolder.mColorImg.setImageResource(iconrscid);
        }
        // The name is a string resource id, so setText resolves it through the app's resources.
        viewHolder.mFuncNameTxtV.setText(bean.getTextRscID());

        viewHolder.mFunctionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes are compared with equals on getCode(), so a null code throws on tap. A
                // code that matches none of the four branches does nothing.
                if(bean.getCode().equals("find_account")){
                    Intent intent = new Intent(mContext, FindAccountActivity.class);
                    mContext.startActivity(intent);
                }else if(bean.getCode().equals("strategy_inform")){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("TITLENAME","攻略资讯");
                    intent.putExtra("URL", AppApi.INFORM_URL);
                    // The page gets the login's auv id as a parameter; for example, id 42 yields
                    // "auv_id=42".
                    String urlparam = "auv_id="+ AppLoginControl.getAuvId();
                    intent.putExtra("URL_PARAM",urlparam);
                    mContext.startActivity(intent);
                }else if(bean.getCode().equals("award_gift")){
                    Intent intent= new Intent(mContext, GiftPortraitActivity.class);
                    mContext.startActivity(intent);
                }else if(bean.getCode().equals("e_sports_work")){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("TITLENAME","电竞赛事");
                    intent.putExtra("URL", AppApi.DJ_URl);
                    // Opens the esports page through WebViewActivity.start, passing a title image,
                    // the esports URL and a color.
                    WebViewActivity.start(mContext,R.drawable.dj_title_img,AppApi.DJ_URl,R.color.dj_color);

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
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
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

    /**
     * Replaces the list reference and refreshes all rows; after this, the caller's list is shared
     * with the adapter.
     */
    public void updateDataNotify(List<MenuBean> list){
        mList = list;
        notifyDataSetChanged();
    }
}
