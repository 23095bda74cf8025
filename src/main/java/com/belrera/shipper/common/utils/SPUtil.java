/*
 * Wraps Android SharedPreferences with typed read and write helpers that take a file name, a fixed
 * set of app flags kept in the "belrera_app" file, and a generic key-value store in the
 * "HJY_SP_COMMON" file that picks the typed call from a value's runtime type. Objects are stored
 * as Gson JSON strings through put and read back through get with a String default. Each helper
 * reopens its file through MyApplication.getContext(), so that context must exist before any call.
 * Writers that take a file name commit synchronously, while put and remove go through the nested
 * compatibility class, which prefers the asynchronous apply.
 */
package com.belrera.shipper.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.belrera.shipper.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * SP的操作工具类
 */
public class SPUtil {
    /**
     * Reassigned at the start of each helper that takes a file name and read only right after, so
     * it carries nothing between calls; get, put and remove use a local instead.
     */
    private static SharedPreferences sp;
    /**
     * Backs the generic get, put, remove, putObject and getObject methods, which never take a file
     * name.
     */
    private static final String FILE_NAME = "HJY_SP_COMMON";
    /**
     * Backs the three flag accessors below, which are kept apart from the generic store.
     */
    private static final String FILE_NAME_APP = "belrera_app";
    private static final String KEY_IS_COLD_CHAIN = "is_cold_chain";


    /**
     * 是否为冷链分拣，默认为冷链分拣，FALSE则为非冷链分拣
     */
    public static boolean isColdChain() {
        // Returns true until setColdChain(false) has been saved, so a fresh install counts as
        // cold-chain sorting.
        return getBoolean(FILE_NAME_APP, KEY_IS_COLD_CHAIN, true);
    }
    public static void setColdChain(boolean isColdChain) {
        setValue(FILE_NAME_APP, KEY_IS_COLD_CHAIN, isColdChain);
    }

    private static final String IS_PRIVACY_AGREED = "is_privacy_agreed";
    public static boolean isPrivacyAgreed() {
        // False until setPrivacyAgreed runs; no method here sets it back to false.
        return getBoolean(FILE_NAME_APP, IS_PRIVACY_AGREED, false);
    }
    public static void setPrivacyAgreed() {
        setValue(FILE_NAME_APP, IS_PRIVACY_AGREED, true);
    }
    private static final String IS_LOCATION_PERMISSION_REQUEST = "location_permission_requested";
    public static boolean isLocationRequested() {
        return getBoolean(FILE_NAME_APP, IS_LOCATION_PERMISSION_REQUEST, false);
    }
    /**
     * One-way flag with no reset method, like setPrivacyAgreed.
     */
    public static void setLocationRequested() {
        setValue(FILE_NAME_APP, IS_LOCATION_PERMISSION_REQUEST, true);
    }

    //获取boolean类型的值
    public static boolean getBoolean(String fileName, String key, boolean defValues) {
        sp = MyApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValues);
    }

    /**
     * 保存String键值对
     */
    public static void putString(String fileName, String key, String value) {
        sp = MyApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(key, value);
        // commit writes synchronously and blocks the caller until the file is written, unlike put,
        // which prefers apply.
        edit.commit();
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        sp = MyApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * 获取String类型的值
     */
    public static String getString(String fileName, String key, String defValues) {
        sp = MyApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, defValues);
    }

    /**
     * 设置boolean类型的值
     */
    public static void setValue(String fileName, String key, boolean values) {
        sp = MyApplication.getContext().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, values);
        editor.commit();//这个类似提交事务，保存键值对
    }

    //保存对象
    public static void putObject(String key, Object value) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(value);
        // Passes the JSON string to put, so the object ends up in the generic file and not in a
        // named one.
        put(key, jsonValue);
    }

    //取出对象
    public static <T> T getObject(String key, Class<?> cl) {
        // The String default makes get call getString; a missing key yields an empty string, which
        // Gson turns into null.
        String jsonValue = (String) get(key, "");
        Gson gson = new Gson();
        // T is unchecked, so if the caller assigns the result to a type other than cl, a
        // ClassCastException is thrown at the call site.
        return gson.fromJson(jsonValue, (Type) cl);
    }

    /**
     * 通用的get方法
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The branch follows the default's runtime type: get("n", 0) autoboxes to Integer and
        // calls getInt, while 0L calls getLong. A null default, or a type such as Double, returns
        // null.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * 通用的put方法
     */
    public static void put(String key, Object object) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        if (object instanceof String) {
            edit.putString(key, (String) object);
        } else if (object instanceof Integer) {
            edit.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            edit.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            edit.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            edit.putLong(key, (Long) object);
        }else {
            // Any other type is saved as its toString() text and can only be read back with a
            // String default; a null object throws NullPointerException here.
            edit.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(edit);//相当于edit.commit();
    }

    /**
     * 移除某个key值以及对应的值
     */
    public static void remove(String key) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        SharedPreferencesCompat.apply(edit);
    }


    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     * 内部类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first loaded on the first put or remove.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * Looks up Editor.apply by reflection and returns null if the platform lacks it, which
         * makes apply below fall back to commit.
         */
        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                // When apply exists, invoking it saves asynchronously. An exception thrown inside
                // apply is only printed, and the method returns without committing.
                if (sApplyMethod != null) {
                    try {
                        sApplyMethod.invoke(editor);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }
            // Reached when apply was not found or reflection rejected the call, so the edit is
            // still saved synchronously.
            editor.commit();
        }
    }
}
