/*
 * Tests the game download flow: the detail page's button fetching a package through
 * FileDownloader, and the 我的游戏 manager listing finished downloads and handing one to the
 * installer. It also covers deletion removing both the task and its file, and a game without a
 * package showing the server's message. The @Before step starts the downloader's in-process
 * service and empties the persistent task list, so each test starts with no tasks. downloadButton
 * opens a game's detail page and waits for its button to read 下载. openMyGames signs in as 1001 and
 * navigates from the home page's 我的 tab to the manager. TasksManager is the shared store the tests
 * read for each download's path and package.
 */
package com.quavivo.text.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.ui.activity.DownloadManagerActivity;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.view.DownManagerPbLayoutView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/** Downloading a game from its detail page and managing the downloads under 我的游戏. */
public class DownloadTest extends ServerTest {

    @Before
    public void startDownloadService() {
        // Robolectric starts no service by itself: start FileDownloader's in-process service, which
        // connects the app to it as the app's own startService would
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SharedMainProcessService.class);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
        // the task list is the app's lasting store: start each test without the previous ones' tasks
        for (TasksManagerModel task : TasksManager.getImpl().getAllTasks()) {
            TasksManager.getImpl().removeTask(task.getGameId());
        }
    }

    private Button downloadButton(long gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailPortraitActivity.class)
                .putExtra(GameDetailPortraitActivity.GAME_ID, gameId);
        GameDetailPortraitActivity detail = Robolectric.buildActivity(GameDetailPortraitActivity.class, intent).setup().get();
        Button download = detail.findViewById(R.id.download_btn);
        // Returning only once the label reads 下载 gives each caller a known start state to compare
        // the later 安装 label with.
        idleUntil(() -> "下载".equals(download.getText().toString()));
        return download;
    }

    private DownloadManagerActivity openMyGames() {
        login("1001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_tab_my).performClick();
        // The 我的 tab's menu list exists only after the click, so it is waited for before being
        // laid out.
        idleUntil(() -> home.findViewById(R.id.my_fucntion_rcy) != null);
        // the menu lies below the screen's fold: lay it out whole
        tap(laidOut(home.findViewById(R.id.my_fucntion_rcy)), "我的游戏");
        return next(home, DownloadManagerActivity.class);
    }

    @Test
    public void downloadedGamesAreListedUnderMyGames() {
        // Games 101 and 103 are downloaded one after the other. Each round waits for 安装, the
        // finished label, before the next download starts.
        for (long gameId : new long[]{101, 103}) {
            Button download = downloadButton(gameId);
            download.performClick();
            idleUntil(() -> "安装".equals(download.getText().toString()));
        }
        TasksManagerModel task = TasksManager.getImpl().getTaskModelByGameId("101");
        // The served package is 96 × 1024 = 98304 bytes, and the file on disk must have exactly
        // that length.
        assertEquals(96 * 1024, new File(task.getPath()).length());
        assertEquals("com.example.game101", task.getPackageName());
        // 125801 is one above the 125800 downloads the detail test shows for game 101, so the
        // download was counted once.
        assertEquals("125801", server.find("games", "gameid", "101").get("downcnt").getAsString());

        DownloadManagerActivity manager = openMyGames();
        ViewPager pages = manager.findViewById(R.id.vp_down);
        // Page 0 holds unfinished downloads and is empty once both have finished. Page 1 holds the
        // finished ones.
        assertTrue(texts(pages.getChildAt(0)).contains("暂无下载任务"));
        View finished = pages.getChildAt(1);
        assertTrue(texts(finished).containsAll(Arrays.asList("星辰战纪", "武林群侠传", "安装")));
        // a finished download shows its file's size
        assertTrue(texts(finished).contains("0.1M/0.1M"));

        // 安装 hands the package to the system installer
        withText(finished, "安装").performClick();
        // Robolectric only records the started intent. Its VIEW action and APK MIME type are what
        // the system installer matches.
        Intent install = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void deletingADownloadDropsItsTaskAndFile() {
        Button download = downloadButton(105);
        download.performClick();
        idleUntil(() -> "安装".equals(download.getText().toString()));
        File apk = new File(TasksManager.getImpl().getTaskModelByGameId("105").getPath());

        DownloadManagerActivity manager = openMyGames();
        View row = withText(manager.findViewById(R.id.vp_down), "神枪手");
        while (!(row instanceof DownManagerPbLayoutView)) row = (View) row.getParent();
        // Drains queued main-thread work first, so the delete click lands on the row in its
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.ll_delete).performClick();
        // Deleting hides the row at once and removes both the task record and the APK on disk.
        assertEquals(View.GONE, row.getVisibility());
        assertNull(TasksManager.getImpl().getTaskModelByGameId("105"));
        assertFalse(apk.exists());
    }

    @Test
    public void gameWithoutPackageShowsTheServersMessage() {
        Button download = downloadButton(401);
        download.performClick();
        // Game 401 has no package. The click must end at the server's message without creating a
        // task or changing the label.
        awaitToast("该游戏暂无下载");
        assertNull(TasksManager.getImpl().getTaskModelByGameId("401"));
        assertEquals("下载", download.getText().toString());
    }
}
