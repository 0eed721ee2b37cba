/*
 * Shows download tasks in two ViewPager tabs: unfinished downloads on the first and completed ones
 * on the second, one progress row per task. initUI builds both scrollable page containers and an
 * empty-state label for each. fillPages rebuilds every row from TasksManager on each resume. It
 * also runs when a status event shows that a task has moved between finished and unfinished.
 * EventBus is registered only between onResume and onPause, so changes made while the page is
 * paused are picked up by the refill on resume.
 */
package com.quavivo.text.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.quavivo.text.R;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.uivtl.act.BasePortraitActivity;
import com.quavivo.text.view.DownManagerPbLayoutView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 下载管理（我的游戏）：两个标签页，"下载中"列出未下完的游戏任务，"已完成"列出已下完的；每行显示进度、速度，
 * 可暂停、继续、安装或删除。某个任务下完时两页重新分配
 */
public class DownloadManagerActivity extends BasePortraitActivity {
    ImageView ivReturn;
    TextView tvTitleName;
    SlidingTabLayout tabDown;
    ViewPager vpDown;

    /**
     * Index 0 holds unfinished rows and index 1 holds finished ones.
     * R.array.download_manager_array must therefore have exactly two titles: initUI writes one
     * slot per title, and fillPages uses both slots.
     */
    private final LinearLayout[] mPages = new LinearLayout[2];
    private final TextView[] mEmptyTvs = new TextView[2];
    /** 上次分页时已下完的任务所属游戏 */
    private final Set<String> mFinishedGames = new HashSet<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_download_manager;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initUI() {
        tvTitleName.setText(R.string.download_manager_title);
        final String[] titles = getResources().getStringArray(R.array.download_manager_array);
        final ScrollView[] scrollViews = new ScrollView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            scrollViews[i] = new ScrollView(this);
            mPages[i] = new LinearLayout(this);
            mPages[i].setOrientation(LinearLayout.VERTICAL);
            scrollViews[i].addView(mPages[i], new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mEmptyTvs[i] = new TextView(this);
            mEmptyTvs[i].setText(R.string.download_manager_empty);
            mEmptyTvs[i].setGravity(Gravity.CENTER);
            // The 40 dp top padding is converted to pixels, for example 80 px at density 2.
            mEmptyTvs[i].setPadding(0, (int) (40 * getResources().getDisplayMetrics().density), 0, 0);
        }
        // The adapter only hands out the prebuilt scroll views by position; the page containers
        // are never recreated, only their contents change.
        vpDown.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(scrollViews[position]);
                return scrollViews[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabDown.setViewPager(vpDown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pages are refilled before registering, so the view matches the stored tasks before
        // any event arrives.
        fillPages();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 把每个下载任务放进"下载中"或"已完成"页 */
    private void fillPages() {
        // Clearing both pages also detaches the reused empty labels, which cannot be added again
        // while they still have a parent.
        mPages[0].removeAllViews();
        mPages[1].removeAllViews();
        mFinishedGames.clear();
        List<TasksManagerModel> tasks = TasksManager.getImpl().getAllTasks();
        for (TasksManagerModel task : tasks) {
            boolean finished = isFinished(task);
            if (finished) {
                mFinishedGames.add(task.getGameId());
            }
            // Each row gets a GameBean that carries only the game id and the name of its task.
            GameBean gameBean = new GameBean();
            gameBean.setGameid(task.getGameId());
            gameBean.setGamename(task.getGameName());
            DownManagerPbLayoutView row = new DownManagerPbLayoutView(this);
            row.setGameBean(gameBean);
            // Completed tasks go to page 1; any other status, such as paused or failed, goes to
            // page 0.
            mPages[finished ? 1 : 0].addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < mPages.length; i++) {
            // A page left with no rows shows its empty label instead.
            if (mPages[i].getChildCount() == 0) {
                mPages[i].addView(mEmptyTvs[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private static boolean isFinished(TasksManagerModel task) {
        // A task counts as finished when the downloader reports the completed status for its exact
        // url and path pair.
        return FileDownloader.getImpl().getStatus(task.getUrl(), task.getPath()) == FileDownloadStatus.completed;
    }

    /** 任务下完（或已下完的被重新下载）时重新分页，其余变化由各行自己刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent event) {
        // An event whose game id has no task is ignored.
        TasksManagerModel task = TasksManager.getImpl().getTaskModelByGameId(event.gameId);
        if (task == null) {
            return;
        }
        // The pages are refilled only when the completed state differs from the last fill. For
        // example, if a task whose game was not in mFinishedGames now reports completed, the check
        // is true != false and its row moves to the finished tab. Progress-only changes leave both
        // sides equal and trigger nothing here.
        if (isFinished(task) != mFinishedGames.contains(task.getGameId())) {
            fillPages();
        }
    }

    public void onClick() {
        finish();
    }
}
