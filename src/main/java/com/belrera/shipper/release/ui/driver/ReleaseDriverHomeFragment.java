package com.belrera.shipper.release.ui.driver;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.event.EventBus;
import com.event.RefreshEvent;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.event.LocationSuccessEvent;
import com.belrera.shipper.common.listener.AppBarStateChangeListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.MessageIconView;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.belrera.shipper.me.bean.NotificationBean;
import com.belrera.shipper.release.adapter.DriverTabPagerAdapterNew;
import com.utils.ScreenUtils;
import com.utils.TextStyleUtil;
import com.utils.ViewUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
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

import squareup.otto.Subscribe;

public class ReleaseDriverHomeFragment extends BaseCommonFragment {

    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.tab_indicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;

    @BindView(R.id.tool_bar_text)
    TextView mBarText;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.message_icon_view)
    MessageIconView messageIconView;

    private DriverTabPagerAdapterNew mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_release_driver_home;
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        mTitleView.setText(getContext().getResources().getString(R.string.home_4));
        locationText.setText(AccountManager.getInstance().getProvince());
        initMagicIndicator();
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                EventBus.get()
                        .post(new RefreshEvent(verticalOffset == 0));
            }

            @Override
            public void onScroll(int verticalOffset) {
                // Fade ratio over a 154px scroll range, rounded to one decimal
                float offset = (float) new BigDecimal(Math.abs(verticalOffset) / 154.0f)
                        .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                ViewUtil.updateViewVisibility(mBarText, offset <= 0.5);
                mBarText.setAlpha(1 - offset);
                mTitleView.setAlpha(offset);
                locationText.setAlpha(1 - offset);
            }
        });
        locationText.setText(AccountManager.getInstance().getAddress());
    }

    private void initMagicIndicator() {
        String[] titles = Constant.DRIVER_TAB;
        final List<WaybillTabFragment> fragments = new ArrayList<>();
        for (int i = 0; i < Constant.DRIVER_TAB.length; i++) {
            fragments.add(WaybillTabFragment.getInstance(i, true));
        }

        mAdapter = new DriverTabPagerAdapterNew(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(4);
        final List<String> mDataList = Arrays.asList(titles);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(i));
                simplePagerTitleView.setTextSize(15);
                TextStyleUtil.setFakeBold(simplePagerTitleView, true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFD48A"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(i);
                    badgePagerTitleView.setBadgeView(null);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setLineHeight(ScreenUtils.dp2px(getContext(), 3));
                return indicator;
            }
        });
        mTabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabIndicator, mViewPager);
    }

    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent event) {
        runOnUiThread(() -> {
            locationText.setText(AccountManager.getInstance().getAddress());
        });
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            CommonLoader.getInstance()
                    .notification(1, "unread", new BaseLoader.Listener<NotificationBean>() {
                        @Override
                        public void onSuccess(NotificationBean notificationBean) {
                            AccountManager.getInstance().setMessageCount(notificationBean.data.pagination.totalCount);
                            messageIconView.refreshCount();
                        }

                        @Override
                        public void onFailure(int code) {
                        }
                    });
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

}
