/*
 * Shows the user's platform game accounts in one RecyclerView, as either a rent list or an
 * exchange list chosen by two tabs. changeUI is the hub for both lists. It installs and wires the
 * matching adapter, loads that list from the server and sets the tab state. setupUI calls it for
 * the rent list when the view is created, and tab clicks, a successful login and the host
 * activity's delete listener call it again with mType. Network callbacks copy response rows into
 * mRentAccountList or mExchangeAccountList, which item handlers index by adapter position.
 * mIsHistory picks current or history endpoints, and delete selections from the adapters are
 * forwarded to listeners set by the host.
 */
package com.quavivo.text.uivtl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.DelPlatformExchangeAccListener;
import com.quavivo.text.listener.DelPlatformRentAccListener;
import com.quavivo.text.listener.OnConfirmListener;
import com.quavivo.text.listener.OnFragmentChildChangeListener;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.quavivo.text.uivtl.act.MyShareHistoryActivity;
import com.quavivo.text.uivtl.adapter.MyPlatformExchangeAccountAdapter;
import com.quavivo.text.uivtl.adapter.MyPlatformRentAccountAdapter;
import com.quavivo.text.uivtl.dlg.BottomAnimDialog;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.DateUtil;
import com.quavivo.text.view.AuvTimePickView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:我的账号界面
 */

public class MyPlatformAccountFragment extends Fragment implements View.OnClickListener ,DelPlatformRentAccListener,DelPlatformExchangeAccListener,OnLoginListener{

	/**
	 * Page tag. loginCallBack only rebuilds the list when the login message equals it, and getPage
	 * returns it.
	 */
	public static final String PLATFORM_ACCOUNT_PAGE = "PLATFORM_ACCOUNT_PAGE";
	@BindView(R.id.rent_acc_tv) TextView mRentAccTv;
	@BindView(R.id.exchange_acc_tv) TextView mExchangeAccTv;
	@BindView(R.id.recyclerView) RecyclerView mRecyclerView;
	@BindView(R.id.no_data_iv) ImageView mNoDataIv;
	Unbinder unbinder;
	/**
	 * Rows from the latest rent response. The rent click handler reads wd, hours and accountId
	 * from it by position.
	 */
	private List<AccountInfoBean.Account> mRentAccountList = new ArrayList<>();
	/**
	 * Rows from the latest exchange response. getExchangeAccountData empties it before each
	 * request.
	 */
	private List<OrderAccountBean.DataBean> mExchangeAccountList = new ArrayList<>();

	private MyPlatformRentAccountAdapter mPlatformRentAccountAdapter;
	private MyPlatformExchangeAccountAdapter mPlatformExchangeAccountAdapter;
	private BottomAnimDialog mBottomAnimDialog;
	/**
	 * Built lazily by getInstance and cleared by heapDestory. Instances made with the history
	 * constructor are never stored here.
	 */
	private static MyPlatformAccountFragment sInstance;
	private SelectionPopwinManager mSelectionPopwinManager;
	/**
	 * Stays 0 until the first changeUI, then holds 1 (rent) or 2 (exchange). onClick compares
	 * against it to ignore taps on the current tab, and the login and delete callbacks pass it
	 * back to changeUI.
	 */
	private int mType = 0;
	/**
	 * Id from the last exchange submit, read later by the confirm dialog. A value of zero makes
	 * the left button do nothing.
	 */
	private long mCancelId;
	//是否历史列表
	private boolean mIsHistory = false;
	//删除选择
	public SelectDeleteListener mChildDeleteListener;
	/**
	 * Static, so one listener is shared by all instances. setupUI sets it and onDestroyView clears
	 * it, but only when the host is MyShareHistoryActivity.
	 */
	public static SelectDeleteListener mSuperDeleteListener;
	/**
	 * mIsDelete and mIsRefresh are written only by the activity's delete callback. changeUI reads
	 * them.
	 */
	private boolean mIsDelete = false;
	//刷新列表
	private boolean mIsRefresh = false;
	//fragment回调Activity
	public OnFragmentChildChangeListener mOnFragmentChildChangeListener;
	//删除租用账号的接口
	private DelPlatformRentAccListener mDelPlatformRentAccListener;
	//删除交换账号的接口
	private DelPlatformExchangeAccListener mDelPlatformExchangeAccListener;
	//租用和交换账号布局标识
	public static final int RENT_CODE = 1;
	/**
	 * These values match the type numbers changeUI accepts, 1 for rent and 2 for exchange.
	 */
	public static final int EXCHANGE_CODE = 2;

	/**
	 * Main-thread handler handed to SelectionPopwinManager for the rent time-picker popup.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * onClick resets the child delete state and calls onChange only when this listener has been
	 * set.
	 */
	public void setOnFragmentChildChangeListener(OnFragmentChildChangeListener onFragmentChildChangeListener) {
		mOnFragmentChildChangeListener = onFragmentChildChangeListener;
	}

	//获取删除交换账号列表
	public void setDelPlatformExchangeAccListener(DelPlatformExchangeAccListener delPlatformExchangeAccListener) {
		// getDeletePlatformExchangeAccount calls this listener directly, so it needs to be set
		// before an adapter reports a selection.
		mDelPlatformExchangeAccListener = delPlatformExchangeAccListener;
	}

	//获取删除租用账号列表
	public void setDelPlatformRentAccListener(DelPlatformRentAccListener delPlatformRentAccListener) {
		mDelPlatformRentAccListener = delPlatformRentAccListener;
	}

	//反向设置是否删除
	public void setSelectDeleteListener(SelectDeleteListener selectDeleteListener) {
		// changeUI calls this listener in both branches, and setupUI calls changeUI(1) when the
		// view is created, so it needs to be set before that.
		mChildDeleteListener = selectDeleteListener;
	}

	/**
	 * When the system recreates a fragment it uses the no-arg constructor, so the flag is also kept
	 * in the arguments, where setupUI reads it back.
	 */
	@SuppressLint("ValidFragment")
	public MyPlatformAccountFragment(boolean isHistory) {
		mIsHistory = isHistory;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHistory", isHistory);
		setArguments(bundle);
	}

	/**
	 * Used by getInstance and by system recreation. mIsHistory stays false unless the arguments
	 * carry the flag.
	 */
	public MyPlatformAccountFragment() {
	}

	/**
	 * Double-checked creation: only the first caller that finds sInstance null under the class
	 * lock builds the shared fragment.
	 */
	public static MyPlatformAccountFragment getInstance() {
		if (null == sInstance) {
			synchronized (MyPlatformAccountFragment.class) {
				if (null == sInstance) {
					sInstance = new MyPlatformAccountFragment();
				}
			}
		}
		return sInstance;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_platform_acc_share, container, false);
		// The Unbinder is kept so onDestroyView can release the views bound here.
		unbinder = ButterKnife.bind(this, inflate);
		return inflate;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Clears the static listener under the same host check that setupUI used to set it.
		if (getActivity() instanceof MyShareHistoryActivity) mSuperDeleteListener = null;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// setupUI has to run after binding, because changeUI touches mRecyclerView and both tab
		// views.
		setupUI();
	}

	private void setupUI() {
		// The current mIsHistory is the default, so a missing key keeps whatever the constructor
		// set.
		if (getArguments() != null) mIsHistory = getArguments().getBoolean("isHistory", mIsHistory);
		//清空前面租用数据
		mRentAccountList.clear();
		//默认租用界面
		changeUI(1);
		//初始化删除数据
		if (getActivity() instanceof MyShareHistoryActivity) {
			// The instanceof check above guarantees this cast.
			MyShareHistoryActivity activity = (MyShareHistoryActivity) getActivity();
			//删除监听
			mSuperDeleteListener = new SelectDeleteListener() {
				@Override
				public void isSelectDelete(boolean isDelete, boolean isRefresh) {
					mIsDelete = isDelete;
					mIsRefresh = isRefresh;
					changeUI(mType);
				}
			};
			//设置删除监听
			activity.setSelectDeleteListener(mSuperDeleteListener);
		}
	}
	/* 获取租用账号列表 */
	public void getRentData(String msg) {
		// The old rent rows are cleared when the response arrives, and the response rows are appended.
		// The list must stay in step with the adapter because click handlers index it by position.
		HttpParams httpParams = AppApi.getHttpParams(true);
		// account_type 2 selects the current list. getRentRecordData sends 1 for history.
		httpParams.put("account_type", 2);
		NetRequest.request(this).setParams(httpParams).get(AppApi.GET_CHILD_ACCOUNT, new HttpJsonCallBackDialog<AccountInfoBean>() {
			@Override
			public void onDataSuccess(AccountInfoBean data) {
				// If the body or its data is null, only the no-data view changes. The local list
				// and the adapter keep their rows.
				if (data != null && data.getData() != null) {
					//隐藏无数据的界面
					Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
					mRentAccountList.clear();
					mRentAccountList.addAll(data.getData().getAccount_list());
					mPlatformRentAccountAdapter.updateDataNotify(data.getData().getAccount_list(), false);
				} else {
					//显示无数据界面
					Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
				}
			}

			@Override
			public void onJsonSuccess(int code, String msg, String data) {
				//显示无数据界面
				Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
				try {
					JSONObject jsonObject = new JSONObject(data);
					// A JSON null comes back from opt as JSONObject.NULL, not Java null, and
					// optString turns it into "null". So {"data":null} still clears the list
					// before the adapter redraws.
					if (null == jsonObject.opt("data") || jsonObject.optString("data").equals("null")) {
						mRentAccountList.clear();
					}
					mPlatformRentAccountAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg, String completionInfo) {
				//显示无数据界面
				Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
			}
		});
	}
	/* 获取租用历史账号列表 */
	public void getRentRecordData(String msg) {
		// Each of the three callbacks below dismisses this dialog.
		LoadingDialog dialog = new LoadingDialog(getContext());
		HttpParams httpParams = AppApi.getHttpParams(true);
		// account_type 1 selects the rent history endpoint.
		httpParams.put("account_type", 1);
		NetRequest.request(this).setParams(httpParams).get(AppApi.RENT_HISTORY_LIST, new HttpJsonCallBackDialog<AccountInfoBean>() {
			@Override
			public void onDataSuccess(AccountInfoBean data) {
				dialog.dismiss();
				if (data != null && data.getData() != null) {
					//隐藏无数据的界面
					Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
					mRentAccountList.clear();
					mRentAccountList.addAll(data.getData().getAccount_list());
					mPlatformRentAccountAdapter.updateDataNotify(data.getData().getAccount_list(), false);
				} else {
					// The no-more-data toast appears only in this history load, when the body
					// carries no data.
					Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
					//显示无数据界面
					Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
				}
			}

			@Override
			public void onJsonSuccess(int code, String msg, String data) {
				// Unlike getRentData, this path neither clears mRentAccountList nor redraws the
				// adapter.
				dialog.dismiss();
				//显示无数据界面
				Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
			}

			@Override
			public void onFailure(int errorNo, String strMsg, String completionInfo) {
				dialog.dismiss();
				Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
			}
		});
	}
	/* 显示交换账号数据 */
	public void getExchangeAccountData(String msg) {
		// The list is cleared before the request, so a successful response's rows are appended to
		// an empty list.
		mExchangeAccountList.clear();
		LoadingDialog dialog = new LoadingDialog(getContext());
		HttpParams httpParams = AppApi.getHttpParams(true);
		// type 2 asks for history and type 1 for current orders.
		if (mIsHistory) {
			httpParams.put("type", 2);
		} else {
			httpParams.put("type", 1);
		}
		//固定传2
		httpParams.put("sign", 2);

		// This list is fetched with POST, while both rent lists use GET.
		NetRequest.request(this).setParams(httpParams).post(AppApi.MY_ORDER_EXCHANGE_ACCOUNT, new HttpJsonCallBackDialog<OrderAccountBean>() {
			@Override
			public void onDataSuccess(OrderAccountBean data) {
				dialog.dismiss();
				if (data != null && data.getData() != null) {
					//隐藏无数据的界面
					Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, false);
					mExchangeAccountList.addAll(data.getData());
					mPlatformExchangeAccountAdapter.updateDataNotify(data.getData(), false);
				} else {
					// The adapter is handed null when the body carries no data.
					mPlatformExchangeAccountAdapter.updateDataNotify(null, false);
					//显示无数据界面
					Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
				}
			}

			@Override
			public void onJsonSuccess(int code, String msg, String data) {
				dialog.dismiss();
				//显示无数据界面
				Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
				try {
					JSONObject jsonObject = new JSONObject(data);
					if (null == jsonObject.opt("data") || jsonObject.optString("data").equals("null")) {
						mExchangeAccountList.clear();
					}
					mPlatformExchangeAccountAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg, String completionInfo) {
				dialog.dismiss();
				//显示无数据界面
				Comm.getInstance().showNoDataImg(mNoDataIv, mRecyclerView, true);
			}
		});
	}
	/*改变UI*/
	private void changeUI(int type) {
		// Removes the current row views before the layout manager and adapter are swapped.
		mRecyclerView.removeAllViews();
		if (type==1) {//租用
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			mRecyclerView.setLayoutManager(layoutManager);
			// Each adapter is created once and reused across tab switches and refreshes, while its
			// listeners are set again on every call.
			if (null == mPlatformRentAccountAdapter) {
				mPlatformRentAccountAdapter = new MyPlatformRentAccountAdapter(mIsHistory,this);
			}
			mPlatformRentAccountAdapter.setDelPlatformRentAccListener(this);
			//设置适配器选择删除的动画
			mPlatformRentAccountAdapter.setSelectDelete();
			//是否已经选择删除下面的恢复和删除动画
			mChildDeleteListener.isSelectDelete(mIsDelete, false);

			//初始化选择框管理类
			mSelectionPopwinManager = new SelectionPopwinManager(getActivity(), mHandler);
			mSelectionPopwinManager.createBottomPopwin("租用", true);
			// Submitting sends the account id to ACCOUNT_CHANGEOWNER. Success is judged by a code
			// of 200 inside the raw body, and malformed JSON is only logged.
			mPlatformRentAccountAdapter.setOnSubmitListener(new OnSubmitListener() {
				@Override
				public void onSubmit(View view, long id) {
					HttpParams params = AppApi.getHttpParams(true);
					params.put("accountid", id + "");
					NetRequest.request(getActivity()).setParams(params).get(AppApi.ACCOUNT_CHANGEOWNER, new HttpJsonCallBackDialog() {
						@Override
						public void onJsonSuccess(int code, String msg, String data) {
							try {
								JSONObject jsonObject = new JSONObject(data);
								if (jsonObject.getInt("code") == 200) {
									T.s(getActivity(), "复活成功");
								} else {
									T.s(getActivity(), "复活失败");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int errorNo, String strMsg, String completionInfo) {
							T.s(getActivity(), "复活失败 ==" + errorNo);
						}
					});
				}
			});
			//点击租用
			mPlatformRentAccountAdapter.setOnRentListener(new OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					AuvTimePickView auvTimePickView = new AuvTimePickView(getActivity());
					// Worked example: an account that already has 6 hours lets the picker go from
					// 1 to 18 hours.
					auvTimePickView.setWdPrice(Integer.parseInt(mRentAccountList.get(position).getWd()));
					auvTimePickView.setMinHours(1);
					auvTimePickView.setMaxHours(24 - mRentAccountList.get(position).getHours());
					auvTimePickView.setOnConfirmListener(new AuvTimePickView.OnConfirmListener() {
						@Override
						public void onConfirm(int currentHours, int wd) {
							HttpParams httpParams = AppApi.getHttpParams(true);
							// endtime is the current time plus the chosen hours, as computed by
							// DateUtil.getAddTime.
							httpParams.put("accountid", Integer.parseInt(mRentAccountList.get(position).getAccountId()));
							httpParams.put("wd", wd);
							httpParams.put("endtime", DateUtil.getAddTime(currentHours));
							httpParams.put("hours", currentHours);
							httpParams.put("renttype", 1);

							// Here this refers to the anonymous confirm listener, not the
							// fragment, so the request is tagged with that object.
							NetRequest.request(this).setParams(httpParams).get(AppApi.RENT_SYSTEM_GAME_ACCOUNT, new HttpJsonCallBackDialog() {
								@Override
								public void onJsonSuccess(int code, String msg, String data) {
									// Code 410 counts as success and reloads the rent list. 400
									// shows the not-enough-beans toast, and any other code shows a
									// failure toast with the code. Transport failures show
									// nothing.
									if (code == 410) {
										Toast.makeText(getActivity(), R.string.get_account_success, Toast.LENGTH_SHORT).show();
										// 重新刷新一次数据
										getRentData("");
									} else if (code == 400) {
										Toast.makeText(getActivity(), code + "----" + "豆子不足", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getActivity(), code + "----" + "领号失败", Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onFailure(int errorNo, String strMsg, String completionInfo) {

								}
							});
						}
					});
					// The picker is placed in the bottom popup, which opens anchored to the
					// clicked row.
					mSelectionPopwinManager.setBasePopContent(auvTimePickView);
					mSelectionPopwinManager.showBasePopwinOnAnim(view);
				}
			});
			mRecyclerView.setAdapter(mPlatformRentAccountAdapter);
			// The history list only reloads when the activity has set mIsRefresh, while the
			// current list reloads on every call.
			if (mIsHistory) {
				if (mIsRefresh) {
					getRentRecordData("");
				}
			} else {
				getRentData("");
			}

			//设置租用和交换按钮状态
			mRentAccTv.setSelected(true);
			mRentAccTv.setTextColor(getResources().getColor(R.color.white));
			mExchangeAccTv.setSelected(false);
			mExchangeAccTv.setTextColor(getResources().getColor(R.color.black));
		}else if (type==2) {//交换
			LinearLayoutManager exchangeLayoutManager = new LinearLayoutManager(getActivity());
			mRecyclerView.setLayoutManager(exchangeLayoutManager);
			if (null == mPlatformExchangeAccountAdapter) {
				mPlatformExchangeAccountAdapter = new MyPlatformExchangeAccountAdapter(mIsHistory,this);
			}
			//设置适配器选择删除的动画
			mPlatformExchangeAccountAdapter.setSelectDelete();
			mPlatformExchangeAccountAdapter.setDelPlatformExchangeAccListener(this);
			//是否已经选择删除下面的恢复和删除动画
			mChildDeleteListener.isSelectDelete(mIsDelete, false);

			mPlatformExchangeAccountAdapter.setOnSubmitListener(new OnSubmitListener() {
				@Override
				public void onSubmit(View view, long id) {
					// The id is kept in a field because the dialog's callback reads it later.
					mCancelId = id;
					mBottomAnimDialog = new BottomAnimDialog(getActivity());
					mBottomAnimDialog.setOnConfirmListener(new OnConfirmListener() {
						@Override
						public void onLeftBtn() {
							// Left confirms and right only closes. cancelExchange receives the id
							// as a string.
							if (mCancelId != 0) {
								mBottomAnimDialog.dismiss();
								cancelExchange(mCancelId + "");
							}
						}

						@Override
						public void onRightBtn() {
							mBottomAnimDialog.dismiss();
						}
					});
					mBottomAnimDialog.setTipContent(R.string.isCancelExchange);
					mBottomAnimDialog.show();
				}
			});
			mRecyclerView.setAdapter(mPlatformExchangeAccountAdapter);
			// The exchange list reloads on every entry, whatever mIsRefresh holds.
			getExchangeAccountData("");

			mExchangeAccTv.setSelected(true);
			mRentAccTv.setSelected(false);
			mRentAccTv.setTextColor(getResources().getColor(R.color.black));
			mExchangeAccTv.setTextColor(getResources().getColor(R.color.white));
		}
		// mType is recorded after the branch, so any type other than 1 or 2 only clears the row
		// views.
		mType = type;
	}
	protected String getPage() {
		return PLATFORM_ACCOUNT_PAGE;
	}

	/*取消交换账号*/
	private void cancelExchange(String bespeakid) {
		HttpParams httpParams = AppApi.getHttpParams(true);
		// bespeakid carries the id of the exchange item chosen in the dialog.
		httpParams.put("bespeakid", bespeakid);
		NetRequest.request(this).setParams(httpParams).post(AppApi.CANCEL_MY_ORDER_ACCOUNT, new HttpJsonCallBackDialog() {
			@Override
			public void onJsonSuccess(int code, String msg, String data) {
				try {
					JSONObject jsonObject = new JSONObject(data);
					// A code of 200 in the body reloads the exchange list. Any other code leaves
					// the list unchanged.
					if (jsonObject.getInt("code") == 200) {
						T.s(getActivity(), "取消成功");
						getExchangeAccountData("");
					} else {
						T.s(getActivity(), "取消失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg, String completionInfo) {
				T.s(getActivity(), R.string.net_server_err);
			}
		});
	}
	@Override public void loginCallBack(boolean isLogin, String msg, String wd) {
		// Rebuilds the current tab only after a successful login reported for this page's tag.
		if (isLogin && msg.equals(PLATFORM_ACCOUNT_PAGE)) {
			changeUI(mType);
		}
	}

	/*销毁*/
	public static void heapDestory() {
		// The next getInstance call builds a new shared fragment.
		sInstance = null;
	}

	@Override
	@OnClick({R.id.rent_acc_tv, R.id.exchange_acc_tv}) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rent_acc_tv:
				//1租用账号列表
				if (1 != mType) {
					if (mOnFragmentChildChangeListener != null) {
						//回调给fragment
						mChildDeleteListener.isSelectDelete(false, false);
						mOnFragmentChildChangeListener.onChange();
					}
					changeUI(1);
				}
				break;
			case R.id.exchange_acc_tv:
				//2交换账号列表
				if (2 != mType) {
					if (mOnFragmentChildChangeListener != null) {
						//回调给fragment
						mChildDeleteListener.isSelectDelete(false, false);
						mOnFragmentChildChangeListener.onChange();
					}
					changeUI(2);
				}
				break;
			default:
				break;
		}
	}

	//删除租用账号列表
	@Override
	public void getDeletePlatformRentAccount(List<AccountInfoBean.Account> deletePlatformRentAccountList) {
		// Passes the rent adapter's selection straight to the listener set through
		// setDelPlatformRentAccListener.
		mDelPlatformRentAccListener.getDeletePlatformRentAccount(deletePlatformRentAccountList);
	}

	//删除交换账号列表
	@Override
	public void getDeletePlatformExchangeAccount(List<OrderAccountBean.DataBean> deletePlatformExchangeAccountList) {
		// Passes the exchange adapter's selection straight to the listener set through
		// setDelPlatformExchangeAccListener.
		mDelPlatformExchangeAccListener.getDeletePlatformExchangeAccount(deletePlatformExchangeAccountList);
	}

}
