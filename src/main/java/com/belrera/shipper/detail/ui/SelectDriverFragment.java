/*
 * Shows a paged list of drivers, filtered by the truck type and length passed in the arguments,
 * and lets the user pick one. The presenter fetches pages. driverListRs replaces the list on page
 * 1 and appends later pages, so pull-to-refresh resets curPage to 1 and scrolling to the bottom
 * raises it. The loadingMore flag is set before each request and cleared in driverListRs, and it
 * blocks both paths while a request is in progress. The pick is kept as a position and a driver id
 * in the SelectManager singleton. onViewClicked then posts a DriverDataEvent on the EventBus,
 * clears that state and closes the screen.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.event.EventBus;
import com.galbelio.navigation.Navigation;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.adapter.DriverSelectAdapter;
import com.belrera.shipper.detail.contract.SelectContract;
import com.belrera.shipper.detail.event.DriverDataEvent;
import com.belrera.shipper.detail.manager.SelectManager;
import com.belrera.shipper.detail.presenter.SelectPresenter;
import com.belrera.shipper.me.bean.DriverListBean;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择运输公司的 司机列表界面
 * 已选择司机需要数据：司机电话、
 */
public class SelectDriverFragment
        extends BaseCommonWhiteBackFragment<SelectContract.Presenter>
        implements SelectContract.View,
        DriverSelectAdapter.OnItemClickListener,
        TextView.OnEditorActionListener, PtrHandler {

    EditText mEditText;
    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    ImageView mSearchView;

    private DriverSelectAdapter mAdapter;

    /**
     * Holds every page loaded so far; the adapter may be showing only a name-filtered copy of it.
     */
    List<DriverListBean.DataBean.ItemsBean> mData;//源数据的集合
    /**
     * Page number starting at 1; onRefreshBegin resets it and the scroll listener raises it by one
     * per load-more.
     */
    private int curPage = 1;
    private int index;
    private boolean loadingMore;
    private String truckType;
    private String truckLength;

    /**
     * The bundle keys must match the ones read in getIntentParams.
     */
    public static void open(Context context, String driverType, String car) {
        Bundle bundle = new Bundle();
        bundle.putString("truckType", driverType);
        bundle.putString("truckLength", car);
        Navigation.navigationOpen(context, SelectDriverFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments, truckType and truckLength stay null and are passed as null to the
        // presenter.
        if (getArguments() != null) {
            truckType = getArguments().getString("truckType");
            truckLength = getArguments().getString("truckLength");
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_driver;
    }

    @Override
    protected SelectContract.Presenter getPresenter() {
        return new SelectPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("选择承运车辆");
        mTitleView.setDividerVisibility(false);
        mEditText.setOnEditorActionListener(this);
        mRefresh.setPtrHandler(this);
        mSearchView.setImageDrawable(TintDrawableUtils.tintListDrawable(mSearchView.getDrawable(),
                getContext().getResources().getColorStateList(R.color.c_8e8e93)));

        //初始数据
        mAdapter = new DriverSelectAdapter(getContext());
        mData = new ArrayList<>();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false only when the list cannot scroll further down.
                // The page is raised before the request so the reply is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView != null
                        && !recyclerView.canScrollVertically(1)
                        && loadingMore == false
                        && mPresenter != null) {
                    curPage++;
                    loadingMore = true;
                    mPresenter.queryAvailableDriverList(curPage, truckType, truckLength);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void requestDatas() {
        // On the first call curPage is 1; onRefreshBegin sets it back to 1 before calling this.
        mPresenter.queryAvailableDriverList(curPage,truckType,truckLength);
    }

    @Override
    public void driverListRs(List<DriverListBean.DataBean.ItemsBean> list) {
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        loadingMore = false;
        // Page 1 replaces the list, so a refresh drops earlier pages. Later pages append: a
        // 10-item page 1 plus a 10-item page 2 gives 20 items.
        if (curPage == 1) {
            mData = new ArrayList<>(list);
        } else {
            mData.addAll(list);
        }
        // Shows the full list again, which drops any name filter applied by notifyAdapter.
        mAdapter.setDataSource(mData);

    }

    @Override
    public void truckListRs(List<TruckBean.DataBean.ItemsBean> list) {

    }

    /**
     * A driver admin id of 0 means nothing is picked. Otherwise the event is posted only if the
     * item at the stored position is still checked. With a truck it carries the truck number,
     * type, length as text and id, plus true; without one it carries false. Selection state is
     * cleared and the screen closes whether or not an event was sent.
     */
    public void onViewClicked() {
        if (SelectManager.getInstance().getDriverAdminId() == 0) {
            showToast("请选择承运司机~");
        } else {
            if (SelectManager.getInstance().getPosition() != -1) {
                DriverListBean.DataBean.ItemsBean tempBeans = (DriverListBean.DataBean.ItemsBean) mAdapter.getList().get(SelectManager.getInstance().getPosition());
                if (((DriverListBean.DataBean.ItemsBean) mAdapter.getList().get(SelectManager.getInstance().getPosition())).isCheck){
                    if (tempBeans!=null){
                        if (tempBeans.truck!=null) {
                            EventBus.get().post(new DriverDataEvent(tempBeans.mobile, tempBeans.name, tempBeans.avatar_url, tempBeans.id, tempBeans.truck.number, tempBeans.truck.truck_type.type, tempBeans.truck.truck_type.length + "", tempBeans.truck.id, true));
                        }else{
                            EventBus.get().post(new DriverDataEvent(tempBeans.mobile, tempBeans.name, tempBeans.avatar_url, tempBeans.id, false));
                        }
                    }

                }
            }
            //退场
            SelectManager.getInstance().clear();
            finish();
        }
    }

    @Override
    public void onClick(View view, int position) {
        mAdapter.setSelection(position);
        SelectManager.getInstance().setPosition(position);
        // If the tapped item is unchecked after setSelection, 0 is stored, which onViewClicked
        // treats as no pick.
        SelectManager.getInstance().setDriverAdminId(((DriverListBean.DataBean.ItemsBean) mAdapter.getList().get(position)).isCheck ? mAdapter.getDriverId() : 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send on the keyboard or the Enter key runs the local name filter; returning true
        // consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            notifyAdapter();
            ViewUtil.hideSoftInput(getActivity());
            return true;
        }
        return false;
    }

    /**
     * Keeps the loaded drivers whose name contains the typed text. It then moves the stored
     * selection to its index in the filtered list.
     */
    private void notifyAdapter() {
        List<DriverListBean.DataBean.ItemsBean> datas = new ArrayList<>();
        DriverListBean.DataBean.ItemsBean bean;
        for (int i = 0; i < mData.size(); i++) {
            bean = mData.get(i);
            if (bean.name.contains(mEditText.getText().toString())) {
                datas.add(bean);
            }
        }
        int selectedPos = SelectManager.getInstance().getPosition();
        if (selectedPos != -1) {
            // This must read the adapter's old list before setDataSource replaces it. If the
            // selected item is filtered out, indexOf gives -1 and the selection is cleared. For
            // example, an item at index 3 that lands at index 1 after filtering gets position 1.
            int position = datas.indexOf(mAdapter.getList().get(selectedPos));
            SelectManager.getInstance().setPosition(position);
            mAdapter.setSelection(position);
        }
        mAdapter.setDataSource(datas);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Refresh is allowed only when the list is scrolled to the top and no load is in progress.
        return (mRecycler != null && !mRecycler.canScrollVertically(-1)) && (loadingMore == false);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Setting loadingMore here stops a bottom scroll from requesting page 2 while page 1 is
        // being reloaded.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }


}
