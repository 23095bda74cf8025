/*
 * Builds one pager page per title: the title array is held by reference, its length is the page
 * count, and each entry labels its page. getItem picks the fragment type from the position
 * together with the title, and any position that matches no rule gets a WaybillTabFragment.
 */
package com.belrera.shipper.manage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.manage.ui.CostStatFragment;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.belrera.shipper.release.ui.agent.ClueChildFragment;

/**
 * 订单Tab适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;

    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes a ClueChildFragment only when its title is "调度员下发". Positions 4 and 5
        // become a CostStatFragment only when that same slot's title is "运费统计". For example, with
        // six titles and "运费统计" at index 5, page 5 is a CostStatFragment and pages 1 to 4 are
        // WaybillTabFragment pages.
        if (position == 0 && mTitles[0].equals("调度员下发")) {
            return ClueChildFragment.getInstance(position, false);
        } else if (position == 4 && mTitles.length > 4 && mTitles[4].equals("运费统计")) {
            return CostStatFragment.getInstance(position, mTitles[position]);
        } else if (position == 5 && mTitles.length > 5 && mTitles[5].equals("运费统计")) {
            return CostStatFragment.getInstance(position, mTitles[position]);
        }
        return WaybillTabFragment.getInstance(position, mTitles[position]);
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
