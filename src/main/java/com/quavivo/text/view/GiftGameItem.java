/*
 * Shows a game's icon, name and a download button whose label follows the game's download task.
 * While attached to a window it is an EventBus subscriber. Status events for its game refresh the
 * label through updateUI, and network events look up the task and pause it in some statuses. Every
 * handler returns early while gameBean is null, and the label comes from FileDownloader's live
 * status rather than from the event.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.NetConnectEvent;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.db.TasksManager;
import com.liang530.application.BaseApplication;
import com.liang530.log.L;
import com.liang530.utils.BaseAppUtil;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftGameItem extends LinearLayout {
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.btn_download)
    Button btnDownload;

    private GameBean gameBean;


    public GiftGameItem(Context context) {
        super(context);
        initUI();
    }

    public GiftGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GiftGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_grid_game, this, true);
        ButterKnife.bind(this);

    }

    /**
     * Runs on the main thread. Only events whose gameId equals this game's id update the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent e) {
        if (gameBean == null) {
            return;
        }
        if (gameBean.getGameid() != null
                && gameBean.getGameid().equals(e.gameId)) {  // 更新游戏信息
            //更新UI
            updateUI(e);

        }
    }


    /**
     * When the event type is 1, a task in status -2 or -1 is only logged. For other types, a task
     * in status 2, 3 or 6 is paused by its id. The lookup also refreshes the cached
     * tasksManagerModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent e) {

        if (gameBean == null) {
            return;
        }
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());
        if (tasksManagerModel == null) {
            return;
        }
        final byte status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        if (e.type == 1) {

            if (status == -2 || status == -1) {
                L.e("start", "恢复下载：" + tasksManagerModel.getGameName());
            }
        } else {
            if (status == 3 || status == 6 || status == 2) {
                L.e("start", "暂停下载：" + tasksManagerModel.getGameName());
                FileDownloader.getImpl().pause(tasksManagerModel.getId());
            }

        }
    }

    /**
     * Task for the current game from the latest lookup, or null when none exists.
     */
    TasksManagerModel tasksManagerModel;

    /**
     * Uses the same label rules as the banner item: with no task the download label is shown,
     * otherwise the live status found by url and path picks the text. Statuses not listed leave
     * the label unchanged, and the event argument is not read.
     */
    private void updateUI(DownStatusChangeEvent e) {
        if (gameBean == null) {
            return;
        }
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());

        if (tasksManagerModel == null) {
            btnDownload.setText("下载");
            return;
        }

        final int status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());

        switch (status) {
            case -4: {

                btnDownload.setText("下载中");
                break;
            }
            case -3: {
                // Shows the launch label only when the package is installed and the stored task
                // status is 8, otherwise the install label; case 4 uses the same test.
                if (BaseAppUtil.isInstallApp(BaseApplication.getInstance(), tasksManagerModel.getPackageName())
                        && tasksManagerModel.getStatus() == 8) {
                    btnDownload.setText("启动");
                } else {
                    btnDownload.setText("安装");
                }
                break;
            }
            case -2: {
                btnDownload.setText("暂停");
                break;
            }
            case -1: {
                btnDownload.setText("重试");
                break;
            }
            case 0: {
                btnDownload.setText("等待");
                break;
            }
            case 1: {
                btnDownload.setText("等待");
                break;
            }
            case 2: {
                btnDownload.setText("下载中");
                break;

            }
            case 3: {
                btnDownload.setText("下载中");
                break;

            }
            case 4: {
                if (BaseAppUtil.isInstallApp(BaseApplication.getInstance(), tasksManagerModel.getPackageName())
                        && tasksManagerModel.getStatus() == 8) {
                    btnDownload.setText("启动");
                } else {
                    btnDownload.setText("安装");
                }
                break;

            }
            case 5: {
                btnDownload.setText("重试");
                break;

            }
            case 6: {
                btnDownload.setText("下载中");
                break;

            }
        }
    }

    private static final String TAG =  GridGameItem.class.getSimpleName();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registers before refreshing so that later status events are not missed. It is paired
        // with the unregister on detach, because EventBus refuses a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this);
        // 检查当前APP的安装状态
        updateUI(null);
        L.d(TAG, "EventBus register");

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters only when registered, so detaching stays harmless if registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            L.d(TAG, "EventBus unregister");
        }
    }

    @OnClick({R.id.btn_download})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_download: {
                break;
            }
        }
    }
}
