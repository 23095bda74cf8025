/*
 * Picks which IRequestManager singleton callers get, decided once when the class loads from the
 * device brand, board and SDK level.
 */
package com.galbelio.network;

import android.os.Build;

public class RequestFactory {
    /**
     * Set only in the static block below, so the choice stays fixed for the whole process.
     */
    private static boolean sSwitchRequest=false;

    static{// Meizu FLYME devices on API 23 use HttpRequestManager instead of OkHttp
        if("Meizu/FLYME".equals(String.format("%s/%s", Build.BRAND, Build.BOARD))&&
                android.os.Build.VERSION_CODES.M==android.os.Build.VERSION.SDK_INT){
            sSwitchRequest=true;
        }
    }

    public static IRequestManager getRequestManager(){
        IRequestManager manager;
        if(sSwitchRequest){
            manager=HttpRequestManager.getInstance();
        }else{
            manager=OkRequestManager.getInstance();
        }
        return manager;
    }
}
