/*
 * Gives utility code the application-wide Context held by FrameWorkApplication, without passing a
 * Context around.
 */
package com.utils;

import android.content.Context;

import com.galbelio.FrameWorkApplication;

public class ContextProvider {

    /**
     * 应用级 Context
     */
    public static Context getContext() {
        return FrameWorkApplication.getContext();
    }
}
