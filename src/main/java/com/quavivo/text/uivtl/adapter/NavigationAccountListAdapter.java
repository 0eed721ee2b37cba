/*
 * Lists saved accounts, with each row showing a text of the form "game >> server >> name". The
 * name comes from the child account for ordinary accounts and from the role name otherwise. When a
 * callback is set, tapping a row passes its bean to that callback under the key "account_data".
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.listener.BeanDataCallback;

public class NavigationAccountListAdapter extends BaseHeaderAdapter<NavigationAccountListAdapter.Holder, DisplaceAccountBean> {
    private BeanDataCallback<DisplaceAccountBean> mDisplaceAccountBeanBeanDataCallback;

    public void setDisplaceAccountBeanBeanDataCallback(BeanDataCallback<DisplaceAccountBean> displaceAccountBeanBeanDataCallback) {
        mDisplaceAccountBeanBeanDataCallback = displaceAccountBeanBeanDataCallback;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_saved_account;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        // The name view is looked up only when viewType is 3; holders of any other type keep
        // mAccountNameTv null.
        return new Holder(holderView, viewType == 3);
    }

    @Override
    protected void bindDataOnHolder(Holder holder, final DisplaceAccountBean dataBean) {

        String name;
        // An is_auv value of 0 picks child_acc_name; any other value, for example 1, picks
        // role_name.
        if (dataBean.getIs_auv() == 0) { //是普通号
            name = dataBean.getChild_acc_name();
        } else { //是auv订制号
            name = dataBean.getRole_name();
        }

        holder.mAccountNameTv.setText(dataBean.getGamename() + " >> " + dataBean.getGameservice() + " >> " + name);

        // Without a callback, binding stops here and no click listener is attached in this bind.
        if (mDisplaceAccountBeanBeanDataCallback == null) {
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed "account_data" string is passed as the second argument alongside the
                // bean.
                mDisplaceAccountBeanBeanDataCallback.onDataCallback(dataBean, "account_data");
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView mAccountNameTv;

        public Holder(View itemView, boolean findView) {
            super(itemView);

            if (findView) {
                mAccountNameTv = itemView.findViewById(R.id.account_name_tv);
            }
        }
    }
}
