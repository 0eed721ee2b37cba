/*
 * Adapter for a popup list of category rows, where each row shows a typename from the supplied
 * list and the first row also shows an extra text and a divider. Tapping any row sends the same
 * game-list request, filters the returned games and passes the rest to the game-select listener
 * when one is set. The holder's fields are filled through its generated view binding when the
 * holder is built.
 */
package com.quavivo.text.adapter;

import android.content.Context;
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
import com.quavivo.text.bean.ClassifyListBean;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnGameSelectListener;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择游戏类型的2级菜单
 */

public class TypePopAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The default empty list makes the no-argument constructor yield zero rows; the two-argument
     * constructor replaces it with the caller's list itself, which this adapter then reads
     * directly.
     */
    private List<ClassifyListBean.ClassifyBean> mLists = new ArrayList<>();
    private OnGameSelectListener mOnGameSelectListener;

    public TypePopAdapter() {
    }

    public TypePopAdapter(Context context, List<ClassifyListBean.ClassifyBean> list) {
        mContext = context;
        mLists = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_lv_item, parent, false);
        // Rows are forced to full width and content height whether or not the inflater already
        // attached layout params.
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(lp);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new TypeViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        // A new click listener is set on every bind and replaces the one from the holder's
        // previous position; the request it sends never depends on the position.
        typeViewHolder.mLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = AppApi.getHttpParams(true);
                // Fixed query of category 2, page 1 and 20 items, added on top of whatever
                // AppApi.getHttpParams returns.
                params.put("category", 2);
                params.put("page", 1);
                params.put("offset", 20);
                NetRequest.request(this).setParams(params).get(AppApi.URL_GAME_LIST, new HttpJsonCallBackDialog<GameListBean>() {
                    @Override
                    public void onJsonSuccess(int errCode, String errMsg, String jsonBody) {

                    }

                    @Override
                    public void onDataSuccess(GameListBean data) {
                        if (data != null && data.getData() != null) {
                            List<GameBean> noTeGameList = new ArrayList<GameBean>();
                            List<GameBean> lists = data.getData().getGame_list();
                            // Keeps only games whose type string does not contain "8", so a game
                            // with type "38" is dropped and one with type "12" is kept.
                            for (int i = 0; i < lists.size(); i++) {
                                if (!lists.get(i).getType().contains("8")) {
                                    noTeGameList.add(lists.get(i));
                                }
                            }
                            // The filtered list is delivered only when a listener is present;
                            // otherwise the response is discarded.
                            if (mOnGameSelectListener != null) {
                                mOnGameSelectListener.onGameResponse(noTeGameList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg,String completionInfo) {
                    }
                });

            }
        });

        // The header text and first divider appear only on row 0; the else branch hides them again
        // because a recycled holder may have shown them earlier.
        if (position == 0) {
            typeViewHolder.mAllGameTxtV.setVisibility(View.VISIBLE);
            typeViewHolder.mline1.setVisibility(View.VISIBLE);
        } else {
            typeViewHolder.mAllGameTxtV.setVisibility(View.GONE);
            typeViewHolder.mline1.setVisibility(View.GONE);
        }
        ClassifyListBean.ClassifyBean bean = mLists.get(position);
        typeViewHolder.mTxtV.setText(bean.getTypename());
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Holds the row views; ButterKnife.bind fills the annotated fields through the matching
     * generated binding class.
     */
    static class TypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.allGameTxtV)
        public TextView mAllGameTxtV;
        @BindView(R.id.text_content)
        public TextView mTxtV;
        @BindView(R.id.left_icon)
        public ImageView mLeftImg;
        @BindView(R.id.sp_line1)
        public View mline1;
        @BindView(R.id.sp_line2)
        public View mline2;
        @BindView(R.id.lv_item_LL)
        public LinearLayout mLL;

        public TypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
