/*
 * Shows one recommended game as a banner: a background image, icon, name, up to three type labels,
 * download count, size and a download button whose text follows the game's download task.
 * setGameBean stores the game and fills the views, and updateUI looks up the game's task in
 * TasksManager, reads its live status from FileDownloader and picks the button label. While
 * attached to a window the view is an EventBus subscriber, so download status events refresh the
 * label and network events pause or restart the task. The task model cached by the latest lookup
 * is the one handed to GameViewUtil when the button is clicked.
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

/**
 * 游戏推荐横幅自定义控件
 */

public class GameRecomBannerItem extends LinearLayout implements IGameLayout {
    /**
     * The views below are filled by ButterKnife.bind in initUI through the generated binding
     * class, and each id must exist in the inflated layout.
     */
    @BindView(R.id.game_bg_riv)
    RoundedImageView mGameBgRivImg;

    @BindView(R.id.gameImg)
    ImageView mGameImg;

    @BindView(R.id.game_name_tv)
    TextView mGameNameTv;

    @BindView(R.id.game_download_count_tv)
    TextView mDownloadCountTv;

    @BindView(R.id.game_size_tv)
    TextView mGameSizeTv;

    @BindView(R.id.download_btn)
    Button mDownloadBtn;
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
     * Game shown by this view; every handler returns early while it is null.
     */
    private GameBean gameBean;

    /**
     * Delivered on the main thread, so it may touch views. Events for other games are ignored by
     * comparing the event's gameId with this game's id, and a game without an id never matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent e) {
        if (gameBean == null)
            return;

        if (gameBean.getGameid() != null
                && gameBean.getGameid().equals(e.gameId)) {  // 更新游戏信息
            //更新UI
            updateUI(e);
            L.e("start","收到状态改变："+gameBean.getGamename());
        }
    }
    /**
     * When the event type is 1, a task whose downloader status is -2 or -1 is started again
     * through GameViewUtil.start. For any other type, a task in status 2, 3 or 6 is paused by its
     * id. Nothing happens if the game has no task. The lookup also refreshes the cached
     * tasksManagerModel that the click handler uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent e) {

        if(gameBean == null)
            return ;
        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());
        if(tasksManagerModel == null)
            return ;
        final byte status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());
        L.e("start","收到通知："+tasksManagerModel.getGameName());
        if (e.type == 1) {

            if(status==-2||status==-1){
                L.e("start","恢复下载："+tasksManagerModel.getGameName());
                GameViewUtil.start(this,null);
            }
        } else {
            if(status==3||status==6||status==2){
                L.e("start","暂停下载："+tasksManagerModel.getGameName());
                FileDownloader.getImpl().pause(tasksManagerModel.getId());
            }

        }
    }


    /**
     * Task for the current game from the latest lookup in updateUI or onNetConnectEvent, or null
     * when the game has no task.
     */
    TasksManagerModel tasksManagerModel;
    /**
     * Sets the button label from the live downloader status. When the event carries a download
     * count that is neither empty nor "0", that count is stored in the bean and shown, e.g. "1200"
     * becomes "1200次下载". It is called with null on attach and from setGameBean, and then only the
     * label changes.
     */
    private void updateUI(DownStatusChangeEvent e) {
        if(gameBean==null)
            return ;

        if (e != null && !TextUtils.isEmpty(e.downcnt) && !"0".equals(e.downcnt)) { // 更新下载数
            gameBean.setDowncnt(e.downcnt);
            //更新游戏信息
            mDownloadCountTv.setText(gameBean.getDowncnt()+"次下载");
        }

        tasksManagerModel = TasksManager.getImpl().getTaskModelByGameId(gameBean.getGameid());

        // The game has no task yet, so the button offers a plain download.
        if (tasksManagerModel == null) {
            mDownloadBtn.setText("下载");
            return;
        }

        // The status is read by url and path each time rather than taken from the stored model; a
        // status not listed below leaves the label as it was.
        final int status = FileDownloader.getImpl().getStatus(tasksManagerModel.getUrl(), tasksManagerModel.getPath());

        switch (status)
        {
            case -4: {

                mDownloadBtn.setText("下载中");
                break;
            }
            // Shows the launch label only when the package is installed and the stored task status
            // is 8, otherwise the install label; case 4 applies the same test.
            case -3: {
                if (BaseAppUtil.isInstallApp(BaseApplication.getInstance(), tasksManagerModel.getPackageName())
                        && tasksManagerModel.getStatus() == 8) {
                    mDownloadBtn.setText("启动");
                } else {
                    mDownloadBtn.setText("安装");
                }
                break;
            }
            case -2: {
                mDownloadBtn.setText("暂停");
                break;
            }
            case -1: {
                mDownloadBtn.setText("重试");
                break;
            }
            case 0:{
                mDownloadBtn.setText("等待");
                break;
            }
            case 1:{
                mDownloadBtn.setText("等待");
                break;
            }
            case 2:{
                mDownloadBtn.setText("下载中");
                break;

            }
            case 3:{
                mDownloadBtn.setText("下载中");
                break;

            }
            case 4:{
                if(BaseAppUtil.isInstallApp(BaseApplication.getInstance(),tasksManagerModel.getPackageName())
                        &&tasksManagerModel.getStatus()==8){
                    mDownloadBtn.setText("启动");
                }else {
                    mDownloadBtn.setText("安装");
                }
                break;

            }
            case 5:{
                mDownloadBtn.setText("重试");
                break;

            }
            case 6:{
                mDownloadBtn.setText("下载中");
                break;

            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with the unregister in onDetachedFromWindow, because EventBus
        // rejects a second registration of the same subscriber. The refresh that follows picks up
        // status changes made while no events were received.
        EventBus.getDefault().register(this);
        // 检查当前APP的安装状态
        updateUI(null);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters only when registered, so detaching stays harmless if registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public GameRecomBannerItem(Context context) {
        super(context);
        initUI();
    }

    public GameRecomBannerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GameRecomBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        // Inflates with attachToRoot set to true, so the layout's views become children of this
        // LinearLayout. Binding has to come after this, since ButterKnife requires every bound id
        // to be found.
        LayoutInflater.from(getContext()).inflate(R.layout.adapter_game_recom_detail_banner, this, true);
        ButterKnife.bind(this);


    }


    @Override
    public void setGameBean(GameBean model) {
        this.gameBean = model;
        if (model == null)
            return;

        // 设置信息
        updateUI(null);

        // 设置游戏信息
        Glide.with(getContext())
                .load(model.getImg())
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                          @Override
                          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                              mGameBgRivImg.setImageDrawable(resource);


                          }
                      }

                );

        Glide.with(getContext())
                .load(model.getIcon())
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                          @Override
                          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                              mGameImg.setImageDrawable(resource);
                          }
                      }
                );

        mGameNameTv.setText(model.getGamename());
        String downcntStr = model.getDowncnt() + "次下载";

        // Type names arrive as one comma-separated string. The first three fill the labels in
        // order and make them visible, e.g. "A,B" fills two labels and leaves the third untouched.
        if(model.getType_name()!=null&&!model.getType_name().equals("")){
            String[] typeStrs = model.getType_name().split(",");

            for (int i = 0; i < typeStrs.length&&i<3; i++) {
                //设置标签
                if(i==0){
                    mLbl1Tv.setVisibility(VISIBLE);
                    mLbl1Tv.setText(typeStrs[i]);
                }else if(i==1){
                    mLbl2Tv.setVisibility(VISIBLE);
                    mLbl2Tv.setText(typeStrs[i]);
                }else {
                    mLbl3Tv.setVisibility(VISIBLE);
                    mLbl3Tv.setText(typeStrs[i]);
                }

            }
        }

        //获得游戏下载量
        mDownloadCountTv.setText(downcntStr);

        //获得游戏大小
        mGameSizeTv.setText(""+(model.getSize()==null?"0MB":model.getSize()));
    }

    /**
     * Turns comma-separated numeric type ids into at most three names joined by "|", or "其它" for
     * empty input or an empty result. When the application's classify list has entries, each id is
     * matched by typeid, and an id that fails to parse or match is skipped. Without that list a
     * fixed table is indexed by id, and a bad id stops the loop but keeps the names already added.
     */
    public static String getTypeStr(String typeStrs) {
        HsApplication application = HsApplication.getInstance();
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(typeStrs))
            return "其它";

        List<ClassifyListBean.ClassifyBean> classifyList = application.getClassifyList();
        String result = "";
        if (classifyList != null && classifyList.size() > 0) {
            String[] indexs = typeStrs.split(",");
            for (int i = 0; i < indexs.length && i < 3; i++) {
                try {
                    int index = Integer.parseInt(indexs[i]);
                    for (int j = 0; j < classifyList.size(); j++) {
                        if (classifyList.get(j).getTypeid() == index) {
                            sb.append(classifyList.get(j).getTypename() + "|");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            result = sb.toString().trim();
        } else {
            // Index 0 is empty, so the id list "0" yields "|". That is cut to "" below and becomes
            // "其它". An id outside 0..7 throws and ends the loop.
            String[] types = new String[]{"", "角色", "格斗", "休闲", "竞速", "策略", "射击", "其它"};
            String[] indexs = typeStrs.split(",");

            try {
                for (int i = 0; i < indexs.length && i < 3; i++) {
                    int index = Integer.parseInt(indexs[i]);
                    sb.append(types[index] + "|");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = sb.toString().trim();
        }
        // Drops the trailing separator; with the fixed table, ids "2,5" give "格斗|策略|" and then
        // "格斗|策略".
        if (result.endsWith("|")) {
            result = result.substring(0, result.length() - 1);
        }
        if (TextUtils.isEmpty(result)) {
            result = "其它";
        }

        return result;
    }


    @Override
    public GameBean getGameBean() {
        if (gameBean == null)
            return new GameBean();
        return gameBean;
    }

    @OnClick({R.id.download_btn})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.download_btn:
            {
                //---开始下载----
                GameViewUtil.clickDownload(tasksManagerModel, this, null);
                break;
            }
        }
    }


}
