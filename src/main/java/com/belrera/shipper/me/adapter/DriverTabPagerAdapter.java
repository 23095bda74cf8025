/*
 * Feeds a two-page ViewPager with DriverChildFragment pages, passing each page position to the
 * fragment's factory method.
 */
package com.belrera.shipper.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.me.ui.agent.DriverChildFragment;

public class DriverTabPagerAdapter extends FragmentPagerAdapter {
    public DriverTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return DriverChildFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        // The count is fixed at two pages, so getItem only ever receives 0 or 1.
        return 2;
    }
}
