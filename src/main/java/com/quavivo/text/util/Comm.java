/*
 * Collects static helpers used across screens: screen size and unit conversion, network and
 * navigation-bar checks, manifest meta-data lookup, fragment switching, search-history JSON
 * encoding, favourite and browse-count requests, installed-download listings and masking of
 * account strings. Most methods are static and independent of each other. The singleton from
 * getInstance only carries the user-info listener and serves as the request tag in getUserInfo.
 * Favourite requests report through a static listener registered beforehand with
 * setOnAccountCollectListener, and through an optional per-call IDCallback. Search history
 * round-trips through updateSearchRecord and strParseListJson, which must agree on the
 * RECORD_INDEX key scheme.
 */
package com.quavivo.text.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.log.T;
import com.github.promeg.pinyinhelper.Pinyin;
import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.TasksManagerModel;
import com.quavivo.text.bean.UserBean;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnAccountCollectListener;
import com.quavivo.text.listener.OnUserInfoListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用方法—单例模式
 */
public class Comm {

    /**
     * Created lazily by getInstance; every caller of getInstance shares this one object.
     */
    private static Comm sInstance;

    /**
     * Upper bound on the records updateSearchRecord keeps; a list of 10 is trimmed to its first 8.
     */
    public static final int RECORD_MAX_LENGTH = 8;
    /**
     * Key prefix for stored search records: each record sits in its own JSON object keyed by this
     * prefix plus its position, so the first record uses RECORD_INDEX0.
     */
    public static final String RECORD_INDEX = "RECORD_INDEX";// 记录的索引
    private Handler handler = new Handler();
    /**
     * Tag given to fragments that startOtherFragment adds rather than replaces, so callers can
     * look them up by tag.
     */
    public static final String COMM_FG_TAG = "COMM_FG_TAG";
    /**
     * One static listener shared by every collectOperator call, so only the last one registered is
     * notified: 2 means collected, 1 means uncollected, 0 means the operation failed.
     */
    public static OnAccountCollectListener mOnAccountCollectListener;
    /**
     * Set to true by collectOperator whenever the server answers code 200, and returned by
     * collectOperator.
     */
    static boolean mIsCollect = false;

    public static void setOnAccountCollectListener(OnAccountCollectListener onAccountCollectListener) {
        mOnAccountCollectListener = onAccountCollectListener;
    }

    /**
     * 线程安全的懒汉式单例模式
     *
     * @return
     */
    public static Comm getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from each creating one.
        if (sInstance == null) {
            synchronized (Comm.class) {
                if (sInstance == null) {
                    sInstance = new Comm();
                }
            }
        }
        return sInstance;
    }

    // 获取屏幕分辨率
    public static int[] GetScreenPix(Context pContext) {
        // Index 0 holds the width and index 1 the height, both in pixels.
        int[] size = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        dm = pContext.getApplicationContext().getResources().getDisplayMetrics();
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        // When the device reports a navigation bar or a smart bar, the status-bar height is taken
        // off the height; for example, 1920 minus 75 gives 1845.
        if ((hasNavBar(pContext) || hasSmartBar())) {
            // 减去状态栏的高度
            size[1] -= getStatusHeight(pContext);
        }
        return size;
    }

    public static float dp2Px(Context context, float dpValue) {
        // A null context yields 0 instead of throwing, so callers can call this before a view is
        // attached.
        if (context == null) {
            return 0;
        }
        TypedValue tv = new TypedValue();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, d);
    }

    /**
     * Unlike dp, the sp unit also scales with the user's font-size setting. Unlike dp2Px there is
     * no null guard, so the context must be non-null.
     */
    public static float sp2Px(Context context, float spValue) {
        TypedValue tv = new TypedValue();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, d);
    }

    // dp转化成像素
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
        return (int) px;
    }

    // 获取手机屏幕高度相对于美工的比率
    public static float GetScrntHeightRate(Context pContext) {
        // Ratio of the usable screen height to a 1136-pixel design height; for example, a height
        // of 1845 gives about 1.62.
        return ((float) (GetScreenPix(pContext))[1] / 1136f);
    }

    // 图像转换为数据流
    public static InputStream Bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses as JPEG at quality 100 and buffers the whole image in memory before handing
        // back a stream over the bytes.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    // 从流中解析成图片
    public static Bitmap InputStream2Bitmap(InputStream is) {
        // BitmapFactory returns null when the stream cannot be decoded, so callers must handle a
        // null result.
        return BitmapFactory.decodeStream(is);
    }

    // 检查网络的状态
    public static boolean ChkNetworkStatus(Context ctx) {
        // Only mobile and Wi-Fi connections are checked; any other connected network type yields
        // false.
        ConnectivityManager Conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = Conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = Conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected());
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context) {

        // Stays 0 whenever any reflective step below fails.
        int statusHeight = 0;
        Class<?> localClass;
        try {
            // Looks up the platform's internal status_bar_height dimension id by reflection, then
            // resolves that id against this context's resources to get pixels.
            localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int heightResId = Integer.parseInt(localClass
                    .getField("status_bar_height").get(localObject)
                    .toString());
            statusHeight = context.getResources().getDimensionPixelSize(
                    heightResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 检测是否有虚拟按键
     *
     * @param context
     * @return
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Asks the framework for its config_showNavigationBar boolean; a positive id means the
        // platform defines it.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool",
                "android");
        if (resourceId > 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            try {
                // Reads the qemu.hw.mainkeys system property by reflection: "1" forces false and
                // "0" forces true. Any other value, or a reflection failure, keeps the resource
                // value.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getMethod("get", String.class);
                String sNavBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
                if ("1".equals(sNavBarOverride)) {
                    hasNav = false;
                } else if ("0".equals(sNavBarOverride)) {
                    hasNav = true;
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            return hasNav;
        } else { // fallback
            // Fallback when the resource is missing: a navigation bar is assumed only when the
            // device has neither a permanent menu key nor a back key. The version check guards
            // hasPermanentMenuKey, which needs API 14.
            boolean hasMenuKey = false;
            if (Build.VERSION.SDK_INT >= 14) {
                hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return (!hasMenuKey && !hasBackKey);
        }
    }

    /**
     * 判断是否有smartbar
     *
     * @return
     */
    private static boolean hasSmartBar() {
        // Tries a static Build.hasSmartBar method by reflection; any exception falls through to
        // the device-name check below.
        try {
            // 新型号可用反射调用Build.hasSmartBar()
            Method method = Class.forName("android.os.Build").getMethod(
                    "hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        } catch (Exception e) {
        }
        // 反射不到Build.hasSmartBar()，则用Build.DEVICE判断
        if (Build.DEVICE.equals("mx2")) {
            return true;
        } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
            return false;
        }
        return false;
    }

    /**
     * 获取Manifest中指定名称的meta-data
     *
     * @return 对应meta-data的值
     */
    public static String GetMetaByName(Context ctx, String pKey) {
        // Stays null when there is no package manager or no meta-data bundle, when the key is
        // absent, or when its value is not a string.
        String rtn = null;
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    rtn = applicationInfo.metaData.getString(pKey);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return rtn;
    }


    /**
     * 启动下一个fragment
     *
     * @param currentFragment 当前fragment
     * @param targetFragment  下一个fragment
     * @param bundle          数据
     * @param containerViewId fragment容器
     * @param isReplace       true:replace,false:add
     */
    public static void startOtherFragment(Fragment currentFragment, Fragment targetFragment,
                                          Bundle bundle, int containerViewId, boolean isReplace) {
        // Arguments are only set for a non-null bundle, so a null bundle leaves any arguments
        // already on the target untouched.
        if (bundle != null)
            targetFragment.setArguments(bundle);
        FragmentTransaction ft = currentFragment.getFragmentManager()
                .beginTransaction();
        // Replace removes the current fragment from the container. Add instead hides it and keeps
        // it in the manager, so it keeps its state while the target is shown on top, tagged
        // COMM_FG_TAG.
        if (isReplace) {
            ft.replace(containerViewId, targetFragment);
        } else {
            ft.hide(currentFragment).add(containerViewId, targetFragment, COMM_FG_TAG);
        }
        // This commit does not throw after the activity has saved its state, but the change can
        // then be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 切换tc的背景
     *
     * @param leftTextView
     * @param rightTextView
     * @param isLeft        是否选择左边
     */
    public static void changeTextBgColor(TextView leftTextView, TextView rightTextView, Context context,
                                         boolean isLeft, int selectColor, int notSelectColor) {
        // The selected side gets the filled drawable and selectColor, the other side the hollow
        // drawable and notSelectColor. Both colour arguments are colour resource ids, not ARGB
        // values.
        if (isLeft) {
            leftTextView.setBackgroundResource(R.drawable.shape_left_circle_corner_blue);
            leftTextView.setTextColor(context.getResources().getColor(selectColor));
            rightTextView.setBackgroundResource(R.drawable.shape_right_circle_corner_hollow_blue);
            rightTextView.setTextColor(context.getResources().getColor(notSelectColor));
        } else {
            leftTextView.setBackgroundResource(R.drawable.shape_left_circle_corner_hollow_blue);
            leftTextView.setTextColor(context.getResources().getColor(notSelectColor));
            rightTextView.setBackgroundResource(R.drawable.shape_right_circle_corner_blue);
            rightTextView.setTextColor(context.getResources().getColor(selectColor));
        }
    }

    public static void setTextLight(TextView textView) {
        // Only the plain string is copied, so any spans already on the text are dropped before it
        // is painted white.
        String originStr = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(originStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        // SPAN_EXCLUSIVE_INCLUSIVE extends the white colour to text later inserted at the end.
        builder.setSpan(foregroundColorSpan, 0, originStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

    /**
     * 解析json string
     *
     * @param jsonStr
     * @return
     */
    public static List<String> strParseListJson(String jsonStr) throws JSONException {
        // An empty string maps to null rather than an empty list; a null argument throws
        // NullPointerException here.
        if (jsonStr.equals("")) {
            return null;
        }
        JSONArray jsonArray = new JSONArray(jsonStr);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Each element must be an object whose key matches its own position; element 2 must
            // hold RECORD_INDEX2, otherwise getString throws JSONException.
            String record = jsonObject.getString(RECORD_INDEX + i);
            list.add(record);
        }
        return list;
    }

    /**
     * 更新历史记录，使记录不能超过最大值
     *
     * @param list
     * @return
     */
    public static String updateSearchRecord(List<String> list) {
        // A null or empty list gives "", which strParseListJson turns back into null.
        if (list != null && list.size() != 0) {
            if (list.size() > RECORD_MAX_LENGTH) {
                // Removes from the end backwards and keeps the first eight entries, changing the
                // caller's list in place; with 10 entries, index 9 and then index 8 are removed.
                for (int i = list.size() - 1; i > RECORD_MAX_LENGTH - 1; i--) {
                    list.remove(i);
                }
            }
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < list.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    // Produces, for example, [{"RECORD_INDEX0":"a"},{"RECORD_INDEX1":"b"}], the
                    // exact shape strParseListJson expects.
                    jsonObject.put(RECORD_INDEX + i, list.get(i));
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonArray.toString();
        }
        return "";
    }

    /**
     * 获取不滚动的LayoutManager
     *
     * @param context 上下文
     * @return 返回
     */
    public static LinearLayoutManager getNotScrollManager(Context context) {
        // This anonymous subclass refuses vertical scrolling, so a RecyclerView using it does not
        // scroll vertically on its own; horizontal behaviour is unchanged.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        return manager;
    }

    /**
     * 获取不滚动GridView的LayoutManager
     *
     * @param context 上下文
     * @return 返回
     */
    public static LinearLayoutManager getNotScrollGridViewManager(Context context, int span) {
        // A grid with span columns that also refuses vertical scrolling; the return type is
        // LinearLayoutManager because GridLayoutManager extends it.
        LinearLayoutManager manager = new GridLayoutManager(context, span) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        return manager;
    }

    /**
     * 添加或取消收藏
     *
     * @param context
     * @param account_id
     * @param account_type
     * @param is_collect   true：收藏   false:取消收藏
     * @param colid        删除收藏需要传 colid-
     * @return
     */
    public static boolean collectOperator(final Context context, final int account_type, final boolean is_collect, String account_id, String colid) {
        // Overload without a callback, for callers that do not need the new colid.
        return collectOperator(context, account_type, is_collect, account_id, colid, null);
    }

    /**
     * 添加或取消收藏
     *
     * @param context
     * @param account_id
     * @param account_type
     * @param is_collect   true：收藏   false:取消收藏
     * @param colid        删除收藏需要传 colid-
     * @return
     */
    public static boolean collectOperator(final Context context, final int account_type, final boolean is_collect, String account_id, String colid, final IDCallback callback) {
        // A null or empty account_id sends no request and just returns the current mIsCollect.
        if (!TextUtils.isEmpty(account_id)) {
            HttpParams httpParams = AppApi.getHttpParams(true);
            httpParams.put("account_id", account_id);
            httpParams.put("account_type", account_type);
            // The server expects 1 to add and 0 to remove. A colid is only sent for removal, since
            // it identifies the favourite to delete.
            httpParams.put("is_collect", is_collect ? 1 : 0);//取消收藏-0；添加收藏-1
            if (!is_collect)
                httpParams.put("colid", colid);//取消收藏，colid必传；收藏时为空

            NetRequest.request(context).setParams(httpParams).get(AppApi.ACCOUNT_ADD_COLLECT, new HttpJsonCallBackDialog() {
                @Override
                public void onJsonSuccess(int errorNo, String strMsg, String resulf_codeInfo) {

                    // The response is only parsed when someone is listening; with neither a static
                    // listener nor a callback, it is ignored and mIsCollect is left as it is.
                    if (mOnAccountCollectListener != null || callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(resulf_codeInfo);
                            if (jsonObject.getInt("code") == 200) {
                                // Any code 200 sets the flag, for removals as well as additions.
                                mIsCollect = true;
                                if (is_collect) {
                                    T.s(context, "收藏成功，请到我的共享查看");
                                    // 2:已收藏
                                    if (mOnAccountCollectListener != null)
                                        mOnAccountCollectListener.onCollectRespose(2);
                                    // On a successful add, the server's data.colid is passed to
                                    // the callback; a later removal needs this id.
                                    long id = jsonObject.getJSONObject("data").getLong("colid");
                                    if (callback != null)
                                        callback.onIdCallback(id);
                                } else
                                    // 1:已取消收藏
                                    if (mOnAccountCollectListener != null) mOnAccountCollectListener.onCollectRespose(1);
                            } else {
                                // 0:操作失败
                                if (mOnAccountCollectListener != null)
                                    mOnAccountCollectListener.onCollectRespose(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mOnAccountCollectListener != null)
                                mOnAccountCollectListener.onCollectRespose(0);
                        }
                    }

                }

                @Override
                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    // A network failure notifies the static listener with 0; the per-call callback
                    // is not invoked.
                    T.s(context, "收藏失败，请检查网络状态");
                    if (mOnAccountCollectListener != null) {
                        mOnAccountCollectListener.onCollectRespose(0);
                    }
                }
            });
        }

        return mIsCollect;
    }

    /**
     * Receives the colid the server assigns to a newly added favourite.
     */
    public interface IDCallback {
        void onIdCallback(long id);
    }

    /**
     * Inflates the contact popup and fills four rows from contact_way_array in order, indexes 0 to
     * 3, so the array needs at least four entries. Each row's click hands off to SupportUtil. The
     * fourth row passes array[3] to joinQQGroup and shows a message when that call returns false.
     */
    public static View getServiceContactWay(final Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.popwin_service_phone, null);
        final String[] array = activity.getResources().getStringArray(R.array.contact_way_array);
        RelativeLayout qqRl = (RelativeLayout) view.findViewById(R.id.support_qq_rl);
        TextView qqTv = (TextView) view.findViewById(R.id.qq_tv);
        qqTv.setText(array[0]);
        qqRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupportUtil.callQQ(activity);
            }
        });
        RelativeLayout emailRl = (RelativeLayout) view.findViewById(R.id.support_email_rl);
        TextView emailTv = (TextView) view.findViewById(R.id.email_tv);
        emailTv.setText(array[1]);
        emailRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupportUtil.callEmail(activity);
            }
        });
        RelativeLayout phoneRl = (RelativeLayout) view.findViewById(R.id.support_phone_rl);
        TextView phoneTv = (TextView) view.findViewById(R.id.phone_tv);
        phoneTv.setText(array[2]);
        phoneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupportUtil.callPhone(activity);
            }
        });
        RelativeLayout qqGroupRl = (RelativeLayout) view.findViewById(R.id.support_qq_group_rl);
        TextView qqGroupTv = (TextView) view.findViewById(R.id.qq_group_tv);
        qqGroupTv.setText(array[3]);
        qqGroupRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean b = SupportUtil.joinQQGroup(array[3], activity);
                if (!b) {
                    T.s(activity, "该QQ群暂不能用，请使用其他方式");
                }
            }
        });
        return view;
    }

    /**
     * Reads the asset line by line and appends "\n" after each line, so a non-empty result always
     * ends with a newline and "\r\n" endings become "\n". The reader uses the platform default
     * charset.
     */
    public static String asset2String(Context mContext, String assetsName) throws IOException {
        InputStream is = mContext.getAssets().open(assetsName);


        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line + "\n");
        }
        String result = sb.toString();

        br.close();
        is.close();


        return result;
    }

    /**
     * Instance listener for getUserInfo. It is called without a null check, so it must be set
     * before a code-410 response arrives.
     */
    public OnUserInfoListener mOnUserInfoListener;

    public void setOnUserInfoListener(OnUserInfoListener onUserInfoListener) {
        mOnUserInfoListener = onUserInfoListener;
    }

    /**
     * Sends the user-info request with the singleton as its tag. The dialog is dismissed on both
     * success and failure. Only a response whose code is 410 is read for user data.
     */
    public void getUserInfo(final Context context) {

        HttpParams httpParams = AppApi.getHttpParams(true);
        final LoadingDialog dialog = new LoadingDialog(context);
        NetRequest.request(this).setParams(httpParams).get(AppApi.USER_INFO, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String resulf_codeInfo) {
                try {
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject(resulf_codeInfo);
                    if (jsonObject.getInt("code") == 410) {
                        // A JSON null comes back from opt as JSONObject.NULL, whose optString is
                        // "null", so this check skips both a missing data field and a null one.
                        if (jsonObject.opt("data") != null && !jsonObject.optString("data").equals("null")) {
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            UserBean.DataBean dataBean = new UserBean.DataBean();
                            // Each field falls back to "" when absent, so the bean never carries
                            // null for these five values.
                            dataBean.setHeadImgNetUrl(dataJsonObject.opt("head_img") == null ? "" : dataJsonObject.optString("head_img"));
                            dataBean.setNickName(dataJsonObject.opt("nick_name") == null ? "" : dataJsonObject.optString("nick_name"));
                            dataBean.setUserId(dataJsonObject.opt("id") == null ? "" : dataJsonObject.optString("id"));
                            dataBean.setRemain(dataJsonObject.opt("money") == null ? "" : dataJsonObject.optString("money"));
                            dataBean.setWdNumber(dataJsonObject.opt("wd") == null ? "" : dataJsonObject.optString("wd"));
                            mOnUserInfoListener.getUserInfo(dataBean);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 浏览量统计
     *
     * @param account_id
     */
    public static void browTotal(final String account_id) {
        // Posts the account id as releaseid under the request tag "browseCount"; both success and
        // failure are only logged.
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("releaseid", account_id);
        NetRequest.request("browseCount").setParams(httpParams).post(AppApi.ACCOUNT_BROWSER_TOTAL,new HttpJsonCallBackDialog(){

            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String resulf_codeInfo) {
                try {
                    JSONObject object = new JSONObject(resulf_codeInfo);
                    if(object.getInt("code")==200){
                        Log.e("浏览量统计：",account_id+"\t点击次数 +1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Log.e("浏览量统计失败：",errorNo+"");
            }
        });
    }

    /**
     * Converts one char at a time with Pinyin.toPinyin and joins the results with no separator, so
     * the syllables of two characters run together.
     */
    public static String transformPinYin(String chStr) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chStr.length(); i++) {
            Character c = chStr.charAt(i);
            sb.append(Pinyin.toPinyin(c));
        }
        return sb.toString();

    }

    /**
     * Keeps only tasks with status 8 that have a non-empty package name which BaseAppUtil reports
     * as installed. It returns their package names joined by commas, or "" when none remain. The
     * loop runs backwards so removals do not shift entries not yet visited.
     */
    public static String getInstalledApps() {
        List<TasksManagerModel> modelList = TasksManager.getImpl().getAllTasks();
        for (int i = modelList.size() - 1; i >= 0; i--) {
            TasksManagerModel tasksManagerModel = modelList.get(i);
            if (tasksManagerModel.getStatus() != 8) {
                modelList.remove(tasksManagerModel);
            } else {
                if (!TextUtils.isEmpty(tasksManagerModel.getPackageName())) {
                    if (!BaseAppUtil.isInstallApp(HsApplication.getInstance().getApplicationContext(), tasksManagerModel.getPackageName())) {
                        modelList.remove(tasksManagerModel);
                    }
                } else {
                    modelList.remove(tasksManagerModel);
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder(64);
        for (int i = 0; i < modelList.size(); i++) {
            TasksManagerModel tasksManagerModel = modelList.get(i);
            String packageName = tasksManagerModel.getPackageName();
            stringBuilder.append(packageName);
            if (i != modelList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }
    /**
     * Same filter as getInstalledApps, but joins game names instead of package names.
     */
    public static String getInstalledAppsName() {
        List<TasksManagerModel> modelList = TasksManager.getImpl().getAllTasks();
        for (int i = modelList.size() - 1; i >= 0; i--) {
            TasksManagerModel tasksManagerModel = modelList.get(i);
            if (tasksManagerModel.getStatus() != 8) {
                modelList.remove(tasksManagerModel);
            } else {
                if (!TextUtils.isEmpty(tasksManagerModel.getPackageName())) {
                    if (!BaseAppUtil.isInstallApp(HsApplication.getInstance().getApplicationContext(), tasksManagerModel.getPackageName())) {
                        modelList.remove(tasksManagerModel);
                    }
                } else {
                    modelList.remove(tasksManagerModel);
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder(64);
        for (int i = 0; i < modelList.size(); i++) {
            TasksManagerModel tasksManagerModel = modelList.get(i);
            String packageName = tasksManagerModel.getGameName();
            stringBuilder.append(packageName);
            if (i != modelList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Shows either the empty-state image or the content view, and hides the other.
     */
    public void showNoDataImg(ImageView imageView, View view, boolean isShow) {
        if(isShow){
            imageView.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Masks an account string. For an email address, only the part before "@" is masked and the
     * domain is kept. Names longer than four characters get four stars starting at (length - 4) /
     * 2: "13812345678" has length 11, so the stars start at index 3, giving "138****5678". Names
     * of four characters or fewer become all stars, so "abc" gives "***".
     */
    public static String encodeCenterString(String encodeStr) {
        StringBuilder ret = new StringBuilder();
        String suffixStr = "";//邮箱 @ 后
        if (encodeStr.contains("@")) {
            String[] spStr = encodeStr.split("@");
            encodeStr = spStr[0];
            suffixStr = "@" + spStr[1];
        }
        if (encodeStr.length() > 4) {
            // 中间4位替换为*
            char[] data = encodeStr.toCharArray();
            int starLength = (encodeStr.length() - 4) / 2;
            for (int i = 0; i < data.length; i++) {
                if (i > starLength - 1 && i < starLength + 4) {
                    ret.append("*");
                } else {
                    ret.append("" + data[i]);
                }
            }
        } else {
            char[] data = encodeStr.toCharArray();
            for (int i = 0; i < data.length; i++) {
                ret.append("*");
            }
        }
        return ret.toString() + suffixStr;
    }
}
