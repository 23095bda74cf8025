/*
 * Wraps Android SharedPreferences in static getters and setters. Values go to one of two stores:
 * the private file named by SNAME, or the app's default preferences. A value written to one store
 * cannot be read through the other. Each setter opens an editor, writes one key and calls commit,
 * which writes synchronously and whose result is ignored. The named helpers further down fix the
 * store, key and default for each setting, and several of them use MyApplication.getContext()
 * instead of taking a Context.
 */
package com.belrera.shipper.manage.envmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.belrera.shipper.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * SharePreference 工具类
 */

public class PrefUtils {

    private final static String TAG = "PrefUtils";

    private static final boolean DEBUG = false;
    /**
     * Name of the private preferences file used by every helper that passes SNAME. The field is
     * not final, so those helpers use whatever value it holds at call time.
     */
    public static String SNAME = "G7_belrera_app";
    /**
     * Returned by getVegaReferer when no referer, or an empty one, has been saved.
     */
    public static final String DEFAULT_VALUE_VEGA_REFERER = "YOUR_VEGA_REFERER"; //默认的referer

    public static final String PREF_KEY_DOWNLOAD_SIZE = "download_size";    // 软件更新差分包大小
    public static final String PREF_KEY_DOWNLOAD_MSG = "download_msg";    // 软件版本更新信息
    public static final String PREF_KEY_IS_MAIN_SHOW_UPDATE_RED_DOT = "update_red_dot"; // 主页是否需要显示有更新红点
    public static final String PREF_KEY_IS_SETTING_SHOW_RED_DOT = "setting_red_dot"; // 设置页面设置按钮是否需要显示有更新红点
    public static final String PREF_KEY_IS_UPDATE_ROW_SHOW_RED_DOT = "update_row_red_dot"; // 设置页面软件更新item按钮是否需要显示有更新红点
    public static final String PREF_KEY_IS_MSG_NETWORK_SUC = "is_msg_network_suc"; // 消息中心接口是否成功
    public static final String PREF_KEY_IS_ORGCONFIG_NETWORK_SUC = "is_orgconfig_network_suc";//组织接口是否成功
    public static final String PREF_KEY_IS_SHOW_MSG_RED_DOT = "msg_red_dot_hint";   // 通知按钮是否需要显示有更新红点提示
    public static final String PREF_KEY_IS_SHOW_COLLECT_PAYMENT_RED_DOT = "collect_payment_red_dot_hint";//待收款是否需要显示有更新红点提示

    public static final String PREF_KEY_IS_CHECKED_LOC = "is_checked_loc";  // 是否检查过定位权限
    public static final String IS_FIRST_SHOW_GUIDEVIEW_DIALOG = "IS_FIRST_SHOW_GUIDEVIEW_DIALOG";// 是否第一次启动app并显示引导页
    public static final String PREF_KEY_HAS_NAV_SHOWED = "PREF_KEY_HAS_NAV_SHOWED"; // 是否展示过收入详情页
    public static final String PREF_KEY_HAS_ORG_SHOWED = "PREF_KEY_HAS_ORG_SHOWED"; // 是否展示过组织红点
    public static final String PREF_KEY_LAST_VERSION = "last_version_code";
    public static final String PREF_KEY_SPLASH_AD = "splash_ad"; //开屏广告
    public static final String PREF_KEY_LOGIN_LOCAL_INFO = "login_local_info";
    public static final String PREF_KEY_LAST_LOGIN_TYPE = "LOGIN_TYPE"; //上次登录的方式 账号登录还是手机号登录
    public static final String PREF_KEY_ACCOUNT = "ACCOUNT"; //账号登录的账号
    public static final String PREF_KEY_PERMISSION_GUIDE_FINISH = "permission_guide_finish";
    public static final String PREF_KEY_VEGA_REFERER = "vega_referer";
    public static final String PREF_KEY_WAYBILL_SEARCH_HISTORY = "waybill_search_history";  //运单查询的历史记录
    /**
     * Read by EnvUtil.getConfig and written by EnvUtil.switchEnv, both in the default preferences
     * rather than the SNAME file.
     */
    public static final String PREF_KEY_ENV = "app_environment";            //选择的环境
    public static final String PREF_KEY_DRIVER_CARD = "driver_card";            //司机选择的身份证号
    public static final String PREF_KEY_DRIVER_NAME = "driver_name";            //司机选择的姓名
    public static final String PREF_KEY_OSS_PERPETUAL_CACHE_DATA = "oss_perpetual_cache";    // OSS永久缓存文件
    public static final String PREF_KEY_OSS_TEMP_CACHE_DATA = "oss_temp_cache";    // OSS临时缓存文件


    /**
     * Writes one string into the named file. Because commit blocks until the write finishes,
     * calling this on the main thread costs a disk write. As with putString, a null value removes
     * the key.
     */
    public static void setStringPreferences(Context context, String sname, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns newString when the key is absent from the named file.
     */
    public static String getStringPreferences(Context context, String sname, String key, String newString) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, newString);
    }

    public static void setStringSetPreferences(Context context, String sname, String key, Set<String> value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * The returned set belongs to SharedPreferences, and the platform documents that callers must
     * not modify it, so copy it before changing it.
     */
    public static Set<String> getStringSetPreferences(Context context, String sname, String key, Set<String> defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        return sharedPreferences.getStringSet(key, defValue);
    }


    /**
     * Works like the four-argument setter but writes into the app's default preferences, a
     * separate store from the SNAME file.
     */
    public static void setStringPreferences(Context context, String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns null when the key is missing from the default preferences.
     */
    public static String getStringPreferences(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, null);
    }

    public static String getStringPreferences(Context context, String key, String newString) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, newString);
    }


    /**
     * Writes one boolean to the named file; the filesDir local is the same Context that was passed
     * in.
     */
    public static void setBooleanPreferences(Context context, String sname, String key, boolean value) {
        Context filesDir = context;
        SharedPreferences sharedPreferences = filesDir.getSharedPreferences(sname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBooleanPreferences(Context context, String sname, String key, boolean defValue) {
        Context filesDir = context;
        SharedPreferences sharedPreferences = filesDir.getSharedPreferences(sname, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void setLongPreferences(Context context, String sname, String key, long value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLongPreferences(Context context, String sname, String key, long defValue) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defValue);
    }

    public static void setIntPreferences(Context context, String sname, String key, int value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getIntPreferences(Context context, String sname, String key, int defValue) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * Removes every key from the named file in one commit; the default preferences are untouched.
     */
    public static void clearData(Context context, String sname) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Deletes one key from the named file; a key that is not there is simply ignored.
     */
    public static void remove(Context context, String spName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(key).commit();
    }


    /**
     * Stored in the SNAME file; getUpdateMsg returns null until this has been called.
     */
    public static void saveUpdateMsg(Context context, String upMsg) {
        PrefUtils.setStringPreferences(context, SNAME,
                PrefUtils.PREF_KEY_DOWNLOAD_MSG, upMsg);
    }

    public static String getUpdateMsg(Context context) {
        return PrefUtils.getStringPreferences(
                context, SNAME, PrefUtils.PREF_KEY_DOWNLOAD_MSG, null);
    }

    /**
     * 保存更新的最新version
     */
    public static void setLastVersionCode(Context context, int versionCode) {
        setIntPreferences(context, SNAME, PREF_KEY_LAST_VERSION, versionCode);
    }

    /**
     * 获取记录的versionCode
     * 默认为0
     */
    public static int getLastVersionCode(Context context) {
        return getIntPreferences(context, SNAME, PREF_KEY_LAST_VERSION, 0);
    }

    /**
     * 设置我的页面是否显示有更新红点（）
     */
    public static void setMineTabIsShowRedDot(Context context, boolean isShow) {
        setBooleanPreferences(context, SNAME, PREF_KEY_IS_MAIN_SHOW_UPDATE_RED_DOT, isShow);
    }

    /**
     * 获取我的页面是否需要显示有更新红点（）
     */
    public static boolean mineTabIsShowRedDot(Context context) {
        return getBooleanPreferences(context, SNAME, PREF_KEY_IS_MAIN_SHOW_UPDATE_RED_DOT, false);
    }


    /**
     * 设置定位权限是否已经检查（）
     *
     * @param isCkecked 默认false
     */
    public static void setIsCheckedLocPermission(Context context, boolean isCkecked) {
        setBooleanPreferences(context, SNAME, PREF_KEY_IS_CHECKED_LOC, isCkecked);
    }

    /**
     * 获取定位权限是否已经检查（）
     *
     * @return 默认false
     */
    public static boolean isCheckedLocPermission(Context context) {
        return getBooleanPreferences(context, SNAME, PREF_KEY_IS_CHECKED_LOC, false);
    }


    /**
     * 消息中心、组织的接口请求成功后读取相应的状态，来判定是否重新请求消息接口
     */
    public static boolean isMsgNetworkSuc(Context context, String key) {
        // The stored key is the caller's key plus an underscore and the shared suffix, so key
        // "org" reads "org_is_msg_network_suc". The result is false until setMsgNetworkSuc has run
        // for that key.
        return getBooleanPreferences(context, SNAME, key + "_" + PREF_KEY_IS_MSG_NETWORK_SUC, false);
    }

    /**
     * 消息中心、组织的接口请求成功后设置相应的状态，来判定是否重新请求消息接口
     */
    public static void setMsgNetworkSuc(Context context, String key) {
        // Only ever writes true. No helper here resets the flag to false; remove or clearData on
        // the SNAME file deletes it.
        setBooleanPreferences(context, SNAME, key + "_" + PREF_KEY_IS_MSG_NETWORK_SUC, true);
    }


    /**
     * 保存查询运单的历史查询
     * 历史查询总共保存10个，如果超过10个则替换
     * 相同的运行查询会覆盖最先的
     */
    public static void saveSearchTag(Context context, String searchTag) {
        // Starts from the list read back from storage and ends by rewriting the whole comma-joined
        // string, so the stored history is exactly what this method builds.
        List<String> searchTagList = getSearchTagList(context);
        //去除相同的运单号
        searchTagList.remove(searchTag);
        //添加新的到第一个位置
        searchTagList.add(0, searchTag);
        //最多保存10个
        if (searchTagList.size() > 10) {
            searchTagList = searchTagList.subList(0, 10);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Joins with commas and no trailing separator, so [K, A] becomes "K,A". A tag that itself
        // contains a comma comes back as several tags on the next read.
        for (int i = 0; i < searchTagList.size(); i++) {
            stringBuilder.append(searchTagList.get(i));
            if (i != searchTagList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        setStringPreferences(context, SNAME,
                PREF_KEY_WAYBILL_SEARCH_HISTORY, stringBuilder.toString());
    }

    /**
     * 获取本地储存的历史运单号
     */
    public static List<String> getSearchTagList(Context context) {
        String tagStr = getStringPreferences(context, SNAME,
                PREF_KEY_WAYBILL_SEARCH_HISTORY, null);
        // A missing key (null) and an empty string both give an empty list.
        if (TextUtils.isEmpty(tagStr)) {
            return new ArrayList<>(0);
        } else {
            // Wrapped in a new ArrayList because Arrays.asList is fixed-size, while saveSearchTag
            // needs to remove and insert. split also drops trailing empty strings.
            return new ArrayList<>(Arrays.asList(tagStr.split(",")));
        }
    }


    /**
     * 保存司机选择的姓名、身份证
     */
    public static void saveDriverInfo(String driverCard, String driverName) {
        // Both values go to the default preferences, not the SNAME file.
        setStringPreferences(MyApplication.getContext(), PREF_KEY_DRIVER_CARD, driverCard);
        setStringPreferences(MyApplication.getContext(), PREF_KEY_DRIVER_NAME, driverName);
    }

    /**
     * 保存开屏广告文件路径
     */
    public static void saveSplashAdFilePath(String path) {
        // Stored in the default preferences; getSplashAdFilePath returns null when nothing has
        // been saved.
        setStringPreferences(MyApplication.getContext(), PREF_KEY_SPLASH_AD, path);
    }

    /**
     * 获取开屏广告文件路径
     */
    public static String getSplashAdFilePath() {
        return getStringPreferences(MyApplication.getContext(), PREF_KEY_SPLASH_AD);
    }

    /**
     * 保存Vegaapp的默认referer
     */
    public static void saveVegaReferer(String referer) {
        setStringPreferences(MyApplication.getContext(), SNAME, PREF_KEY_VEGA_REFERER, referer);
    }

    public static String getVegaReferer() {
        String referer = getStringPreferences(MyApplication.getContext(), SNAME, PREF_KEY_VEGA_REFERER, null);
        // A saved referer that is empty counts as unset and also yields the default.
        if (TextUtils.isEmpty(referer)) {
            return DEFAULT_VALUE_VEGA_REFERER;
        }
        return referer;
    }

    /**
     * 保存用于OSS接口请求的部分配置
     */
    public static void saveOssConfig(String fileCache, String cacheKey) {
        // The first argument is the value and the second is the key, the reverse of the other
        // setters. It writes to the default preferences.
        setStringPreferences(MyApplication.getContext(), cacheKey, fileCache);
    }

    public static String getOssConfig(String cacheKey) {
        // Returns null when nothing is cached under cacheKey.
        return getStringPreferences(MyApplication.getContext(), cacheKey, null);
    }


    public static void saveLoginType(int type) {
        setIntPreferences(MyApplication.getContext(), SNAME, PREF_KEY_LAST_LOGIN_TYPE, type);
    }

    public static int getLoginType() {
        // -1 means no login type has been saved.
        return getIntPreferences(MyApplication.getContext(), SNAME, PREF_KEY_LAST_LOGIN_TYPE, -1);
    }

    public static void saveAccount(String phone) {
        setStringPreferences(MyApplication.getContext(), SNAME, PREF_KEY_ACCOUNT, phone);
    }

    public static String getAccount() {
        // Defaults to an empty string, not null, when no account has been saved.
        return getStringPreferences(MyApplication.getContext(), SNAME, PREF_KEY_ACCOUNT, "");
    }

    public static boolean isPermissionGuideFinish() {
        // False until setPermissionGuideFinish runs; the helpers here only ever set this flag to
        // true.
        return getBooleanPreferences(MyApplication.getContext(), SNAME, PREF_KEY_PERMISSION_GUIDE_FINISH, false);
    }

    public static void setPermissionGuideFinish() {
        setBooleanPreferences(MyApplication.getContext(), SNAME, PREF_KEY_PERMISSION_GUIDE_FINISH, true);
    }

}
