/*
 * Keeps app settings in one private SharedPreferences file, looked up through HsApplication on
 * every call. The splash ad is stored as a Java-serialized object in Base64 text. Guide flags are
 * booleans that default to false, and the account search record is a string stored as given. Every
 * write uses apply, except clearing the record, which commits.
 */
package com.quavivo.text.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.quavivo.text.base.HsApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 系统配置（SharedPreferences）：开屏广告、首次引导、账号搜索记录
 */
public class SysPreferenceManager {
    private static final String SP_NAME = "sys_preference";
    private static final String SP_ADVER_OBJECT = "sp_adver_object";
    private static final String SP_GUIDE_HOME_PAGE_ACCOUNT = "sp_guide_home_page_account";
    private static final String SP_GUIDE_OFFICIAL_ACCOUNT = "sp_guide_official_account";
    private static final String SP_GUIDE_OFFICIAL_DETAIL_ACCOUNT = "sp_guide_official_detail_account";
    private static final String SP_ACCOUNT_SEARCH_RECORD = "sp_account_search_record";

    private static SysPreferenceManager instance;

    private SysPreferenceManager() {
    }

    /**
     * Not cached, so it depends on HsApplication.getInstance() being set whenever any method runs.
     */
    private static SharedPreferences sp() {
        return HsApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the instance holds no state
     * of its own.
     */
    public static synchronized SysPreferenceManager getInstance() {
        if (instance == null) {
            instance = new SysPreferenceManager();
        }
        return instance;
    }

    /** 保存开屏广告（Serializable） */
    public void setSpAdverObject(Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // A non-Serializable object throws here and is caught below, so nothing is saved and
            // the earlier value stays.
            oos.writeObject((Serializable) object);
            // Closing before toByteArray flushes the object stream, so the bytes are complete.
            oos.close();
            sp().edit().putString(SP_ADVER_OBJECT, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 读取开屏广告，没有时返回null */
    public Object getSpAdverObject() {
        // A null default tells "never saved" apart from stored data.
        String str = sp().getString(SP_ADVER_OBJECT, null);
        if (str == null) {
            return null;
        }
        try {
            // Any read failure, for example a class changed since saving, returns null just like a
            // missing value.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean getSpGuideHomePageAccount() {
        return sp().getBoolean(SP_GUIDE_HOME_PAGE_ACCOUNT, false);
    }

    public void setSpGuideHomePageAccount(boolean isRead) {
        sp().edit().putBoolean(SP_GUIDE_HOME_PAGE_ACCOUNT, isRead).apply();
    }

    /**
     * Static, unlike the home-page getter, but it reads the same file.
     */
    public static boolean getSpGuideOfficialAccount() {
        return sp().getBoolean(SP_GUIDE_OFFICIAL_ACCOUNT, false);
    }

    public void setSpGuideOfficialAccount(boolean isRead) {
        sp().edit().putBoolean(SP_GUIDE_OFFICIAL_ACCOUNT, isRead).apply();
    }

    public static boolean getSpGuideOfficialDetailAccount() {
        return sp().getBoolean(SP_GUIDE_OFFICIAL_DETAIL_ACCOUNT, false);
    }

    public void setSpGuideOfficialDetailAccount(boolean isRead) {
        sp().edit().putBoolean(SP_GUIDE_OFFICIAL_DETAIL_ACCOUNT, isRead).apply();
    }

    /** 账号搜索记录（JSON数组字符串） */
    public String getSpAccountSearchRecord() {
        // Returns an empty string, not null, when nothing is stored.
        return sp().getString(SP_ACCOUNT_SEARCH_RECORD, "");
    }

    public void setSpAccountSearchRecord(String recordJson) {
        sp().edit().putString(SP_ACCOUNT_SEARCH_RECORD, recordJson).apply();
    }

    public boolean clearSpAccountSearchRecord() {
        // commit writes synchronously and returns whether the write succeeded.
        return sp().edit().remove(SP_ACCOUNT_SEARCH_RECORD).commit();
    }
}
