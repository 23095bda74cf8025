/*
 * No-op MenuCreator that returns null for the left, middle and right menus, so subclasses override
 * only the slots they fill.
 */
package com.belrera.shipper.common.base;

import android.view.View;

import com.belrera.shipper.common.widgets.CommonTitleLayout;

public class BaseMenuCreatorImpl implements CommonTitleLayout.MenuCreator {

    @Override
    public View createLeftMenu() {
        return null;
    }

    @Override
    public View createMiddleMenu() {
        return null;
    }

    @Override
    public View createRightMenu() {
        return null;
    }
}
