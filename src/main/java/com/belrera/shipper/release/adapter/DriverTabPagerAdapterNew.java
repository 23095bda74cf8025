/*
 * Driver tab pager that shows fragments the caller builds in advance, titled from
 * Constant.DRIVER_TAB.
 */
package com.belrera.shipper.release.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.manage.ui.WaybillTabFragment;

import java.util.List;

public class DriverTabPagerAdapterNew extends FragmentPagerAdapter {
    private final String[] mTitles = Constant.DRIVER_TAB;

    /**
     * Indexed directly by page position. It must hold at least as many fragments as there are
     * titles, because getCount uses the title array.
     */
    List<WaybillTabFragment> dataList;
    public DriverTabPagerAdapterNew(FragmentManager fm, List<WaybillTabFragment> fragments) {
        super(fm);
        this.dataList = fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return dataList.get(position);
    }
    @Override
    public int getCount() { return mTitles.length; }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
