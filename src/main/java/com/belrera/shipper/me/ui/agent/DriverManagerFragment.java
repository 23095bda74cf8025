/*
 * Shows a two-tab screen whose pages come from DriverTabPagerAdapter in a ViewPager, and keeps the
 * tab labels and the indicator in step with the current page. Clicking a tab moves the pager. A
 * page change updates the indicator and, through onSelected, the tabs' selected state. The screen
 * has no presenter and requests no data of its own.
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
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;
import com.belrera.shipper.me.adapter.DriverTabPagerAdapter;

public class DriverManagerFragment extends BaseCommonBackFragment {

    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.tab_indicator)
    TabIndicatorNumeral mTabIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Created in initGlobalViews, so it is null until the views are set up.
     */
    private DriverTabPagerAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_manage_car;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_33);
        mTitleView.setDividerVisibility(false);

        tab1.setText(getContext().getResources().getString(R.string.me_42));
        tab2.setText(getContext().getResources().getString(R.string.me_43));
        // Tab 1 starts selected to match page 0, because no page-change event fires for the
        // initial page.
        tab1.setSelected(true);

        // Tells the indicator there are two tabs, matching the two labels. It is registered as a
        // page listener below so that it follows swipes.
        mTabIndicator.setIndicatorNumber(2);
        // The child fragment manager makes the pages nested fragments of this one.
        mAdapter = new DriverTabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mTabIndicator);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
            }
        });
    }

    /**
     * Position 1 selects tab 2, and any other position, including 0, selects tab 1. For example,
     * swiping to page 1 gives tab1 false and tab2 true.
     */
    private void onSelected(int position) {
        switch (position) {
            case 1:
                tab1.setSelected(false);
                tab2.setSelected(true);
                break;
            default:
                tab1.setSelected(true);
                tab2.setSelected(false);
                break;
        }
    }

    /**
     * Left empty because this screen has nothing to load itself.
     */
    @Override
    protected void requestDatas() {

    }

    /**
     * Clicking tab_2 goes to page 1 and any other id goes to page 0. The tab highlight then
     * follows through the page listener.
     */
    @OnClick({R.id.tab_1, R.id.tab_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_2:
                mViewPager.setCurrentItem(1);
                break;
            default:
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null because the screen uses no presenter.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
