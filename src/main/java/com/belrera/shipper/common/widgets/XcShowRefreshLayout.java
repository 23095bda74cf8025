/*
 * Pull-to-refresh layout whose header is one centred TextView. The layout registers itself as its
 * own UI handler, so the header text follows the refresh cycle: pull hint, release hint while
 * dragged past the threshold, loading, then done. Every constructor runs initHeader, so the header
 * exists however the view is created.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.utils.ScreenUtils;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrUIHandler;
import com.zalravio.indicator.PtrIndicator;

/**
 * 下拉刷新布局，头部是一行提示文字
 */
public class XcShowRefreshLayout extends PtrFrameLayout implements PtrUIHandler {

    private TextView mHeaderView;

    public XcShowRefreshLayout(Context context) {
        super(context);
        initHeader();
    }

    public XcShowRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public XcShowRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader();
    }

    private void initHeader() {
        mHeaderView = new TextView(getContext());
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextSize(13);
        mHeaderView.setTextColor(getResources().getColor(R.color.c_a8adb3));
        mHeaderView.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(getContext(), 50)));
        mHeaderView.setText(R.string.refresh_pull_down);
        setHeaderView(mHeaderView);
        // Registering this object as the handler wires the callbacks below to the header text.
        addPtrUIHandler(this);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mHeaderView.setText(R.string.refresh_pull_down);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Sets the pull hint again at the start of each new pull.
        mHeaderView.setText(R.string.refresh_pull_down);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mHeaderView.setText(R.string.refresh_loading);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mHeaderView.setText(R.string.refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Changes the text only while the finger is down in the prepare state; outside it the
        // other callbacks set the text. The hint switches between release and pull as the offset
        // crosses the refresh threshold.
        if (isUnderTouch && status == PTR_STATUS_PREPARE) {
            mHeaderView.setText(ptrIndicator.isOverOffsetToRefresh() ? R.string.refresh_release : R.string.refresh_pull_down);
        }
    }
}
