/*
 * Callbacks a drawer view raises for open and close gestures and for new heights.
 */
package com.belrera.shipper.common.widgets.scrolllayout;

/**
 * 抽屉的手势回调：上拉要求展开、下拉要求收起，以及抽屉设定的高度
 */
public interface DrawerListener {

    void onAssignHeight(int height);

    void onClose();

    void onOpen();
}
