/*
 * Stacks a horizontal progress bar and a transparent button in one frame, so the bar shows behind
 * the button text. setGameBean creates the DownLoadUtil that owns the button; before that, clicks
 * do nothing and no progress is drawn. While attached, the view listens on the EventBus and
 * refreshes on status events for its game. Each refresh reads progress straight from
 * FileDownloader by the task's id.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.NetConnectEvent;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.util.DownLoadUtil;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Download button of the game detail dialog: a progress bar filled to the downloaded share of the
 * game's task, under a button whose text and click come from DownLoadUtil. Status events for this
 * game also refresh the download count shown in the TextView handed to setGameBean.
 */
public class DetailProgessLayoutView extends FrameLayout {
    private ProgressBar mProgressBar;
    private Button mDownloadBtn;
    private GameBean mGameBean;
    private TextView mDownloadCountTv;
    private DownLoadUtil mDownLoadUtil;

    public DetailProgessLayoutView(Context context) {
        this(context, null);
    }

    public DetailProgessLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is held as a percentage from 0 to 100.
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDownloadBtn = new Button(context);
        mDownloadBtn.setBackgroundColor(Color.TRANSPARENT);
        mDownloadBtn.setText("下载");
        // Added after the bar so it is drawn on top and receives the clicks.
        addView(mDownloadBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDownloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownLoadUtil != null) {
                    mDownLoadUtil.onBtnClick();
                }
            }
        });
    }

    public void setGameBean(GameBean gameBean, TextView downloadCountTv) {
        mGameBean = gameBean;
        mDownloadCountTv = downloadCountTv;
        // A new DownLoadUtil is made on each call, so calling again rebinds the button to the new
        // game.
        mDownLoadUtil = new DownLoadUtil(gameBean, mDownloadBtn, getContext());
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent e) {
        // Events for other games are ignored; the id is compared as text, in the same gameid + ""
        // form used as the download tag.
        if (mGameBean == null || !(mGameBean.getGameid() + "").equals(e.gameId)) {
            return;
        }
        // A count of "0" from an event never replaces the shown count.
        if (!TextUtils.isEmpty(e.downcnt) && !"0".equals(e.downcnt)) {
            // The count is also written back into the bean, so later reads of it see the new
            // value.
            mGameBean.setDowncnt(e.downcnt);
            mDownloadCountTv.setText("下载 : " + e.downcnt + " 次");
        }
        // Refreshes for every event of this game, including callback events that carry no count.
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent e) {
        if (mDownLoadUtil != null) {
            mDownLoadUtil.onNetConnectEvent(e);
        }
    }

    private void updateUI() {
        if (mDownLoadUtil == null) {
            return;
        }
        mDownLoadUtil.updateUI();
        TasksManagerModel task = TasksManager.getImpl().getTaskModelByGameId(mGameBean.getGameid() + "");
        if (task == null) {
            // No recorded task means nothing downloaded yet, so the bar is emptied.
            mProgressBar.setProgress(0);
            return;
        }
        long total = FileDownloader.getImpl().getTotal(task.getId());
        long soFar = FileDownloader.getImpl().getSoFar(task.getId());
        // Worked in long before the int cast; for example, 30 MB of 120 MB gives 25. A total of 0
        // or less, before the size is known, shows 0.
        mProgressBar.setProgress(total > 0 ? (int) (soFar * 100 / total) : 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events posted while detached were not received, so the view refreshes as soon as it
        // registers.
        EventBus.getDefault().register(this);
        updateUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that has left the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
