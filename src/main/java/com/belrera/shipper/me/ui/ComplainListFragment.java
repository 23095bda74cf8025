/*
 * Shows a paged list of complaint items that can be filtered by handle status and by a start and
 * end date. The list reloads from page one on resume, on pull-to-refresh and after any filter
 * change. The filter fields and curPage feed requestDatas, which builds the query map; its
 * callback replaces the list for page one and appends to it for later pages. Scrolling to the
 * bottom while idle advances curPage and fetches the next page, and loadingMore keeps a
 * scroll-load and a pull-refresh from starting while a request is pending. Tapping an item opens
 * its detail screen, and the title bar's right button opens the add screen.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.me.bean.ComplainBean;
import com.belrera.shipper.me.bean.ComplainItem;
import com.belrera.shipper.me.binder.ComplainBinder;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own item-click listener for the binder and as the pull-to-refresh handler for
 * mRefresh.
 */
public class ComplainListFragment extends BaseCommonBackFragment implements OnItemClickListener, PtrHandler {

    @BindView(R.id.recycler_view)
    MultiTypeRecyclerView mRecycler;
    @BindView(R.id.refresh)
    XcShowRefreshLayout mRefresh;
    @BindView(R.id.empty_view)
    public TextView mEmptyView;
    @BindView(R.id.query_status)
    public TextView mQueryStatusView;
    @BindView(R.id.query_time_start)
    public TextView mQueryStartTimeView;
    @BindView(R.id.query_time_end)
    public TextView mQueryEndTimeView;

    /**
     * Backing list shared with the adapter; it is cleared for page one, appended to for later
     * pages, and handed to the adapter again after each success.
     */
    private List<Object> mList;
    private MultiTypeAdapter mAdapter;
    /**
     * Page number sent as pageNo, counted from 1; it is reset to 1 for each fresh load, raised by
     * the scroll listener, and stepped back by one when a load-more request fails.
     */
    public int curPage = 1;

    /**
     * Null means no status filter; otherwise 0 or 1 is sent as handleStatus, as set in
     * chooseStatus.
     */
    private Integer mHandleStatus;
    /**
     * Holds the first ten characters of the picker result; null or empty leaves this bound out of
     * the query.
     */
    private String mQueryStartTime;
    private String mQueryEndTime;

    /**
     * Set when a pull-refresh or scroll-load starts and cleared when its callback runs; both paths
     * check it before starting another request.
     */
    private boolean loadingMore;
    /**
     * Copied from the pagination of the last successful response, and 0 until one arrives.
     */
    private int totalPage;

    /**
     * Opens this fragment through Navigation with an empty argument bundle.
     */
    public static void open(Context mContext) {
        Bundle arguments = new Bundle();
        Navigation.navigationOpen(mContext, ComplainListFragment.class, arguments);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() == null) return;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("投诉管理");
        mTitleView.setRightText("投诉", view -> {
            ComplainAddFragment.open(getContext(), null);
        });
        mTitleView.getRightText().setTextColor(Color.WHITE);

        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Only ComplainItem is registered, so the items in the response must be ComplainItem
        // instances; the binder reports clicks back to onItemClick.
        mAdapter.register(ComplainItem.class, new ComplainBinder(this));

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_divider));
        mRecycler.addItemDecoration(itemDecoration);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more runs only after scrolling stops and the list can't scroll further
                // down. Example: with curPage 2 and totalPage 3, reaching the end sets curPage to
                // 3 and requests that page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView != null) {
                        if (!loadingMore && !recyclerView.canScrollVertically(1)
                                && curPage <= totalPage) {
                            curPage += 1;
                            loadingMore = true;
                            requestDatas();
                        }
                    }
                }
            }
        });

        mQueryStatusView.setOnClickListener(view -> {
            chooseStatus();
        });

        mQueryStartTimeView.setOnClickListener(view -> {
            chooseStartTime();
        });

        mQueryEndTimeView.setOnClickListener(view -> {
            chooseEndTime();
        });
    }

    private void chooseStartTime() {
        DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
            @Override
            public void onSelect(String result) {
                // The picker result is cut to its first ten characters; a null or shorter result
                // is ignored and leaves the filter unchanged.
                if (result != null && result.length() >= 10) {
                    String time = result.substring(0, 10);
                    mQueryStartTime = time;
                    mQueryStartTimeView.setText(time);
                    // autoRefresh goes through onRefreshBegin, so the new filter is applied
                    // starting from page one.
                    mRefresh.autoRefresh();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling clears the bound and restores the placeholder label, then reloads
                // without the bound.
                mQueryStartTime = null;
                mQueryStartTimeView.setText("投诉开始时间");
                mRefresh.autoRefresh();
            }
        });
    }

    /**
     * Works the same way as chooseStartTime, for the upper bound that is sent as lt_ctime.
     */
    private void chooseEndTime() {
        DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
            @Override
            public void onSelect(String result) {
                if (result != null && result.length() >= 10) {
                    String time = result.substring(0, 10);
                    mQueryEndTime = time;
                    mQueryEndTimeView.setText(time);
                    mRefresh.autoRefresh();
                }
            }

            @Override
            public void onCancel() {
                mQueryEndTime = null;
                mQueryEndTimeView.setText("投诉截止时间");
                mRefresh.autoRefresh();
            }
        });
    }

    private void chooseStatus() {
        String[] value = {"全部", "待处理", "已处理"};
        // The chosen label is mapped to mHandleStatus by string comparison; any label other than
        // the pending or handled one, including the first choice, clears the filter and restores
        // the placeholder text.
        TruckTypeWindow.init(getContext(), 7, value, (state, position) -> {
            if ("待处理".equals(state)) {
                mHandleStatus = 0;
                mQueryStatusView.setText(state);
            } else if ("已处理".equals(state)) {
                mQueryStatusView.setText(state);
                mHandleStatus = 1;
            } else {
                mHandleStatus = null;
                mQueryStatusView.setText("投诉状态");
            }
            mRefresh.autoRefresh();
        });
    }


    @Override
    protected void requestDatas() {
        // The query always carries pageNo; handleStatus, gt_ctime and lt_ctime are added only when
        // their filter is set.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(curPage));
        if (mHandleStatus != null) {
            params.put("handleStatus", String.valueOf(mHandleStatus));
        }

        if (!TextUtils.isEmpty(mQueryStartTime)) {
            params.put("gt_ctime", mQueryStartTime);
        }
        if (!TextUtils.isEmpty(mQueryEndTime)) {
            params.put("lt_ctime", mQueryEndTime);
        }

        CommonLoader.getInstance().getComplainList(params, new BaseLoader.Listener<ComplainBean>() {
            @Override
            public void onSuccess(ComplainBean result) {
                // Clears loadingMore and ends any running refresh animation before the list is
                // touched.
                loadingMore = false;

                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }

                totalPage = result.data.pagination.totalPage;

                if (mList != null) {
                    // Page one replaces the contents, and later pages append to them. If page one
                    // comes back null or empty, the list stays empty and the empty view is shown.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    if (result.data.items != null && !result.data.items.isEmpty()) {
                        mList.addAll((result.data.items));
                    }

                    mAdapter.setItems(mList);
                    mAdapter.notifyDataSetChanged();
                }

                setEmpty(mList.isEmpty());
            }

            @Override
            public void onFailure(int code) {
                // Only a failed scroll-load steps curPage back, so the same page is asked for
                // again at the next bottom reach; a failed page-one load keeps curPage at 1, and
                // the list is left as it was.
                if (loadingMore && curPage > 1) {
                    curPage--;
                }
                loadingMore = false;

                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    /**
     * No presenter is kept; getPresenter returns null.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page one, so the list is fetched again on return from the add or
        // detail screens; this path does not set loadingMore.
        this.curPage = 1;
        requestDatas();
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The unchecked cast relies on the adapter holding only ComplainItem instances.
        ComplainItem orderItem = (ComplainItem) item;
        ComplainDetailFragment.open(getContext(), orderItem.id);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (mRecycler != null) {
            // Pull-to-refresh is allowed only when the list is at its top and no request flagged
            // by loadingMore is pending.
            return !mRecycler.canScrollVertically(-1) && !loadingMore;
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting loadingMore makes scroll-loads wait until this page-one request finishes.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    /**
     * Shows or hides the empty view through ViewUtil and sets its placeholder message when it is
     * shown.
     */
    private void setEmpty(boolean isEmpty) {
        ViewUtil.updateViewVisibility(mEmptyView, isEmpty);
        if (isEmpty) {
            mEmptyView.setText("尚无任何数据");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.complain_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

}
