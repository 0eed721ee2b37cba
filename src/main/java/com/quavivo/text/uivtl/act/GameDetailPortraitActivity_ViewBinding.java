/*
 * Connects the views of the portrait game-detail screen to fields of a GameDetailPortraitActivity,
 * and later releases them. The constructor first lets the base binding do its work. It then looks
 * up each of 24 views by id inside the given root view and stores it, cast to its declared type,
 * in the matching target field. unbind() reverses this by nulling the same fields after the base
 * class has unbound its own. The constructor must run on the UI thread before any code reads these
 * fields, and after unbind() all of them are null.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.StarBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The type bound T lets the same binding serve GameDetailPortraitActivity or any subclass of it.
 */
public class GameDetailPortraitActivity_ViewBinding<T extends GameDetailPortraitActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public GameDetailPortraitActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so the fields it owns are set before the ones below.
    super(target, source);

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from source, and it also fails if the view found is not of the given class. A layout that
    // lacks any of these ids therefore stops the screen from opening, rather than leaving a field
    // null.
    target.mMainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mMainVpContainer'", ViewPager.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mBackgroundImgIv = Utils.findRequiredViewAsType(source, R.id.background_img_iv, "field 'mBackgroundImgIv'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mTagGroupLl = Utils.findRequiredViewAsType(source, R.id.tag_group_ll, "field 'mTagGroupLl'", LinearLayout.class);
    target.mGameInfoTv = Utils.findRequiredViewAsType(source, R.id.game_info_tv, "field 'mGameInfoTv'", TextView.class);
    target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'mDownloadBtn'", Button.class);
    target.mStartRankTv = Utils.findRequiredViewAsType(source, R.id.start_rank_tv, "field 'mStartRankTv'", TextView.class);
    target.mStarRankSb = Utils.findRequiredViewAsType(source, R.id.star_rank_sb, "field 'mStarRankSb'", StarBar.class);
    target.mGameIconRiv = Utils.findRequiredViewAsType(source, R.id.game_icon_riv, "field 'mGameIconRiv'", RoundedImageView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mTitleBarRl = Utils.findRequiredViewAsType(source, R.id.title_bar_rl, "field 'mTitleBarRl'", RelativeLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mGameNameTitleTv = Utils.findRequiredViewAsType(source, R.id.game_name_title_tv, "field 'mGameNameTitleTv'", TextView.class);
    target.mGameInfoSizeTv = Utils.findRequiredViewAsType(source, R.id.game_info_size_tv, "field 'mGameInfoSizeTv'", TextView.class);
    target.mStarRankAreaRl = Utils.findRequiredViewAsType(source, R.id.star_rank_area_rl, "field 'mStarRankAreaRl'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFakeBackRl = Utils.findRequiredViewAsType(source, R.id.fake_back_rl, "field 'mFakeBackRl'", RelativeLayout.class);
    target.mWriteCommentIv = Utils.findRequiredViewAsType(source, R.id.write_comment_iv, "field 'mWriteCommentIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below can still be
    // cleared whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling every bound view lets the old view tree be collected while the activity object is
    // still referenced. Any code that touches these fields after unbind() gets a
    // NullPointerException.
    target.mMainVpContainer = null;
    target.mNestedScrollView = null;
    target.mBackgroundImgIv = null;
    target.mGameNameTv = null;
    target.mTagGroupLl = null;
    target.mGameInfoTv = null;
    target.mDownloadBtn = null;
    target.mStartRankTv = null;
    target.mStarRankSb = null;
    target.mGameIconRiv = null;
    target.mHeadLayout = null;
    target.mTitle = null;
    target.mBackBtn = null;
    target.mTitleBarRl = null;
    target.mCollapsingToolbarLayout = null;
    target.mSmartTabLayout = null;
    target.mAppBarLayout = null;
    target.mRootLayout = null;
    target.mGameNameTitleTv = null;
    target.mGameInfoSizeTv = null;
    target.mStarRankAreaRl = null;
    target.mToolbar = null;
    target.mFakeBackRl = null;
    target.mWriteCommentIv = null;
  }
}
