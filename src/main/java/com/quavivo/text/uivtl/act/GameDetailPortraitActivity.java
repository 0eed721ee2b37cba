/*
 * Game detail screen with a collapsing header, a tabbed pager and a download button. onCreate
 * makes the status bar translucent and calls requestData. Its response goes to bindData, which
 * fills the header and loads the icon and background. bindData then starts three dependent steps:
 * requestType builds category tags, requestCommentList shows the star rating, and initDownload
 * creates the DownLoadUtil and registers for EventBus download and network events. initEvent ties
 * the app bar scroll offset to the title bar fade and the status bar icon colour, and shows the
 * write-comment icon only on page 3. A finished comment edit refreshes the comment page and the
 * rating.
 */
package com.quavivo.text.uivtl.act;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.R;
import com.quavivo.text.bean.ClassifyListBean;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameDetailBean;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.NetConnectEvent;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.uivtl.adapter.GameDetailPagerAdapter;
import com.quavivo.text.util.DownLoadUtil;
import com.quavivo.text.util.StatusBarUtils;
import com.quavivo.text.view.StarBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDetailPortraitActivity extends BasePortraitActivity {

	/**
	 * Intent extra key written by start and read back in initData.
	 */
	public static final String GAME_ID = "game_id";

	/**
	 * Background image path from the detail data; stays null until bindData finds a non-empty
	 * bg_img.
	 */
	public String getImg() {
		return mImg;
	}

	@BindView(R.id.game_icon_riv)
	RoundedImageView mGameIconRiv;
	@BindView(R.id.game_name_tv)
	TextView mGameNameTv;
	@BindView(R.id.game_info_tv)
	TextView mGameInfoTv;
	@BindView(R.id.game_info_size_tv)
	TextView mGameInfoSizeTv;
	@BindView(R.id.download_btn)
	Button mDownloadBtn;
	@BindView(R.id.head_layout)
	LinearLayout mHeadLayout;
	@BindView(R.id.smart_tab_layout)
	SmartTabLayout mSmartTabLayout;
	@BindView(R.id.main_vp_container)
	ViewPager mMainVpContainer;
	@BindView(R.id.game_name_title_tv)
	TextView mGameNameTitleTv;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.title_bar_rl)
	RelativeLayout mTitleBarRl;
	@BindView(R.id.back_btn)
	ImageButton mBackBtn;
	@BindView(R.id.nsv)
	NestedScrollView mNestedScrollView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.root_layout)
	CoordinatorLayout mRootLayout;
	@BindView(R.id.app_bar_layout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout mCollapsingToolbarLayout;
	@BindView(R.id.background_img_iv)
	ImageView mBackgroundImgIv;
	@BindView(R.id.fake_back_rl)
	RelativeLayout mFakeBackRl;
	@BindView(R.id.start_rank_tv)
	TextView mStartRankTv;
	@BindView(R.id.star_rank_sb)
	StarBar mStarRankSb;
	@BindView(R.id.star_rank_area_rl)
	RelativeLayout mStarRankAreaRl;

	@BindView(R.id.tag_group_ll)
	LinearLayout mTagGroupLl;

	@BindView(R.id.write_comment_iv)
	ImageView mWriteCommentIv;

	private GameDetailPagerAdapter mPagerAdapter;
	/**
	 * Header state: 1 fully expanded, 2 fully collapsed, 0 in between. The status bar icon mode is
	 * switched only when this changes, not on every offset callback.
	 */
	private int mCurrentState = 0;
	/**
	 * Whether the title bar was last faded in. changeToolbarColor compares against it so one
	 * scroll does not restart the alpha animation for every offset.
	 */
	private boolean isGoingFade = false;
	private String mImg;

	/**
	 * Falls back to 0 when the intent carries no game id.
	 */
	public long mGameID;
	private GameBean mGameBean;
	/**
	 * Created only in initDownload, after the detail response, so download button taps are ignored
	 * until then.
	 */
	private DownLoadUtil mDownLoadUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.transluteStatusBar(this, false);
		// requestData sends mGameID, the value initData reads from the intent.
		requestData();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_game_detail_portrait;
	}

	@Override
	protected String getPage() {
		return null;
	}

	@Override
	protected void initData() {
		mGameID = getIntent().getLongExtra(GAME_ID, 0);
	}

	@Override
	protected void initUI() {
		// With a translucent status bar on Lollipop and later, the toolbar is pushed down and
		// sized to status bar height plus 50dp, and the title bar and fake back area are padded by
		// the status bar height. For example, a 72px status bar and 50dp = 150px give a toolbar at
		// y 222 with height 222.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int dip2px = BaseAppUtil.dip2px(mContext, 50);
			mToolbar.setY(getStatusBarHeight() + dip2px);
			mToolbar.getLayoutParams().height = getStatusBarHeight() + dip2px;
			mTitleBarRl.setPadding(0, getStatusBarHeight(), 0, 0);

			mFakeBackRl.setPadding(0, getStatusBarHeight(), 0, 0);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		mPagerAdapter = new GameDetailPagerAdapter(fragmentManager, mGameID);
		mMainVpContainer.setAdapter(mPagerAdapter);
		mSmartTabLayout.setViewPager(mMainVpContainer);

		// Keeps up to three pages on each side of the current one alive, so swiping does not
		// destroy and rebuild their fragments.
		mMainVpContainer.setOffscreenPageLimit(3);
	}

	private void requestData() {
		HttpParams params = AppApi.getHttpParams(true);
		params.put("gameid", mGameID + "");
		NetRequest.request(this)
				.setParams(params)
				.get(AppApi.URL_GAME_DETAIL, new HttpJsonCallBackDialog<GameDetailBean>() {
					@Override
					public void onDataSuccess(GameDetailBean data) {
						super.onDataSuccess(data);
						// bindData drives all later work; nothing else about the game is requested
						// until this detail arrives.
						bindData(data);
					}

					@Override
					public void onJsonSuccess(int action, String url, String strJson) {

					}

					@Override
					public void onFailure(int errorNo, String strMsg, String completionInfo) {

					}
				});
	}

	private void requestCommentList() {
		HttpParams httpParams = AppApi.getHttpParams(false);
		httpParams.put("gameid", String.valueOf(mGameID));
		httpParams.put("page", 1);
		httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
		NetRequest.request(this)
				.setParams(httpParams)
				.get(AppApi.URL_COMMENT_LIST, new HttpJsonCallBackDialog<LeaseCommentBean>() {
					@Override
					public void onDataSuccess(LeaseCommentBean data) {
						super.onDataSuccess(data);
						// setStars, which makes the rating area visible, only runs when the
						// response reports at least one comment.
						if (data.getData() != null && data.getData().getCount() > 0) {
							setStars(data);
						}
					}

					@Override
					public void onJsonSuccess(int action, String url, String strJson) {

					}

					@Override
					public void onFailure(int errorNo, String strMsg, String completionInfo) {
						Log.e("游戏评论", completionInfo);
					}
				});
	}

	// Shows the average rating, weighted by the number of votes per star level.
	private void setStars(LeaseCommentBean data) {
		// Average rating is the vote-weighted sum divided by the total votes. For example, five=3,
		// four=1, one=1 gives sum 5 and score 15+4+1 = 20, so star = 4.0.
		mStarRankAreaRl.setVisibility(View.VISIBLE);
		float allStar = 5.0f;
		float score = 0.0f;
		int five = data.getData().getFive_star_count();
		int four = data.getData().getFour_star_count();
		int three = data.getData().getThree_star_count();
		int two = data.getData().getTwo_star_count();
		int one = data.getData().getOne_star_count();
		int sum = five + four + three + two + one;
		score = allStar * five + four * (allStar - 1) + three * (allStar - 2) + two * (allStar - 3) + one * (allStar - 4);
		float star = score / sum;
		// Keeps the first three characters, truncating rather than rounding: 4.3333 shows "4.3"
		// and 3.96 shows "3.9".
		String starsString = String.valueOf(star).substring(0, 3);
		mStartRankTv.setText(starsString);
		mStarRankSb.setCanEdit(false);

		// Rounds up to a whole star count. For 4.3, round gives 4 and the remainder 0.3 > 0 adds
		// 1, so 5 stars. For 3.6, round gives 4 and the remainder is negative, so 4 stars.
		int plus = 0;
		if (star - Math.round(star) > 0) {
			plus = 1;
		}
		mStarRankSb.setStarCount(Math.round(star) + plus);
		// The mark uses the exact average, while the star count above is the rounded-up value.
		mStarRankSb.setStarMark(star);
	}

	private void bindData(GameDetailBean data) {
		mGameBean = data.getData();
		mGameNameTv.setText(mGameBean.getGamename());
		mGameNameTitleTv.setText(mGameBean.getGamename());
		mGameInfoTv.setText(mGameBean.getDowncnt() + "次下载");
		mGameInfoSizeTv.setText("大小" + mGameBean.getSize());
		String icon = mGameBean.getIcon();
		if (!TextUtils.isEmpty(icon)) {
			// Paths starting with "/" are prefixed with AppApi.BASE and anything else is loaded as
			// is. A SimpleTarget is used, so the drawable is set by hand on success and on
			// failure.
			Glide.with(mContext)
					.load(icon.startsWith("/") ? AppApi.BASE + icon : icon)
					.placeholder(R.color.active_bg)
					.into(new SimpleTarget<GlideDrawable>() {

						@Override
						public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
							mGameIconRiv.setImageDrawable(resource);
						}

						@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							mGameIconRiv.setImageDrawable(errorDrawable);
						}
					});
		}

		// mImg is assigned only for a non-empty bg_img, so getImg keeps returning null when the
		// game has no background.
		if (mGameBean.getBg_img() != null && !mGameBean.getBg_img().equals("")) {
			mImg = mGameBean.getBg_img();
			if (!TextUtils.isEmpty(mImg)) {
				Glide.with(mContext)
						.load(mImg.startsWith("/") ? AppApi.BASE + mImg : mImg)
						.placeholder(R.color.active_bg)
						.into(new SimpleTarget<GlideDrawable>() {

							@Override
							public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
								mBackgroundImgIv.setImageDrawable(resource);
							}

							@Override
							public void onLoadFailed(Exception e, Drawable errorDrawable) {
								mBackgroundImgIv.setImageDrawable(errorDrawable);
							}
						});
			}
		}

		// These follow-ups need the data just bound: requestType reads mGameBean's type and
		// initDownload needs the bean.
		requestType();
		requestCommentList();
		initDownload(mGameBean);
	}

	public void requestType() {
		HttpParams httpParams = AppApi.getHttpParams(true);
		httpParams.put("page", 1);
		// Only the first 20 categories are fetched; a game type id not among them gets no tag.
		httpParams.put("offset", 20);
		NetRequest.request(this)
				.setParams(httpParams)
				.get(AppApi.TYPE_LIST, new HttpJsonCallBackDialog<ClassifyListBean>() {
					@Override
					public void onDataSuccess(ClassifyListBean data) {
						super.onDataSuccess(data);
						// The game's type is either one id or a comma-separated list such as
						// "3,7". Each id is matched against typeid in the order written, so with
						// categories 3 and 7 present the tags are their two names in that order.
						List<ClassifyListBean.ClassifyBean> bean = data.getData();
						List<String> tags = new ArrayList<String>();
						String type = mGameBean.getType();
						if (!TextUtils.isEmpty(type) && type.contains(",")) {
							String[] types = type.split(",");
							for (String type1 : types) {
								for (ClassifyListBean.ClassifyBean typebean : bean) {
									if (typebean.getTypeid() == Integer.parseInt(type1)) {
										tags.add(typebean.getTypename());
									}
								}
							}
						} else if (!TextUtils.isEmpty(type) && !type.contains(",")) {
							for (ClassifyListBean.ClassifyBean typebean : bean) {
								if (typebean.getTypeid() == Integer.parseInt(type)) {
									tags.add(typebean.getTypename());
								}
							}
						}
						// Tags are only added when at least one id matched; otherwise the tag
						// group is left unchanged.
						if (tags.size() > 0) {
							addTag(tags);
						}
					}

					@Override
					public void onJsonSuccess(int action, String url, String strJson) {

					}

					@Override
					public void onFailure(int errorNo, String strMsg, String completionInfo) {

					}
				});
	}

	private void addTag(List<String> tags) {
		for (String tag : tags) {
			// Inflated without a parent, so explicit WRAP_CONTENT margin params are attached
			// before the view is appended to the tag group. Each call appends, and requestType
			// runs once per bindData.
			View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_type_tag, null, false);
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			inflate.setLayoutParams(lp);
			TextView tagTv = (TextView) inflate.findViewById(R.id.tag_name_tv);
			tagTv.setText(tag);
			mTagGroupLl.addView(inflate);
		}
	}

	@Override
	protected void initEvent() {
		mDownloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDownLoadUtil != null) {
					mDownLoadUtil.onBtnClick();
				}
			}
		});
		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				Log.e("tag", "offset = " + verticalOffset + ", height = " + mCollapsingToolbarLayout.getHeight() / 3 * 2);
				// The threshold is two thirds of the collapsing layout height, using integer
				// division first: a height of 600 gives 600/3*2 = 400, so the title bar fades in
				// once the header has scrolled up 400px or more.
				if (verticalOffset <= -mCollapsingToolbarLayout.getHeight() / 3 * 2) {
					changeToolbarColor(true);
				} else {
					changeToolbarColor(false);
				}
				// An offset of 0 means fully expanded. An absolute offset of at least
				// getTotalScrollRange means fully collapsed, and only then are dark status bar
				// icons requested.
				if (verticalOffset == 0) {
					if (mCurrentState != 1) {
						StatusBarUtils.switchStatusBarIconInDarkMode(GameDetailPortraitActivity.this, false);
					}
					mCurrentState = 1;
				} else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
					if (mCurrentState != 2) {
						StatusBarUtils.switchStatusBarIconInDarkMode(GameDetailPortraitActivity.this, true);
					}
					mCurrentState = 2;
				} else {
					if (mCurrentState != 0) {
						StatusBarUtils.switchStatusBarIconInDarkMode(GameDetailPortraitActivity.this, false);
					}
					mCurrentState = 0;
				}
			}
		});

		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mMainVpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Page index 3 is the only one that shows the write-comment icon.
				mWriteCommentIv.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
			}
		});

		mWriteCommentIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameDetailPortraitActivity.this, AccountCommentEdtActivity.class);
				intent.putExtra("add_comment_type", AccountCommentEdtActivity.TYPE_GAME_DETAIL);
				// The editor is opened for a game comment with a 140-character limit and this
				// game's id, and its result returns through onActivityResult.
				intent.putExtra("text_number_limit", 140);
				intent.putExtra("game_id", mGameID);
				startActivityForResult(intent, AccountCommentEdtActivity.REQUEST_CODE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request or result code, is forwarded to the comment fragment,
		// and the rating is then reloaded.
		mPagerAdapter.getCommentFragment().onActivityResult(requestCode, resultCode, data);
		requestCommentList();
	}

	private void changeToolbarColor(boolean fade) {
		// Animates the title bar alpha from 0 to 1 when fading in, or from 1 to 0 otherwise, over
		// 300ms, and only when the direction changes.
		if (isGoingFade == fade) {
			return;
		}
		isGoingFade = fade;
		ValueAnimator valueAnimator = null;
		if (fade) {
			valueAnimator = ObjectAnimator.ofFloat(mTitleBarRl, "alpha", 0, 1);
		} else {
			valueAnimator = ObjectAnimator.ofFloat(mTitleBarRl, "alpha", 1, 0);
		}
		valueAnimator.setDuration(300);
		valueAnimator.start();
	}

	public static void start(Context context, long gameID) {
		// A non-positive id only shows a toast; the intent is still built and started.
		if (gameID <= 0) {
			Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
		}
		Intent intent = new Intent(context, GameDetailPortraitActivity.class);
		intent.putExtra(GAME_ID, gameID);
		context.startActivity(intent);
	}

	private void initDownload(GameBean bean) {
		mDownLoadUtil = new DownLoadUtil(bean, mDownloadBtn, GameDetailPortraitActivity.this);
		// Registration happens here rather than in onCreate, so events arrive only once
		// mDownLoadUtil exists. onDestroy checks isRegistered because the detail response may
		// never have arrived.
		EventBus.getDefault().register(this);
		mDownLoadUtil.updateUI();
	}

	@Override
	protected void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	/**
	 * Runs on the main thread and hands download status changes to DownLoadUtil, which updates the
	 * download button.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDwonFileStatusChange(DownStatusChangeEvent change) {
		mDownLoadUtil.onDwonFileStatusChange(change);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNetConnectEvent(NetConnectEvent event) {
		mDownLoadUtil.onNetConnectEvent(event);
	}
}
