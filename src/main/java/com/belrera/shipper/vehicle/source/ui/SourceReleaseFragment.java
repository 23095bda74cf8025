/*
 * Shows a paged list of vehicle source items that the presenter loads using the filter values from
 * selectorView. Loads are started by pull-to-refresh, by scrolling to the bottom, by a filter
 * change, by the fragment becoming visible or shown again, and by bus events. requestDatas builds
 * the query and resets to page 1 when the filters changed, and vehicleSourceListRs replaces or
 * extends the list. showToast clears the loading flags and undoes a next-page advance. loadingMore
 * blocks pull-to-refresh and further scroll loads while a request is pending.
 */
package com.belrera.shipper.vehicle.source.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.event.EventBus;
import com.event.RefreshEvent;
import com.galbelio.helper.NavigationHelper;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.ui.AuthHelper;
import com.belrera.shipper.me.ui.MessageFragment;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.belrera.shipper.vehicle.source.binder.VehicleSourceBinder;
import com.belrera.shipper.vehicle.source.contract.VehicleSourceContract;
import com.belrera.shipper.vehicle.source.presenter.VehicleSourcePresenter;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import squareup.otto.Subscribe;

/**
 * 车源发布
 */
public class SourceReleaseFragment extends BaseCommonBackFragment<VehicleSourceContract.Presenter> implements VehicleSourceContract.View, OnItemClickListener, PtrHandler, SelectorView.OnSelectListener {
    /**
     * recyclerView
     */
    MultiTypeRecyclerView mRecycler;
    /**
     * 刷新控件
     */
    public XcShowRefreshLayout mRefresh;
    /**
     * 列表适配器
     */
    private MultiTypeAdapter mAdapter;
    /**
     * 加载更多
     */
    private boolean loadingMore;
    /**
     * 当前请求是否为下一页
     */
    private boolean pageAdvanced;
    /**
     * 数据集合
     */
    private List<Object> mList;
    /**
     * One-based page number sent as "curPage". The scroll listener raises it, while refresh, the
     * Boolean event and a filter change reset it to 1, and showToast lowers it to undo an advance.
     */
    private int curPage = 1;
    //空布局
    public LinearLayout mEmptyView;
    //筛选
    public SelectorView selectorView;
    /**
     * Page count from the last response. It starts at 0, so before any response the scroll
     * condition fails (1 <= 0 is false).
     */
    int totalPage;
    /**
     * Filter params of the previous request only, since curPage and perPage are added to the query
     * after it is copied here.
     */
    private final Map<String, String> oldMap = new HashMap<>();

    /**
     * True until the first requestDatas call, so setUserVisibleHint and onResume start the first
     * load only once.
     */
    boolean onResume = true;

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
    }

    @Override
    protected VehicleSourceContract.Presenter getPresenter() {
        return new VehicleSourcePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vehicle_source_search;
    }

    @Override
    protected void initGlobalViews() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // between the two.
        EventBus.get().register(this);
        mTitleView.setLeftIcon(R.mipmap.add_icon_white, view -> Navigation.navigationOpen(getContext(), VehicleSourceDetailFragment.class));
        mTitleView.findViewById(R.id.left_icon_menu).setContentDescription(getString(R.string.vehicle_source_6));
        mTitleView.setLeftMenuView(0, view -> Navigation.navigationOpen(getContext(), MessageFragment.class));
        mTitleView.setTitleText(R.string.home_6);
        mTitleView.setDividerVisibility(true);
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Items of this bean type are drawn by VehicleSourceBinder, which is given this fragment.
        mAdapter.register(VehicleSourceBean.DataBean.ItemsBean.class, new VehicleSourceBinder(this));
        //注册监听
        selectorView.setOnSelectListener(this);
        selectorView.hindStateView();
        selectorView.hindCargoTypeView();
        selectorView.hindTypeView();
        selectorView.hindCargoClassView();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped, the list cannot move
                // further down, no load is pending and curPage <= totalPage. For example, with
                // totalPage 3 and curPage 2 it requests page 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && !recyclerView.canScrollVertically(1) && !loadingMore &&
                        mPresenter != null && curPage <= totalPage) {
                    curPage++;
                    // Marks the request as a page advance, so showToast can take curPage back down
                    // if the page brings nothing.
                    pageAdvanced = true;
                    loadingMore = true;
                    requestDatas();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        int dp4 = ScreenUtils.dp2px(getContext(), 4);
        mRecycler.setPadding(0, dp4, 0, dp4);

    }


    @Override
    protected void requestDatas() {
        //加载表单的参数
        Map<String, String> query = new HashMap<>();
        if (selectorView != null) {
            selectorView.getParams(query);
        }
        // The comparison runs before the paging keys are added, so only a filter change resets to
        // page 1, while a scroll load with the same filters keeps the raised curPage.
        if (!query.equals(oldMap)) {
            oldMap.clear();
            oldMap.putAll(query);
            curPage = 1;
        }
        query.put("curPage", String.valueOf(curPage));
        // The page size is fixed at 25 items.
        query.put("perPage", String.valueOf(25));
        PromptManager.getIMPL().showLoading(getContext());
        if (mPresenter != null) {
            mPresenter.queryVehicleSourceList(query);
        }
        // After the first request, becoming visible or resuming no longer reloads on its own.
        onResume = false;
    }

    public void onViewClicked(View v) {
        // Repeated fast clicks are ignored.
        if (ViewUtil.isFastDoubleClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.empty_parent) {
            // When showAuthWindow returns true the click stops here, and the detail page opens
            // only when it returns false.
            if (AuthHelper.showAuthWindow(getContext())) {
                return;
            }
            Navigation.navigationOpen(getContext(), VehicleSourceDetailFragment.class);
        }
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
        // Loads on resume only when NavigationHelper reports page 1 and no request has been made
        // yet.
        if (NavigationHelper.getCurrentPage() == 1 && onResume) {
            requestDatas();
        }
        if (getUserVisibleHint()) {
            mTitleView.refreshCount();
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
        VehicleSourceBean.DataBean.ItemsBean result = (VehicleSourceBean.DataBean.ItemsBean) data;
        VehicleSourceDetailFragment.open(getContext(), result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onEvent(Boolean success) {
        // Only a true value reloads from page 1, while null and false are ignored. loadingMore is
        // set so refresh and scroll loads wait for the response.
        if (success == null || !success) {
            return;
        }
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        mRefresh.setEnabled(event.isRefreshing);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the list is at its top and no load is pending.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    @Override
    public void vehicleSourceListRs(VehicleSourceBean result) {
        dissmissLoading();
        loadingMore = false;
        pageAdvanced = false;
        totalPage = result.data.pagination.totalPage;
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        // Page 1 clears the list so a refresh replaces the content rather than adding to it; the
        // list is also cleared when the server reports page 1.
        if (curPage == 1) {
            mList.clear();
        }
        if (result.data.items != null) {
            if (mList != null && result.data.pagination.curPage == 1) {
                mList.clear();
            }
            mList.addAll(result.data.items);
            mAdapter.setItems(mList);
            mAdapter.notifyDataSetChanged();
            // If the list already holds items but this page adds none, the toast goes through
            // showToast, which undoes the advance. For example, after scrolling from page 2 to 3,
            // an empty page 3 sets curPage back to 2.
            if (mList.size() > 0 && result.data.items.size() == 0) {
                showToast(getContext().getResources().getString(R.string.order_62));
            }
        } else {
            showToast(getContext().getResources().getString(R.string.order_62));
        }
        setEmpty(mList.isEmpty());
    }

    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent event) {
        requestDatas();
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        if (pageAdvanced && curPage > 1) {
            curPage--;
        }
        pageAdvanced = false;
        loadingMore = false;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }

    private void setEmpty(boolean empty) {
        ViewUtil.updateViewVisibility(mEmptyView, empty);
    }

    @Override
    public void onSelect() {
        requestDatas();
        Logger.e("过滤条件请求-->>");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again it reloads the current page with the current filters and refreshes the
        // title count.
        if (!hidden) {
            loadingMore = true;
            requestDatas();
            mTitleView.refreshCount();
        }
    }
}
