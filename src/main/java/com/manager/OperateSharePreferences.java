/*
 * Wraps Android SharedPreferences for the app's local string storage. A lazily built singleton
 * holds one private preferences file and a CryptoUtil, and its instance method stores the province
 * with both key and value passed through encrypt. The static helpers instead open any named file
 * on each call and read or write plain strings.
 */
package com.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.utils.ContextProvider;
import com.utils.CryptoUtil;

public class OperateSharePreferences {

    public static final String AREA_ALL = "area_all";
    public static final String AREA_INFO = "area_info";
    public static final String LOCATION_INFO = "location_info";
    public static final String LOCATION_LIST = "location_list";
    public static final String CARGO_TYPE_LIST = "cargo_type_list";
    public static final String CARGO_TYPE_INFO = "cargo_type_info";
    public static final String TRUCK_FREIGHT_LIST = "truck_freight_list";
    public static final String TRUCK_FREIGHT_INFO = "truck_freight_info";
    public static final String IS_POP_INFO = "is_pop_info";

    public static final String IS_POP = "is_pop";
    public static final String SHARE_PREFERENCE_FILE_NAME_FOR_USER_INFO = "sharePreferencesUserInfo";
    public static final String USER_INFO = "UserInfo";

    /**
     * Set on the first getInstance call and returned unchanged by every later call.
     */
    private static OperateSharePreferences mSingleInstance;
    private final SharedPreferences mPreferences;
    private CryptoUtil mCrypto;

    private OperateSharePreferences(Context context) {
        // Instance field initializers run before the constructor body, so
        // SHARE_PREFERENCE_FILE_NAME, declared at the end, is already set when the file is opened
        // in private mode.
        mPreferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        mCrypto = new CryptoUtil();
    }

    public static OperateSharePreferences getInstance() {
        if (null == mSingleInstance) {
            mSingleInstance = new OperateSharePreferences(ContextProvider.getContext());
        }
        return mSingleInstance;
    }

    // 保存省份信息
    public void saveLocationProvince(String text) {
        // Both the key name and the text are stored in their encrypted form; apply updates the
        // in-memory copy at once and writes to disk in the background.
        mPreferences.edit().putString(mCrypto.encrypt(LOCATION_PROVINCE), mCrypto.encrypt(text)).apply();
    }

    /**
     * Writes the value exactly as given, with no encryption, into whichever file is named.
     */
    public static void saveToPrefs(String fileNameForSharedPreferences, String keyName, String value) {
        Context context = ContextProvider.getContext();
        SharedPreferences sp = context.getSharedPreferences(fileNameForSharedPreferences, Context.MODE_PRIVATE);
        sp.edit().putString(keyName, value).apply();
    }

    public static String getFromPrefs(String fileNameForSharedPreferences, String keyName, String defaultValue) {
        Context context = ContextProvider.getContext();
        SharedPreferences sp = context.getSharedPreferences(fileNameForSharedPreferences, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent from that file.
        return sp.getString(keyName, defaultValue);
    }

    private final String LOCATION_PROVINCE = "locationProvince";
    private final String SHARE_PREFERENCE_FILE_NAME = "xcShowSharePreferences";
}
