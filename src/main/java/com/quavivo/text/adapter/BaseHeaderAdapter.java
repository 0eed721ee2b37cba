/*
 * Shows a data list in a RecyclerView with an optional header view at position 0 and an optional
 * footer view at the last position. Subclasses supply the item layout, a holder for each view type
 * and the binding of one item, while header and footer rows are never bound. The item count, view
 * type, data index and full-span choice all read the same header and footer fields, so the adapter
 * must be notified after those fields change.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseHeaderAdapter<THolder extends RecyclerView.ViewHolder, TDataType> extends RecyclerView
		.Adapter<THolder>{
	public final int TYPE_NORMAL = 3;
	public final int TYPE_FOOTER = 1;
	public final int TYPE_HEADER = 2;

	protected Context mContext;
	protected List<TDataType> mList;
	protected View mFooter = null;
	protected View mHeader = null;
	private boolean isLoadOver;

	public View getFooter() {
		return mFooter;
	}
	public void setFooter(View footer) {
		mFooter = footer;
	}
	public View getHeader() {
		return mHeader;
	}
	public void setHeader(View header) {
		mHeader = header;
	}

	protected abstract int getNormalViewRes();
	protected abstract THolder getViewHolderByType(View holderView, int viewType);
	protected abstract void bindDataOnHolder(THolder holder, TDataType dataBean);
	protected boolean shouldOnlyShowHeader() {
		return false;
	}
	public void removeFooterNotify() {
		mFooter = null;
		notifyDataSetChanged();
	}

	@Override
	public THolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (mContext == null) {
			mContext = parent.getContext();
		}

		View holderView;

		// Header and footer holders wrap the one stored view itself instead of inflating a new
		// one.
		switch (viewType) {
			case TYPE_FOOTER:
				holderView = mFooter;
				break;
			case TYPE_HEADER:
				holderView = mHeader;
				break;
			default:
				holderView = LayoutInflater.from(mContext).inflate(getNormalViewRes(), parent, false);
				break;
		}

		return getViewHolderByType(holderView, viewType);
	}

	/**
	 * Appending needs both lists non-null and an existing list that supports addAll. Otherwise the
	 * given list, even null, replaces the old one.
	 */
	public void updateDataNotify(List<TDataType> pagesBeanList, boolean isAppend) {
		if (isAppend && mList != null && pagesBeanList != null)
			mList.addAll(pagesBeanList);
		else
			mList = pagesBeanList;

		notifyDataSetChanged();
	}

	/**
	 * @param position 当前position
	 * @return 布局类型
	 */
	@Override
	public int getItemViewType(int position) {
		if (mFooter == null && mHeader == null)
			return TYPE_NORMAL;

		// The footer test comes first, so when the last row is also row 0 it is the footer. For
		// example, a footer with no header and an empty list gives a count of 1.
		if (position == getItemCount() - 1 && mFooter != null)
			return TYPE_FOOTER;
		else if (position == 0 && mHeader != null)
			return TYPE_HEADER;
		else
			return TYPE_NORMAL;
	}

	/**
	 * 绑定数据,mList是所有数据的集合
	 * @param holder
	 * @param position
	 */
	@Override
	public void onBindViewHolder(final THolder holder, final int position) {

		if (getItemViewType(position) == TYPE_FOOTER) {
			return;
		}else if (getItemViewType(position) == TYPE_HEADER) {
			return;
		}
		// With a header, layout position 3 maps to mList index 2.
		int realPosition = getRealPosition(holder);
		final TDataType dataBean = mList.get(realPosition);
		bindDataOnHolder(holder, dataBean);

	}

	/**
	 * 获取触发下一页加载的Position
	 * @return position
	 */
	public int getOnLoadMoreFooterPosition() {
		int position = -1;
		// Returns -1 when there is no footer or loading is over, otherwise the last row. For
		// example, a header, 10 items and a footer give 11.
		if (mFooter == null || isLoadOver) {
			return position;
		} else
			position = getItemCount() - 1;

		return position;
	}

	/**
	 * 获取真实 mList 集合中的position
	 * @param holder
	 * @return
	 */
	public int getRealPosition(RecyclerView.ViewHolder holder) {
		int position = holder.getLayoutPosition();
		return mHeader == null ? position : position - 1;
	}

	/**
	 * 必须加上 Header 或 Footer 的偏移量
	 * @return 数据集合+头足布局数量
	 */
	@Override
	public int getItemCount() {
		if (shouldOnlyShowHeader()) {
			if (mList == null) {
				// With a null list this returns 0 without a header, otherwise 1, or 2 when a
				// footer is also set.
				return mHeader == null ? 0 : mFooter == null ? 1 : 2;
			} else {
				int totalCount = mList == null ? 0 : (mList.size() + (mFooter == null ? 0 : 1));
				return (totalCount + (mHeader == null ? 0 : 1));
			}
		}

		// Without that override a null list yields 0 even if a header or footer is set, and 5
		// items plus both give 7.
		return mList == null ? 0 : (mList.size() + (mFooter == null ? 0 : 1) + (mHeader == null ? 0 : 1));
	}


	@Override
	public void onViewAttachedToWindow(THolder holder) {
		super.onViewAttachedToWindow(holder);

		android.view.ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		//将FOOTER通栏
		if (mFooter != null && lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
			StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
			p.setFullSpan(holder.getLayoutPosition() == getItemCount() - 1);
			Log.e("equals", String.valueOf(holder.getLayoutPosition() == getItemCount() - 1)+"");
		}
		//将HEADER通栏
		if (mHeader != null && lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
			StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
			p.setFullSpan(holder.getLayoutPosition() == 0 || (mFooter != null && holder.getLayoutPosition() == getItemCount() - 1));
		}


	}
}
