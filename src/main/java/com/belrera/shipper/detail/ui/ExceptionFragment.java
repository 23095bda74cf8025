/*
 * Lists the current task's exception reports in a paged RecyclerView with pull-to-refresh.
 * requestDatas asks ExceptionPresenter for page curPage of the task id held by TaskStateHelper.
 * The result arrives in taskExceptionListRs, while showToast ends the refresh and rolls back a
 * pending page step. Scrolling to the bottom increments curPage and fetches the next page, and
 * pulling down resets curPage to 1. The loadingMore flag stops either path from starting while a
 * request is pending.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.belrera.shipper.detail.binder.ExceptionBinder;
import com.belrera.shipper.detail.contract.ExceptionContract;
import com.belrera.shipper.detail.presenter.ExceptionPresenter;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常信息界面
 */
public class ExceptionFragment extends BaseCommonBackFragment<ExceptionContract.Presenter>
        implements ExceptionContract.View, PtrHandler {
    MultiTypeRecyclerView mRecycler;
    SelectorView filterView;
    public XcShowRefreshLayout mRefresh;

    private int id;
    /**
     * 1-based page number: page 1 replaces the list and later pages append to it.
     */
    private int curPage=1;
    /**
     * True while a request started by a scroll or a pull is pending; taskExceptionListRs and
     * showToast clear it.
     */
    private boolean loadingMore;
    private MultiTypeAdapter mAdapter;
    /**
     * Rows accumulated across pages, handed to the adapter again after each response.
     */
    private List<Object> mList;

    @Override
    protected ExceptionContract.Presenter getPresenter() {
        return new ExceptionPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_recycler_view;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        // The shared layout includes a filter bar; this screen hides it and zeroes the refresh
        // layout's margins.
        ViewUtil.updateViewVisibility(filterView, false);
        ((ViewGroup.MarginLayoutParams) mRefresh.getLayoutParams()).setMargins(0, 0, 0, 0);
        mTitleView.setTitleText("异常信息");
        mTitleView.setDividerVisibility(false);
        mRefresh.setBackgroundResource(R.color.white);
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Rows are ItemsBean objects and ExceptionBinder draws them.
        mAdapter.register(TaskExceptionBean.DataBean.ItemsBean.class, new ExceptionBinder());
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
                    // A false result from canScrollVertically(1) means the list is at its bottom,
                    // and only then is another page requested.
                    if (!recyclerView.canScrollVertically(1)) {
                        //判断是否正在刷新
                        if (loadingMore || mPresenter == null) {
                            return;
                        }
                        // Example: on page 1, reaching the bottom asks for page 2; if that request
                        // ends in showToast, curPage drops back to 1.
                        curPage++;//页码加1
                        loadingMore = true;//标记为正在加载
                        requestDatas();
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
        // The task id comes from TaskStateHelper, not from the fragment arguments.
        mPresenter.queryTaskExceptionList(curPage, TaskStateHelper.getInstance().getId());
    }

    @Override
    public void taskExceptionListRs(List<TaskExceptionBean.DataBean.ItemsBean> data) {
        if (mRefresh != null && mRefresh.isRefreshing()){
            mRefresh.refreshComplete();
        }
        loadingMore = false;
        // Page 1 covers both the first load and a pull-to-refresh, and it replaces the old rows
        // instead of appending to them.
        if (curPage == 1){
            mList.clear();
        }
        mList.addAll(data);
        mAdapter.setItems(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String toast) {
        super.showToast(toast);
        if (mRefresh != null && mRefresh.isRefreshing()){
            mRefresh.refreshComplete();
        }
        // Undoes the scroll listener's increment so the next scroll asks for the same page again.
        // A page-1 request is never decremented.
        if (loadingMore && curPage > 1) {
            curPage--;
        }
        loadingMore = false;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        //列表在顶部且未在加载时允许下拉刷新
        return (!mRecycler.canScrollVertically(-1) && !loadingMore);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //下拉刷新
        loadingMore = true;
        curPage = 1;//页码初始化为1
        requestDatas();
    }
}
