/*
 * Feeds a RecyclerView with one GameRankListItem row per GameBean in mList. Rows are created in
 * code, sized to full width and wrapped height, and bound through the IGameLayout interface. A tap
 * on a row opens the game detail screen, using the context captured from the parent when rows are
 * created. The list is held by reference, and notifyDataChanged or setData change it and refresh
 * every row.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavivo.text.bean.GameBean;
import com.quavivo.text.listener.IGameLayout;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.view.GameRankListItem;
import com.liang530.views.refresh.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/*
*  游戏列表的适配器
*/
public class GameRankAdapter extends RecyclerView.Adapter implements
		IDataAdapter<List<GameBean>> {
	List<GameBean> mList = new ArrayList<>();
	private Context mContext;

	public GameRankAdapter(List<GameBean> list) {
		mList = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mContext = parent.getContext();
		View view = new GameRankListItem(parent.getContext());
		// When the row has no layout params, new ones are attached; otherwise the existing ones
		// are set to the same full-width, wrap-height size.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
					.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
		} else {
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		return new GameRankHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		GameRankHolder gameListViewHolder = (GameRankHolder) holder;
		final GameBean dataBean = mList.get(position);
		// Stores the holder's current adapter position on the bean before the row renders it.
		dataBean.setItemPosition(holder.getAdapterPosition());
		if (holder.itemView instanceof IGameLayout) {
			IGameLayout iGameLayout = (IGameLayout) holder.itemView;
			iGameLayout.setGameBean(dataBean);
		}
		// The click looks the item up again at the holder's current adapter position, so a row
		// that has moved opens the game now shown there.
		gameListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameDetailPortraitActivity.start(mContext, Long.parseLong(mList.get(holder.getAdapterPosition())
						.getGameid()));
			}
		});

	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void notifyDataChanged(List<GameBean> data, boolean isDataFromBeginning) {
		// A fresh load clears the list first; otherwise the new data is appended.
		if (isDataFromBeginning) {
			mList.clear();
		}
		mList.addAll(data);
		notifyDataSetChanged();
	}

	public void setData(List<GameBean> data) {
		mList = data;
		notifyDataSetChanged();
	}

	@Override
	public List<GameBean> getData() {
		return mList;
	}

	@Override
	public boolean isEmpty() {
		return mList.isEmpty();
	}

	public class GameRankHolder extends RecyclerView.ViewHolder {

		public GameRankHolder(View view) {
			super(view);
		}


	}
}
