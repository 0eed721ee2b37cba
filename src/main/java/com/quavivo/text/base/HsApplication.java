/*
 * On process start, records the application as a static singleton and fills the static photo and
 * hot-fix paths. It also sets up the file downloader, registers a connectivity receiver, gets the
 * share API and lets AppApi initialise itself from this instance. It keeps the game-type list that
 * callers store with setClassifyList. It builds the fixed menus for the home, profile, wallet,
 * share, account-share, account-center, activity and payment screens. Every menu getter builds a
 * new list of new MenuBeans on each call, so one screen's edits never reach another. Statics set
 * in onCreate stay null until it runs.
 */
package com.quavivo.text.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.liang530.application.BaseApplication;
import com.liulishuo.filedownloader.FileDownloader;
import com.quavivo.text.R;
import com.quavivo.text.bean.ClassifyListBean;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.fragment.AllGameAccountFragment;
import com.quavivo.text.ui.fragment.account_share.LeaseAccountFragment;
import com.quavivo.text.util.NetConnectReceiver;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化下载器、网络变化通知、分享、接口参数，并提供各功能菜单
 */
public class HsApplication extends BaseApplication {
    /** 每次刷新加载的条数 */
    public static final int REFRESH_GAME_DATA_CNT_18 = 18;
    /**
     * A smaller per-refresh count beside the 18 above.
     */
    public static final int REFRESH_GAME_DATA_CNT_3 = 3;
    /** 发送验证码后服务器返回的sessionid，绑定时提交 */
    public static String SEND_MAIL_CODE_SESSIONID = "";
    /**
     * Phone counterpart of the mail session id. Both start empty and, being plain statics, hold
     * one value for the whole process.
     */
    public static String SEND_PHONE_CODE_SESSIONID = "";
    /**
     * Null until onCreate runs.
     */
    public static UMShareAPI mShareAPI;
    /** 拍照、选图缓存目录 */
    public static String PHOTO_DIR;
    /** 热修复文件目录 */
    public static String hot_fix;

    /**
     * Set right after super.onCreate, so getInstance returns null before that.
     */
    private static HsApplication instance;
    /** 游戏分类列表（分类页加载后保存），未加载时为null */
    private List<ClassifyListBean.ClassifyBean> classifyList;

    public static HsApplication getInstance() {
        return instance;
    }

    public List<ClassifyListBean.ClassifyBean> getClassifyList() {
        return classifyList;
    }

    /**
     * Stored by reference without a copy; getClassifyList returns the same list object.
     */
    public void setClassifyList(List<ClassifyListBean.ClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only forms the path, for example the external pictures directory plus "/photo"; nothing
        // here creates the folder.
        PHOTO_DIR = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/photo";
        // Lives under the app's internal files directory, which is private to the app.
        hot_fix = getFilesDir() + "/hot_fix";
        // Done at process start so the downloader is set up before any screen asks it to download.
        FileDownloader.setup(this);
        // Registered on the application, so NetConnectReceiver gets connectivity broadcasts for as
        // long as the process runs.
        registerReceiver(new NetConnectReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mShareAPI = UMShareAPI.get(this);
        // Runs after instance is set, so getInstance() already returns this application at that
        // point.
        AppApi.initAgentAndAppid(this);
    }

    /**
     * Every menu item starts enabled with the given code, text and icon. The page class is set
     * only where a caller adds one, as in getAccountShareFunctionLists.
     */
    private static MenuBean menu(String code, int textId, int iconId) {
        MenuBean bean = new MenuBean();
        bean.setCode(code);
        bean.setEnable(true);
        bean.setTextRscID(textId);
        bean.setIconRscID(iconId);
        return bean;
    }

    /** 首页快捷入口 */
    public List<MenuBean> getMainFunctionLists() {
        List<MenuBean> list = new ArrayList<>();
        list.add(menu("find_account", R.string.menu_find_account, R.drawable.menu_find_account));
        list.add(menu("strategy_inform", R.string.menu_strategy_inform, R.drawable.menu_strategy_inform));
        list.add(menu("award_gift", R.string.menu_award_gift, R.drawable.menu_award_gift));
        list.add(menu("e_sports_work", R.string.menu_e_sports_work, R.drawable.menu_e_sports_work));
        return list;
    }

    /** 我的页面功能列表 */
    public List<MenuBean> getMyFunctionsList() {
        List<MenuBean> list = new ArrayList<>();
        // The code here is spelled "dialy_sign", while getActiveFunctionLists uses "daily_sign"
        // with the same text and icon. Code that matches on these strings has to use the exact
        // spelling of the list it got.
        list.add(menu("dialy_sign", R.string.menu_dialy_sign, R.drawable.menu_dialy_sign));
        list.add(menu("my_share", R.string.menu_my_share, R.drawable.menu_my_share));
        list.add(menu("my_gift", R.string.menu_my_gift, R.drawable.menu_my_gift));
        list.add(menu("my_collect", R.string.menu_my_collect, R.drawable.menu_my_collect));
        list.add(menu("my_game", R.string.menu_my_game, R.drawable.menu_my_game));
        list.add(menu("my_recycle", R.string.menu_my_recycle, R.drawable.menu_my_recycle));
        return list;
    }

    /** 我的页面钱包功能 */
    public List<MenuBean> getPayFunctionsList() {
        List<MenuBean> list = new ArrayList<>();
        list.add(menu("recharge_vb", R.string.menu_recharge_vb, R.drawable.menu_recharge_vb));
        list.add(menu("my_bill", R.string.menu_my_bill, R.drawable.menu_my_bill));
        list.add(menu("vb_special", R.string.menu_vb_special, R.drawable.menu_vb_special));
        return list;
    }

    /** 分享渠道 */
    public List<MenuBean> getShareAppList() {
        List<MenuBean> list = new ArrayList<>();
        // The same wx drawable is also used by the jfpay entry in getPayWayLists.
        list.add(menu("weixin", R.string.share_weixin, R.drawable.wx));
        list.add(menu("qq", R.string.share_qq, R.drawable.share_qq));
        list.add(menu("weibo", R.string.share_weibo, R.drawable.share_weibo));
        return list;
    }

    /** 账号共享页的侧边菜单 */
    public List<MenuBean> getAccountShareFunctionLists() {
        List<MenuBean> list = new ArrayList<>();
        // Only the first two entries get a page class; account_recycle has none, so code reading
        // getPageClass must handle it being unset.
        MenuBean lease = menu("lease_account", R.string.older_menu_lease_account, R.drawable.menu_my_share);
        lease.setPageClass(LeaseAccountFragment.class);
        list.add(lease);
        MenuBean mine = menu("my_account", R.string.older_menu_my_account, R.drawable.older_menu_my_account);
        mine.setPageClass(AllGameAccountFragment.class);
        list.add(mine);
        list.add(menu("account_recycle", R.string.menu_recycle, R.drawable.older_menu_account_recycle));
        return list;
    }

    /** 账号中心左侧功能栏（AccountAdapter按code弹出子菜单） */
    public List<MenuBean> getAccountFunctionLists() {
        List<MenuBean> list = new ArrayList<>();
        list.add(menu("account_info", R.string.area3_menu_account_info, R.drawable.area3_menu_account_info));
        // account_center reuses the recharge icon from the wallet menu.
        list.add(menu("account_center", R.string.area3_menu_account_center, R.drawable.menu_recharge_vb));
        return list;
    }

    /** 活动中心 */
    public List<MenuBean> getActiveFunctionLists() {
        List<MenuBean> list = new ArrayList<>();
        list.add(menu("share_app", R.string.menu_share_app, R.drawable.menu_share_app));
        list.add(menu("daily_sign", R.string.menu_dialy_sign, R.drawable.menu_dialy_sign));
        list.add(menu("recycle", R.string.menu_recycle, R.drawable.menu_my_recycle));
        list.add(menu("vip_entrance", R.string.menu_vip_entrance, R.drawable.menu_vip_entrance));
        return list;
    }

    /** 充值方式 */
    public List<MenuBean> getPayWayLists() {
        List<MenuBean> list = new ArrayList<>();
        list.add(menu("alipay", R.string.pay_way_alipay, R.drawable.zhifubao));
        // Shares the wx drawable with the weixin share entry.
        list.add(menu("jfpay", R.string.pay_way_jfpay, R.drawable.wx));
        return list;
    }
}
