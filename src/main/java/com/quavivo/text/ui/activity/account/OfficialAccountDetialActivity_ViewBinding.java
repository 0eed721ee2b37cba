/*
 * Butterknife view binding for OfficialAccountDetialActivity: the constructor first lets
 * BaseAct_ViewBinding bind the base fields, then looks up each of the detail screen's views by
 * resource id in source and stores it in a field of the target. unbind reverses this, letting the
 * parent unbind first and then setting each field the constructor assigned back to null. The
 * constructor and unbind list the same fields in the same order, so a view added to one must also
 * be added to the other.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.AgentScrollView;
import com.quavivo.text.view.FlowLinearLayout;

public class OfficialAccountDetialActivity_ViewBinding<T extends OfficialAccountDetialActivity> extends BaseAct_ViewBinding<T> {
  @UiThread
  public OfficialAccountDetialActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Every lookup is required: a missing id or a view of another class in the layout throws at
    // bind time, naming the field from the quoted string, rather than leaving the field null.
    target.mAgentSv = Utils.findRequiredViewAsType(source, R.id.agent_sv, "field 'mAgentSv'", AgentScrollView.class);
    // Bound as RecyclerView, so the element with id comment_rcv must be a RecyclerView or a
    // subclass of it.
    target.mCommentRcv = Utils.findRequiredViewAsType(source, R.id.comment_rcv, "field 'mCommentRcv'", RecyclerView.class);
    target.mWriteCommentBtn = Utils.findRequiredViewAsType(source, R.id.write_comment_btn, "field 'mWriteCommentBtn'", Button.class);
    target.mStateBarView = Utils.findRequiredViewAsType(source, R.id.state_bar_view, "field 'mStateBarView'", TextView.class);
    target.mStateBarRl = Utils.findRequiredViewAsType(source, R.id.state_bar_rl, "field 'mStateBarRl'", RelativeLayout.class);
    // The app's own view classes, such as FlowLinearLayout and AgentScrollView, get the same type
    // check as framework widgets.
    target.mEquipmentInfoFll = Utils.findRequiredViewAsType(source, R.id.equipment_info_fll, "field 'mEquipmentInfoFll'", FlowLinearLayout.class);
    target.mAccountGameIconRiv = Utils.findRequiredViewAsType(source, R.id.account_game_icon_riv, "field 'mAccountGameIconRiv'", ImageView.class);
    target.mBgImgIv = Utils.findRequiredViewAsType(source, R.id.bg_img_iv, "field 'mBgImgIv'", ImageView.class);
    target.mImportantAccWorthTv = Utils.findRequiredViewAsType(source, R.id.important_acc_worth_tv, "field 'mImportantAccWorthTv'", TextView.class);
    target.mImportantAccOrderCountTv = Utils.findRequiredViewAsType(source, R.id.important_acc_order_count_tv, "field 'mImportantAccOrderCountTv'", TextView.class);
    target.mBtnOrderedCountTv = Utils.findRequiredViewAsType(source, R.id.btn_ordered_count_tv, "field 'mBtnOrderedCountTv'", TextView.class);
    target.mHintMessageTv = Utils.findRequiredViewAsType(source, R.id.hint_message_tv, "field 'mHintMessageTv'", TextView.class);
    target.mAccountGameNameTv = Utils.findRequiredViewAsType(source, R.id.account_game_name_tv, "field 'mAccountGameNameTv'", TextView.class);
    target.mAccountGameTypeTv = Utils.findRequiredViewAsType(source, R.id.account_game_type_tv, "field 'mAccountGameTypeTv'", TextView.class);
    // back_btn is bound as an ImageButton, unlike the ImageView bound from back_btn_iv for
    // MyPageActivity, so the two layouts differ in the element they use.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'mCommentCountTv'", TextView.class);
    target.mOrderBtnLl = Utils.findRequiredViewAsType(source, R.id.order_btn_ll, "field 'mOrderBtnLl'", LinearLayout.class);
    target.mAccountExchangeTv = Utils.findRequiredViewAsType(source, R.id.account_exchange_tv, "field 'mAccountExchangeTv'", TextView.class);
    target.mPayExchangeTv = Utils.findRequiredViewAsType(source, R.id.pay_exchange_tv, "field 'mPayExchangeTv'", TextView.class);
    target.mLikeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'mLikeBtn'", ImageButton.class);
    // The support-library ViewPager, matching the android.support imports; a ViewPager from
    // another package in the layout would fail the type check.
    target.mCardViewPagerVp = Utils.findRequiredViewAsType(source, R.id.card_view_pager_vp, "field 'mCardViewPagerVp'", ViewPager.class);
    target.mExpandTv = Utils.findRequiredViewAsType(source, R.id.expand_tv, "field 'mExpandTv'", TextView.class);
    target.mAccountGameDescTv = Utils.findRequiredViewAsType(source, R.id.account_game_desc_tv, "field 'mAccountGameDescTv'", TextView.class);
    // Rent and displace each bind a Button, a request TextView and a LinearLayout as separate
    // fields, and each of the six ids must exist.
    target.mAuvAccountRentBtn = Utils.findRequiredViewAsType(source, R.id.auv_account_rent_btn, "field 'mAuvAccountRentBtn'", Button.class);
    target.mAuvAccountRentRequestTv = Utils.findRequiredViewAsType(source, R.id.auv_account_rent_request_tv, "field 'mAuvAccountRentRequestTv'", TextView.class);
    target.mAuvAccountDisplaceBtn = Utils.findRequiredViewAsType(source, R.id.auv_account_displace_btn, "field 'mAuvAccountDisplaceBtn'", Button.class);
    target.mAuvAccountDisplaceRequestTv = Utils.findRequiredViewAsType(source, R.id.auv_account_displace_request_tv, "field 'mAuvAccountDisplaceRequestTv'", TextView.class);
    target.mDisplaceLl = Utils.findRequiredViewAsType(source, R.id.displace_ll, "field 'mDisplaceLl'", LinearLayout.class);
    target.mRentLl = Utils.findRequiredViewAsType(source, R.id.rent_ll, "field 'mRentLl'", LinearLayout.class);
    target.mBgLikeBtnIv = Utils.findRequiredViewAsType(source, R.id.bg_like_btn_iv, "field 'mBgLikeBtnIv'", ImageView.class);
    target.mExchangeMoneyRequestTv = Utils.findRequiredViewAsType(source, R.id.exchange_money_request_tv, "field 'mExchangeMoneyRequestTv'", TextView.class);
    target.mExchangeContentTv = Utils.findRequiredViewAsType(source, R.id.exchange_content_tv, "field 'mExchangeContentTv'", TextView.class);
    // The info_* TextViews are looked up one by one, so each id must be present in the layout on
    // its own.
    target.mInfoPlatformTv = Utils.findRequiredViewAsType(source, R.id.info_platform_tv, "field 'mInfoPlatformTv'", TextView.class);
    target.mInfoServerTv = Utils.findRequiredViewAsType(source, R.id.info_server_tv, "field 'mInfoServerTv'", TextView.class);
    target.mInfoGameTv = Utils.findRequiredViewAsType(source, R.id.info_game_tv, "field 'mInfoGameTv'", TextView.class);
    target.mInfoNicknameTv = Utils.findRequiredViewAsType(source, R.id.info_nickname_tv, "field 'mInfoNicknameTv'", TextView.class);
    target.mInfoClassTv = Utils.findRequiredViewAsType(source, R.id.info_class_tv, "field 'mInfoClassTv'", TextView.class);
    target.mInfoLevelTv = Utils.findRequiredViewAsType(source, R.id.info_level_tv, "field 'mInfoLevelTv'", TextView.class);
    target.mReleaseGameTitleTv = Utils.findRequiredViewAsType(source, R.id.release_game_title_tv, "field 'mReleaseGameTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind so the fields below can still be cleared through it,
    // whatever the parent does with its own target reference.
    T target = this.target;

    super.unbind();

    // After unbind, the activity keeps no reference to these views, and reading any of these
    // fields gives null.
    target.mAgentSv = null;
    target.mCommentRcv = null;
    target.mWriteCommentBtn = null;
    target.mStateBarView = null;
    target.mStateBarRl = null;
    target.mEquipmentInfoFll = null;
    target.mAccountGameIconRiv = null;
    target.mBgImgIv = null;
    target.mImportantAccWorthTv = null;
    target.mImportantAccOrderCountTv = null;
    target.mBtnOrderedCountTv = null;
    target.mHintMessageTv = null;
    target.mAccountGameNameTv = null;
    target.mAccountGameTypeTv = null;
    target.mBackBtn = null;
    target.mCommentCountTv = null;
    target.mOrderBtnLl = null;
    target.mAccountExchangeTv = null;
    target.mPayExchangeTv = null;
    target.mLikeBtn = null;
    target.mCardViewPagerVp = null;
    target.mExpandTv = null;
    target.mAccountGameDescTv = null;
    target.mAuvAccountRentBtn = null;
    target.mAuvAccountRentRequestTv = null;
    target.mAuvAccountDisplaceBtn = null;
    target.mAuvAccountDisplaceRequestTv = null;
    target.mDisplaceLl = null;
    target.mRentLl = null;
    target.mBgLikeBtnIv = null;
    target.mExchangeMoneyRequestTv = null;
    target.mExchangeContentTv = null;
    target.mInfoPlatformTv = null;
    target.mInfoServerTv = null;
    target.mInfoGameTv = null;
    target.mInfoNicknameTv = null;
    target.mInfoClassTv = null;
    target.mInfoLevelTv = null;
    // Last of the fields, in the same order as the constructor's lookups, so comparing the two
    // lists shows any field that was missed.
    target.mReleaseGameTitleTv = null;
  }
}
