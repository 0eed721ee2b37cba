/*
 * Binds a GalleryRcyImageAdapter.ViewHolder's text and image views by id in the ButterKnife style
 * and clears them in unbind. A second unbind throws because the target is already null.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GalleryRcyImageAdapter$ViewHolder_ViewBinding<T extends GalleryRcyImageAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GalleryRcyImageAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id or a wrong view class makes the lookup throw, naming the field in the
		// message.
		target.takeMdaBtnTxtV = Utils.findRequiredViewAsType(source, R.id.takeMdaBtnTxtV, "field 'takeMdaBtnTxtV'", TextView.class);
		target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", ImageView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.takeMdaBtnTxtV = null;
		target.ivGameImg = null;

		this.target = null;
	}
}
