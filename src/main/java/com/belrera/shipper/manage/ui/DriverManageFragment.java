/*
 * Builds a tabbed screen with a search button in the title bar, a MagicIndicator tab strip bound
 * to a ViewPager, and an app bar whose collapse cross-fades a toolbar text against the title text.
 * The tab labels come from one of two constant arrays, picked by whether the account is a company
 * driver. The same array feeds both the page adapter and the tab titles, so tab index i always
 * matches page i. Each app bar state change posts a RefreshEvent flagging whether the offset is
 * zero. DriverManageFragment_ViewBinding fills the view fields.
 */
package com.belrera.shipper.manage.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.event.EventBus;
import com.event.RefreshEvent;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.listener.AppBarStateChangeListener;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.manage.adapter.TabPagerAdapter;
import com.utils.ScreenUtils;
import com.utils.TextStyleUtil;
import com.utils.ViewUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class DriverManageFragment extends BaseCommonBackFragment {
    MagicIndicator mTabIndicator;
    ViewPager mViewPager;
    private TabPagerAdapter mAdapter;
    AppBarLayout mAppBar;
    TextView mBarText;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_manage_driver;
    }

    @Override
    protected void initGlobalViews() {
        // The left menu icon opens SearchFragment through Navigation, using the fragment's current
        // context.
        mTitleView.setLeftMenuView(R.mipmap.search_icon, v -> {
            Navigation.navigationOpen(getContext(), SearchFragment.class);
        });
        mTitleView.setTitleText(R.string.home_2);
        mTitleView.setBackgroundResource(R.color.c_ffac1c);
        mTitleView.setDividerVisibility(false);

        // Uses mViewPager and mTabIndicator, so those bound views must already be assigned.
        initMagicIndicator();


        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                // Subscribers get true only while the app bar offset is exactly zero, and false at
                // any other offset.
                EventBus.get().post(new RefreshEvent(offset == 0));
            }

            @Override
            public void onScroll(int offset) {
                // The offset is divided by 154 and rounded to one decimal. For example, offset -77
                // gives 0.5, so the bar text stays visible at alpha 0.5 and the title shows at
                // 0.5. Offset -100 gives 0.649, which rounds to 0.6, so the bar text is hidden and
                // the title alpha is 0.6.
                float aFloat = (float) new BigDecimal(Math.abs(offset) / 154f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The bar text is visible only while the rounded fraction is at most 0.5.
                ViewUtil.updateViewVisibility(mBarText, aFloat <= .5);
                mBarText.setAlpha(1.0f - aFloat);
                mTitleView.getTitleText().setAlpha(aFloat);
            }
        });
    }

    private void initMagicIndicator() {
        String[] strings = Constant.DRIVER_MANAGE_TAB;
        // Company drivers get SHIPPER_TAB in place of the default DRIVER_MANAGE_TAB labels.
        if (AccountManager.getInstance().isCompanyDriver()) {
            strings = Constant.SHIPPER_TAB;
        }
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), strings);

        mViewPager.setAdapter(mAdapter);
        if (AccountManager.getInstance().isCompanyDriver()) {
            // Keeps this many pages on each side of the current one alive, using 4 for company
            // drivers and 5 otherwise.
            mViewPager.setOffscreenPageLimit(4);
        } else {
            mViewPager.setOffscreenPageLimit(5);
        }
        List<String> mDataList = Arrays.asList(strings);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Wrapping each title in a BadgePagerTitleView lets a badge sit on the tab.
                // Clicking the tab selects its page and removes any badge.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                TextStyleUtil.setFakeBold(simplePagerTitleView, true);
                // ColorTransitionPagerTitleView blends from this light colour to white as its page
                // becomes selected.
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFD48A"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    badgePagerTitleView.setBadgeView(null);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                pagerIndicator.setColors(Color.parseColor("#ffffff"));
                // The indicator line is 3dp high, converted to pixels for this context.
                pagerIndicator.setLineHeight(ScreenUtils.dp2px(getContext(), 3));
                return pagerIndicator;
            }
        });
        mTabIndicator.setNavigator(commonNavigator);
        // Binding makes the tab strip follow ViewPager swipes and selections.
        ViewPagerHelper.bind(mTabIndicator, mViewPager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title count is refreshed whenever the fragment is shown again after being hidden.
        if (!hidden) {
            mTitleView.refreshCount();
        }
    }

    private void setTabPagerIndicator() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume refreshes the count only when this fragment's user-visible hint is set.
        if (getUserVisibleHint()) {
            mTitleView.refreshCount();
        }
    }

    /**
     * No presenter is supplied, and requestDatas and setPresenter do nothing here.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestDatas() {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

}
