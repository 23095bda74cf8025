/*
 * Picks the server environment and exposes its settings. The chosen name, app_test or
 * app_standard, is kept in default preferences. The matching properties bytes from BuildConfig are
 * parsed, and BASE_URL is copied into one shared EnvConfig, which getConfig builds lazily and
 * switchEnv replaces.
 */
package com.belrera.shipper.manage.envmanager;

import android.util.Log;

import com.common_client.BuildConfig;
import com.belrera.shipper.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 环境的处理，目前+接口地址
 */

public class EnvUtil {

    private static final String TAG = "EnvUtil";
    private static EnvConfig sEnvConfig;

    public static final String ENV_TEST = "app_test";
    public static final String ENV_PRODUCT = "app_standard";


    public static EnvConfig getConfig() {
        if (sEnvConfig == null) {
            // Built only on the first call, from the saved name, or from ENV_PRODUCT if no name
            // was saved.
            initEnv(getEnvData(PrefUtils.getStringPreferences(MyApplication.getContext(), PrefUtils.PREF_KEY_ENV, ENV_PRODUCT)));
        }
        return sEnvConfig;
    }

    private static byte[] getEnvData(String env) {
        switch (env) {
            case ENV_TEST:
                return BuildConfig.app_test;
            case ENV_PRODUCT:
            // Any unrecognised name, e.g. "app_dev", falls through to the standard data.
            default:
                return BuildConfig.app_standard;
        }
    }

    public static void switchEnv(String env) {
        byte[] envData = getEnvData(env);
        // The name is saved as given even when it fell back to standard data. The config is
        // rebuilt at once, so later getConfig calls see the new environment.
        PrefUtils.setStringPreferences(MyApplication.getContext(), PrefUtils.PREF_KEY_ENV, env);
        initEnv(envData);
    }

    private static void initEnv(byte[] envData) {
        sEnvConfig = new EnvConfig();
        Properties properties = loadProperties(envData);
        // BASE_URL is null when the properties lack that key or failed to load.
        sEnvConfig.BASE_URL = properties.getProperty("BASE_URL");
    }

    private static Properties loadProperties(byte[] envData) {
        Properties properties = new Properties();
        try (ByteArrayInputStream inputStream = new ByteArrayInputStream(envData);) {
            //加载流
            properties.load(inputStream);
        } catch (IOException e) {
            // On a read error, the properties loaded so far are returned, possibly none at all.
            Log.e(TAG, "", e);
        }
        return properties;
    }


}
