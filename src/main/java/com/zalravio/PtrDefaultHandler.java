/*
 * Default refresh gate: a pull may refresh only when the content view cannot scroll further up.
 * Subclasses still supply onRefreshBegin.
 */
package com.zalravio;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

/**
 * 默认pullRefresh 判断能否下拉刷新的条件
 */
public abstract class PtrDefaultHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    public static boolean checkContentCanBePulledDown(
            PtrFrameLayout frame, View content, View header) {
        // 内容不能继续向上滚动时才可下拉
        return !canChildScrollUp(content);
    }

    /**
     * 判断 View 或者 AbsListView 是否还能向上滚动
     * 未到顶部返回 true，到顶部返回 false
     */
    public static boolean canChildScrollUp(View view) {
        if (Build.VERSION.SDK_INT < 14) {
            // Before API 14, a list counts as scrollable up if its first visible position is past
            // 0 or its first child's top sits above the top padding; for example, a top of -5 with
            // padding 0 gives true.
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // A direction of -1 asks about scrolling toward the top.
            return view.canScrollVertically(-1);
        }
    }
}
