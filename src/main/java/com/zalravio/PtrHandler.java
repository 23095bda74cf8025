/*
 * Callbacks that decide whether a pull may start a refresh and then start it.
 */
package com.zalravio;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    void onRefreshBegin(final PtrFrameLayout frame);
}
