/*
 * Lists gift entries on BaseHeaderAdapter with the item_gift_list_detail layout, counting the
 * header even before data arrives. Each normal row shows "[game]gift" as its name, the remaining
 * share as a rounded percentage on a progress bar and in text, the description, and a receive
 * label taken from the isget flag. Row taps go to the gift-selected listener, and receive taps
 * send the gift id to the submit listener.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.listener.OnGiftSelectedListener;
import com.quavivo.text.listener.OnSubmitListener;

public class GameGiftDetailAdapter extends BaseHeaderAdapter<GameGiftDetailAdapter.Holder, GiftCodeBean.Gift> {
	private OnGiftSelectedListener mOnGiftSelectedListener;
	private OnSubmitListener mOnSubmitListener;
	public void setOnGiftSelectedListener(OnGiftSelectedListener onGiftSelectedListener) {
		mOnGiftSelectedListener = onGiftSelectedListener;
	}

	public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
		mOnSubmitListener = onSubmitListener;
	}

	@Override
	protected int getNormalViewRes() {
		return R.layout.item_gift_list_detail;
	}

	@Override
	protected Holder getViewHolderByType(View holderView, int viewType) {
		// Only normal rows look up child views. Header and footer holders keep null fields, which
		// bindDataOnHolder never sees because the base class skips binding them.
		return new Holder(holderView, viewType == TYPE_NORMAL);
	}

	@Override
	protected void bindDataOnHolder(final Holder holder, final GiftCodeBean.Gift dataBean) {
		holder.mGiftNameTv.setText("[" + dataBean.getGamename() + "]" + dataBean.getGiftname());
		float total = dataBean.getTotal();
		float remain = dataBean.getRemain();
		// Rounds to the nearest percent by adding 0.5 before the int cast truncates. For example,
		// 1 of 3 remaining gives 33.33 + 0.5, shown as 33%, and 2 of 3 gives 67%.
		int remainPercent = (int) ((remain / total) * 100 + 0.5f);
		holder.mRemainPb.setProgress(remainPercent);
		holder.mRemainPercentTv.setText(remainPercent + "%");
		holder.mGiftDescTv.setText(dataBean.getContent());
		if (mOnGiftSelectedListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnGiftSelectedListener.onGiftSelectedListener(dataBean);

				}
			});
		}
		// Any non-zero isget counts as received.
		if(dataBean.getIsget() != 0){
			holder.mReceiveBtn.setText("已领取");
		}else{
			holder.mReceiveBtn.setText("领取");
		}

		if (mOnSubmitListener == null) return;
		holder.mReceiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds the adapter position, which counts the header row, so the listener
				// can tell which row was tapped.
				v.setTag(holder.getAdapterPosition());
				mOnSubmitListener.onSubmit(v, dataBean.getGiftid());
			}
		});
	}

	/**
	 * Changes only the data. The received label appears after the row is bound again, for example
	 * after a notify call.
	 */
	public void markReceiveByPosition(int position){
		int ajustsPosition = position;
		mList.get(ajustsPosition).setIsget(1);
	}

	@Override
	protected boolean shouldOnlyShowHeader() {
		return true;
	}

	class Holder extends RecyclerView.ViewHolder {

		TextView mGiftNameTv, mRemainPercentTv, mGiftDescTv, mReceiveBtn;
		ProgressBar mRemainPb;

		public Holder(View itemView, boolean needFind) {
			super(itemView);
			if (needFind) {
				mGiftNameTv = (TextView) itemView.findViewById(R.id.gift_name_tv);
				mRemainPb = (ProgressBar) itemView.findViewById(R.id.remain_pb);
				mRemainPercentTv = (TextView) itemView.findViewById(R.id.remain_percent_tv);
				mGiftDescTv = (TextView) itemView.findViewById(R.id.gift_desc_tv);
				mReceiveBtn = (TextView) itemView.findViewById(R.id.receive_btn);
			}
		}
	}
}
