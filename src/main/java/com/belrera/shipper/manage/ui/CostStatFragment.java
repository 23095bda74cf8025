/*
 * Shows a paged, filterable list of cost-statistics waybills with order-count and price totals,
 * loading each page through the presenter's queryTaskList. requestDatas builds the query from
 * curPage, fixed phase parameters and the selector's filters. The result then arrives in
 * TaskListRs, or a failure arrives in showToast. Both share curPage, totalPage and loadingMore to
 * gate paging. Pull-to-refresh, a filter change or a NotifyTaskEvent restarts at page 1, and
 * settling at the bottom of the list fetches the next page. Visibility or resume triggers only the
 * first load, because requestDatas clears the onResume flag.
 */
package com.belrera.shipper.manage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.event.EventBus;
import com.event.RefreshEvent;
import com.galbelio.helper.NavigationHelper;
import com.galbelio.manager.PromptManager;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.binder.CostStatBinder;
import com.belrera.shipper.manage.contract.WaybillContract;
import com.belrera.shipper.manage.presenter.WaybillPresenter;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import squareup.otto.Subscribe;

public class CostStatFragment extends BaseCommonFragment<WaybillContract.Presenter> implements WaybillContract.View, OnItemClickListener, PtrHandler, SelectorView.OnSelectListener {
    private int index;
    /**
     * 1-based page to request next: scroll paging advances it, refresh or a filter change resets
     * it to 1, and showToast steps it back when a later page fails.
     */
    private int curPage = 1;
    private String tabStr = "";
    public XcShowRefreshLayout mRefresh;
    MultiTypeRecyclerView mRecycler;
    private MultiTypeAdapter mAdapter;
    private List<Object> mList;
    /**
     * True while a page request is in flight; it blocks both pull-to-refresh and further scroll
     * paging until TaskListRs or showToast clears it.
     */
    private boolean loadingMore;
    public TextView mEmptyView;
    /**
     * Page count from the last response; it is 0 before any response, so scroll paging cannot
     * start until the first page has arrived.
     */
    int totalPage;
    public SelectorView selectorView;
    /**
     * Stays true until the first requestDatas call, so setUserVisibleHint and onResume each
     * trigger at most the initial load.
     */
    boolean onResume = true;
    TextView totalOrderView;
    TextView totalPriceView;
    public static CostStatFragment getInstance(int position,String tabStr) {
        CostStatFragment fragment = new CostStatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("tabStr",tabStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // The default keeps tabStr non-null when the argument bundle has no such key.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            tabStr = getArguments().getString("tabStr","");
        }
    }

    @Override
    protected WaybillContract.Presenter getPresenter() {
        return new WaybillPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_recycler_cost_stat_view;
    }

    @Override
    protected void initGlobalViews() {
        // Needed for the @Subscribe handlers below; onDestroy undoes it.
        EventBus.get().register(this);
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(TaskWaybillBean.DataBean.ItemsBean.class, new CostStatBinder(this));
        selectorView.setOnSelectListener(this);
        // Hides five of the selector's filter groups; getParams in requestDatas still adds
        // whatever filters the selector supplies.
        selectorView.hindStateView();
        selectorView.hindCarLengthView();
        selectorView.hindCarTypeView();
        selectorView.hindCargoTypeView();
        selectorView.hindCargoClassView();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling settles. For example, with totalPage 3 and curPage
                // 1, reaching the bottom sets curPage to 2 and loadingMore, so a repeated idle
                // event cannot request page 2 again before the response.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
                    boolean isBottom = !recyclerView.canScrollVertically(1);
                    if (isBottom && !loadingMore && mPresenter != null && curPage < totalPage) {
                        curPage++;
                        loadingMore = true;
                        requestDatas();
                    }
                }
            }
        });

        mRecycler.setPadding(0, ScreenUtils.dp2px(getContext(), 4.0f), 0, ScreenUtils.dp2px(getContext(), 4.0f));
    }
    @Override
    protected void requestDatas() {
        // Each request sends the current page plus fixed task and phase values, with the
        // selector's filters merged into the same map.
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("request_task", "0");
        map.put("phase", "cost-statistics");
        if (selectorView != null) {
            selectorView.getParams(map);
        }
        if (mPresenter != null) {

            mPresenter.queryTaskList(map);
        }
        // Cleared even when there is no presenter, so the first-load triggers never fire again.
        onResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && onResume) {
            requestDatas();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on resume only when the navigation helper reports page 1 and no request has yet
        // been made.
        if (NavigationHelper.getCurrentPage() == 1 && onResume) {
            requestDatas();
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        TaskWaybillBean.DataBean.ItemsBean itemsBean = (TaskWaybillBean.DataBean.ItemsBean) item;
        // Shows a dialog whose buttons do nothing, and the click goes no further.
        if (onResume && AccountManager.getInstance().getCompanyStatus() != 2) {
            PromptManager.getIMPL().showCommonDialog(getContext(), "", "在您的公司认证成功通过之后，方可使用此功能操作。", "知道了", "", new PromptManager.CommonDialogCallback() {
                @Override
                public void onOkClick() {
                }

                @Override
                public void onNoClick() {

                }
            });
            return;
        }

        // Status 6 opens DetailsFragment6 with an extra 0 argument; every other status opens
        // TaskDetailsFragment.
        if (itemsBean.status==6){
            DetailsFragment6.open(getContext(),itemsBean.id,0);
        }else {
            TaskDetailsFragment.open(getContext(), itemsBean.id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        mRefresh.setEnabled(event.isRefreshing);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh may start only when the list is scrolled to the top and no page load is
        // running.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Marking a load in flight stops scroll paging during the refresh, and page 1 makes
        // TaskListRs replace the list rather than append to it.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    @Override
    public void TaskListRs(TaskWaybillBean bean) {
        loadingMore = false;
        // Stored for the scroll listener's curPage < totalPage check.
        totalPage = bean.data.pagination.totalPage;
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        if (curPage == 1) {
            mList.clear();
        }
        if (bean.data.items != null) {
            // The list is also cleared when the server reports page 1, even if the local curPage
            // says otherwise.
            if (mList != null && bean.data.pagination.curPage == 1) {
                mList.clear();
            }
            mList.addAll(bean.data.items);
            mAdapter.setItems(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            // loadingMore was already cleared above, so this toast path does not roll curPage
            // back.
            showToast(getContext().getResources().getString(R.string.order_62));
        }

        // The totals are updated from every response, including one with no items.
        totalOrderView.setText(""+bean.data.total);
        totalPriceView.setText(""+bean.data.total_price);
        setEmpty(mList.isEmpty());
    }

    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent event) {
        curPage = 1;
        requestDatas();
    }

    @Override
    public void showToast(String errorMessage) {
        super.showToast(errorMessage);
        // Undoes the scroll listener's increment. For example, a failed request for page 2 returns
        // curPage to 1, so the next bottom scroll retries page 2; a failed page 1 stays at 1.
        if (loadingMore && curPage > 1) {
            curPage--;
        }
        loadingMore = false;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * Visibility follows whether the list is empty, and the empty text is set only when the view
     * is shown.
     */
    private void setEmpty(boolean isEmpty) {
        ViewUtil.updateViewVisibility(mEmptyView, isEmpty);
        if (isEmpty) {
            mEmptyView.setText("尚无任何运单");
        }
    }

    @Override
    public void onSelect() {
        // A filter change restarts at page 1, so TaskListRs replaces the old results.
        curPage = 1;
        requestDatas();
        Logger.e("过滤条件请求-->>");
    }

}
