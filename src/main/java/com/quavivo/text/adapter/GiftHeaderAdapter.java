/*
 * Shows game rows with an icon, a name and an optional short description on BaseHeaderAdapter,
 * using the item_recommend_gift layout. Icons load through Glide. Paths beginning with "/" are
 * prefixed with AppApi.BASE, and other values load as they are. shouldHideDesc decides whether the
 * description shows, and GiftHeaderDescAdapter overrides it. A row click passes the game id to the
 * submit listener.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.makeramen.roundedimageview.RoundedImageView;

public class GiftHeaderAdapter extends BaseHeaderAdapter<GiftHeaderAdapter.Holder, GiftGameBean> {
	private OnSubmitListener mOnSubmitListener;
	public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
		mOnSubmitListener = onSubmitListener;
	}

	@Override
	protected int getNormalViewRes() {
		return R.layout.item_recommend_gift;
	}

	@Override
	protected Holder getViewHolderByType(View holderView, int viewType) {
		// Every view type, header and footer included, goes through ButterKnife's required
		// bindings, so those views must also contain the three ids.
		return new Holder(holderView);
	}

	@Override
	protected void bindDataOnHolder(final Holder holder, final GiftGameBean dataBean) {
		holder.mGiftGameNameTv.setText(dataBean.getGamename());
		if (!TextUtils.isEmpty(dataBean.getIcon())) {
			// Glide uses the mContext that the base class set when a holder was created. For
			// example, icon "/a.png" loads AppApi.BASE + "/a.png". An empty icon loads nothing,
			// leaving the recycled view's image.
			Glide.with(mContext)
					.load(dataBean.getIcon().startsWith("/") ? AppApi.BASE + dataBean.getIcon() : dataBean.getIcon())
					.placeholder(R.color.active_bg)
					.dontAnimate()
					.into(holder.mGiftGameIconRiv);
		}
		// Both versions of shouldHideDesc shown return constants, so an adapter's holders never
		// switch between the hidden and shown branches.
		if (shouldHideDesc()) {
			holder.mGiftDescTv.setVisibility(View.GONE);
		} else if (dataBean.getContent() != null){
			// Only the text before the first comma is shown, so "a,b" shows "a". Null content
			// clears the text.
			if(dataBean.getContent().contains(",")){
				String [] contents = dataBean.getContent().split(",");
				holder.mGiftDescTv.setText(contents[0]);
			}else{
				holder.mGiftDescTv.setText(dataBean.getContent());
			}
		} else {
			holder.mGiftDescTv.setText(null);
		}
		// Without a submit listener, rows get no click handler from this bind.
		if (mOnSubmitListener == null) return;
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnSubmitListener.onSubmit(v, dataBean.getGameid());
			}
		});
	}

	class Holder extends RecyclerView.ViewHolder {

		@BindView(R.id.gift_game_icon_riv)
		RoundedImageView mGiftGameIconRiv;
		@BindView(R.id.gift_game_name_tv)
		TextView mGiftGameNameTv;
		@BindView(R.id.gift_desc_tv)
		TextView mGiftDescTv;

		public Holder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	protected boolean shouldHideDesc() {
		return true;
	}

}
