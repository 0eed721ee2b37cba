/*
 * Binds one game's download task to a button. The constructor stores the game, button and context.
 * register subscribes the instance to the default EventBus and paints the button once; after that,
 * main-thread events repaint it or pause and resume the task. The label comes from looking the
 * task up by game id in TasksManager and asking FileDownloader for the status of its url and path.
 * onBtnClick passes the task field last set by updateUI or onNetConnectEvent. Separate helpers
 * queue a patch download through the system DownloadManager and read or write a JSON config under
 * HsApplication.hot_fix.
 */
package com.quavivo.text.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.NetConnectEvent;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.db.TasksManager;
import com.liang530.application.BaseApplication;
import com.liang530.log.L;
import com.liang530.utils.BaseAppUtil;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadUtil {
    private GameBean mGameBean;
    private Button btnDownload;
    private Context mContext;
    /**
     * Result of the last lookup by game id. It is reassigned on every updateUI and
     * onNetConnectEvent call and read by onBtnClick; it is null when the game has no stored task.
     */
    private TasksManagerModel tasksManagerModel;

    /**
     * With this constructor the game is null, so both event handlers return without touching the
     * button.
     */
    public DownLoadUtil(){
    }

    public DownLoadUtil(GameBean mGameBean, Button btnDownload,Context context) {
        this.mGameBean = mGameBean;
        this.btnDownload = btnDownload;
        this.mContext=context;
    }


    /**
     * Repaints only for the game this instance shows. The numeric game id is turned into a string
     * before comparing, e.g. game 42 matches an event whose gameId is "42".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent event) {
        if (mGameBean == null) {
            return;
        }
        if (mGameBean != null && (mGameBean.getGameid() + "").equals(event.gameId)) {
            updateUI();
        }
    }


    /**
     * Reacts to connectivity changes for this game's task; a game with no stored task is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {
        if (mGameBean == null) {
            return;
        }
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(mGameBean.getGameid() + "");
        if (tasksManagerModel == null) {
            return;
        }
        final TasksManagerModel taskModel = tasksManagerModel;
        int status = FileDownloader.getImpl().getStatus(taskModel.getUrl(), taskModel.getPath());
        L.e("start", "收到通知：" + taskModel.getGameName());

        // Type 1 resumes through GameViewUtil.start only from -1 and -2, which updateUI labels
        // retry and paused. Any other type pauses the task by id only from 2, 3 or 6, which
        // updateUI labels downloading.
        if (event.type == 1) {
            //只恢复出错或暂停的下载
            if (status == -1 || status == -2) {
                L.e("start", "恢复下载：" + taskModel.getGameName());
                GameViewUtil.start(mGameBean, null);
            }
        } else {
            if (status == 3 ||
                    status == 6 ||
                    status == 2) {
                L.e("start", "暂停下载：" + taskModel.getGameName());
                FileDownloader.getImpl().pause(taskModel.getId());
            }
        }

    }


    /**
     * 更新Ui
     */
    public void updateUI() {
        // Maps the downloader status of this game's task to a button label, and shows download
        // when no task is stored. It sets view text, so it must run on the main thread, as the
        // MAIN thread mode of the event handler ensures.
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(mGameBean.getGameid() + "");
        if (tasksManagerModel == null) {
            btnDownload.setText("下载");
            return;
        }
        int status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        // Statuses absent from this switch leave the button text as it was.
        switch (status) {
            case 0:
                //等待
                btnDownload.setText("等待");
                break;
            case 1:
                //等待
                btnDownload.setText("等待");
                break;
            case 2:
                //下载中
                btnDownload.setText("下载中");
                break;
            case 3:
                //下载中
                btnDownload.setText("下载中");
                break;
            // Statuses 4 and -3 share this rule. The label is launch only when the package is
            // installed and the model's own status equals 8; otherwise it is install.
            case 4:
                //安装
                if (BaseAppUtil.isInstallApp(BaseApplication.getInstance(), tasksManagerModel.getPackageName())
                        && tasksManagerModel.getStatus() == 8) {
                    btnDownload.setText("启动");
                } else {
                    btnDownload.setText("安装");
                }
                break;
            case 5:
                //重试
                btnDownload.setText("重试");
                break;
            case 6:
                //下载中
                btnDownload.setText("下载中");
                break;
            case -1:
                //重试
                btnDownload.setText("重试");
                break;
            case -2:
                //暂停
                btnDownload.setText("暂停");
                break;
            case -3:
                //安装
                if (BaseAppUtil.isInstallApp(BaseApplication.getInstance(), tasksManagerModel.getPackageName())
                        && tasksManagerModel.getStatus() == 8) {
                    btnDownload.setText("启动");
                } else {
                    btnDownload.setText("安装");
                }
                break;
            case -4:
                //下载中
                btnDownload.setText("下载中");
                break;
        }
    }


    /**
     * 下载
     */
    public void onBtnClick() {
        // Hands over the cached task, which is null until updateUI or onNetConnectEvent has run,
        // and stays null when the game has no task.
        GameViewUtil.onClickDownload(tasksManagerModel, mGameBean, null, mContext);
    }

    public void register(Activity activity) {
        // Subscribing before the first repaint lets status events posted afterwards reach this
        // instance.
        EventBus.getDefault().register(this);
        this.updateUI();
    }

    /**
     * 下载补丁文件
     * @param context
     */
    public static void downloadFix(Context context) {
        // Queues a fixed remote file in the system DownloadManager, saved as aaa.jpg under the
        // app_fix public directory. The call returns once the request is enqueued, and the system
        // service runs the download itself.
        Uri uri=Uri.parse("http://files.example/d/file/2017-04-07/348cfc21758746e371471e48c1b427df.jpg");
        DownloadManager.Request request=new DownloadManager.Request(uri);
        //指定下载路径
        request.setDestinationInExternalPublicDir("/app_fix/","aaa.jpg");

        //获取系统下载器
        DownloadManager manager= (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //添加一个下载任务
        manager.enqueue(request);
    }

    /**
     * Returns the hot-fix config text, or an empty string in any of these cases: storage is not
     * mounted, the file is missing or empty, reading fails, or the text is not valid JSON. Storage
     * must be mounted for the read to happen, but the path comes from HsApplication.hot_fix rather
     * than the storage root.
     */
    public String loadLocFixCfg() {
        String sdState = Environment.getExternalStorageState();
        String sdCardPath = null;
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();// 获取SD卡根目录
            sdCardPath = sdDir.getAbsolutePath();
        }
        StringBuffer buffer = null;
        String str = "";
        if (sdCardPath != null) {
            try {
                File fixFile = new File(HsApplication.hot_fix+ "/app_hot_fix.json");
                if (fixFile.exists()) {
                    BufferedReader bufReader = new BufferedReader(new FileReader(fixFile));
                    buffer = new StringBuffer();
                    String line = "";
                    // Lines are joined without separators, so a config spread over several lines
                    // is parsed as one string.
                    while ((line = bufReader.readLine()) != null) {
                        buffer.append(line);
                    }
                    bufReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if(buffer!=null&&!buffer.toString().equals(""))
            {
                // Parsing and re-serialising through JSONObject rejects invalid text; a
                // JSONException leaves str empty.
                JSONObject obj = new JSONObject(buffer.toString());
                str = obj.toString();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Overwrites fileName inside HsApplication.hot_fix with sbuffer and creates the directory and
     * file when they are missing. Any failure is only printed, so the caller gets no signal that
     * the write did not happen.
     */
    public void writeHotFile(String sbuffer,String fileName) {
        try {
            File dir = new File(HsApplication.hot_fix);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File fixFile = new File(dir.getAbsolutePath(), fileName);
            if (!fixFile.exists()) {
                fixFile.createNewFile();
            }
            fixFile.setWritable(true);
            FileWriter fileWriter = new FileWriter(fixFile.getAbsoluteFile());
            try {
                fileWriter.write(sbuffer);
                fileWriter.flush();
            } finally {
                fileWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
