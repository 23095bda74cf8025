/*
 * Holds the home screen's current tab index in one static field shared by the whole process; it
 * starts at 0.
 */
package com.galbelio.helper;

/**
 * 记录首页当前显示的tab
 */
public class NavigationHelper {
    private static int sCurrentPage;

    public static int getCurrentPage() {
        return sCurrentPage;
    }

    public static void setCurrentPage(int page) {
        sCurrentPage = page;
    }
}
