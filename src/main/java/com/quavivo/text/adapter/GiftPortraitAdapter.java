/*
 * Lists games on BaseHeaderAdapter with the item_hot_gift layout, counting the header even while
 * the list is still null. Each normal row shows the game name, the size of its gift list, the
 * description and the icon, with paths starting with "/" prefixed by AppApi.BASE. Taps on the gift
 * layout and on the receive button both send the game id to the same submit listener.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GiftPortraitAdapter extends BaseHeaderAdapter<GiftPortraitAdapter.Holder, GiftGameBean> {

	private OnSubmitListener mOnSubmitListener;
	public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
		mOnSubmitListener = onSubmitListener;
	}

	@Override
	protected int getNormalViewRes() {
		return R.layout.item_hot_gift;
	}

	@Override
	protected Holder getViewHolderByType(View holderView, int viewType) {
		// needFbi is true only for normal rows, the only ones bindDataOnHolder touches. Header and
		// footer holders keep null fields.
		return new Holder(holderView, viewType == TYPE_NORMAL);
	}

	@Override
	protected void bindDataOnHolder(final Holder holder, final GiftGameBean dataBean) {
		holder.mGameNameTv.setText(dataBean.getGamename());

		List<GiftCodeBean.Gift> gift_list = dataBean.getGift_list();
		// The count shows the gift list size, or zero when the list is null or empty.
		if (gift_list != null && gift_list.size() > 0) {
			holder.mGiftCountTv.setText(String.valueOf(gift_list.size()));
		} else {
			holder.mGiftCountTv.setText(String.valueOf(0));
		}
		holder.mGiftDescTv.setText(dataBean.getContent());
		// An empty or null icon skips loading, so a recycled row keeps the image it showed before.
		if (!TextUtils.isEmpty(dataBean.getIcon())) {
			Glide.with(mContext)
					.load(dataBean.getIcon().startsWith("/") ? AppApi.BASE + dataBean.getIcon() : dataBean.getIcon())
					.placeholder(R.color.active_bg)
					.into(holder.mGameIconRiv);
		}
		// Without a submit listener, neither the layout nor the button gets a handler from this
		// bind.
		if (mOnSubmitListener == null) return;
		holder.mGiftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnSubmitListener.onSubmit(v, dataBean.getGameid());
			}
		});
		holder.mReceiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnSubmitListener.onSubmit(v, dataBean.getGameid());
			}
		});
	}

	@Override
	protected boolean shouldOnlyShowHeader() {
		return true;
	}

	class Holder extends RecyclerView.ViewHolder {

		RelativeLayout mGiftLayout;
		RoundedImageView mGameIconRiv;
		TextView mGameNameTv, mGiftCountTv, mGiftDescTv;
		Button mReceiveBtn;

		public Holder(View itemView, boolean needFbi) {
			super(itemView);
			if (needFbi) {
				mGiftLayout = (RelativeLayout) itemView.findViewById(R.id.gift_layout);
				mGameIconRiv = (RoundedImageView) itemView.findViewById(R.id.game_icon_riv);
				mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
				mGiftCountTv = (TextView) itemView.findViewById(R.id.gift_count_tv);
				mGiftDescTv = (TextView) itemView.findViewById(R.id.gift_desc_tv);
				mReceiveBtn = (Button) itemView.findViewById(R.id.receive_btn);
			}
		}
	}
}
