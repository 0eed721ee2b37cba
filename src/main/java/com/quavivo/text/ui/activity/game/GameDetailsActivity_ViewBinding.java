/*
 * Looks up seven views of the game details layout by id and assigns them, typed, to the matching
 * fields of the target activity. unbind sets those same fields back to null after the base binding
 * is released. No listeners are attached, so unbind has only fields to clear.
 */
package com.quavivo.text.ui.activity.game;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.StarBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GameDetailsActivity_ViewBinding<T extends GameDetailsActivity> extends BaseAct_ViewBinding<T> {

  @UiThread
  public GameDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The star bar is bound from stars_sb into mStarsCrb; a missing id or wrong type makes the
    // constructor throw, so the layout must contain all seven views.
    target.mStarsCrb = Utils.findRequiredViewAsType(source, R.id.stars_sb, "field 'mStarsCrb'", StarBar.class);
    target.mStarsTv = Utils.findRequiredViewAsType(source, R.id.stars_tv, "field 'mStarsTv'", TextView.class);
    target.mDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.download_count_tv, "field 'mDownloadCountTv'", TextView.class);
    target.mAppSizeGameDetailTv = Utils.findRequiredViewAsType(source, R.id.app_size_game_detail_tv, "field 'mAppSizeGameDetailTv'", TextView.class);
    target.mDownloadGameDetailBtn = Utils.findRequiredViewAsType(source, R.id.download_game_detail_btn, "field 'mDownloadGameDetailBtn'", Button.class);
    target.mViewpagertabStl = Utils.findRequiredViewAsType(source, R.id.viewpagertab_stl, "field 'mViewpagertabStl'", SmartTabLayout.class);
    target.mFragmentsPager = Utils.findRequiredViewAsType(source, R.id.fragments_pager, "field 'mFragmentsPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Clearing the fields lets the activity's views be collected even while the activity object
    // itself is still referenced.
    target.mStarsCrb = null;
    target.mStarsTv = null;
    target.mDownloadCountTv = null;
    target.mAppSizeGameDetailTv = null;
    target.mDownloadGameDetailBtn = null;
    target.mViewpagertabStl = null;
    target.mFragmentsPager = null;
  }
}
