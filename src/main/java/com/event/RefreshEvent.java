/*
 * Event carrying one flag that tells listeners whether pull-to-refresh may be used.
 */
package com.event;

/**
 * 是否允许下拉刷新（AppBarLayout 完全展开时为 true）
 */
public class RefreshEvent extends BaseEvent {

    public boolean isRefreshing;

    public RefreshEvent(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }
}
