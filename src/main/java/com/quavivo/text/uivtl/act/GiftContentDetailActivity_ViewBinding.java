/*
 * Butter Knife view binding for GiftContentDetailActivity. It looks up the ten views of the gift
 * detail layout by id, casts each to its field's type and stores it on the activity. unbind() sets
 * every one of those fields back to null, so no view is still reachable through the activity once
 * it is released. Each lookup is required, so the layout must contain all ten ids with the
 * expected view classes.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GiftContentDetailActivity_ViewBinding<T extends GiftContentDetailActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public GiftContentDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each call throws when its id is absent or is not the named class; the quoted field name
        // identifies the field in that message.
        target.mBackgroundImgIv = Utils.findRequiredViewAsType(source, R.id.background_img_iv, "field 'mBackgroundImgIv'", ImageView.class);
        // The game icon is a RoundedImageView from the makeramen library, so a plain ImageView
        // under this id would fail the type check.
        target.mGameIconRiv = Utils.findRequiredViewAsType(source, R.id.game_icon_riv, "field 'mGameIconRiv'", RoundedImageView.class);
        target.mGiftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'mGiftNameTv'", TextView.class);
        target.mRemainPb = Utils.findRequiredViewAsType(source, R.id.remain_pb, "field 'mRemainPb'", ProgressBar.class);
        target.mGiftRemainPercentTv = Utils.findRequiredViewAsType(source, R.id.gift_remain_percent_tv, "field 'mGiftRemainPercentTv'", TextView.class);
        target.mGiftReceiveBtn = Utils.findRequiredViewAsType(source, R.id.gift_receive_btn, "field 'mGiftReceiveBtn'", TextView.class);
        target.mBackBtnIv = Utils.findRequiredViewAsType(source, R.id.back_btn_iv, "field 'mBackBtnIv'", ImageView.class);
        // The collapsing toolbar is bound as well, although the activity shown here never reads
        // this field.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mGiftContentTv = Utils.findRequiredViewAsType(source, R.id.gift_content_tv, "field 'mGiftContentTv'", TextView.class);
        target.mExpireDateDetailTv = Utils.findRequiredViewAsType(source, R.id.expire_date_detail_tv, "field 'mExpireDateDetailTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held locally before super.unbind(), so it stays usable for clearing the
        // fields below.
        T target = this.target;
        super.unbind();
        // Every field assigned in the constructor is cleared here; a view binding added above
        // needs a matching line here.
        target.mBackgroundImgIv = null;
        target.mGameIconRiv = null;
        target.mGiftNameTv = null;
        target.mRemainPb = null;
        target.mGiftRemainPercentTv = null;
        target.mGiftReceiveBtn = null;
        target.mBackBtnIv = null;
        target.mCollapsingToolbarLayout = null;
        target.mGiftContentTv = null;
        target.mExpireDateDetailTv = null;
    }
}
