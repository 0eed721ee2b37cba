/*
 * Loads the user's cost records once, right after the view is created, and shows them in a
 * vertical list. Views are bound by ButterKnife in onCreateView and released in onDestroyView.
 * getData posts to AppApi.COST_RECORD, then either fills the adapter or switches to the no-data
 * image through Comm; every callback dismisses the dialog first, and a network failure also shows
 * a toast.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.bean.BillBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.RecordCostAdapter;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class RecordCostFragment extends Fragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_iv)
    ImageView mNoDataIv;
    private RecordCostAdapter mRecordCostAdapter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_record_cost, null, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @BindView fields must not be touched.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        initEvent();
    }

    protected void initUI() {
        mRecordCostAdapter = new RecordCostAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mRecordCostAdapter);


    }

    protected void initEvent() {
        // Runs once per view creation, so coming back to this fragment reloads the list.
        getData("");
    }


    //获取数据
    public void getData(String param) {

        final LoadingDialog dialog = new LoadingDialog(getContext());
        // The true argument is passed to AppApi.getHttpParams as-is; the param argument of getData
        // is not added to the request.
        HttpParams httpParams = AppApi.getHttpParams(true);

        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.COST_RECORD, new HttpJsonCallBackDialog<BillBean>() {
                    @Override
                    public void onDataSuccess(BillBean data) {
                        dialog.dismiss();

                        // The list is shown only when data, its inner object and pay_list are all
                        // present and pay_list has at least one item; any missing level shows the
                        // no-data image instead.
                        if (data.getData() != null && data.getData().getPay_list() != null && data.getData().getPay_list().size() > 0) {
                            //有数据
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
                            mRecordCostAdapter.updateDataNotify(data.getData().getPay_list(), false);

                        } else {
                            Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        dialog.dismiss();
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
                        Toast.makeText(getActivity(), R.string.net_server_err, Toast.LENGTH_SHORT).show();

                    }
                });


    }
}
