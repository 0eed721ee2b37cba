/*
 * Collects an account-recycle form and submits it in two network steps. The user first picks a
 * game, then a subaccount of that game, from a right-side popup; both lists come from the same
 * child-account request, with games deduplicated and sorted by pinyin and subaccounts filtered by
 * the chosen game id. Worth items go into a flow layout and screenshots into a horizontal list,
 * and mPicList gathers the picked paths. Submitting posts the text fields first; a body code of
 * 410 stores the returned recycleid and sets mIsTxtUploadSuccess, then uploads the pictures under
 * that id. retry() reads that flag to decide which step to resend.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.quavivo.text.R;
import com.quavivo.text.adapter.NetLocalScreenshotAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnRetryListener;
import com.quavivo.text.listener.OnSelectPhotoListener;
import com.quavivo.text.sdkhttp.DialogUtil;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.dialog.TipDlg;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.ImageUploadUtils;
import com.quavivo.text.view.FlowLinearLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号回收编辑fragment
 */
public class AccountRecycleEditFragment extends AutoLazyFragment implements View.OnClickListener, OnRetryListener {
    /**
     * Made again on each submission that passes validation, and dismissed in the text-post
     * callbacks.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Inflated once in initSidePopwin; sideWindowInit and both list builders look up their views
     * in it.
     */
    private View mSideContentView;
    private PopupWindow mSidePopWindow;
    /**
     * One list serves both the game picker and the subaccount picker; each fetch replaces its
     * adapter.
     */
    private RecyclerView mSideContentRcv;
    /**
     * Shared instance handed out by getInstance and dropped by heapDestory.
     */
    private static AccountRecycleEditFragment sInstance;
    /**
     * Selector codes read by showSidePopwin.
     */
    private final int SHOW_GAME_SELECTION = 0x01;
    private final int SHOW_SUBACCOUNT_SELECTION = 0x02;
    @BindView(R.id.subaccount_select_btn_rl)
    RelativeLayout mSubaccountSelectBtnRl;
    @BindView(R.id.game_select_btn_rl)
    RelativeLayout mGameSelectBtnRl;
    @BindView(R.id.account_worth_fl)
    FrameLayout mAccountWorthFl;
    @BindView(R.id.select_game_tv)
    TextView mSelectGameTv;
    @BindView(R.id.select_subaccount_tv)
    TextView mSelectSubaccountTv;
    @BindView(R.id.worth_money_tv)
    TextView mWorthMoneyTv;
    @BindView(R.id.select_server_et)
    EditText mSelectServerEt;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.add_screenshot_btn)
    Button mAddScreenshotBtn;
    @BindView(R.id.select_level_et)
    EditText mSelectLevelEt;
    @BindView(R.id.screenshot_display_rcv)
    RecyclerView mScreenshotDisplayRcv;
    private NetLocalScreenshotAdapter mAdapter;
    @BindView(R.id.select_profession_et)
    EditText mSelectProfessionEt;
    @BindView(R.id.flow_worth_item_fll)
    FlowLinearLayout mFlowWorthItemFll;
    @BindView(R.id.worth_item_et)
    EditText mWorthItemEt;
    @BindView(R.id.worth_item_confirm_btn)
    Button mWorthItemConfirmBtn;
    @BindView(R.id.desc_et)
    EditText mDescEt;
    @BindView(R.id.recycle_btn)
    Button mRecycleBtn;
    /**
     * -1 means no game chosen. Every check tests for a value above 0, so 0 also counts as unset.
     */
    private long mSelectedGameId = -1;
    /**
     * Set only from a subaccount tap, and reset to -1 when the game picker opens or the form is
     * cleared.
     */
    private long mSubaccountId = -1;
    /**
     * Null until the first photo result, and set back to null by clearData.
     */
    private List<String> mPicList;
    /**
     * Id returned by the text post; sent with the pictures to link them to that record.
     */
    private String mRecycleid;
    /**
     * Set once the text post succeeds and cleared after the pictures upload, so retry() resends
     * only the step that has not finished.
     */
    private boolean mIsTxtUploadSuccess;

    /**
     * The layout must be set before initUI, because initUI looks up the bound views in it; the
     * popup is built after.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recycle_list_auv_platform);
        initUI();
        initSidePopwin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again, any global DialogUtil dialog left open is closed.
        if(!hidden){
            DialogUtil.dismissDialog();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogUtil.dismissDialog();
    }

    /**
     * Creates the instance on the first call under a class lock, then returns it; after
     * heapDestory the next call creates a new one.
     */
    public static AccountRecycleEditFragment getInstance() {
        if (sInstance == null) {
            synchronized (AccountRecycleEditFragment.class) {
                if (sInstance == null)
                    sInstance = new AccountRecycleEditFragment();
            }
        }
        return sInstance;
    }

    @Override
    protected void initUI() {
        //隐藏游客身份提示
        View visitor = findViewById(R.id.indicator_ll);
        // The visitor hint view is hidden on this screen.
        visitor.setVisibility(View.GONE);

        mGameSelectBtnRl.setOnClickListener(this);
        mSubaccountSelectBtnRl.setOnClickListener(this);
        mAddScreenshotBtn.setOnClickListener(this);
        mWorthItemConfirmBtn.setOnClickListener(this);
        mRecycleBtn.setOnClickListener(this);
        //初始化截图rcv
        mScreenshotDisplayRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new NetLocalScreenshotAdapter(getActivity());
        mScreenshotDisplayRcv.setAdapter(mAdapter);
    }

    /**
     * 初始化侧边popwin
     */
    private void initSidePopwin() {
        // Guard so that creating the view again reuses the existing popup instead of inflating a
        // second one.
        if (mSidePopWindow != null)
            return;
        mSidePopWindow = new PopupWindow(getActivity());
        mSideContentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popwin_selection_detail_right_side,
                null, false);
        mSidePopWindow.setContentView(mSideContentView);
        mSidePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mSidePopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSidePopWindow.setBackgroundDrawable(new BitmapDrawable());
        mSidePopWindow.setOutsideTouchable(true);
        mSidePopWindow.setFocusable(true);
        mSidePopWindow.setTouchable(true);
        // Full height, wrap-content width and a slide animation, shown against the right edge by
        // popSidePopwin.
        mSidePopWindow.setAnimationStyle(R.style.popwin_side_anim_style);
        //关闭时延迟恢复窗口透明度
        mSidePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets alpha back to 1.0 on the live attributes object, but applies it only after
                // 350 ms, so the dim set by popSidePopwin stays for that time after dismissal.
                final Window window = getActivity().getWindow();
                final WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        window.setAttributes(lp);
                    }
                }, 350);
            }
        });
        LoginActivity.setOnLoginListener(null, "AccountRecycleFragment");
        // Needs mSideContentView, which was inflated above.
        sideWindowInit();
    }

    /**
     * 弹出右侧的窗口
     *
     * @param anchor
     */
    private void showSidePopwin(View anchor, int what) {
        // A subaccount list only makes sense for a chosen game, so that case shows a toast and
        // sends no request until mSelectedGameId is above 0.
        switch (what) {
            case SHOW_GAME_SELECTION:
                showGameSelection(anchor);
                break;
            case SHOW_SUBACCOUNT_SELECTION:
                if (mSelectedGameId <= 0) {
                    Toast.makeText(getActivity(), "请先选择游戏", Toast.LENGTH_SHORT).show();
                    return;
                }
                showSubaccountSelection(anchor);
                break;
        }
    }

    /**
     * 显示小号选择
     *
     * @param anchor
     */
    private void showSubaccountSelection(View anchor) {
        // Same request as showGameSelection; the subaccounts of the chosen game are picked out on
        // the client.
        HttpParams params = AppApi.getHttpParams(true);
        params.put("account_type", 1);
        NetRequest.request(this).setParams(params).get(AppApi.GET_CHILD_ACCOUNT, new HttpJsonCallBackDialog<AccountInfoBean>() {
            @Override
            public void onDataSuccess(AccountInfoBean data) {
                super.onDataSuccess(data);
                // A null body or null data returns without opening the popup.
                if (data == null || data.getData() == null)
                    return;
                final ArrayList<AccountInfoBean.Account> subAccountList = new ArrayList<>();
                List<AccountInfoBean.Account> result = data.getData().getAccount_list();
                if (result.size() > 0) {
                    for (AccountInfoBean.Account account : result) {
                        // Compares string forms: a selected id of 12 matches a gameid of "12" but
                        // not "012".
                        if (account.getGameid().equals(String.valueOf(mSelectedGameId))) {
                            subAccountList.add(account);
                        }
                    }
                }
                // Hides the empty hint even when the filter matched nothing, so the popup can open
                // with an empty list.
                mSideContentRcv.setVisibility(View.VISIBLE);
                mSideContentView.findViewById(R.id.empty_tv).setVisibility(View.GONE);
                // No layout manager is set here. It uses the vertical one from dealGameList, which
                // has always run first, since mSelectedGameId is only set from a tap in that game
                // list.
                mSideContentRcv.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        TextView tv = new TextView(mContext);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        tv.setLayoutParams(lp);
                        // The plain TextView rows use 28 sp text, centred.
                        tv.setTextSize(28);
                        tv.setGravity(Gravity.CENTER);

                        return new RecyclerView.ViewHolder(tv) {
                        };
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        TextView tv = (TextView) holder.itemView;
                        tv.setText(subAccountList.get(position).getAccountname());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mSidePopWindow.dismiss();
                                // Reads the position at tap time through getAdapterPosition rather
                                // than using the captured bind position.
                                AccountInfoBean.Account selectedSubaccount = subAccountList.get(holder.getAdapterPosition());
                                mSelectSubaccountTv.setText(selectedSubaccount.getAccountname());
                                mAccountWorthFl.setVisibility(View.VISIBLE);
                                // The int cast drops any fractional part, so a money value of 99.9
                                // displays as 99. checkListData later parses this text.
                                mWorthMoneyTv.setText(String.valueOf((int) selectedSubaccount.getMoney()));
                                // The account id string must be numeric, or parseLong throws here.
                                mSubaccountId = Long.parseLong(selectedSubaccount.getAccountId());
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return subAccountList.size();
                    }
                });
                // The popup opens only after the data arrives.
                popSidePopwin(anchor);
            }

            // Both overrides are empty, so a failed fetch opens no popup and shows nothing from
            // this code.
            @Override
            public void onJsonSuccess(int code, String msg, String t) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {

            }
        });
    }

    /**
     * 显示游戏筛选
     *
     * @param anchor
     */
    private void showGameSelection(View anchor) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("account_type", 1);
        NetRequest.request(this).setParams(params).get(AppApi.GET_CHILD_ACCOUNT, new HttpJsonCallBackDialog<AccountInfoBean>() {
            @Override
            public void onDataSuccess(final AccountInfoBean data) {
                super.onDataSuccess(data);
                // dealGameList builds the list from the response and opens the popup.
                dealGameList(data, anchor);
            }

            @Override
            public void onJsonSuccess(int code, String msg, String t) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {

            }
        });
    }


    /**
     * 侧边栏popwin显示
     */
    private void popSidePopwin(View anchor) {
        // Dims the activity window to 0.7 alpha before showing the popup; the dismiss listener
        // restores 1.0.
        final Window window = getActivity().getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 0.7f;
        window.setAttributes(wl);
        mSidePopWindow.showAtLocation(anchor, Gravity.RIGHT, 0, 0);
    }

    /**
     * 初始化text平台侧边popwin的view
     */
    private void sideWindowInit() {
        // Starts with the empty hint visible and the search field and button hidden; a loaded list
        // hides the hint.
        mSideContentRcv = (RecyclerView) mSideContentView.findViewById(R.id.side_content_rcv);
        mSideContentView.findViewById(R.id.empty_tv).setVisibility(View.VISIBLE);
        mSideContentView.findViewById(R.id.side_select_platform_et).setVisibility(View.GONE);
        mSideContentView.findViewById(R.id.side_search_ibtn_btn).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subaccount_select_btn_rl:
                showSidePopwin(v, SHOW_SUBACCOUNT_SELECTION);
                break;
            case R.id.game_select_btn_rl:
                showSidePopwin(v, SHOW_GAME_SELECTION);
                // Opening the game picker at once resets the subaccount choice and hides the worth
                // line, even if the popup is later closed without a choice, because subaccounts
                // depend on the game.
                mSelectSubaccountTv.setText("选择小号");
                mAccountWorthFl.setVisibility(View.GONE);
                mSubaccountId = -1;
                break;
            case R.id.add_screenshot_btn:
                //选择图片
                ImageUploadUtils.setOnSelectPhotoListener(mPicListener);
                ImageUploadUtils uploadImgUtils = new ImageUploadUtils(getActivity(), false, true, 5);
                uploadImgUtils.chooseOrTakePhoto();
                break;
            case R.id.worth_item_confirm_btn:
                //添加到流式布局
                String worthItemStr = mWorthItemEt.getText().toString();
                mWorthItemEt.setText(null);
                mFlowWorthItemFll.addTextContent(worthItemStr);
                break;
            case R.id.recycle_btn:
                //提交数据
                postRecycle();
                break;
        }
    }

    /**
     * Runs only if checkListData passes, then posts the text fields. A 410 body code leads on to
     * sendRecyclePic.
     */
    private void postRecycle() {
        if (checkListData()) {
            mLoadingDialog = new LoadingDialog(mContext);
            HttpParams params = AppApi.getHttpParams(true);
            // Sends the subaccount id picked in the popup; the game id is not a separate
            // parameter.
            params.put("accountid", String.valueOf(mSubaccountId));
            UserLoginInfodao.getInstance(mContext);
            params.put("gameservice", mSelectServerEt.getText().toString());
            // The password is encoded with AuthCodeUtil and the app key before it is sent.
            params.put("pwd", AuthCodeUtil.authcodeEncode(mPasswordEt.getText().toString(), AppApi.appkey));
            params.put("job", mSelectProfessionEt.getText().toString());
            params.put("role_grade", mSelectLevelEt.getText().toString());
            // The worth items are sent as the flow layout's formatted string.
            params.put("props", mFlowWorthItemFll.getFormatTextString());
            params.put("content", mDescEt.getText().toString());
            Log.e("","");
            NetRequest.request(this).setParams(params).post(AppApi.RECYCLER_ACCOUNT_TEXT, new HttpJsonCallBackDialog() {
                @Override
                public void onJsonSuccess(int code, String msg, String data) {
                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject(data);
                        // Reads the code field from the parsed body. On 410 it keeps recycleid,
                        // marks the text as sent, and starts the picture upload. The else-if
                        // compares the callback's code argument with 400 and shows the body's msg.
                        // For other codes, only the dialog is closed.
                        if (jo.getInt("code") == 410) {
                            JSONObject dataInfo = jo.getJSONObject("data");
                            mRecycleid = dataInfo.getString("recycleid");
                            mIsTxtUploadSuccess = true;
                            //文字信息提交成功后上传图片
                            sendRecyclePic();
                        } else if (code == 400) {
                            String errMsg = jo.getString("msg");
                            Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        mLoadingDialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    mLoadingDialog.dismiss();
                    // The tip dialog gets this fragment as its OnRetryListener, so its retry
                    // action goes to retry(). Since the flag is still false at this point, that
                    // resends the whole form.
                    new TipDlg(getContext(), R.string.acc_recycle, R.string.upload_fail, R.string.retry, R.layout.dialog_retry, AccountRecycleEditFragment.this);
                    Toast.makeText(getContext(), errorNo + "==" + strMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 上传添加的图片
     */
    private void sendRecyclePic() {
        // With no pictures it returns without any request or message. checkListData requires at
        // least one picture, so a normal submit never reaches this case.
        if (mPicList == null || mPicList.size() <= 0)
            return;
        HttpParams params = AppApi.getHttpParams(true);
        for (int i = 0; i < mPicList.size(); i++) {
            // Keys are indexed from zero: three paths become images[0], images[1] and images[2],
            // each sent as a File.
            params.put("images[" + i + "]", new File(mPicList.get(i)));
        }
        params.put("recycleid", mRecycleid);
        // A local dialog for this step, separate from mLoadingDialog.
        final LoadingDialog dialog = new LoadingDialog(mContext, "数据上传中，请稍后...");
        NetRequest.request(this).setParams(params).post(AppApi.RECYCLER_ACCOUNT_IMG, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                dialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(data);
                    // Same 410 test on the body's code field; on it the message is shown as a
                    // toast and the form is cleared.
                    if (jo.getInt("code") == 410) {
                        String alertMsg = jo.getString("msg");
                        Toast.makeText(getActivity(), alertMsg, Toast.LENGTH_SHORT).show();
                        clearData();
                        // The flag is cleared only on success, so the next retry posts the full
                        // form again. It stays set otherwise, and a retry resends only the pictures.
                        mIsTxtUploadSuccess = false;
                    } else {
                        new TipDlg(getContext(), R.string.acc_recycle, R.string.upload_fail, R.string.retry, R.layout.dialog_retry, AccountRecycleEditFragment.this);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only logs here. No retry dialog appears and
                    // the flag stays set.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                new TipDlg(getContext(), R.string.acc_recycle, R.string.upload_fail, R.string.retry, R.layout.dialog_retry, AccountRecycleEditFragment.this);
                Toast.makeText(getContext(), errorNo + "====" + strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Closes the global DialogUtil dialog, which retry() may have shown.
                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * 检查输入数据
     *
     * @return
     */
    private boolean checkListData() {
        // All of these must be set: subaccount, game, server, password, level, at least one worth
        // item and the description. Profession is the only text field not required.
        if (mSubaccountId > 0 && mSelectedGameId > 0 &&
                !TextUtils.isEmpty(mSelectServerEt.getText().toString()) &&
                !TextUtils.isEmpty(mPasswordEt.getText().toString()) &&
                !TextUtils.isEmpty(mSelectLevelEt.getText().toString()) &&
                !TextUtils.isEmpty(mFlowWorthItemFll.getFormatTextString()) &&
                !TextUtils.isEmpty(mDescEt.getText().toString())) {
            // The worth text is set only when a subaccount is picked, and mSubaccountId > 0 above
            // guarantees that, so it holds an integer. A worth of zero or less shows a toast and
            // returns false.
            if (Integer.parseInt(mWorthMoneyTv.getText().toString()) <= 0) {
                Toast.makeText(mContext, "账号价值低于要求", Toast.LENGTH_SHORT).show();
                return false;
            }
            // At least one screenshot is required, so sendRecyclePic always has files on a normal
            // submit.
            if (mPicList == null || mPicList.size() < 1) {
                Toast.makeText(mContext, "请添加账号截图", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(mContext, "请确认信息填写是否完整", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 筛选游戏列表
     *
     * @param data
     */
    private void dealGameList(AccountInfoBean data, View anchor) {
        // A null body or null data returns without showing the popup.
        if (data == null || data.getData() == null)
            return;
        final List<SelectRecycleGameBean> gameBeanList = new ArrayList<>();
        List<AccountInfoBean.Account> result = data.getData().getAccount_list();
        if (result.size() > 0) {
            // Keeps the first account of each game id and skips later repeats. Gameids 5, 7, 5
            // give two entries, for 5 and 7.
            for (int i = 0; i < result.size(); i++) {
                SelectRecycleGameBean game = new SelectRecycleGameBean();
                String gameIcon = result.get(i).getIcon();
                String gamePinYin = transformPinYin(result.get(i).getGameName());
                game.setSelectPinYin(gamePinYin);
                game.setSelectFirstPinYin(game.getSelectFirstPinYin());
                game.setSelectName(result.get(i).getGameName());
                game.setGameIconPath(gameIcon);
                // The gameid string must parse as an int, or this throws.
                int gid = Integer.parseInt(result.get(i).getGameid());
                game.setSelectId(gid);
                boolean isExist = false;                            //判断是否存在
                for (int j = 0; j < gameBeanList.size(); j++) {
                    if (gameBeanList.get(j).getSelectId() == gid) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist)
                    gameBeanList.add(game);
            }
        }

        //字母排序
        Collections.sort(gameBeanList, new Comparator<SelectRecycleGameBean>() {
            @Override
            public int compare(SelectRecycleGameBean lhs, SelectRecycleGameBean rhs) {
                return lhs.getSelectPinYin().compareTo(rhs.getSelectPinYin());
            }
        });

        final List<SelectRecycleGameBean> resultList = gameBeanList;
        mSideContentRcv.setVisibility(View.VISIBLE);
        mSideContentView.findViewById(R.id.empty_tv).setVisibility(View.GONE);
        // Sets the vertical layout manager that the subaccount list later reuses.
        mSideContentRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSideContentRcv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(mContext);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                tv.setLayoutParams(lp);
                tv.setTextSize(28);
                tv.setGravity(Gravity.CENTER);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView tv = (TextView) holder.itemView;
                tv.setText(resultList.get(position).getSelectName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSidePopWindow.dismiss();
                        // Records the game that showSubaccountSelection filters by. The subaccount
                        // was already reset when the picker opened.
                        mSelectedGameId = resultList.get(holder.getAdapterPosition()).getSelectId();
                        mSelectGameTv.setText(resultList.get(holder.getAdapterPosition()).getSelectName());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return resultList == null ? 0 : resultList.size();
            }
        });
        popSidePopwin(anchor);
    }

    /**
     * 汉字转换为汉语拼音，英文字符不变
     *
     * @param chines 汉字
     * @return 拼音
     */
    public String transformPinYin(String chines) {
        // Converts each char on its own and joins the results with no separator, so a name of two
        // Chinese characters becomes two syllables run together. A null name throws at length().
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < chines.length(); i++) {
            char c = chines.charAt(i);
            str.append(Pinyin.toPinyin(c));
        }

        return str.toString();
    }

    /**
     * The first result list is stored as mPicList itself and later results are appended to it. The
     * adapter then gets the whole list, so earlier picks stay on screen.
     */
    private OnSelectPhotoListener mPicListener = new OnSelectPhotoListener() {
        @Override
        public void onPhotoResult(List<String> picList, int type, String timeStamp, String pageInfo) {
            if (mPicList == null) {
                mPicList = picList;
            } else {
                mPicList.addAll(picList);
            }
            mAdapter.updateLocalDataNotity(mPicList);

        }

    };

    /**
     * 清空已填写好的数据
     */
    public void clearData() {
        // Resets the ids, labels, fields, pictures and worth items, and hides the worth line. Any
        // NullPointerException inside is caught and printed.
        try {
            mSelectedGameId = -1;
            mSubaccountId = -1;
            mSelectGameTv.setText("选择游戏");
            mSelectSubaccountTv.setText("选择小号");
            mSelectServerEt.setText(null);
            mPasswordEt.setText(null);
            mSelectProfessionEt.setText(null);
            mSelectLevelEt.setText(null);
            mAdapter.updateLocalDataNotity(null);
            mPicList = null;
            mFlowWorthItemFll.removeAllViews();
            mDescEt.setText(null);
            mAccountWorthFl.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void retry() {
        // After a text post with a 410 code only the pictures are resent; otherwise the whole form
        // is checked and posted again.
        if (mIsTxtUploadSuccess) {
            sendRecyclePic();
        } else {
            postRecycle();
            // Shows the shared upload dialog only when DialogUtil reports one already showing; the
            // picture callback's onFinish closes it.
            if (DialogUtil.isShowing())
                DialogUtil.showDialog(getContext(), false, "数据上传中，请稍后...");
        }
    }


    /**
     * Clears the shared instance, so the next getInstance call creates a new fragment.
     */
    public static void heapDestory() {
        sInstance = null;
    }

}
