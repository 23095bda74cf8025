/*
 * Shows a paged list of task waybill items, fetched through ClueChildPresenter with
 * request_task=1. Pulling down refreshes it, and scrolling to the bottom adds one page at a time.
 * curPage, totalPage and loadingMore are shared by the scroll listener, the pull handler and both
 * presenter callbacks. A request sets loadingMore, and TaskListRs or showToast clears it.
 * showToast also takes back a next-page increment that failed. Item clicks open one of two detail
 * pages, chosen by status.
 */
package com.belrera.shipper.release.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.binder.AgentClueBinder;
import com.belrera.shipper.release.contract.ClueChildContract;
import com.belrera.shipper.release.presenter.ClueChildPresenter;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调度员下发：可报价的运单线索列表，下拉刷新，滑到底加载下一页
 */
public class ClueChildFragment extends BaseCommonFragment<ClueChildContract.Presenter> implements ClueChildContract.View, OnItemClickListener, PtrHandler {

    @BindView(R.id.recycler_view)
    MultiTypeRecyclerView mRecycler;
    @BindView(R.id.refresh)
    XcShowRefreshLayout mRefresh;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.selectorView)
    SelectorView selectorView;

    private MultiTypeAdapter mAdapter;
    private List<Object> mList;
    private int index;
    private int curPage = 1;
    private int totalPage;
    private boolean loadingMore;

    public static ClueChildFragment getInstance(int position, boolean isDriver) {
        ClueChildFragment fragment = new ClueChildFragment();
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putBoolean("driverClue", isDriver);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            // The position given to getInstance becomes index, which each row's binder receives.
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_recycler_view1;
    }

    @Override
    protected ClueChildContract.Presenter getPresenter() {
        return new ClueChildPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        mRefresh.setPtrHandler(this);
        // This list does not use the layout's selectorView, so it stays hidden.
        ViewUtil.updateViewVisibility(selectorView, false);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Only ItemsBean rows are registered, so mList holds only that type. The binder gets this
        // fragment as its click listener and the tab index.
        mAdapter.register(TaskWaybillBean.DataBean.ItemsBean.class, new AgentClueBinder(this, index));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads only when scrolling stops at the very bottom, nothing is
                // loading and pages remain. Page 2 of 3 goes to 3, but at 3 of 3 nothing happens.
                // Before the first response totalPage is 0, so nothing loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !loadingMore && curPage < totalPage) {
                    curPage++;
                    loadingMore = true;
                    requestDatas();
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        Map<String, String> map = new HashMap<>();
        // Sends whatever curPage holds, so callers set it before calling.
        map.put("curPage", String.valueOf(curPage));
        map.put("request_task", "1");
        mPresenter.queryTaskList(map);
    }

    @Override
    public void TaskListRs(TaskWaybillBean bean) {
        // Cleared first so that scroll paging and pull-to-refresh are allowed again.
        loadingMore = false;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        totalPage = bean.data.pagination.totalPage;
        // Page 1 replaces the list, as on a refresh. Later pages append, so 10 rows plus 10 rows
        // shows 20.
        if (curPage == 1) {
            mList.clear();
        }
        if (bean.data.items != null) {
            mList.addAll(bean.data.items);
        }
        mAdapter.setItems(mList);
        mAdapter.notifyDataSetChanged();
        // The empty text depends on the whole accumulated list, so an empty later page keeps the
        // earlier rows visible.
        ViewUtil.updateViewVisibility(mEmptyView, mList.isEmpty());
        if (mList.isEmpty()) {
            mEmptyView.setText("尚无任何运单");
        }
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        // Any toast during a load past page 1 counts as a failed page. curPage steps back, for
        // example from 3 to 2, so the next scroll to the bottom asks for the same page again. A
        // failed refresh leaves curPage at 1.
        if (loadingMore && curPage > 1) {
            curPage--;
        }
        loadingMore = false;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
        TaskWaybillBean.DataBean.ItemsBean item = (TaskWaybillBean.DataBean.ItemsBean) data;
        // Status 6 opens DetailsFragment6 with a third argument of 0. Every other status opens
        // TaskDetailsFragment.
        if (item.status == 6) {
            DetailsFragment6.open(getContext(), item.id, 0);
        } else {
            TaskDetailsFragment.open(getContext(), item.id);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only at the top of the list and while nothing is loading, so a refresh
        // cannot overlap a page load.
        return !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting loadingMore blocks scroll paging until the page-1 answer or its error arrives.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }
}
