/*
 * Callbacks that let a view follow refresh stages (prepare, begin, complete, reset) and each
 * position change, with touch state, status and indicator.
 */
package com.zalravio;

import com.zalravio.indicator.PtrIndicator;

public interface PtrUIHandler {

    void onUIRefreshPrepare(final PtrFrameLayout frame);

    void onUIRefreshBegin(final PtrFrameLayout frame);

    void onUIRefreshComplete(final PtrFrameLayout frame);

    void onUIReset(final PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                            PtrIndicator ptrIndicator);
}
