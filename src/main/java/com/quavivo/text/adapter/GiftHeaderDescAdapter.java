/*
 * Shows the same rows as GiftHeaderAdapter, but with each description visible.
 */
package com.quavivo.text.adapter;

public class GiftHeaderDescAdapter extends GiftHeaderAdapter {
	@Override
	protected boolean shouldHideDesc() {
		return false;
	}
}
