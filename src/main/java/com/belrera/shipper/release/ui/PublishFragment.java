/*
 * Shows a publish screen with three entry rows. The first row is made invisible at start, so only
 * the second and third get the press-dim effect. Each row click passes a double-click guard and an
 * account check, then requests location permission and opens DispatchOrderFragment: with 2 for the
 * second row, with 1 for the third, and with no argument for the first. The title bar offers a
 * message shortcut and refreshes its count whenever the fragment is shown again. getPresenter
 * returns null and setPresenter ignores its argument.
 */
package com.belrera.shipper.release.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
public class PublishFragment extends BaseCommonBackFragment {

    RelativeLayout ll1;
    RelativeLayout ll2;
    RelativeLayout ll3;
    View leftView1;
    TextView hint1;
    TextView tv1;
    ImageView tv2;

    @Override
    protected void requestDatas() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_publish;
    }

    @Override
    protected void initGlobalViews() {
        // INVISIBLE hides the row but keeps its space in the layout.
        ll1.setVisibility(View.INVISIBLE);

        setOnTouch(ll2);
        setOnTouch(ll3);

        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText(R.string.home_1);

        mTitleView.setLeftMenuView(0,view -> Navigation.navigationOpen(getContext(), MessageFragment.class));

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) return;
        if (AuthHelper.showAuthWindow(getContext())) return;

        switch (view.getId()) {
            // Opens through Navigation directly, without the int that open passes for the other
            // rows.
            case R.id.ll1:
                PermissionHelper.checkLocationPermission(getActivity(), granted ->
                {
                    Navigation.navigationOpen(getContext(), DispatchOrderFragment.class);
                });
                break;
            case R.id.ll2:
                PermissionHelper.checkLocationPermission(getActivity(), granted ->
                {
                    DispatchOrderFragment.open(getContext(),2);
                });
                break;
            case R.id.ll3:
                PermissionHelper.checkLocationPermission(getActivity(), granted ->
                {
                    DispatchOrderFragment.open(getContext(),1);
                });
                break;
        }
    }

    public void setOnTouch(RelativeLayout  relativeLayout) {
        // Returning false leaves the touch unconsumed, so the bound click listener still runs
        // after the alpha change.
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
