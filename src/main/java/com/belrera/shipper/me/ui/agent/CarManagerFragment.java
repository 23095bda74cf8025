/*
 * Shows a two-tab car-management screen: a ViewPager filled by a TabPagerAdapter, two tab labels,
 * and a numeric indicator. A tab click only moves the pager. The page-change listener then updates
 * which tab is selected and stores the index in AccountManager, so the selection state has a
 * single path. No data is requested and no presenter is used.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;
import com.belrera.shipper.me.adapter.TabPagerAdapter;

public class CarManagerFragment extends BaseCommonBackFragment {
    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    TabIndicatorNumeral mTabIndicator;
    /**
     * The adapter is built with the child fragment manager, so the page fragments are nested under
     * this fragment.
     */
    private TabPagerAdapter mAdapter;

    @Override
    protected void requestDatas() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_manage_car;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_32);
        mTitleView.setDividerVisibility(false);
        // The first tab starts selected to match the pager's initial page 0. The indicator count
        // of 2 matches the two tab labels.
        tab1.setSelected(true);
        mTabIndicator.setIndicatorNumber(2);
        mAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The indicator is registered as a listener so it follows scrolling and page selection.
        mViewPager.addOnPageChangeListener(mTabIndicator);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
                // The selected position is recorded on the AccountManager singleton each time a
                // page is selected.
                AccountManager.getInstance().setCarManagerIndex(position);
            }
        });
    }

    private void onSelected(int position) {
        // Any position other than 1, including 0, selects the first tab, so exactly one label is
        // ever selected.
        if (position != 1) {
            tab1.setSelected(true);
            tab2.setSelected(false);
        } else {
            tab1.setSelected(false);
            tab2.setSelected(true);
        }
    }

    @OnClick({R.id.tab_1, R.id.tab_2})
    public void onViewClicked(View view) {
        // Any click that is not on tab_2 goes to page 0. ViewPager fires onPageSelected only when
        // the page actually changes, so tapping the current tab does not store the index again.
        if (view.getId() != R.id.tab_2) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }
}
