/*
 * Drives a game's download from its item view through to install and launch. start reuses a task
 * recorded in TasksManager, or first asks the server for the apk address and records a new task.
 * startTask then hands url, path and the game id as tag to FileDownloader. onClickDownload chooses
 * pause, start, install or launch from the downloader's live status. Views learn of changes only
 * from DownStatusChangeEvent posts on the default EventBus.
 */
package com.quavivo.text.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.application.BaseApplication;
import com.liang530.log.L;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.IGameLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Download, install and launch of a game from its item view. A game's first download asks the
 * server for the apk (GAME_DOWN: data.url, data.packagename, data.downcnt) and records the task in
 * TasksManager; changes of a task are posted as DownStatusChangeEvent for the item views.
 * listener, when given, replaces the default listener of the download task.
 */
public class GameViewUtil {
    private static final String TAG = GameViewUtil.class.getSimpleName();

    /**
     * Every callback it overrides posts an event carrying only the task's tag, so subscribers must
     * look up progress themselves. A listener passed to startTask replaces it entirely, and then
     * these posts stop.
     */
    private static final FileDownloadListener STATUS_LISTENER = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            postStatus(task);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            postStatus(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            postStatus(task);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            postStatus(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            L.e(TAG, "下载出错：" + e);
            postStatus(task);
        }
    };

    public static void start(IGameLayout gameLayout, FileDownloadListener listener) {
        start(gameLayout.getGameBean(), listener);
    }

    /**
     * Starts, or resumes, the download of the game.
     */
    public static void start(final GameBean gameBean, final FileDownloadListener listener) {
        // The id as text is both the TasksManager key and the download tag, so every lookup must
        // build it the same way, as gameid + "".
        final String gameId = gameBean.getGameid() + "";
        TasksManagerModel model = TasksManager.getImpl().getTaskModelByGameId(gameId);
        // A recorded task restarts with its stored url and path, with no server request and no
        // download-count event.
        if (model != null) {
            startTask(model.getUrl(), model.getPath(), gameId, listener);
            return;
        }
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("gameid", gameId);
        NetRequest.request().setParams(httpParams).get(AppApi.GAME_DOWN, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String json) {
                try {
                    JSONObject data = new JSONObject(json).optJSONObject("data");
                    // A non-200 code, a missing data object or an empty url all end here. The
                    // toast shows the server message, or a default text when it is empty, and
                    // nothing is recorded.
                    if (code != 200 || data == null || TextUtils.isEmpty(data.optString("url"))) {
                        T.s(BaseApplication.getInstance(), TextUtils.isEmpty(msg) ? "获取下载地址失败" : msg);
                        return;
                    }
                    String url = data.optString("url");
                    // The path is derived from the url by the downloader library, so the same url
                    // maps to the same file.
                    String path = FileDownloadUtils.getDefaultSaveFilePath(url);
                    // The task is recorded before the download starts, so it can be found by game
                    // id as soon as callbacks begin.
                    TasksManager.getImpl().addTask(gameId, gameBean.getGamename(), data.optString("packagename"), url, path);
                    // This is the only post that carries the server's download count, for example
                    // "1203".
                    postStatus(gameId, data.optString("downcnt"));
                    startTask(url, path, gameId, listener);
                } catch (JSONException e) {
                    T.s(BaseApplication.getInstance(), "获取下载地址失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // Nothing is recorded on failure, so the next click asks the server again.
                T.s(BaseApplication.getInstance(), "网络不通，请稍后再试！");
            }
        });
    }

    /**
     * The download button of an item view.
     */
    public static void clickDownload(TasksManagerModel model, IGameLayout gameLayout, FileDownloadListener listener) {
        // An item view gives its own context; any other layout falls back to the application
        // context. That is why install and launch add FLAG_ACTIVITY_NEW_TASK.
        Context context = gameLayout instanceof View ? ((View) gameLayout).getContext() : BaseApplication.getInstance();
        onClickDownload(model, gameLayout.getGameBean(), listener, context);
    }

    /**
     * What the download button does in each state: no task yet, paused or failed starts the
     * download; a running download pauses; a finished one launches the game when it is installed
     * and installs the apk otherwise.
     */
    public static void onClickDownload(TasksManagerModel model, GameBean gameBean, FileDownloadListener listener, Context context) {
        if (model == null) {
            start(gameBean, listener);
            return;
        }
        // Status is asked of FileDownloader by url and path, not taken from the model, so it
        // reflects the live download.
        int status = FileDownloader.getImpl().getStatus(model.getUrl(), model.getPath());
        switch (status) {
            // Every active state, warn included, pauses the download by the model's id.
            case FileDownloadStatus.pending:
            case FileDownloadStatus.started:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.progress:
            case FileDownloadStatus.warn:
                FileDownloader.getImpl().pause(model.getId());
                break;
            // blockComplete is treated like completed.
            case FileDownloadStatus.completed:
            case FileDownloadStatus.blockComplete:
                String packageName = model.getPackageName();
                // Launch needs both a recorded package name and that app installed. Otherwise the
                // apk is installed, so an empty packagename from the server always leads to
                // install.
                if (!TextUtils.isEmpty(packageName) && BaseAppUtil.isInstallApp(context, packageName)) {
                    launch(context, packageName);
                } else {
                    install(context, model.getPath());
                }
                break;
            // Every other status, such as paused, error or unknown, restarts the task from its
            // stored url and path.
            default:
                startTask(model.getUrl(), model.getPath(), gameBean.getGameid() + "", listener);
                break;
        }
    }

    /**
     * A new task object is built on each call, and a null listener selects STATUS_LISTENER.
     */
    private static void startTask(String url, String path, String gameId, FileDownloadListener listener) {
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setTag(gameId)
                .setListener(listener == null ? STATUS_LISTENER : listener)
                .start();
    }

    private static void install(Context context, String path) {
        File apk = new File(path);
        // If the file was removed after completion, the user is asked to download again instead of
        // the installer opening.
        if (!apk.exists()) {
            T.s(context, "安装包不存在，请重新下载");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.s(context, "无法安装该游戏");
        }
    }

    private static void launch(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity; that
        // case only shows a toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            T.s(context, "无法启动该游戏");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void postStatus(BaseDownloadTask task) {
        // Callback events carry the game id only; downcnt stays null, which views must treat as no
        // new count.
        postStatus(String.valueOf(task.getTag()), null);
    }

    private static void postStatus(String gameId, String downcnt) {
        DownStatusChangeEvent event = new DownStatusChangeEvent();
        event.gameId = gameId;
        event.downcnt = downcnt;
        EventBus.getDefault().post(event);
    }
}
