/*
 * Unbinds a ButterKnife Unbinder while ignoring null and a second unbind, which ButterKnife
 * reports with IllegalStateException.
 */
package com.belrera.shipper.common.helper;

import butterknife.Unbinder;

public final class BinderHelper {

    private BinderHelper() {
    }

    /**
     * 解除ButterKnife绑定，已解除过的忽略
     */
    public static void unbinder(Unbinder unbinder) {
        if (unbinder == null) {
            return;
        }
        try {
            unbinder.unbind();
        } catch (IllegalStateException e) {
            // Bindings already cleared.
        }
    }
}
