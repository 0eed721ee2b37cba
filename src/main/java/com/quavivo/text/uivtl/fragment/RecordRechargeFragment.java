/*
 * Loads the user's recharge records once and shows them in a vertical list, or a no-data image
 * when there are none. Views are found by id in onCreateView; the adapter is attached and the
 * request sent in onActivityCreated. getData posts to AppApi.RECHARGE_RECORD, and each callback
 * dismisses the dialog before choosing between list and empty image through Comm. Unlike a failure
 * in the cost screen, a failure here shows no toast.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavivo.text.R;
import com.quavivo.text.bean.BillBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.RecordRechargeAdapter;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class RecordRechargeFragment extends Fragment {


    RecyclerView mRecyclerView;
    ImageView mNoDataIv;
    private RecordRechargeAdapter mRecordRechargeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the layout's own params are kept.
        View view = inflater.inflate(R.layout.fragment_record_recharge, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mNoDataIv = (ImageView) view.findViewById(R.id.no_data_iv);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views from onCreateView already exist here, so the adapter can be attached before
        // the request goes out.
        mRecordRechargeAdapter = new RecordRechargeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mRecordRechargeAdapter);
        getData("");
    }


    //获取数据
    public void getData(String param) {

        final LoadingDialog dialog = new LoadingDialog(getContext());
        HttpParams httpParams = AppApi.getHttpParams(true);

        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.RECHARGE_RECORD, new HttpJsonCallBackDialog<BillBean>() {
                    @Override
                    public void onDataSuccess(BillBean data) {
                        dialog.dismiss();


                        // Requires data, its inner object and a non-empty pay_list; any missing
                        // level shows the no-data image.
                        if (data.getData() != null && data.getData().getPay_list() != null && data.getData().getPay_list().size() > 0) {


                            //有数据
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                            mRecordRechargeAdapter.updateDataNotify(data.getData().getPay_list(), false);

                        } else {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        }
                    }

                    // Reached when the JSON carries no usable data; handled like an empty list.
                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        dialog.dismiss();
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);

                    }

                    // A failed request only shows the empty state, with no message to the user.
                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);

                    }
                });


    }
}
