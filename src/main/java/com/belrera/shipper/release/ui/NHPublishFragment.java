/*
 * Shows a publish screen with one entry row. A click on the row passes a double-click guard and an
 * account check, then asks for location permission and opens DispatchOrderFragment with 1. The
 * title bar gets a message shortcut on its left and refreshes its count each time the fragment is
 * shown again. There is no presenter: getPresenter returns null and setPresenter ignores its
 * argument.
 */
package com.belrera.shipper.release.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.me.ui.AuthHelper;
import com.belrera.shipper.me.ui.MessageFragment;
import com.utils.ViewUtil;

/**
 * 发布
 */
public class NHPublishFragment extends BaseCommonBackFragment {

    RelativeLayout ll1;

    @Override
    protected void requestDatas() {

    }

    @Override
    public void setPresenter(Object o) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_publish_nh;
    }

    @Override
    protected void initGlobalViews() {
        setOnTouch(ll1);
        setOnTouch(ll1);

        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText(R.string.home_1);

        mTitleView.setLeftMenuView(0,view -> Navigation.navigationOpen(getContext(), MessageFragment.class));

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
    /**
     * Clicks on the back view also arrive here, but the switch has no case for them, so they stop
     * after the two guards. When showAuthWindow returns true, the click ends without navigating.
     */
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) return;
        if (AuthHelper.showAuthWindow(getContext())) return;

        switch (view.getId()) {
            case R.id.ll1:
                PermissionHelper.checkLocationPermission(getActivity(), granted ->
                {
                    DispatchOrderFragment.open(getContext(),1);
                });
                break;

        }
    }

    public void setOnTouch(RelativeLayout  relativeLayout) {
        // Dims the row to half opacity on press and restores it on release or cancel. Returning
        // false leaves the event unconsumed, so the click listener still fires.
        relativeLayout.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    relativeLayout.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    relativeLayout.setAlpha(1);
                    break;
            }
            return false;
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTitleView.refreshCount();
        }
    }
}
