/*
 * Renders one game row in a rank list (icon, background, name, download count, size, one-line
 * description) and keeps its download button label in step with the download task of the game held
 * in gameBean. setGameBean fills the row and derives the button label, and
 * onAttachedToWindow/onDetachedFromWindow register and unregister the view on the default EventBus
 * so status-change and network events can refresh or steer that task. The task model looked up by
 * game id is cached in tasksManagerModel and handed to GameViewUtil when the button is clicked.
 * getTypeStr is a static helper that turns comma-separated type ids into a "|"-joined label.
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

public class GameRankListItem extends LinearLayout implements IGameLayout {
    @BindView(R.id.rounded_bg_image_riv)
    RoundedImageView mRoundedBgImageRiv;
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.game_icon_riv)
    RoundedImageView mGameIconRiv;
    @BindView(R.id.hot_mark_iv)
    ImageView mHotMarkIv;
    @BindView(R.id.game_name_tv)
    TextView mGameNameTv;
    @BindView(R.id.game_download_count_tv)
    TextView mDownloadCountTv;
    @BindView(R.id.game_size_tv)
    TextView mGameSizeTv;
    /**
     * The label is rewritten by updateUI from the task status; clicks reach onClick through the
     * generated binding.
     */
    @BindView(R.id.download_btn)
    Button mDownloadBtn;

    public GameRankListItem(Context context) {
        super(context);
        initUI();
    }

    public GameRankListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GameRankListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    /**
     * Inflation must attach the layout to this view before ButterKnife.bind, because bind looks
     * the child ids up inside this view.
     */
    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.adapter_game_rank,this,true);
        ButterKnife.bind(this);
    }

    private GameBean gameBean;
    /**
     * Kept so the next setGameBean can clear a pending load before starting a new one.
     */
    private SimpleTarget<GlideDrawable> mIconTarget;
    private SimpleTarget<GlideDrawable> mBgTarget;
    /**
     * Refreshed by updateUI and onNetConnectEvent and passed by onClick; it is null when no task
     * exists for the current game id.
     */
    TasksManagerModel tasksManagerModel;
    /**
     * 下载状态改变
     *
     * @param change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent change) {
        // Events can arrive before setGameBean has run, so a row without a game ignores them.
        if(gameBean==null)
            return;
        // Every registered row receives every status event, so only the row whose game id matches
        // the event's gameId updates.
        if(gameBean.getGameid()!=null&&gameBean.getGameid().equals(change.gameId)){
            updateUI(change);
            L.e("start", "收到状态改变：" + gameBean.getGamename());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {
        if(gameBean==null)
            return;
            // The task is looked up again on each event because it may have been created or
            // removed since the last lookup.
            tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());
        if (tasksManagerModel==null) {
            return;
        }
        int status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        L.e("start", "收到通知：" + tasksManagerModel.getGameName());
        // Type 1 resumes a task left in error (-1) or paused (-2); any other type pauses a task in
        // progress, started or connected (3, 6, 2); other statuses are left alone.
        if (event.type == 1) {
            // error or paused
            if (status == -1 || status == -2) {
                L.e("start", "恢复下载：" + tasksManagerModel.getGameName());
                GameViewUtil.start(this,null);
            }
        } else {
            // progress, started or connected
            if (status == 3 || status == 6
                    || status == 2) {
                L.e("start", "暂停下载：" + tasksManagerModel.getGameName());
                FileDownloader.getImpl().pause(tasksManagerModel.getId());
            }
        }
    }

    private void updateUI(DownStatusChangeEvent change) {
        if(gameBean==null)
            return;
        // The count changes only when the event carries a non-empty value other than "0", so a
        // null change (as from setGameBean or attach) keeps the bean's count.
        if(change!=null&&!TextUtils.isEmpty(change.downcnt)&&!"0".equals(change.downcnt)){
                gameBean.setDowncnt(change.downcnt);
                mDownloadCountTv.setText(gameBean.getDowncnt()+"次下载");
        }
        // With no task for this game the button falls back to the plain download label and the
        // status switch is skipped.
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());
        if(tasksManagerModel==null){
            mDownloadBtn.setText("下载");
            return;
        }
        int status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        // Maps the downloader status for the task's url and path to a label; a status not listed
        // here leaves the previous label in place.
        switch (status){
            //初始状态
            case 0:
                mDownloadBtn.setText("等待");
                break;
            //等待中
            case 1:
                mDownloadBtn.setText("等待");
                break;
            //下载中
            case 3:
                mDownloadBtn.setText("下载中");
                break;
            //暂停
            case -2:
                mDownloadBtn.setText("暂停");
                break;
            //错误
            case -1:
                mDownloadBtn.setText("重试");
                break;
            //下载完成
            case -3:
                // A completed download shows the launch label only when the package is installed
                // and the task model's own status is 8; otherwise it offers install.
                if(BaseAppUtil.isInstallApp(BaseApplication.getInstance(),tasksManagerModel.getPackageName())&&tasksManagerModel.getStatus()==8){
                    mDownloadBtn.setText("启动");
                }else{
                    mDownloadBtn.setText("安装");
                }

                break;
            //重新下载
            case 5:
                mDownloadBtn.setText("重试");
                break;
            // Status 4 gets the same launch-or-install choice as a completed download.
            case 4:
                if(BaseAppUtil.isInstallApp(BaseApplication.getInstance(),tasksManagerModel.getPackageName())&&tasksManagerModel.getStatus()==8){
                    mDownloadBtn.setText("启动");
                }else{
                    mDownloadBtn.setText("安装");
                }
                break;
            case 2:
                mDownloadBtn.setText("下载中");
                break;
            case -4:
                mDownloadBtn.setText("下载中");
                break;
            case 6:
                mDownloadBtn.setText("下载中");
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and then calling updateUI(null) brings the label up to date with
        // any status change missed while detached.
        EventBus.getDefault().register(this);
        updateUI(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check avoids unregistering a view that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        // A null bean returns early without clearing the views, so the row keeps its earlier
        // content.
        if (gameBean == null) {
            return;
        }
        updateUI(null);
        // The placeholder colour is set and the earlier icon target cleared first, so an image
        // still loading for a previous game cannot land in this row.
        mGameIconRiv.setImageResource(R.color.active_bg);
        if (mIconTarget != null) {
            Glide.clear(mIconTarget);
        }
        mIconTarget = Glide.with(getContext()).load(gameBean.getImg()).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mGameIconRiv.setImageDrawable(resource);
            }
        });
        mGameNameTv.setText(gameBean.getGamename());
        // The background reuses the icon URL and is loaded only when that URL is non-empty;
        // otherwise the background is left as it was.
        if(gameBean.getImg()!=null&&!gameBean.getImg().equals("")){
            mRoundedBgImageRiv.setImageResource(R.color.active_bg);
            if (mBgTarget != null) {
                Glide.clear(mBgTarget);
            }
            mBgTarget = Glide.with(getContext()).load(gameBean.getImg()).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mRoundedBgImageRiv.setImageDrawable(resource);
                }
            });
        }
        mDownloadCountTv.setText(gameBean.getDowncnt()+"次下载");
        mDescTv.setText(gameBean.getOneword());
        // A missing size shows "0M".
        mGameSizeTv.setText(gameBean.getSize()==null?"0M":gameBean.getSize());
    }
    /**
     * Turns up to three comma-separated type ids into names joined by "|"; an empty input or an
     * empty result gives "其它". With the fallback table, "2,5" gives "格斗|策略".
     */
    public static String getTypeStr(String typeStr) {
        HsApplication application = HsApplication.getInstance();
        StringBuffer type = new StringBuffer();
        if (TextUtils.isEmpty(typeStr)) {
            return "其它";
        }
        String[] split = null;
        List<ClassifyListBean.ClassifyBean> classifyList = application.getClassifyList();
        if (classifyList != null&&classifyList.size()>0) {
            split = typeStr.split(",");
            // Only the first three ids are used; with the application's classify list each id is
            // matched against getTypeid and the first matching name is taken.
            for (int i = 0; i < split.length && i < 3; i++) {
                try {
                    int anInt = Integer.parseInt(split[i]);
                    for (int j = 0; j < classifyList.size(); j++) {
                        if (classifyList.get(j).getTypeid() == anInt) {
                            type.append(classifyList.get(j).getTypename() + "|");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Used only when the application has no classify list; each id is taken as an index
            // into this table.
            String[] tg = {"","角色", "格斗", "休闲", "竞速", "策略", "射击", "其它",};
            split = typeStr.split(",");
            // Here the try wraps the whole loop, so the first id that fails to parse or falls
            // outside the table stops the loop, keeping the names already added.
            try {
                for (int i = 0; i < split.length && i < 3; i++) {
                    int anInt = Integer.parseInt(split[i]);
                    type.append(tg[anInt] + "|");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removes the separator left after the last name, e.g. "格斗|策略|" becomes "格斗|策略".
        String string = type.toString().trim();
        if(string.endsWith("|")){
            string=string.substring(0,string.length()-1);
        }
        if(TextUtils.isEmpty(string)){
            string="其它";
        }
        return string;
    }
    @Override
    public GameBean getGameBean() {
        // Callers never get null; an empty bean is returned when no game has been set.
        if(gameBean==null)
            return new GameBean();
        return gameBean;
    }

    @OnClick(R.id.download_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.download_btn) {
            // Passes the cached task model, which is null when no task exists for this game.
            GameViewUtil.clickDownload(tasksManagerModel,this,null);
        }
    }
}
