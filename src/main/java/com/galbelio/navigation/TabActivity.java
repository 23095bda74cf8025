/*
 * Tab host that creates each tab's PageFragment the first time it is selected and tags it with its
 * index. A switch hides the current tab and shows or adds the target in one transaction. The
 * selected index survives recreation in the saved state. Subclasses supply the count, the default
 * index, the container and each tab.
 */
package com.galbelio.navigation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.galbelio.base.BaseActivity;
import com.galbelio.helper.NavigationHelper;

/**
 * 带tab的首页：各tab的PageFragment懒创建，切换时隐藏当前、显示目标
 */
public abstract class TabActivity extends BaseActivity {
    private static final String KEY_TAB_INDEX = "tab_index";
    private PageFragment[] mTabs;
    private int mCurrentTabIndex;

    protected abstract PageFragment getTabAtIndex(int index);

    public abstract int getDefaultTabIndex();

    protected abstract int getTabContainerId();

    protected abstract int getTabsCount();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabs = new PageFragment[getTabsCount()];
        if (savedInstanceState != null) {
            // Restored tabs are found again by the tags "0", "1", …, so switchTab does not add a
            // second copy. Tabs never created stay null.
            for (int i = 0; i < mTabs.length; i++) {
                mTabs[i] = (PageFragment) getSupportFragmentManager()
                        .findFragmentByTag(String.valueOf(i));
            }
        }
        mCurrentTabIndex = savedInstanceState == null ? getDefaultTabIndex()
                : savedInstanceState.getInt(KEY_TAB_INDEX, getDefaultTabIndex());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB_INDEX, mCurrentTabIndex);
    }

    public int getCurrentTabIndex() {
        return mCurrentTabIndex;
    }

    protected void switchTab(int index) {
        // Reselecting the shown tab does nothing. The same index with no fragment yet, as on the
        // first call after onCreate, still creates it.
        if (index == mCurrentTabIndex && mTabs[index] != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PageFragment current = mTabs[mCurrentTabIndex];
        if (current != null) {
            transaction.hide(current);
        }
        if (mTabs[index] == null) {
            mTabs[index] = getTabAtIndex(index);
            transaction.add(getTabContainerId(), mTabs[index], String.valueOf(index));
        } else {
            transaction.show(mTabs[index]);
        }
        // Allowing state loss means a switch after onSaveInstanceState does not throw.
        transaction.commitAllowingStateLoss();
        mCurrentTabIndex = index;
        NavigationHelper.setCurrentPage(index);
    }
}
