/*
 * One page of a truck picker, created with getInstance and hosted in SelectCarFragment, whose
 * mEditText text becomes the truckNum filter. It asks SelectPresenter for trucks matching its
 * index, type, length and truckNum one page at a time, and merges the pages into originalList for
 * ContactSelectAdapter. The chosen truck's position and id live in the SelectManager singleton,
 * which onDestroy clears. A SearchEvent restarts the query at page 1. onViewClicked posts the
 * choice as a TruckDataEvent, then posts SelectFinish and closes.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.event.EventBus;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.adapter.ContactSelectAdapter;
import com.belrera.shipper.detail.contract.SelectContract;
import com.belrera.shipper.detail.event.SearchEvent;
import com.belrera.shipper.detail.event.SelectFinish;
import com.belrera.shipper.detail.event.TruckDataEvent;
import com.belrera.shipper.detail.loader.DetailLoader;
import com.belrera.shipper.detail.manager.SelectManager;
import com.belrera.shipper.detail.presenter.SelectPresenter;
import com.belrera.shipper.me.bean.DriverListBean;

import java.util.ArrayList;
import java.util.List;

import squareup.otto.Subscribe;

public class SelectCarContentFragment extends BaseCommonFragment<SelectContract.Presenter>
        implements SelectContract.View, ContactSelectAdapter.OnItemClickListener, PtrHandler {
    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    List<TruckBean.DataBean.ItemsBean> mData;
    DetailLoader mLoadr;

    private ContactSelectAdapter mAdapter;
    /**
     * The position given to getInstance, passed to every queryTruckList call.
     */
    private int index;
    private int curPage=1;
    private boolean loadingMore;
    /**
     * Plate filter text. It starts empty and is replaced by the parent's edit text in requestDatas
     * or by a SearchEvent.
     */
    private String truckNum="";
    private String truckType;
    private String truckLength;
    /**
     * All trucks loaded so far across pages; this is the list the adapter shows.
     */
    List<TruckBean.DataBean.ItemsBean> originalList = new ArrayList<>();

    /**
     * The values are stored as arguments so getIntentParams can read them back.
     */
    public static SelectCarContentFragment getInstance(int position,String type,String truckLength) {
        SelectCarContentFragment selectCarContentFragment = new SelectCarContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("truckType",type);
        bundle.putString("truckLength",truckLength);
        selectCarContentFragment.setArguments(bundle);
        return selectCarContentFragment;
    }

    @Override
    protected SelectContract.Presenter getPresenter() {
        return new SelectPresenter(this);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            truckType = getArguments().getString("truckType");
            truckLength = getArguments().getString("truckLength");
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_car_content;
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        mAdapter = new ContactSelectAdapter(getContext());
        mData = new ArrayList<>();
        mAdapter.setOnItemClickListener(this);
        mRefresh.setPtrHandler(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // mRecycler滚动事件
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView == null)
                        return;
                    if (!recyclerView.canScrollVertically(1)) {
                        //判断是否正在刷新
                        if (loadingMore || mPresenter == null) {
                            return;
                        }
                        curPage++;//页码加1
                        loadingMore = true;//标记为正在加载
                        // Unlike requestDatas, this reuses the stored truckNum instead of
                        // re-reading the parent's edit text.
                        mPresenter.queryTruckList(index, curPage, truckType, truckLength, truckNum);
                    }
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
        // Casts the parent to SelectCarFragment, so this fragment has to be hosted by one.
        truckNum = ((SelectCarFragment)getParentFragment()).mEditText.getText().toString();;
        mPresenter.queryTruckList(index, curPage,truckType,truckLength,truckNum);
    }

    public void onViewClicked() {
        // A truck id of 0 means nothing is chosen; onClick stores 0 when the tapped row ends up
        // unchecked.
        if (SelectManager.getInstance().getTruckId() == 0) {
            super.showToast("请选择承运车辆~");
            return;
        }
        // Truck data is posted only when a position is stored and that row is still checked. Once
        // a truck id exists, SelectFinish is posted and the page closes either way.
        if (SelectManager.getInstance().getPosition() != -1 && ((TruckBean.DataBean.ItemsBean) mAdapter.getList().get(SelectManager.getInstance().getPosition())).isCheck) {
            TruckBean.DataBean.ItemsBean itemsBean = (TruckBean.DataBean.ItemsBean) mAdapter.getList().get(SelectManager.getInstance().getPosition());
            if (itemsBean != null) {
                // With a driver attached, the event also carries the driver's name, mobile, avatar
                // url (empty without an avatar) and admin id, and ends with true. Without a driver
                // it ends with false.
                if (itemsBean.driver_admin != null) {
                    EventBus.get().post(new TruckDataEvent(itemsBean.number, itemsBean.truck_type.type, "" + itemsBean.truck_type.length, itemsBean.id,
                            itemsBean.driver_admin.name, itemsBean.driver_admin.mobile, itemsBean.driver_admin.avatar != null ? itemsBean.driver_admin.avatar.url : "",
                            itemsBean.driver_admin.admin_id, true));
                } else {
                    EventBus.get().post(new TruckDataEvent(itemsBean.number, itemsBean.truck_type.type, "" + itemsBean.truck_type.length, itemsBean.id, false));
                }
            }
        }
        EventBus.get().post(new SelectFinish());
        finish();
    }

    @Override
    public void onClick(View item, int position) {
        // The adapter toggles the row, so after setSelection the row's isCheck tells whether the
        // tap selected it; the stored id becomes mAdapter.getTruckId() or 0 accordingly.
        mAdapter.setSelection(position);
        SelectManager.getInstance().setPosition(position);
        SelectManager.getInstance().setTruckId(((TruckBean.DataBean.ItemsBean) mAdapter.getList().get(position)).isCheck ? mAdapter.getTruckId() : 0);

    }

    @Override
    public void truckListRs(List<TruckBean.DataBean.ItemsBean> data) {
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        loadingMore = false;
        if (curPage > 1) {
            // Later pages are appended into a new list, which leaves the list received for page 1
            // unmodified.
            List<TruckBean.DataBean.ItemsBean> merged = new ArrayList<>(originalList);
            merged.addAll(data);
            originalList = merged;
        } else {
            // Page 1 replaces everything, so an existing selection is mapped to its index in the
            // new data.
            originalList = data;
            if (mAdapter.getSelection() != -1) {
                int position = -1;
                // If the stored id appears more than once, the last match wins; -1 means it is not
                // in this page.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).id == SelectManager.getInstance().getTruckId()) {
                        position = i;
                    }
                }
                // The manager's position follows only when the adapter's truck id equals the
                // stored one. The adapter's selection moves to the new index, or to -1,
                // regardless.
                if (mAdapter.getTruckId() == SelectManager.getInstance().getTruckId()) {
                    SelectManager.getInstance().setPosition(position);
                }
                mAdapter.setSelection(position);
            }
        }
        mAdapter.setDataSource(originalList);
    }

    @Override
    public void driverListRs(List<DriverListBean.DataBean.ItemsBean> data) {

    }

    /**
     * 车牌查询
     */
    @Subscribe
    public void onSearchEvent(SearchEvent event) {
        // Only the page the user is currently seeing reacts, since other registered pages receive
        // the same event.
        if (getUserVisibleHint()) {
            notifyAdapter(event.num);
        }
    }

    /**
     * 筛选
     */
    private void notifyAdapter(String truckNum){
        this.truckNum = truckNum;
        // Resetting to page 1 makes truckListRs replace the list instead of appending to it.
        curPage = 1;
        mPresenter.queryTruckList(index, curPage,truckType,truckLength,this.truckNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        SelectManager.getInstance().clear();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        //列表在顶部且未在加载时允许下拉刷新
        return (mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //下拉刷新
        loadingMore = true;
        curPage = 1;//页码初始化为1
        requestDatas();
    }

    @Override
    public void showToast(String toast) {
        super.showToast(toast);
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        // Rolls back the scroll listener's page step so the same page is requested again; page 1
        // is never decremented.
        if (loadingMore && curPage > 1) {
            curPage--;
        }
        loadingMore = false;
    }
}
