/*
 * Fills the icon, game name and description fields of a GiftHeaderAdapter.Holder from the source
 * view in the ButterKnife style, and nulls them again in unbind. Unbind also clears the target, so
 * calling it twice throws IllegalStateException.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GiftHeaderAdapter$Holder_ViewBinding<T extends GiftHeaderAdapter.Holder> implements Unbinder {
	protected T target;

	@UiThread
	public GiftHeaderAdapter$Holder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view is another class, naming the field.
		target.mGiftGameIconRiv = Utils.findRequiredViewAsType(source, R.id.gift_game_icon_riv, "field 'mGiftGameIconRiv'", RoundedImageView.class);
		target.mGiftGameNameTv = Utils.findRequiredViewAsType(source, R.id.gift_game_name_tv, "field 'mGiftGameNameTv'", TextView.class);
		target.mGiftDescTv = Utils.findRequiredViewAsType(source, R.id.gift_desc_tv, "field 'mGiftDescTv'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mGiftGameIconRiv = null;
		target.mGiftGameNameTv = null;
		target.mGiftDescTv = null;

		this.target = null;
	}
}
