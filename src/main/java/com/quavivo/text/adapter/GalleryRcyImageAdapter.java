/*
 * Shows image URLs as thumbnails in a RecyclerView, picking the landscape or portrait item layout
 * from the constructor flag. Binding forces a square image size, loads the image with GlideDisplay
 * and hides the caption text at the sixth row. It also sets a click that opens ShowPicVPActivity
 * with the whole list and the tapped index, started with request code 1001. Holder views are bound
 * through ButterKnife, and the static getInstance returns the adapter that last created a holder.
 */
package com.quavivo.text.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.ShowPicVPActivity;
import com.quavivo.text.util.Comm;
import com.liang530.utils.GlideDisplay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GalleryRcyImageAdapter extends RecyclerView.Adapter<GalleryRcyImageAdapter.ViewHolder> {
	private List<String> data=new ArrayList();
	private boolean mIsLandscape;
	/**
	 * Refreshed in every onCreateViewHolder. setWidthHeight converts dp with it, so binding relies
	 * on this adapter having created a holder first.
	 */
	private Context mContext;
	private Activity mActivity;

	public GalleryRcyImageAdapter(Activity activity,List<String> data, boolean isLandscape) {
		this.data = data;
		mIsLandscape = isLandscape;
		mActivity = activity;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The static reference is replaced each time a holder is created. getInstance returns the
		// adapter that last created a holder, or null before any has or once it is gone. The
		// reference is weak, so it does not keep the adapter and its activity alive.
		instance = new WeakReference<>(this);
		mContext = parent.getContext();
		View view;
		if (mIsLandscape) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_game_image_landscape, parent, false);
		} else {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_game_image, parent, false);
		}
		return new ViewHolder(view);
	}

	public List<String> getData() {
		return data;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// The params object is changed in place and set again so the view lays out with the new
		// size.
		ViewGroup.LayoutParams para = holder.ivGameImg.getLayoutParams();
		setWidthHeight(para);
		holder.ivGameImg.setLayoutParams(para);
		GlideDisplay.display(holder.ivGameImg, data.get(position), R.mipmap.ic_launcher);
		holder.ivGameImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, ShowPicVPActivity.class);
				// The cast needs data to be an ArrayList at run time, since
				// putStringArrayListExtra takes only that type.
				intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) data);
				intent.putExtra("isFile", true);
				intent.putExtra("currentIndex", position);
				mActivity.startActivityForResult(intent, 1001);
			}
		});
		//如果是第六位，则要隐藏图集文本
		if(position == 5){
			holder.takeMdaBtnTxtV.setVisibility(View.GONE);
		} else {
			holder.takeMdaBtnTxtV.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return data == null ? 0 : data.size();
	}

	private void setWidthHeight(ViewGroup.LayoutParams para) {
		// Both sides come from the same 50dp conversion, so they are equal. The else branch runs
		// and the image is square.
		int width = (int) Comm.dp2Px(GalleryRcyImageAdapter.this.mContext, 50f);
		int height = (int) Comm.dp2Px(GalleryRcyImageAdapter.this.mContext, 50f);
		if (width > height) {
			para.width = width;
			para.height = height;
		} else {
			para.width = height;
			para.height = width;
		}
	}

	/**
	 * Fields are package-visible so GalleryRcyImageAdapter$ViewHolder_ViewBinding can assign them
	 * when ButterKnife.bind runs.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.takeMdaBtnTxtV)
		TextView takeMdaBtnTxtV;
		@BindView(R.id.iv_game_img)
		ImageView ivGameImg;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	private static WeakReference<GalleryRcyImageAdapter> instance;

	public static GalleryRcyImageAdapter getInstance() {
		return instance == null ? null : instance.get();
	}
}
