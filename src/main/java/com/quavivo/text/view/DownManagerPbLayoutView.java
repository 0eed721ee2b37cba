/*
 * Binds one game to a download-manager row and keeps the row in step with that game's download
 * task. setGameBean, attaching to a window and each DownStatusChangeEvent carrying the same game
 * id all go through updateUI, which looks the task up again and redraws the bar, sizes, speed and
 * button label. The task found and the previous byte count and time stay in fields between
 * refreshes, so speed is measured across two consecutive refreshes. Clicks go to GameViewUtil for
 * the button, GameDetailDialog for the row, and the downloader plus TasksManager for delete.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.listener.IGameLayout;
import com.quavivo.text.ui.dialog.GameDetailDialog;
import com.quavivo.text.util.GameViewUtil;
import com.liang530.application.BaseApplication;
import com.liang530.utils.BaseAppUtil;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Row of the download manager: the game's icon and name, downloaded / total size, speed, a
 * progress bar and a button following the download state of the game's task. The row opens the
 * game's detail dialog; delete drops the downloaded data and hides the row.
 */
public class DownManagerPbLayoutView extends LinearLayout implements IGameLayout {
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.btn_download)
    TextView btnDownload;
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;
    @BindView(R.id.tv_net_speed)
    TextView tvNetSpeed;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl_down_item)
    RelativeLayout rlDownItem;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    private GameBean gameBean;
    /**
     * Task found by the latest updateUI, or null when the game has none; onClick reads it without
     * a fresh lookup.
     */
    private TasksManagerModel tasksManagerModel;
    /**
     * Bytes downloaded and wall-clock millis at the previous updateUI, the baseline for the next
     * speed figure; a time of 0 means no baseline yet.
     */
    private long mLastSoFar;
    private long mLastTime;

    public DownManagerPbLayoutView(Context context) {
        super(context);
        initUI();
    }

    public DownManagerPbLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_down_manager_pb, this, true);
        ButterKnife.bind(this);
        // Progress is set as a whole percentage of the total, so the bar runs from 0 to 100.
        progressBar.setMax(100);
    }

    @Override
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        if (gameBean == null) {
            return;
        }
        Glide.with(getContext()).load(gameBean.getIcon()).placeholder(R.color.active_bg).into(ivGameIcon);
        tvGameName.setText(gameBean.getGamename());
        // Drops the previous game's baseline so a reused row does not compute a speed from another
        // download's byte count.
        mLastSoFar = 0;
        mLastTime = 0;
        updateUI();
    }

    @Override
    public GameBean getGameBean() {
        // Callers get an empty GameBean rather than null before a game is set.
        return gameBean == null ? new GameBean() : gameBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent e) {
        // The game id is turned into text before comparing with the event's id; events for other
        // games are ignored.
        if (gameBean != null && (gameBean.getGameid() + "").equals(e.gameId)) {
            updateUI();
        }
    }

    private void updateUI() {
        if (gameBean == null) {
            return;
        }
        // Looked up on every refresh, so a task created or removed since the last refresh is
        // picked up.
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid() + "");
        // No task: show the size from the bean, an empty bar and no speed.
        if (tasksManagerModel == null) {
            btnDownload.setText("下载");
            progressBar.setProgress(0);
            tvGameSize.setText(gameBean.getSize());
            tvNetSpeed.setText("");
            return;
        }
        int id = tasksManagerModel.getId();
        long soFar = FileDownloader.getImpl().getSoFar(id);
        long total = FileDownloader.getImpl().getTotal(id);
        int status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        // A finished download is no longer in the downloader's memory: its size is the file's.
        if (status == -3 && total <= 0) soFar = total = new File(tasksManagerModel.getPath()).length();
        // Integer percent in long arithmetic: 512 of 2048 bytes gives 51200 / 2048 = 25; an
        // unknown total shows 0.
        progressBar.setProgress(total > 0 ? (int) (soFar * 100 / total) : 0);
        tvGameSize.setText(toMb(soFar) + "/" + toMb(total));
        long now = System.currentTimeMillis();
        // The speed is the growth since the previous refresh, shown only while downloading.
        if (status == 3 && mLastTime > 0 && now > mLastTime) {
            // Bytes gained scaled to per second, then to KB with truncation: 204800 bytes over
            // 2000 ms gives 204800 * 1000 / 2000 / 1024 = 100KB/s. While downloading with no
            // baseline yet, the old speed text stays.
            tvNetSpeed.setText((soFar - mLastSoFar) * 1000 / (now - mLastTime) / 1024 + "KB/s");
        } else if (status != 3) {
            tvNetSpeed.setText("");
        }
        // Saved on every refresh whatever the status, so the next speed counts only bytes gained
        // after now.
        mLastSoFar = soFar;
        mLastTime = now;
        // Groups of status codes share one label; a status outside every case keeps the label from
        // before.
        switch (status) {
            case 0:
            case 1:
                btnDownload.setText("等待");
                break;
            case 2:
            case 3:
            case 6:
            case -4:
                btnDownload.setText("下载中");
                break;
            case -2:
                btnDownload.setText("暂停");
                break;
            case -1:
            case 5:
                btnDownload.setText("重试");
                break;
            case -3:
            case 4:
                // The launch label needs both the package installed and a stored task status of 8;
                // otherwise the label offers installing.
                if (BaseAppUtil.isInstallApp(BaseApplication.getInstance(), tasksManagerModel.getPackageName())
                        && tasksManagerModel.getStatus() == 8) {
                    btnDownload.setText("启动");
                } else {
                    btnDownload.setText("安装");
                }
                break;
        }
    }

    /**
     * Bytes to mebibytes with one decimal, e.g. 1572864 gives 1.5M; the decimal mark follows the
     * default locale.
     */
    private static String toMb(long bytes) {
        return String.format("%.1fM", bytes / 1024f / 1024f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, and detaching unregisters; the refresh catches changes
        // made while detached.
        EventBus.getDefault().register(this);
        updateUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.btn_download, R.id.rl_down_item, R.id.ll_delete})
    public void onClick(View view) {
        if (gameBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_download:
                // Passes the task from the last refresh, which may be null when the game has none.
                GameViewUtil.onClickDownload(tasksManagerModel, gameBean, null, getContext());
                break;
            case R.id.rl_down_item:
                new GameDetailDialog(getContext(), gameBean.getGameid() + "");
                break;
            case R.id.ll_delete:
                if (tasksManagerModel != null) {
                    // Clears the downloader's data for the task's id and path before dropping the
                    // task record; a row with no task is only hidden.
                    FileDownloader.getImpl().clear(tasksManagerModel.getId(), tasksManagerModel.getPath());
                    TasksManager.getImpl().removeTask(tasksManagerModel.getGameId());
                }
                // GONE, so the hidden row takes no space in its parent.
                setVisibility(GONE);
                break;
        }
    }
}
