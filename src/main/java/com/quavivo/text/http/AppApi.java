/*
 * Holds the server endpoint addresses and the shared request setup for the app's HTTP calls.
 * Nearly every member is a string built once, when the class loads, from BASE or URL_BASE. A small
 * set of mutable static fields holds identifiers copied from SdkConstant. initAgentAndAppid is
 * meant to run first: it starts the native layer, then on a background thread fills those fields
 * through getRsaPublicKey and sdkToSdk and saves a clock offset through initTimestamp.
 * getHttpParams reads those fields on every request, so a request built before that thread
 * finishes carries the fields' initial values.
 */
package com.quavivo.text.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.game.sdk.SdkConstant;
import com.game.sdk.so.NativeListener;
import com.game.sdk.so.SdkNative;
import com.quavivo.text.bean.SystemTimeBean;
import com.quavivo.text.util.AppLoginControl;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.L;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

/**
 * 此类作为 app的所有请求接口的声明。
 */
public class AppApi {

    /**
     * Request parameter keys; getHttpParams pairs APP_ID, CLIENT_ID, FROM and AGENT with the
     * fields appid, clientid, from and agent below.
     */
    public final static String APP_ID ="appid";

    public final static String CLIENT_ID ="clientid";

    public final static String FROM ="from";

    public final static String AGENT ="agent";

    /**
     * Read by the static initializers below when the class loads; every final address built from
     * it keeps the value BASE had at that moment.
     */
    public static String BASE = "http://sdk.app.example";

    /**
     * Prefix of most endpoint constants. It is computed once from BASE at class load, so later
     * changes to BASE do not alter it.
     */
    public static String URL_BASE = BASE + "/appapi/public/index.php/v1";

    /**
     * Overwritten by sdkToSdk from SdkConstant.HS_APPID; until then getHttpParams sends this
     * initial value.
     */
    public static String appid = "";

    /**
     * Copied from SdkConstant.HS_AGENT by sdkToSdk; if that source is null, getHttpParams leaves
     * the agent key out.
     */
    public static String agent = "";

    public static String clientid = "";

    /**
     * Set by sdkToSdk, but getHttpParams does not add it to request parameters.
     */
    public static String clientkey = "";

    /**
     * Sent as the FROM parameter; nothing in this class changes it from its initial value.
     */
    public static String from = "3";

    /**
     * Set together with clientkey in sdkToSdk; getHttpParams does not send it either.
     */
    public static String appkey = "";

    /**
     * Switches BASE between the test host and the production host. URL_BASE and the final address
     * constants were already built when the class loaded, so this call only affects code that
     * reads BASE itself afterwards.
     */
    public static void setEnviroment(boolean isTest){

        if(isTest) {

            BASE = "http://game.test.example";

        } else{

            BASE = "http://sdk.app.example";

        }
    }

               /*******************************SDK接口实现**************************/

    public static final String HELP_INDEX = BASE + "/float.php/Mobile/Help/index";

    /**
     * Built on BASE rather than URL_BASE, as are the other float.php pages in this group.
     */
    public static final String UPDATE_PWD = BASE + "/float.php/Mobile/Password/uppwd";

    public static final String SECURITY_EMAIL = BASE + "/float.php/Mobile/Security/email";

    public static final String SECURITY_MOBILE = BASE + "/float.php/Mobile/Security/mobile";

    public static final String WALLET = BASE + "/float.php/Mobile/Wallet/charge";

    public static final String CHARGE_DETAIL = BASE + "/float.php/Mobile/Wallet/charge_detail";

    public static final String PAY_DETAIL = BASE + "/float.php/Mobile/Wallet/pay_detail";

    public static final String FORGET_PWD = BASE + "/float.php/Mobile/Forgetpwd/index";


               /*************************************app接口**************************************/

    public static HttpParams getHttpParams(boolean needLogin){
        // A new parameter set is built on each call, so a caller can add its own entries without
        // affecting other requests.
        HttpParams params = new HttpParams();
        params.put(APP_ID,appid);
        params.put(CLIENT_ID,clientid);
        params.put(FROM,from);
        // Skipped only when agent is null, which is the case when SdkConstant.HS_AGENT was null at
        // the time sdkToSdk last ran.
        if(agent!=null)params.put(AGENT,agent);
        // The three token headers come from AppLoginControl and are added only when needLogin is
        // true; initTimestamp passes false, so the server-time request goes without them.
        if(needLogin) {
            params.putHeaders("hs-token", AppLoginControl.getHsToken());
            params.putHeaders("timestamp", AppLoginControl.getTimestamp());
            params.putHeaders("token-data", AppLoginControl.getTokenData());
        }
        //获取设备号
        if(SdkConstant.deviceBean!=null&&!TextUtils.isEmpty(SdkConstant.deviceBean.getDevice_id())) {
            params.put("deviceid", SdkConstant.deviceBean.getDevice_id());
        }
        return params;
    }

    /**
     * soInit runs on the caller's thread before the background thread starts, so the native layer
     * is set up before getRsaPublicKey calls into SdkNative.
     */
    public static void initAgentAndAppid(final Context context){

        SdkNative.soInit(context);


        // Runs the network steps off the caller's thread, in a fixed order: getRsaPublicKey is
        // called first, then initTimestamp.
        new Thread(){
            @Override
            public void run() {
                try{
                    getRsaPublicKey(context,1);
                    initTimestamp();
                }catch (Exception e){
                    // Any exception from either step is printed and ends the thread, so if
                    // getRsaPublicKey throws, initTimestamp is never called.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static final int CODE_NO_DATA = 404;

    /**
     * Loads the SDK configuration with a bounded retry. Each outcome, whether no local config,
     * success or failure, ends in sdkToSdk, so the identifier fields are refreshed from
     * SdkConstant every time. A failure calls this method again with count + 1.
     */
    private static void getRsaPublicKey(final Context context,final int count){

       // With count starting at 1, attempts run for count 1, 2 and 3; the call with count 4
       // returns here without touching the fields.
       if (count>3)return;

        // When local config setup returns false, the network step is skipped entirely and the
        // fields take whatever SdkConstant holds right now.
        if (!SdkNative.initLocalConfig(context,1)) {
            sdkToSdk();
            return;
        }

        SdkNative.initNetConfig(context, new NativeListener(){

            @Override
            public void onSuccess() {
                sdkToSdk();
            }

            @Override
            public void onFail(int code, String msg) {
                L.e("appdebug","执行失败："+msg);
                // The fields are copied even on failure, so they are never left at their initial
                // values, and only then is the retry started.
                sdkToSdk();
                getRsaPublicKey(context,count+1);
            }

        });

    }

    /**
     * Copies the five identifiers from SdkConstant into this class's fields, which getHttpParams
     * reads. It can run several times during one startup, and each run overwrites the previous
     * copy. Both log lines use the error level even on success.
     */
    private static void sdkToSdk(){
        appid = SdkConstant.HS_APPID;
        clientid=SdkConstant.HS_CLIENTID;
        clientkey=SdkConstant.HS_CLIENTKEY;
        agent=SdkConstant.HS_AGENT;
        appkey=SdkConstant.HS_APPKEY;
        Log.e("appdebug","执行成功：agent"+SdkConstant.HS_AGENT);
        Log.e("appdebug","执行成功：Rsa"+SdkConstant.RSA_PUBLIC_KEY);
    }

    /**
     * Compares the local clock with the server's time and saves the difference through
     * AppLoginControl.
     */
    private static void initTimestamp(){

        // Captured before the request is sent, so the saved difference also includes the time the
        // request spent on the network.
        final long requestTime = System.currentTimeMillis();

                // Uses parameters without login headers and suppresses error toasts; only
                // onDataSuccess saves a value, so any other outcome leaves the stored offset
                // unchanged.
                NetRequest.request()
                        .setParams(AppApi.getHttpParams(false))
                        .setShowErrorToast(false)
                        .get(GET_SERVER_TIME,new HttpJsonCallBackDialog<SystemTimeBean>() {

                            @Override
                            public void onDataSuccess(SystemTimeBean data) {
                                long cha;

                                // With no time data in the response, the offset is 0, which treats
                                // the two clocks as equal.
                                if (data.getData() == null) {

                                    cha = 0;

                                } else {

                                    // Example: local time 1700 at send and server time 1500 give
                                    // 200; a server value ahead of the local clock gives a
                                    // negative result.
                                    cha = requestTime - data.getData().getTime();

                                }

                                // Stored as a decimal string, such as "200" or "-50".
                                AppLoginControl.saveTimestamp(cha+"");

                            }
         });


    }

    //开屏
    public final static String START_ADVERT = URL_BASE + "/system/get_pic";

    //发现
    public final static String URL_SEARCH_FIND = URL_BASE + "/system/get_splash";

    //注册协议
    public final static String AGREMENT_URL = URL_BASE + "/Register/agreement.html";

    //获取帮助信息列表
    public final static String GET_HELP_INFO = URL_BASE + "/system/get_help_info";

    /**
     * Requested by initTimestamp at run time, after this field has been set during class load.
     */
    public final static String GET_SERVER_TIME = URL_BASE + "/system/get_server_time";

    //游戏列表
    public final static String URL_GAME_LIST = URL_BASE + "/game/list";

    //全部游戏列表
    public final static String All_GAME_LIST = URL_BASE + "/erect/gamelist";

    //发现精选游戏列表
    public final static String FIND_ACCOUNT_SHARE = URL_BASE + "/erect/findlist";

    //热门礼包
    public final static String HOT_GAME_GIFT = URL_BASE + "/erect/hotgamegift";

    //新游礼包
    public final static String NEW_GAME_GIFT = URL_BASE + "/erect/newgamegift";

    //VIP专享礼包
    public static final String VIP_GAME_GIFT = URL_BASE + "/erect/somegamezsgift";

    //个人游戏专区（游戏+礼包）
    public static final String SOME_GAME_GIFT = URL_BASE + "/erect/somegamegift";

    //获取客服联系方式
    public final static String GET_SERVICE_CONTACT = URL_BASE + "/erect/gameservice";

    //退出登录
    public final static String EXIT_ACCOUNT = URL_BASE + "/user/loginout";

    //活动列表
    public final static String ACTIVITY_LIST = URL_BASE + "/erect/activity";

    //保存活动阅读状态
    public final static String ACTIVITY_READ = URL_BASE + "/erect/saveactive";

    //平台兑换账号列表
    public final static String PLATFORM_EXCHANGE_ACCOUNT_LIST = URL_BASE + "/twoshare/platformindex";

    //热门平台账号
    public final static String HOT_PLATFORM_ACCOUNT = URL_BASE + "/erect/hotplatformacc";

    //热门玩家账号
    public final static String HOT_PLAYER_ACCOUNT = URL_BASE + "/erect/hotplayeracc";

    //游戏详情
    public final static String URL_GAME_DETAIL = URL_BASE + "/game/detail";

    /**
     * Same path as All_GAME_LIST above, so both constants hold the same address.
     */
    public final static String QUERY_ALL_GAME = URL_BASE + "/erect/gamelist";

    //游戏评论列表
    public final static String URL_COMMENT_LIST = URL_BASE + "/game/comment_list";

    //添加游戏评论
    public final static String URL_COMMENT_ADD = URL_BASE + "/game/comment_add";


    //游戏类型列表
    public final static String TYPE_LIST = URL_BASE + "/game/type_list";

    //游戏礼物列表
    public final static String GIFT_LIST = URL_BASE + "/gift/list";


    //礼包码列表
    public final static String CDKEY_LIST = URL_BASE + "/cdkey/list";

    //用户注册
    public final static String USER_ADD = URL_BASE + "/user/add";

    //用户登录
    public final static String USER_LOGIN = URL_BASE + "/user/login";

    //我的礼包列表
    public final static String USER_GIFT_LIST = URL_BASE + "/user/gift/list";

    //我的礼包码列表
    public final static String USER_CDKEY_LIST = URL_BASE + "/user/cdkey/list";

    //添加游戏礼包
    public final static String GIFT_ADD = URL_BASE + "/user/gift/add";

    //添加游戏礼包码
    public final static String CDKEY_ADD = URL_BASE + "/user/cdkey/add";

    //礼包详情
    public final static String GIFT_DETAIL = URL_BASE + "/gift/detail";

    //发送验证码
    public final static String SMSCODE_SEND = URL_BASE + "/smscode/send";

    //检测验证码
    public final static String SMSCODE_CHECK = URL_BASE + "/smscode/check";

    //封面轮播
    public static final String SLIDE_LIST = URL_BASE + "/slide/list";

    //检查更新
    public final static String URL_GET_VERSION_INFO = URL_BASE + "/game/get_version_info";

    /**
     * Kept under /system, while URL_GET_VERSION_INFO just above is under /game.
     */
    public final static String URL_HAS_NEW_VERSION = URL_BASE + "/system/has_new_version";

    public final static String SEARCH_GAME = URL_BASE + "/game/getgames";

    public final static String SEARCH_QF = URL_BASE + "/game/getgameservice";

    //搜索游戏列表
    public final static String URL_SEARCH_LIST = URL_BASE + "/search/list";

    //推荐游戏列表
    public final static String RECOMMEND_LIST = URL_BASE + "/search/recommend_list";

    //热词游戏列表
    public final static String HOTWORD_LIST = URL_BASE + "/search/hotword_list";

    //资讯列表
    public final static String NEWS_LIST = URL_BASE + "/news/list";

    /**
     * Ends at getdetail. NEWS_WEBDETAIL_ID below instead ends in a slash, so text appended to it
     * becomes its last path segment.
     */
    public final static String NES_GETDETAIL = URL_BASE + "/news/getdetail";

    //资讯详情
    public final static String NEWS_WEBDETAIL_ID = URL_BASE + "/news/webdetail/";

    //下载游戏
    public final static String GAME_DOWN = URL_BASE + "/game/down";

    ////////////////////////////////////////////////////////////////////////

    //个人中心
    public final static String USER_INFO = URL_BASE + "/user/getuserinfo";

    //修改昵称
    public final static String UPDATE_NICK_NAME = URL_BASE + "/user/update_headimg";

    //修改密码
    public final static String UPDATE_PASSWORD = URL_BASE + "/user/change_pwd";

    //检查邮箱是否绑定
    public final static String GET_EMAIL = URL_BASE + "/user/check_email";

    //发送验证码
    public final static String SEND_EMAIL_CODE = URL_BASE + "/emailcode/send";

    //邮箱绑定
    public final static String BIND_EMAIL = URL_BASE + "/user/update_email";

    //检查手机号
    public final static String GET_PHONE = URL_BASE + "/user/check_mobile";

    //绑定手机号
    public final static String BIND_PHONE = URL_BASE + "/user/update_mobile";

    //更新头像
    public final static String UPDATE_HEAD = URL_BASE + "/user/update_headimg";

    //获取子账号信息
    public final static String GET_CHILD_ACCOUNT = URL_BASE + "/account/index";

    //系统消息
    public final static String GET_SYSTEM_MAIL = URL_BASE + "/user/getmsg";

    //更新系统消息阅读状态
    public final static String UPDATE_SYSTEM_MAIL = URL_BASE + "/user/domsg";

    //前台查询游戏账号列表
    public final static String GET_SYSTEM_GAME_ACCOUNT = URL_BASE + "/account/selllist";

    //账号详情租用
    public final static String RENT_SYSTEM_GAME_ACCOUNT = URL_BASE + "/account/rented";

    //查询账号评论列表
    public final static String GET_COMMENT_SYSTEM_GAME_ACCOUNT = URL_BASE + "/account/getcomment";

    /**
     * 检查租赁限制条件
     */
    public final static String CHECK_COMM_LIMIT = URL_BASE+"/account/checkrent";

    /**
     * 回收文字
     */
    public final static String RECYCLER_ACCOUNT_TEXT = URL_BASE+"/account/recycle";

    /**
     * 回收图片
     */
    public final static String RECYCLER_ACCOUNT_IMG = URL_BASE+"/account/uploadimg";

    /**
     * 租用帐号评论
     */
    public final static String RENT_ACCOUNT_COMM = URL_BASE+"/account/addcomment";

    /**
     * Same path as NEWS_LIST, so both constants hold the same address.
     */
    public final static String INFO_FUNCTION_URL=URL_BASE+"/news/list";

    //账号回收改拥有者接口
    public final static String ACCOUNT_CHANGEOWNER = URL_BASE +"/account/changeowner";

    //官方兑换账号分享接口
    public final static String OFFICIAL_SHARE_ACCOUNT = URL_BASE+ "/twoshare/officindex";
    //官方兑换账号分享详情页
    public final static String OFFICIAL_SHARE_ACCOUNT_DETAIL = URL_BASE+ "/twoshare/officdetail";
    //官方兑换账号分享界面的更多评论列表
    public final static String OFFICIAL_SHARE_ACCOUNT_COMMENT = URL_BASE+ "/twoshare/commentList";
    //提交官方兑换账号分享界面的评论
    public final static String OFFICIAL_SHARE_ACCOUNT_ADD_COMMENT = URL_BASE+ "/twoshare/addComment";
    //官方兑换账号分享详情页预约
    public final static String OFFICIAL_SHARE_ACCOUNT_ORDER = URL_BASE+"/twoshare/officbespeak";
    //提交账号下分享账号的申请回收
    public final static String OFFICIAL_SHARE_ACCOUNT_APPLY = URL_BASE+"/twoaccount/officialApplication";
    //我的分享界面图片上传
    public final static String OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG = URL_BASE+"/twoshare/uploadAccountImg";
    //取消我的预约账号
    public final static String CANCEL_MY_ORDER_ACCOUNT = URL_BASE+"/twoshare/cancelBespeak";
    //账号分享中心检索平台
    public final static String SHARE_ACCOUNT_PLATFORM_SEARCH = URL_BASE+"/twoshare/platform";
    public final static String SHARE_ACCOUNT_SAVED_LIST = URL_BASE+"/twoshare/bespreceivaddr";
    //我的申请
    public final static String MY_ACCOUNT_APPLY = URL_BASE+"/twoshare/myApplication";
    //账号消息列表
    public final static String GET_ACCOUNT_MESSAGE_LIST = URL_BASE+"/twoaccount/accountMessage";
    //我的聊天信息提交
    public final static String CHAT_MSG_SUBMIT = URL_BASE+"/twoshare/receiveChat";
    //聊天界面获取聊天对话
    public final static String GET_CHAT_MESSAGE = URL_BASE+"/twoshare/getChatInfo";
    //聊天对话详情
    public final static String GET_CHAT_MESSAGE_DETAIL = URL_BASE+"/twoshare/getChat";
    //提交已读账号消息
    public final static String SUBMIT_READED_MESSAGE = URL_BASE+"/twoaccount/markMessageRead";
    //账号添加收藏
    public final static String ACCOUNT_ADD_COLLECT = URL_BASE+"/twoshare/succollect";
    //收藏列表
    public final static String ACCOUNT_COLLECT_LIST = URL_BASE+"/twoshare/mycollect";
    //账号分享区检索官方发布账号列表接口
    public final static String AUV_SHARE_ACCOUNT_LIST_SEARCH = URL_BASE+"/twoaccount/sellAccountList";
    //玩家发布帐号列表
    public final static String ALL_PLAYERS_ACCOUNT_LIST = URL_BASE+"/twoshare/playerlist";
    //账号分享界面访问量接口
    public final static String ACCOUNT_BROWSER_TOTAL = URL_BASE+"/twoshare/countBrowse";
    //玩家账号发布挂档接口
    public final static String PLAYERS_ACCOUNT_RELEASE = URL_BASE+"/twoshare/playerRelease";
    //取消发布挂档接口
    public final static String CANCEL_MY_RELEASED_ACCOUNT = URL_BASE+"/twoshare/cancelRelease";
    //提交回收帐号申请接口
    public final static String APPLY_ACCOUNT_REYCLE_LIST = URL_BASE+"/twoaccount/recoveryAccount";
    //回收申请历史记录接口
    public final static String ACCOUNT_REYCLE_HISTORY_LIST = URL_BASE+"/twoaccount/hisrecoveryAccount";
    //取消回收接口
    public final static String CANCEL_ACCOUNT_REYCLE = URL_BASE+"/twoaccount/cancelRecoveryAccount";
    //全部账号查询接口
    public final static String ALL_ACCOUNT_SEARCH_LIST = URL_BASE+"/twoaccount/accountSearch";
    //我的玩家分享账号
    public final static String MY_USER_ACCOUNT_LIST = URL_BASE+"/twoshare/myplayerShare";
    //我的挂档详情页接口
    public final static String MY_RELEASE_ACCOUNT_DETAIL = URL_BASE+"/twoshare/playerReldetail";
    //预约玩家账号详情页
    public final static String ORDER_PLAYER_ACCOUNT_DETAIL = URL_BASE+"/twoshare/bespeakDetail";
    //预约账号列表接口
    public final static String ORDER_PLAYER_ACCOUNT_LIST = URL_BASE+"/twoshare/someplayerBespeak";
    //提交换号接口
    public final static String SUBMIT_ACCOUNT_DISPLACE = URL_BASE+"/twoshare/bespeakEnd";
    //我的图片集删除接口
    public final static String SAVED_SCREENSHOT_DELETE = URL_BASE+"/twoshare/delmpic";
    //玩家账号删除接口
    public final static String DELETE_SHARE_HISTORY = URL_BASE+"/twoshare/delplayerhis";
    //账号消息删除接口
    public final static String DELETE_MESSAGE = URL_BASE+"/twoaccount/delmessage";
    //官方限时等价交换
    public final static String DISPLACE_ACCOUNT_BY_MONEY = URL_BASE+"/twoshare/requirtwocompare";
    //历史租赁列表接口
    public final static String RENT_HISTORY_LIST = URL_BASE+"/account/hisindex";
    //历史租赁列表删除接口
    public final static String RENT_HISTORY_DEL = URL_BASE+"/twoshare/delPlanthisrent";
    //账号分享域名及地址接口
    public final static String MAP_APP_URL = BASE+"/mobilemain/index.html";
    //我发布账号的全部回复
    public final static String MY_ALL_RELEASE_REPLY = URL_BASE+"/twoshare/memallaccComment";
    //标记已读我的回复接口
    public final static String MARK_MY_RELEASE_COMMENT_READ = URL_BASE+"/twoshare/markcomread";
    //检查兑换限制
    public final static String CHECK_EXCHANGE_LIMIT = URL_BASE+"/twoshare/nobespeakself";
    //标记全部消息已读
    public final static String MARK_ALL_MAIL = URL_BASE+"/twoaccount/markznxRead";
    //消息批量删除接口
    public final static String BATCH_DELETE_MAIL = URL_BASE+"/erect/piznxdel";
    //获取VB排行
    public final static String GET_VB_LIST = URL_BASE+"/erect/somevblist";
    //我的预定页面
    public final static String MY_ORDER_EXCHANGE_ACCOUNT = URL_BASE+"/twoshare/myallbespeak";
    //历史预定详情页面
    public final static String MY_ORDER_EXCHANGE_HISTORY_ACCOUNT = URL_BASE+"/twoshare/myallhisbespeak";
    //删除历史预定
    public final static String DELETE_HISTORY_ACCOUNT = URL_BASE+"/erect/pihisbespdel";
    //删除历史租赁
    public final static String DELETE_HISTORY_RENT_ACCOUNT = URL_BASE+"/twoshare/delallplfhisrent";
    //玩家分享界面历史预定
    public final static String PLAYER_HISTORY_ACCOUT = URL_BASE + "/twoshare/playerfbyyhistory";
    //检查聊天界面预约记录
    public final static String CHAT_PAGE_CHECK = URL_BASE + "/erect/bespeaksign";
    //获取我的游戏列表
    public final static String GET_MY_GAME = URL_BASE + "/account/mygamelist";

    //按包名推荐礼包
    public final static String RECOMMEND_GIFT_BY_PACKAGENAME = URL_BASE + "/erect/recommendgift";

    //充值记录
    public final static String RECHARGE_RECORD= URL_BASE + "/erect/payorderlist";


    //使用记录
    public final static String COST_RECORD= URL_BASE + "/erect/costorderlist";

    //游戏标签和推荐
    public final static String GAME_LABLE_AND_RECOMM = URL_BASE + "/erect/alltaggame";

    //游戏标签查询
    public final static String GAME_LABLE_QUERY = URL_BASE+"/erect/moregame";

    //平台充值入口
    public final static String RECHANGE_WB = BASE+"/float.php/Pay/Jfpay";

    //未读消息数量
    public final static String QUERY_ALL_MESSGE_NO_READ = URL_BASE+"/erect/noreadcount";

    //分享页官方接口
    public final static String SHARE_PAGE_OFFICIAL = URL_BASE+"/zixun/bespeakedshare";

    //分享页平台接口
    public final static String SHARE_PAGE_PLATFORM = URL_BASE+"/zixun/platformshare";

    //分享页玩家接口
    public final static String SHARE_PAGE_PLAYER = URL_BASE+"/zixun/playershare";


    /**
     * Built on BASE, like RECHANGE_WB, whose path it extends with queryOrder.
     */
    public static final String QUERY_RECHANGE_RESULT = BASE+"/float.php/Pay/Jfpay/queryOrder";

    public final static String SHARE_APP_URL = URL_BASE + "/share/add";

    public final static String DAILY_SIGN_PAGE_URL = URL_BASE + "/reward/getreward";

    public final static String DAILY_SIGN_REQUEST_URL = URL_BASE + "/reward/rewardsuc";

    public final static String USER_LIVENESS_URL = URL_BASE + "/liveness/getliveness";

    //打开应用
    public final static String URL_OPENAPP = URL_BASE + "/system/openapp";

    //////////////// 实时资讯
    public static final String INFORM_URL = URL_BASE + "/zixun/index";
    //////////// 资讯收藏
    public final static String COLLECT_INFORM_URL = URL_BASE + "/zixun/myshoucang";

    //////////// 游戏资讯
    public static final String GAME_INFORM_URL = URL_BASE + "/zixun/zixun";

    //////////// 搜索页资讯
    public static final String SEARCH_GAME_INFORM_URL = URL_BASE + "/zixun/zixun";
    //////////// 搜索页游戏区服
    public static final String SEARCH_GAME_QF = URL_BASE + "/erect/servielist";
    //////////// 找游戏页面轮播接口
    public static final String BANNER_FIND_GAME = URL_BASE + "/erect/gamepiclb";

    //////////// 找游戏页面推荐接口
    public static final String GAME_FIND_RECOMM = URL_BASE + "/erect/recommend";

    //////////// 资讯页面轮播接口
    public static final String HOME_INFOMATION_BANNER = URL_BASE + "/erect/newspiclb";

    /**
     * Another address under the zixun path, like INFORM_URL and GAME_INFORM_URL;
     * SEARCH_GAME_INFORM_URL above holds exactly the same address as GAME_INFORM_URL.
     */
    public final static String DJ_URl = URL_BASE + "/zixun/Gaming";

    //// 按类型找游戏
    public final static String FIND_GAME_BY_TYPE = URL_BASE + "/game/typetogame";

}
