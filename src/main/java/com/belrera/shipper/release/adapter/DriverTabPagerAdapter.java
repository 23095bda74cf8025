/*
 * Pager adapter for the driver tabs, with one page per title in Constant.DRIVER_TAB.
 */
package com.belrera.shipper.release.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.manage.ui.WaybillTabFragment;

public class DriverTabPagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles = Constant.DRIVER_TAB;
    public DriverTabPagerAdapter(FragmentManager fm) { super(fm); }
    @Override
    public Fragment getItem(int position) {
        // Builds a new WaybillTabFragment for the tab index with the flag set to true. The pager
        // asks for it only when that page's fragment is not already in the FragmentManager.
        return WaybillTabFragment.getInstance(position, true);
    }
    @Override
    public int getCount() { return mTitles.length; }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
