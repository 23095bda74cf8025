/*
 * Builds and shows a two-entry option window. Each entry is an anonymous MoreFuncWindow.MoreFunc
 * whose getItemInfos returns a new Bundle with its label under the "name" key, read from the
 * captured context's string resources each time that method is called.
 */
package com.belrera.shipper.common.manager;

import android.content.Context;
import android.os.Bundle;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;

public class StartIntentManager {

    public static void checkWindowOpen() {

    }


    /**
     * Both anonymous items capture this context, so it must still be valid when the window asks
     * them for their labels.
     */
    private static void openMoreFunc(Context context) {
        MoreFuncWindow moreFuncWindow = MoreFuncWindow.newInstance(context, new MoreFuncWindow.MoreFunc[]{new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", context.getResources().getString(R.string.take_photo));
                return bundle;
            }

            @Override
            protected void doItemFunc() {

            }
        }, new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", context.getResources().getString(R.string.cancel_album_from));
                return bundle;
            }

            @Override
            protected void doItemFunc() {

            }
        }});
        // The window gets the items in array order: the photo entry first, then the album entry.
        moreFuncWindow.show();
    }
}
