/*
 * Hosts the shipper's order-management screen: a title bar with a search shortcut, a
 * MagicIndicator tab strip and a ViewPager of child pages, both built from Constant.SHIPPER_TAB.
 * Setup runs in order. initGlobalViews first refreshes the account through updateUserInfo, and
 * only in its callback does initMagicIndicator build the adapter, pager and navigator. The tabs
 * therefore appear after the request ends, whether it succeeded or failed. ViewPagerHelper.bind
 * keeps pager and strip in step, and the title bar count is refreshed whenever the fragment
 * becomes visible again.
 */
package com.belrera.shipper.manage.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bean.UserInfo;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.Consumer;
import com.belrera.shipper.manage.adapter.TabPagerAdapter;
import com.utils.ScreenUtils;
import com.utils.TextStyleUtil;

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

public class OrderManageFragment extends BaseCommonBackFragment {
    /**
     * Assigned only inside initMagicIndicator, so it stays null until the user-info request has
     * returned.
     */
    private TabPagerAdapter mAdapter;

    @BindView(R.id.tab_indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void initGlobalViews() {
        mTitleView.setLeftMenuView(R.mipmap.search_icon, v -> {
            Navigation.navigationOpen(this.getContext(), SearchFragment.class);
        });
        mTitleView.setTitleText(R.string.home_2);
        mTitleView.setDividerVisibility(false);
        // The pager gets no adapter until this callback runs, so it is empty while the loading
        // prompt is showing.
        updateUserInfo(aVoid -> initMagicIndicator());
    }

    /**
     * Shows a loading prompt, asks CommonLoader for the current user and calls callback with null
     * on both success and failure, so the caller always continues. The account store is written
     * only when the response code is 0.
     */
    public void updateUserInfo(Consumer<Void> callback) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {

            @Override
            public void onSuccess(UserInfo response) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                if (response.code == 0) {
                    // A non-zero code skips this write but still reaches the callback below.
                    AccountManager.getInstance().updateUserInfo(response.toString());
                }
                callback.accept(null);
            }

            @Override
            public void onFailure(int errorNo) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                callback.accept(null);
            }
        });
    }


    /**
     * Pager pages and tab titles come from the same array, so tab index i always drives page i.
     */
    private void initMagicIndicator() {
        String[] strings = Constant.SHIPPER_TAB;
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), strings);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild their child fragments.
        mViewPager.setOffscreenPageLimit(5);
        List<String> mDataList = Arrays.asList(strings);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                final SimplePagerTitleView   titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(15);
                TextStyleUtil.setFakeBold(titleView,true);
                // Only index 0, and only when its title contains "调度员下发", gets the same yellow for
                // both states, so it never changes colour on selection. Every other tab goes from
                // grey to white.
                if (index == 0 && mDataList.get(0).contains("调度员下发")) {
                    titleView.setSelectedColor(Color.parseColor("#FFBE06"));
                    titleView.setNormalColor(Color.parseColor("#FFBE06"));
                } else {
                    titleView.setNormalColor(Color.parseColor("#A8ADB3"));
                    titleView.setSelectedColor(Color.WHITE);
                    // Set on the shared navigator each time a non-special tab is built; the value
                    // is the same every time.
                    commonNavigator.setReselectWhenLayout(true);
                }
                // A tap moves the pager to this tab and removes any badge view shown on it.
                titleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    badgeTitleView.setBadgeView(null);
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setLineHeight(ScreenUtils.dp2px(getContext(),3));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // The cast holds because getTitleView always returns a BadgePagerTitleView; child 0 is the
        // first tab.
        BadgePagerTitleView badgeTitleView = (BadgePagerTitleView) commonNavigator.getTitleContainer().getChildAt(0);
        if (mDataList.get(0).contains("调度员下发")) {
            // separator line at the right edge of the first tab
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.line_view, null, false);
            // Size is a fixed 5 by 60 raw pixels, not dp, right-aligned and vertically centred,
            // and inserted at child position 1 of the badge view.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            layoutParams.height = 60;
            layoutParams.width = 5;
            badgeTitleView.addView(inflate, 1, layoutParams);
        }
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    private void setTabPagerIndicator() {
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the count only when the fragment is shown, not when it is hidden.
        if (!hidden) {
            mTitleView.refreshCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when the fragment resumes while not marked visible to the user.
        if (getUserVisibleHint()) {
            mTitleView.refreshCount();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_manage;
    }

    /**
     * Returns no presenter, and setPresenter ignores its argument, so this screen's only requests
     * are those made in updateUserInfo.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestDatas() {

    }
}
