/*
 * Screen for choosing a carrier vehicle under a required truck type and length: open packs both
 * values into the arguments, getIntentParams reads them back, initGlobalViews sets up the title
 * bar, search box and requirement text, and requestDatas hands the same two values to a tab pager.
 * The fragment registers on the event bus in initGlobalViews and unregisters in onDestroy. While
 * it is registered, editor actions post a SearchEvent with the typed keyword, and a SelectFinish
 * event closes the screen.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.event.EventBus;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.TabPageIndicator;
import com.belrera.shipper.detail.adapter.SelectTabPagerAdapter;
import com.belrera.shipper.detail.event.SearchEvent;
import com.belrera.shipper.detail.event.SelectFinish;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import squareup.otto.Subscribe;

public class SelectCarFragment extends BaseCommonWhiteBackFragment
        implements TextView.OnEditorActionListener {

    TabPageIndicator indicator;
    ViewPager mViewPager;
    private SelectTabPagerAdapter mAdapter;
    EditText mEditText;
    TextView titleView;

    ImageView mSearchView;

    private String truckType;
    private String truckLength;

    /**
     * Holds the last keyword posted. It starts empty, so pressing send on an empty box posts
     * nothing.
     */
    String currentSearchText = "";

    public static void open(Context context, String driverType, String car) {
        Bundle bundle = new Bundle();
        bundle.putString("truckType", driverType);
        bundle.putString("truckLength", car);
        Navigation.navigationOpen(context, SelectCarFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            truckType = getArguments().getString("truckType");
            truckLength = getArguments().getString("truckLength");
        }

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_car;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        registerBus();
        mTitleView.setTitleText("选择承运车辆");
        mTitleView.setDividerVisibility(false);
        mEditText.setOnEditorActionListener(this);
        mSearchView.setImageDrawable(TintDrawableUtils.tintListDrawable(mSearchView.getDrawable(),
                getContext().getResources().getColorStateList(R.color.c_8e8e93)));
        // Relies on truckType having been read from the arguments. When it equals the literal
        // shown, only the type follows the prefix; otherwise the length and a unit are appended
        // after a separator.
        if (truckType.equals("无限制")) {
            titleView.setText("要求" + truckType);
        } else {
            titleView.setText("要求" + truckType + "，" + truckLength + " 米");
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void requestDatas() {
        mAdapter = new SelectTabPagerAdapter(getChildFragmentManager(), truckType, truckLength);
        mViewPager.setAdapter(mAdapter);
        // The indicator is linked only once the pager has its adapter, and the styling follows.
        indicator.setViewPager(mViewPager);
        setTabPagerIndicator();

    }

    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setIndicatorColor(Color.parseColor("#1A2027"));
        indicator.setTextColorSelected(Color.parseColor("#1A2027"));
        indicator.setTextColor(Color.parseColor("#A8ADB3"));
        indicator.setUnderlineHeight(0);
        indicator.setTextSize(15);

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME send action and a hardware Enter key. event can be null for IME
        // actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //发送搜索内容
            String keyword = mEditText.getText().toString();
            // Posts only when the keyword changed: typing "abc" and sending twice posts one
            // SearchEvent, and the second send is still consumed by returning true.
            if (keyword.contentEquals(currentSearchText) == false) {
                currentSearchText = keyword;//设置当前搜索文字
                EventBus.get().post(new SearchEvent(mEditText.getText().toString()));
                ViewUtil.hideSoftInput(getActivity());
            }
            return true;
        }
        return false;
    }


    /**
     * Called through the bus when a SelectFinish is posted, and closes this screen. It only
     * receives events between registerBus and unRegisterBus.
     */
    @Subscribe
    public void onSelectFinish(SelectFinish finish) {
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }
}
