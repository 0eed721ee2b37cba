/*
 * Shows account renting records, with one swipe-layout row for each entry of the account list. Row
 * creation also keeps the parent's context, which the delete request later uses for its dialog and
 * toasts. delAccountRecord posts an account id to the rent-history delete endpoint and reports the
 * result in a toast, based on the reply's code field. A sparse map for countdown helpers is
 * created per instance by the two-argument constructor.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.util.CountDownUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformAccountRentingAdapter extends RecyclerView.Adapter {
    /**
     * The no-argument constructor keeps this empty list; the two-argument constructor replaces it
     * with the caller's list, which must be non-null for getItemCount.
     */
    private List<AccountInfoBean.Account> mLists = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnSubmitListener;
    public String mFlag;
    /**
     * Created only by the two-argument constructor, so it stays null after the no-argument one.
     */
    private SparseArray<CountDownUtil> countDownMap;

    public PlatformAccountRentingAdapter() {
    }

    public PlatformAccountRentingAdapter(List<AccountInfoBean.Account> lists, String flag) {
        mLists = lists;
        mFlag = flag;
        countDownMap = new SparseArray<>();
    }

    public void setOnRenewListener(OnItemClickListener onItemClickListener) {
        mOnSubmitListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context only becomes available once the first row is created; until then mContext is
        // null, and delAccountRecord depends on it.
        mContext = parent.getContext();
        // Without a parent the inflated root normally has no layout params, so the first branch
        // below usually supplies full width and content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_swipe_account, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    static
    class AccountViewHolder extends RecyclerView.ViewHolder {
        AccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 删除账号租借记录
     */
    private void delAccountRecord(String accountId) {
        // Dismissed in both the success and the failure callback.
        final LoadingDialog dialog = new LoadingDialog(mContext);
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid", accountId);
        // The request is tagged with this adapter instance.
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.RENT_HISTORY_DEL, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        JSONObject json = null;
                        try {
                            json = new JSONObject(completionInfo);
                            // The reply must be JSON with an integer "code": 200 shows the success
                            // toast, and any other value shows the message passed to the callback.
                            int code = json.getInt("code");
                            if (code == 200) {
                                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        // The failure toast shows the error number and the message joined by "==".
                        Toast.makeText(mContext, errorNo + "==" + strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
