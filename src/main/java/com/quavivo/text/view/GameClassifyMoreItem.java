/*
 * Shows one game row (icon, name, download count, size and up to three labels) and keeps the
 * download button's text in step with the game's download task. setGameBean fills the row and
 * calls updateUI. updateUI finds the task for the game id in TasksManager, asks FileDownloader for
 * its status and picks the button text from it. While the view is attached it is registered on the
 * default EventBus, so status events for the same game id refresh the button and network events
 * resume or pause the task.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.ClassifyListBean;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.NetConnectEvent;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.listener.IGameLayout;
import com.quavivo.text.util.GameViewUtil;
import com.liang530.application.BaseApplication;
import com.liang530.log.L;
import com.liang530.utils.BaseAppUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameClassifyMoreItem extends LinearLayout implements IGameLayout {

    @BindView(R.id.gameImg)
    RoundedImageView mGameImg;
    @BindView(R.id.game_name_tv)
    TextView mGameNameTv;
    @BindView(R.id.game_download_count_tv)
    TextView mGameDownloadCountTv;
    @BindView(R.id.download_count_tv)
    TextView mDownloadCountTv;
    @BindView(R.id.game_size_tv)
    TextView mGameSizeTv;
    @BindView(R.id.download_btn)
    Button mDownloadBtn;
    @BindView(R.id.game_download_layout)
    RelativeLayout mGameDownloadLayout;
    @BindView(R.id.lbl1_tv)
    TextView mLbl1Tv;
    @BindView(R.id.lbl2_tv)
    TextView mLbl2Tv;
    @BindView(R.id.lbl3_tv)
    TextView mLbl3Tv;
    @BindView(R.id.game_lbl_layout)
    RelativeLayout mGameLblLayout;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;

    /**
     * Task for the current game, refreshed by updateUI and onNetConnectEvent. It is null when
     * TasksManager has no task for the game id, and it is passed as is to clickDownload.
     */
    TasksManagerModel tasksManagerModel;

    public GameClassifyMoreItem(Context context) {
        super(context);
        initUI();
    }

    public GameClassifyMoreItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GameClassifyMoreItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.adapter_game_classity_detail_more, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Runs on the main thread because it touches views. Events for any other game id, or events
     * that arrive before a game is set, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent change) {
        if (gameBean == null) return;
        if (gameBean.getGameid() != null
                && gameBean.getGameid().equals(change.gameId)) {
            updateUI(change);
            L.e("start","收到状态改变："+gameBean.getGamename());
        }
    }
//    网络情况改变引发状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {

        // The task is looked up again here, which also refreshes the cached model. With no task
        // for this game there is nothing to resume or pause.
        if (gameBean == null) return;
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());
        if (tasksManagerModel == null) return;
        int s = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        L.e("start", "收到通知："+tasksManagerModel.getGameName());
        // Event type 1 restarts the task through GameViewUtil.start only when its status is -1 or
        // -2. Any other type pauses it by id only when its status is 3, 6 or 2, and tasks in other
        // states are left alone.
        if (event.type == 1){
            if(s == -1 ||s == -2){
                L.e("start", "恢复下载："+tasksManagerModel.getGameName());
                GameViewUtil.start(this, null);

            }
        }else {
            if(s == 3||s == 6||s == 2){
                L.e("start", "暂停下载："+tasksManagerModel.getGameName());
                FileDownloader.getImpl().pause(tasksManagerModel.getId());
            }
        }

    }

    private void updateUI(DownStatusChangeEvent change) {
        if (gameBean == null) return;
        // A null change, as passed from attach and setGameBean, skips the count update. An empty
        // or "0" count from an event never overwrites the count already shown.
        if (change != null && !TextUtils.isEmpty(change.downcnt) && !"0".equals(change.downcnt)) {
            gameBean.setDowncnt(change.downcnt);

            mDownloadCountTv.setText(gameBean.getDowncnt() + "次下载");
        }
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());
        // Without a task, the button shows the plain download label and the status lookup is
        // skipped.
        if (tasksManagerModel == null) {
            mDownloadBtn.setText("下载");
            return;
        }
        int status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        // Maps the downloader status to a label. Statuses -3 and 4 share the install-or-launch
        // choice, and 0 and 1 both show the waiting label. A status not listed leaves the previous
        // text in place.
        switch (status) {
            case -4:
                mDownloadBtn.setText("下载中");
                break;
            case -3:
                // The launch label needs both the package to be installed and the stored task
                // status to be 8. Otherwise the install label is shown.
                if (BaseAppUtil.isInstallApp(BaseApplication.getInstance(), tasksManagerModel.getPackageName()) && tasksManagerModel.getStatus() == 8) {
                    mDownloadBtn.setText("启动");
                } else {
                    mDownloadBtn.setText("安装");
                }
                break;
            case -2:
                mDownloadBtn.setText("暂停");
                break;
            case -1:
                mDownloadBtn.setText("重试");
                break;
            case 0:
                mDownloadBtn.setText("等待");
                break;
            case 1:
                mDownloadBtn.setText("等待");
                break;
            case 2:
                mDownloadBtn.setText("下载中");
                break;
            case 3:
                mDownloadBtn.setText("下载中");
                break;
            case 4:
                if (BaseAppUtil.isInstallApp(BaseApplication.getInstance(), tasksManagerModel.getPackageName()) && tasksManagerModel.getStatus() == 8) {
                    mDownloadBtn.setText("启动");
                } else {
                    mDownloadBtn.setText("安装");
                }
                break;
            case 5:
                mDownloadBtn.setText("重试");
                break;
            case 6:
                mDownloadBtn.setText("下载中");
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a detached row gets no events. updateUI then
        // re-reads the task status, which may have changed while the row was detached.
        EventBus.getDefault().register(this);
        updateUI(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Checked first so a detach without a matching registration never calls unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private GameBean gameBean;

    private SimpleTarget<GlideDrawable> iconTarget;

    @Override
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        if (gameBean == null) {
            return;
        }
        updateUI(null);
        // Clearing the previous target cancels a pending icon load for an earlier game, so a late
        // result cannot replace the new icon when the row is reused.
        if (iconTarget != null) {
            Glide.clear(iconTarget);
        }
        iconTarget = new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mGameImg.setImageDrawable(resource);
            }
        };
        Glide.with(getContext()).load(gameBean.getIcon()).dontAnimate().into(iconTarget);

        mGameNameTv.setText(gameBean.getGamename());
        String downloadNum = gameBean.getDowncnt() + "次下载";
        //设置标签
        mLbl1Tv.setVisibility(GONE);
        mLbl2Tv.setVisibility(GONE);
        mLbl3Tv.setVisibility(GONE);
        // The labels were all hidden just above, so a reused row keeps none from its previous
        // game. type_name is split on commas and only the first three parts are shown, in order:
        // "a,b,c,d" shows a, b and c and drops d. The default branch is only reached for the third
        // part.
        if (gameBean.getType_name() != null && !gameBean.getType_name().equals("")) {
            String typeStr = gameBean.getType_name();
            String[] typeIndexs = typeStr.split(",");
            for (int i = 0; i < typeIndexs.length; i++) {
                if (i >= 3) {
                    break;
                }
                switch (i) {
                    case 0:
                        mLbl1Tv.setVisibility(VISIBLE);
                        mLbl1Tv.setText(typeIndexs[0]);
                        break;
                    case 1:
                        mLbl2Tv.setVisibility(VISIBLE);
                        mLbl2Tv.setText(typeIndexs[1]);

                        break;
                    default:
                        mLbl3Tv.setVisibility(VISIBLE);
                        mLbl3Tv.setText(typeIndexs[i]);
                        break;
                }
            }
        }

        mDownloadCountTv.setText(downloadNum);

        mGameSizeTv.setText(gameBean.getSize() != null ? gameBean.getSize() : "0M");

    }


    /**
     * Turns comma-separated type ids into at most three type names joined by "|", using the
     * application's classify list when it has entries. With types 2 and 5 named A and B, "2,5,9"
     * becomes "A|B" if 9 matches nothing, because an unmatched id adds no text. Empty input, or an
     * empty result, gives 其它.
     */
    public static String getTypeStr(String typeStr) {
        HsApplication instance = HsApplication.getInstance();
        StringBuffer textContent = new StringBuffer();
        if (TextUtils.isEmpty(typeStr)) {
            return "其它";
        }
        List<ClassifyListBean.ClassifyBean> classifyList = instance.getClassifyList();
        if (classifyList != null && classifyList.size() > 0) {
            String[] typeIndexs = typeStr.split(",");
            for (int i = 0; i < typeIndexs.length; i++) {
                if (i >= 3) {
                    break;
                }
                // Each id is parsed on its own, so a non-numeric entry is logged and skipped while
                // the other entries still count.
                try {
                    int index = Integer.parseInt(typeIndexs[i]);
                    for (int k = 0; k < classifyList.size(); k++) {
                        if (classifyList.get(k).getTypeid() == index) {
                            textContent.append(classifyList.get(k).getTypename() + "|");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            typeStr = textContent.toString().trim();
        }else{
            // Without a classify list, the ids index this fixed table, so "1,3" gives 角色|休闲. Here
            // a single try wraps the whole loop. The first bad or out-of-range id therefore ends
            // the loop, and only the names before it are kept.
            String[] typeArr={"","角色","格斗","休闲","竞速","策略","射击","其它"};
           String[] typeIndexs = typeStr.split(",");
            try{
                for (int i = 0; i < typeIndexs.length; i++) {
                    if (i >= 3) {
                        break;
                    }
                    int index = Integer.parseInt(typeIndexs[i]);
                    textContent.append(typeArr[index]+ "|");


                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            typeStr = textContent.toString().trim();

        }
        // Each appended name ends with "|" and trim does not remove it, so the last one is cut off
        // here.
        if (typeStr.endsWith("|")) {
            typeStr = typeStr.substring(0, typeStr.length() - 1);
        }
        if (TextUtils.isEmpty(typeStr)) {
            typeStr = "其它";
        }
        return typeStr;

    }
    @Override
    public GameBean getGameBean() {
        // Callers never get null: without a game they get a new, empty GameBean.
        if (gameBean == null) return new GameBean();
        return gameBean;
    }

    @OnClick(R.id.download_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_btn:
                // tasksManagerModel holds whatever the last updateUI call or network event found.
                // It may be null when no task exists.
                GameViewUtil.clickDownload(tasksManagerModel, this,null);
                break;
        }

    }
}
