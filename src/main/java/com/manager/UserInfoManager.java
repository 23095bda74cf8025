/*
 * A holder-idiom singleton that, on first access, parses the cached user JSON from preferences
 * into a UserInfo once. Its getters prefer values set on this object and fall back to that parsed
 * data.
 */
package com.manager;

import android.text.TextUtils;

import com.bean.UserInfo;

public class UserInfoManager {

    private String mobile;   //查询缓存的手机号
    private String channel; //渠道
    private String token; //登录用户的token

    private UserInfo mUserInfo;

    private UserInfoManager() {
        initUserInfo();
    }

    public String getMobile() {
        // Empty counts as unset here, so a value given to setMobile wins only if it is non-empty;
        // otherwise the cached user's mobile is used, and null if there is none.
        if (!TextUtils.isEmpty(mobile)) {
            return mobile;
        }
        if (mUserInfo != null && mUserInfo.data != null && mUserInfo.data.user != null) {
            return mUserInfo.data.user.mobile;
        }
        return null;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getToken() {
        // Only null falls back: after setToken(""), the result is "", not the cached token. With
        // no set token, this returns the cached data.token, or "" when there is no cached data.
        return token == null ? ((mUserInfo != null && mUserInfo.data != null) ? mUserInfo.data.token : "") : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private static class Holder {
        /**
         * The JVM initializes the holder class once, on the first getInstance call, which makes
         * creation thread-safe without locking.
         */
        private static final UserInfoManager mInstance = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return Holder.mInstance;
    }

    /**
     * 从缓存中初始化一次用户信息
     */
    private void initUserInfo() {
        String info = getUserInfoFromPrefs();
        // Missing prefs yield the "" default, which leaves mUserInfo null.
        if (!TextUtils.isEmpty(info)) {
            mUserInfo = UserInfo.GSON.fromJson(info, UserInfo.class);
        }
    }

    private String getUserInfoFromPrefs() {
        return OperateSharePreferences.getFromPrefs(OperateSharePreferences.SHARE_PREFERENCE_FILE_NAME_FOR_USER_INFO,
                OperateSharePreferences.USER_INFO, "");
    }
}
