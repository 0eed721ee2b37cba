package com.quavivo.text.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 实现侧边栏的tab Item； 使用该控件将系统的LinearLayout的背景色通过代码置为透明
 * （如：android:background="@android:color/transparent"），即可保留子item原有的背景色
 */
public class SideFragmentTabView extends LinearLayout implements View.OnClickListener {

	public SideFragmentTabView(Context context) {
		super(context);
		init();
	}

	public SideFragmentTabView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The super constructor has already read any XML orientation. Vertical tabs fill the width
		// and wrap the height, horizontal tabs do the reverse, and any other value is forced to
		// vertical. The background becomes transparent in every branch.
		final int orientation = getOrientation();
		if (orientation == VERTICAL/*==1*/) {
			setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			setBackgroundColor(Color.TRANSPARENT);
		} else if (orientation == HORIZONTAL/*== 0*/){
			setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			setBackgroundColor(Color.TRANSPARENT);
		} else { // 其他取值时手动设置为纵向vertical
			setOrientation(VERTICAL);
			setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * @param tabs   待显示的内容数据
	 * @param layout 要添加的tab子布局的样式
	 * @param id     子布局中显示内容的TextView的id
	 * @param ctx     上下文
	 */
	public void addTabItem(List<String> tabs, @LayoutRes int layout, @IdRes int id, Context ctx) {
		// Passing false makes the whole tab respond to clicks, not just its title.
		addTabItem(tabs, layout, id, false, ctx);
	}

	/**
	 * 添加item，可设置此tab的点击范围
	 * @param tabs 待显示的内容数据
	 * @param layout 要添加的tab子布局的样式
	 * @param id 子布局中显示内容的TextView的id
	 * @param callClickInTitleArea 是否设置tab的点击范围为只有title部分；若是，则只有title区域响应点击；
	 *                             否则，整个tab响应点击
	 * @param ctx 上下文
	 */
	public void addTabItem(List<String> tabs, @LayoutRes int layout, @IdRes int id,
						   boolean callClickInTitleArea, Context ctx) {
		// One child is inflated per string and added after any existing children, so a second call
		// adds more tabs; an empty list adds none.
		for (int i = 0; i < tabs.size(); i++) {
			View view = LayoutInflater.from(ctx).inflate(layout, null, false);
			final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Every tab gets the same weight, so the tabs share the row equally: four tabs take a
			// quarter each.
			lp.weight = 1;
			// 为每个子item平分整行
			view.setLayoutParams(lp);
			// 设置click点击事件
			if (!callClickInTitleArea || view.getId() == id) {
				view.setOnClickListener(this);
			} else {
				view.findViewById(id).setOnClickListener(this);
			}
			// 设置展示内容
			try {
				if (view.getId() == id) {
					TextView tv = (TextView) view;
					tv.setText(tabs.get(i));
				} else {
					TextView tv = (TextView) view.findViewById(id);
					tv.setText(tabs.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			addView(view);
		}
	}

	/**
	 * tab的点击回调，回调被点击的view及其所在tab的位置
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		if (mListener != null) {
			// A click on a whole tab is found directly among the children. A click on a title
			// inside a tab gives -1 here, so each tab is searched for the clicked view, and the
			// tab that contains it supplies the position. If no tab contains it, -1 is passed to
			// the listener.
			int position = indexOfChild(v);
			if (position < 0) {
				for (int i = 0; i < getChildCount(); i++) {
					final View child = getChildAt(i);
					// Only whether the result is 0 or more matters here; the index inside the
					// nested parent is discarded.
					final int index = hasGroupContained(v, child);
					if (index >= 0) {
						position = i;
						break;
					}
				}
			}
			mListener.onItemClick(v, position);
		}
	}

	/**
	 * 递归查询childGroup是否包含此child
	 * @param child
	 * @param childGroup
	 * @return	返回child在其直接父布局中的index位置（父布局须在childGroup之下），否则返回-1
	 */
	public int hasGroupContained(View child, View childGroup) {
		// Depth-first search. Example: if tab 2 is a layout holding [icon, title] and child is the
		// title, this returns 1, which is the title's index in that layout and not the tab
		// position.
		if (childGroup instanceof ViewGroup){
			ViewGroup viewGroup = (ViewGroup) childGroup;
			if (viewGroup.indexOfChild(child)>=0) {
				return viewGroup.indexOfChild(child);
			}
			for (int i = 0; i <viewGroup.getChildCount() ; i++) {
				final int index = hasGroupContained(child, viewGroup.getChildAt(i));
				if (index >= 0) {
					return index;
				}
			}
		}
		return -1;
	}

	/** 自定义监听器，设置监听器（获得监听对象） */
	private OnItemClickListener mListener;

	public void setOnItemClickListener(OnItemClickListener l) {
		mListener = l;
	}

	/**
	 * Item点击监听
	 */
	public interface OnItemClickListener {
		void onItemClick(View item, int position);
	}

	/**
	 * 设置指定child为选中态
	 * @param child
	 */
	public void focusIndicator(View child) {
		// Each direct child is marked selected only if it is the target. Every non-matching child
		// is searched recursively, so a target nested inside a tab becomes selected and all other
		// descendants are deselected. Descendants of a matching direct child are left as they
		// were.
		for (int i = 0; i < getChildCount(); i++) {
			final View c = getChildAt(i);
			final boolean isCsg = c == child;
			c.setSelected(isCsg);
			if (!isCsg) {
				recursionFocus(child, c);
			}
		}
	}

	/**
	 * 递归聚焦目标view，并设置选中态
	 * @param child
	 * @param p
	 */
	private void recursionFocus(View child, View p) {
		if (!(p instanceof ViewGroup)) {
			return;
		}
		ViewGroup vg = (ViewGroup) p;
		for (int index = 0; index < vg.getChildCount(); index++) {
			final View c = vg.getChildAt(index);
			final boolean isCsg = c == child;
			c.setSelected(isCsg);
			if (!isCsg) {
				recursionFocus(child, c);
			}
		}
	}
	
	/**
	 *  递归模拟点击view及其所有子view
	 * @param child
	 */
	public void recursionPerformClick(View child) {
		// Parents are clicked before their children, depth-first. With title-area clicks the tab
		// root has no listener, so calling this on a tab still fires the title's onClick.
		child.performClick();
		if (!(child instanceof ViewGroup)) {
			return;
		}
		ViewGroup vg = (ViewGroup) child;
		for (int index = 0; index < vg.getChildCount(); index++) {
			final View c = vg.getChildAt(index);
			recursionPerformClick(c);
		}
	}
}
