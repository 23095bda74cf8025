/*
 * Feeds a two-page ViewPager with VehicleFragment pages, passing each page position to the
 * fragment's factory method.
 */
package com.belrera.shipper.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.me.ui.agent.VehicleFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return VehicleFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        // The count is fixed at two pages, so getItem only ever receives 0 or 1.
        return 2;
    }
}
