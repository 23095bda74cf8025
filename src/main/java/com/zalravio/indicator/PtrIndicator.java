/*
 * Keeps pixel positions without validation; only setCurrentPos moves the current and last
 * positions, and each query is recomputed from them and the separately set header height and
 * refresh offset.
 */
package com.zalravio.indicator;

/**
 * 下拉刷新的位移状态：内容当前下移的距离、上一次的距离、头部高度和触发刷新的距离。
 * 由 PtrFrameLayout 维护，随 PtrUIHandler.onUIPositionChange 传给头部。
 */
public class PtrIndicator {

    private int mCurrentPos;
    private int mLastPos;
    private int mHeaderHeight;
    private int mOffsetToRefresh;

    /** 内容当前下移的距离（px），0 为初始位置 */
    public int getCurrentPosY() {
        return mCurrentPos;
    }

    /** 上一次的下移距离 */
    public int getLastPosY() {
        return mLastPos;
    }

    public void setCurrentPos(int pos) {
        // The old value is saved first so that the last position holds the value from before this
        // move.
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
    }

    /** 松手时下移距离不小于它就开始刷新 */
    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public void setOffsetToRefresh(int offsetToRefresh) {
        mOffsetToRefresh = offsetToRefresh;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }

    public boolean isOverOffsetToRefresh() {
        // The check is inclusive: with an offset of 120, position 120 counts, and while the offset
        // is still 0, any non-negative position does.
        return mCurrentPos >= mOffsetToRefresh;
    }

    /** 下移距离与头部高度之比，头部高度未知时为 0 */
    public float getCurrentPercent() {
        // The 1f forces float division, so position 60 over a height of 120 gives 0.5, not 0.
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }
}
