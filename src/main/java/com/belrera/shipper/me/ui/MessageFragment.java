/*
 * Shows a two-tab message centre. A ViewPager fed by MessageTabPagerAdapter sits under two text
 * tabs and a numeral indicator that moves with the pager. A title action marks all notifications
 * read through CommonLoader. Tab clicks move the pager, and page changes update which tab is
 * selected, so the tabs and pager agree whichever side the change starts from.
 */
package com.belrera.shipper.me.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;
import com.belrera.shipper.me.adapter.MessageTabPagerAdapter;
import com.belrera.shipper.me.bean.NotificationBean;

/**
 * 消息中心：未读、已读两页，右上角全部已读
 */
public class MessageFragment extends BaseCommonBackFragment {

    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    TabIndicatorNumeral mTabIndicator;

    @Override
    protected int getLayoutRes() {
        // Uses the fragment_manage_car layout, which must contain tab_1, tab_2, viewpager and
        // tab_indicator for the binding to succeed.
        return R.layout.fragment_manage_car;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("消息中心");
        mTitleView.setDividerVisibility(false);
        mTitleView.setRightText("全部已读", v -> readAll());
        tab1.setText("未读消息");
        tab2.setText("已读消息");
        tab1.setSelected(true);
        // The indicator is told there are two tabs, matching tab_1 and tab_2.
        mTabIndicator.setIndicatorNumber(2);
        mViewPager.setAdapter(new MessageTabPagerAdapter(getChildFragmentManager()));
        // Registering the indicator as a page listener lets it follow scrolling.
        mViewPager.addOnPageChangeListener(mTabIndicator);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab1.setSelected(position == 0);
                tab2.setSelected(position == 1);
            }
        });
    }

    @Override
    protected void requestDatas() {
    }

    private void readAll() {
        CommonLoader.getInstance().notificationRead(new BaseLoader.Listener<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean bean) {
                // Only the server message is shown; the pages are not reloaded here.
                showToast(bean.message);
            }

            @Override
            public void onFailure(int errorCode) {
                showToast(String.valueOf(errorCode));
            }
        });
    }

    @OnClick({R.id.tab_1, R.id.tab_2})
    public void onViewClicked(View view) {
        // tab_2 selects page 1; any other id, meaning tab_1, selects page 0.
        mViewPager.setCurrentItem(view.getId() == R.id.tab_2 ? 1 : 0);
    }
}
