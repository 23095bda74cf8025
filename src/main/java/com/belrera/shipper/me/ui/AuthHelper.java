/*
 * Static helpers that decide from AccountManager whether the user's authentication is complete,
 * and that show the company authentication window through CompanyAuthWidow, at most once per
 * process when popOnce is used.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;

import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.window.CompanyAuthWidow;

/**
 * 认证窗口辅助类
 */
public class AuthHelper {
    /**
     * Shared by every caller in the process, and becomes true only when the window reports it was
     * shown, so a failed attempt lets a later popOnce try again.
     */
    private static boolean isAuthWindowShowed = false;

    /**
     * 弹出认证窗口，成功弹出后不再重复弹出
     */
    public static void popOnce(Context context) {
        if (isAuthWindowShowed) {
            return;
        }

        isAuthWindowShowed = showAuthWindow(context);
    }

    public static boolean isAuthSuccess() {
        int userAuthStatus = AccountManager.getInstance().getUserStatus();
        AccountManager.getInstance().getTruckState();
        int companyRelatedStatus = AccountManager.getInstance().getCompanyStatus();
        int fleetRelatedStatus = AccountManager.getInstance().getCompanyAuthStatus();

        // True only for user status 2, company status 2 and company auth status 1; for example 2,
        // 2, 0 returns false.
        return userAuthStatus == 2
                && companyRelatedStatus == 2
                && fleetRelatedStatus == 1;
    }

    /**
     * 弹出认证窗口
     */
    public static boolean showAuthWindow(Context context) {
        return CompanyAuthWidow.checkAndShow(context);
    }
}
