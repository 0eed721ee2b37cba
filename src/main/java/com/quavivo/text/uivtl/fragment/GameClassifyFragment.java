/*
 * Fetches game categories from TYPE_LIST and shows their names in a three-column grid; each cell
 * opens GameClassifyDetailActivity for that category. onViewCreated sets up the grid and adapter
 * before calling getData, so the callback always finds mAdapter set. The callback and the inner
 * adapter share mClassifyList, which is refilled on each success. onDestroyView nulls the view
 * fields, and both callbacks check mClassifyRv, so a response that arrives after the view is gone
 * changes nothing on screen. A successful list is also stored in HsApplication.
 */
package com.quavivo.text.uivtl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.ClassifyListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.GameClassifyDetailActivity;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类页：按类型列出分类（TYPE_LIST），点击分类打开该类型的游戏列表；分类列表同时存进HsApplication，
 * 供游戏条目把类型id显示成名称
 */
public class GameClassifyFragment extends Fragment {
    private RecyclerView mClassifyRv;
    private ImageView mNoDataIv;
    /**
     * Lives as long as the fragment, not the view. After the view is recreated, a new adapter
     * shows what was loaded before, and onFailure can tell whether anything was loaded.
     */
    private List<ClassifyListBean.ClassifyBean> mClassifyList = new ArrayList<>();
    private ClassifyAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_game_classify, null, false);
        mClassifyRv = (RecyclerView) view.findViewById(R.id.classify_rv);
        mNoDataIv = (ImageView) view.findViewById(R.id.no_data_iv);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three categories per row.
        mClassifyRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new ClassifyAdapter();
        mClassifyRv.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        // Only page 1 is requested, with offset 100; no further pages are ever fetched.
        httpParams.put("page", 1);
        httpParams.put("offset", 100);
        NetRequest.request(this).setParams(httpParams).get(AppApi.TYPE_LIST, new HttpJsonCallBackDialog<ClassifyListBean>() {
            @Override
            public void onDataSuccess(ClassifyListBean data) {
                // Guards against a response arriving after onDestroyView has nulled the view
                // fields.
                if (mClassifyRv == null) {
                    return;
                }
                // Cleared first, so a success with null data ends with an empty list and the
                // no-data image rather than stale categories.
                mClassifyList.clear();
                if (data != null && data.getData() != null) {
                    mClassifyList.addAll(data.getData());
                    // Stored app-wide only when there is data, so an empty response leaves any
                    // earlier stored list in place.
                    HsApplication.getInstance().setClassifyList(data.getData());
                }
                // The flag is true only when nothing was loaded. The grid is refreshed after the
                // list changes.
                Comm.getInstance().showNoDataImg(mNoDataIv, mClassifyRv, mClassifyList.isEmpty());
                mAdapter.notifyDataSetChanged();
            }

            // The raw JSON is not used; only the parsed bean in onDataSuccess matters.
            @Override
            public void onJsonSuccess(int code, String msg, String strJson) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // Shows the no-data image only if nothing was loaded before, so categories from an
                // earlier load stay visible after a failed request.
                if (mClassifyRv != null && mClassifyList.isEmpty()) {
                    Comm.getInstance().showNoDataImg(mNoDataIv, mClassifyRv, true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the pending request's callbacks detect that the view is gone.
        mClassifyRv = null;
        mNoDataIv = null;
    }

    private class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code: 40dp tall with 8dp margins, converted to pixels by screen
            // density and truncated. At density 1.5 that gives 60px and 12px.
            float density = parent.getResources().getDisplayMetrics().density;
            TextView textView = new TextView(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density));
            int margin = (int) (8 * density);
            lp.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setTextColor(parent.getResources().getColor(R.color.text_color));
            textView.setBackgroundResource(R.drawable.circle_border_gray_1dp_radius_14dp);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ClassifyListBean.ClassifyBean bean = mClassifyList.get(position);
            ((TextView) holder.itemView).setText(bean.getTypename());
            // The listener is set again at each bind, so a recycled cell opens the category it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GameClassifyDetailActivity.class);
                    // The type id is sent as a String extra, so the receiving side has to read it
                    // with getStringExtra.
                    intent.putExtra("type_id", String.valueOf(bean.getTypeid()));
                    intent.putExtra("title_name", bean.getTypename());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mClassifyList.size();
        }
    }
}
