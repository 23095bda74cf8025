/*
 * Supplies the fragments and tab titles for a pager, with one page per title. The first page can
 * be a clue list instead of a waybill list, depending on its title.
 */
package com.belrera.shipper.vehicle.source.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.belrera.shipper.release.ui.agent.ClueChildFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array is kept as given, and its length sets the page count.
     */
    private final String[] mTitles;

    public TabPagerAdapter(FragmentManager fm, String[] mTitles) {
        super(fm);
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 whose title equals this fixed text gets ClueChildFragment. With titles
        // {that text, A, B}, page 0 is a clue list and page 1 is WaybillTabFragment(1, A).
        if(position == 0 &&  mTitles[0].equals("调度员下发")){
            return ClueChildFragment.getInstance(position, false);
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
