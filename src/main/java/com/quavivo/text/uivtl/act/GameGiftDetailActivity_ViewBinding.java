/*
 * Connects 13 views of the game-gift screen to the fields of a GameGiftDetailActivity and releases
 * them again. After the base binding has run, the constructor looks up each view by id in the root
 * view and stores it, cast to its declared type, in the target field of the same name. unbind()
 * lets the base class unbind first and then nulls the same fields. The constructor must run on the
 * UI thread before the activity reads these views.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.SideFragmentTabView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameGiftDetailActivity_ViewBinding<T extends GameGiftDetailActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public GameGiftDetailActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so its own fields are in place before these.
    super(target, source);

    // A missing id or a view of the wrong class makes the lookup throw with the quoted field name
    // in its message, so every id listed here must exist in the layout.
    target.mGameIconRiv = Utils.findRequiredViewAsType(source, R.id.game_icon_riv, "field 'mGameIconRiv'", RoundedImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mGameInfoTv = Utils.findRequiredViewAsType(source, R.id.game_info_tv, "field 'mGameInfoTv'", TextView.class);
    target.mGiftCountTv = Utils.findRequiredViewAsType(source, R.id.gift_count_tv, "field 'mGiftCountTv'", TextView.class);
    target.mGameDownloadBtn = Utils.findRequiredViewAsType(source, R.id.game_download_btn, "field 'mGameDownloadBtn'", Button.class);
    target.mTopTabBarSftv = Utils.findRequiredViewAsType(source, R.id.top_tab_bar_sftv, "field 'mTopTabBarSftv'", SideFragmentTabView.class);
    target.mBackBtnIv = Utils.findRequiredViewAsType(source, R.id.back_btn_iv, "field 'mBackBtnIv'", ImageView.class);
    target.mGiftListRcv = Utils.findRequiredViewAsType(source, R.id.gift_list_rcv, "field 'mGiftListRcv'", RecyclerView.class);
    target.mBackgroundImgIv = Utils.findRequiredViewAsType(source, R.id.background_img_iv, "field 'mBackgroundImgIv'", ImageView.class);
    target.mFakeBackRl = Utils.findRequiredViewAsType(source, R.id.fake_back_rl, "field 'mFakeBackRl'", RelativeLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'mEmptyIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the fields below can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    // Once these are null, the activity no longer keeps its old views alive; any later access to
    // them throws a NullPointerException.
    target.mGameIconRiv = null;
    target.mGameNameTv = null;
    target.mGameInfoTv = null;
    target.mGiftCountTv = null;
    target.mGameDownloadBtn = null;
    target.mTopTabBarSftv = null;
    target.mBackBtnIv = null;
    target.mGiftListRcv = null;
    target.mBackgroundImgIv = null;
    target.mFakeBackRl = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mEmptyIv = null;
  }
}
