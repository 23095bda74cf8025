/*
 * Pages car-selection fragments under tabs titled from Constant.SELECT_SELECTOR, with one page per
 * title. Each page is built by SelectCarContentFragment.getInstance from its position plus the
 * truck type and length given to the constructor. FragmentPagerAdapter calls getItem only for
 * pages it has not already created.
 */
package com.belrera.shipper.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.detail.ui.SelectCarContentFragment;

public class SelectTabPagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles = Constant.SELECT_SELECTOR;
    String truckType;
    String truckLength;

    public SelectTabPagerAdapter(FragmentManager fm, String truckType, String length) {
        super(fm);
        this.truckType = truckType;
        this.truckLength = length;
    }


    @Override
    public Fragment getItem(int position) {
        return SelectCarContentFragment.getInstance(position, truckType, truckLength);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
