/*
 * Shows one game as a banner card with a background image, an icon, a name, up to three type
 * labels, the size and the download count, plus a button whose text follows the game's download
 * state. setGameBean fills the views and calls updateUI, which looks up the task model for the
 * game id and maps the FileDownloader status to a button label. While attached to a window the
 * view is registered on EventBus, so status events for the same game id refresh the label, and
 * network events resume or pause the game's download. updateUI and onNetConnectEvent refresh
 * tasksManagerModel, and the button click then uses it.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.liang530.utils.GlideDisplay;
import com.liulishuo.filedownloader.FileDownloader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameClassifyBannerItem extends LinearLayout implements IGameLayout {
    @BindView(R.id.game_bg_riv)
    RoundedImageView mGameBgRivImg;
    @BindView(R.id.gameImg)
    ImageView mGameImg;
    @BindView(R.id.game_name_tv)
    TextView mGameNameTv;
    @BindView(R.id.lbl1_tv)
    TextView mLbl1Tv;
    @BindView(R.id.lbl2_tv)
    TextView mLbl2Tv;
    @BindView(R.id.lbl3_tv)
    TextView mLbl3Tv;
    @BindView(R.id.game_size_tv)
    TextView mGameSizeTv;
    @BindView(R.id.game_download_count_tv)
    TextView mDownloadCountTv;
    @BindView(R.id.game_lbl_layout)
    RelativeLayout mGameLblLayout;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    private GameBean gameBean;

    /**
     * Task model from the last lookup for gameBean; it is null when the game has no task, and
     * onClick then passes null to GameViewUtil.clickDownload.
     */
    TasksManagerModel tasksManagerModel;

    @BindView(R.id.download_btn)
    Button mDownloadBtn;

    public GameClassifyBannerItem(Context context) {
        super(context);
        initUI();
    }

    public GameClassifyBannerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GameClassifyBannerItem(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.adapter_game_classity_detail_banner, this,
                true);
        // Binding runs after inflation, so the annotated fields resolve against the inflated
        // children.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent change) {
        if (gameBean == null) return;
        // The comparison is made on this item's id, so a null id never matches and events for
        // other games are ignored.
        if (null != gameBean.getGameid() && gameBean.getGameid().equals(change.gameId)) {
            updateUI(change);
            L.e("start","收到状态改变："+gameBean.getGamename());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {
        if (gameBean == null) return;
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());
        if (tasksManagerModel == null) return;
        int status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        L.e("start","收到通知："+ tasksManagerModel.getGameName());
        // Type 1 resumes a task in status -1 or -2 through GameViewUtil.start; any other type
        // pauses a task in status 2, 3 or 6, and other statuses are left alone.
        if (event.type == 1) {
            if (status == -1 || status == -2) {
                L.e("start","恢复下载："+tasksManagerModel.getGameName());
                GameViewUtil.start(this,null);
            }
        } else {
            if (status == 3 || status == 6 || status == 2) {
                L.e("start","暂停下载："+tasksManagerModel.getGameName());
                FileDownloader.getImpl().pause(tasksManagerModel.getId());
            }
        }
    }

    private void updateUI(DownStatusChangeEvent change) {
        if (gameBean == null) return;
        // The count is replaced only when the event carries a non-empty value other than "0", so
        // updateUI(null) leaves it unchanged.
        if (change != null && !TextUtils.isEmpty(change.downcnt) && !"0".equals(change.downcnt)) {
            gameBean.setDowncnt(change.downcnt);
            mDownloadCountTv.setText(gameBean.getDowncnt() + "次下载");
        }
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());
        // With no task for this game the button shows the download label and no status is read.
        if (tasksManagerModel == null) {
            mDownloadBtn.setText("下载");
            return;
        }
        // Codes -4, 2, 3 and 6 show the in-progress label, 0 and 1 the waiting label, -1 and 5 the
        // retry label and -2 the paused label; a code with no case leaves the text as it was.
        switch (FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel
                .getPath())) {
            case -4:
                mDownloadBtn.setText("下载中");
                break;

            case -3:
                // Shows the launch label only when the package is installed and the task model's
                // own status is 8; otherwise it shows the install label.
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
        // Registers and then recomputes the label on each attach, so a status change that happened
        // while the view was detached is picked up.
        EventBus.getDefault().register(this);
        updateUI(null);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops status and network events from reaching a detached view; the check
        // skips the call when the view is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        // A null bean is stored, but the views keep showing their previous content.
        if (gameBean == null) return;
        updateUI(null);
        GlideDisplay.display(mGameBgRivImg, gameBean.getImg());
        GlideDisplay.display(mGameImg, gameBean.getIcon(),R.mipmap.ic_launcher);
        mGameNameTv.setText(gameBean.getGamename());
        String downloadNum = gameBean.getDowncnt() + "次下载";
        if (gameBean.getType_name() != null && !gameBean.getType_name().equals("")) {
            // Type names are comma-separated and at most the first three are shown, e.g. "A,B,C,D"
            // fills three labels and drops D.
            String[] typeIndexs = gameBean.getType_name().split(",");
            for (int i = 0; i < typeIndexs.length && i < 3; i++) {
                if (i == 0) {
                    mLbl1Tv.setVisibility(VISIBLE);
                    mLbl1Tv.setText(typeIndexs[i]);
                } else if (i == 1) {
                    mLbl2Tv.setVisibility(VISIBLE);
                    mLbl2Tv.setText(typeIndexs[i]);
                } else {
                    mLbl3Tv.setVisibility(VISIBLE);
                    mLbl3Tv.setText(typeIndexs[i]);
                }
            }
        }
        mDownloadCountTv.setText(downloadNum);
        // A missing size shows "0MB".
        mGameSizeTv.setText(gameBean.getSize()==null?"0MB":gameBean.getSize());

    }

    /**
     * Turns comma-separated numeric type ids into names joined by "|", looking at no more than
     * three ids; empty or null input returns "其它".
     */
    public static String getTypeStr(String typeStr) {
        HsApplication instance = HsApplication.getInstance();
        StringBuffer textContent = new StringBuffer();
        if (TextUtils.isEmpty(typeStr)) return "其它";
        String content;
        List<ClassifyListBean.ClassifyBean> classifyList = instance.getClassifyList();
        // When the application's classify list has entries, each id is matched against getTypeid,
        // and an id that fails to parse or has no match is skipped by itself.
        if (classifyList != null && classifyList.size() > 0) {
            int index = 0;
            String[] typeIndexs = typeStr.split(",");
            for (int i = 0; i < typeIndexs.length && i < 3; i++) {
                try {
                    index = Integer.parseInt(typeIndexs[i]);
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
            content = textContent.toString().trim();
        } else {
            // Without a list, ids index this fixed array directly, so "2,5" gives "格斗|策略"; the try
            // wraps the whole loop, so a bad or out-of-range id stops the ids after it.
            String[] typeArr = new String[]{"", "角色", "格斗", "休闲", "竞速", "策略", "射击", "其它"};
            int index = 0;
            String[] typeIndexs = typeStr.split(",");
            try {
                for (int i = 0; i < typeIndexs.length && i < 3; i++) {
                    index = Integer.parseInt(typeIndexs[i]);
                    textContent.append(typeArr[index] + "|");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            content = textContent.toString().trim();
        }

        // Every name is appended with a trailing "|", which trim does not remove, so the last one
        // is cut here.
        if (content.endsWith("|"))
            content = content.substring(0,content.length()-1);
        if (TextUtils.isEmpty(content))
            content = "其它";

        return content;
    }

    @Override
    public GameBean getGameBean() {
        // Returns an empty bean rather than null, so callers can read it before setGameBean.
        if (gameBean == null)
            return new GameBean();
        return gameBean;
    }

    @OnClick(R.id.download_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_btn:
                // Passes the task model from the last lookup, which may be null, together with
                // this view.
                GameViewUtil.clickDownload(tasksManagerModel,this,null);
                break;
        }
    }
}
