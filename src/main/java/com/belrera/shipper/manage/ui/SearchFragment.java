/*
 * Searches waybills by free text and lists the results, with pull-to-refresh and load-more at the
 * bottom. A query starts from the keyboard send or enter action, or from a pull-down. Both reset
 * curPage to 1 and call initData, which passes the page number and the edit-text contents to
 * WaybillPresenter.queryTaskList. Results return through TaskListRs, which replaces the list on
 * page 1 and appends on later pages. showToast doubles as the failure path, undoing the page step
 * of a failed load-more, and the loadingMore flag stops load-more and pull-down from starting
 * while a request is pending.
 */
package com.belrera.shipper.manage.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.manager.ImeObserver;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.binder.ManageOrderBinder;
import com.belrera.shipper.manage.contract.WaybillContract;
import com.belrera.shipper.manage.presenter.WaybillPresenter;
import com.utils.TaskEngine;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class SearchFragment extends BaseCommonFragment<WaybillContract.Presenter>
        implements WaybillContract.View, TextView.OnEditorActionListener, OnItemClickListener,
        PtrHandler {
    private List<Object> mList;
    private MultiTypeAdapter mAdapter;
    /**
     * One-based page number of the most recent request, also sent as the "curPage" parameter.
     */
    private int curPage = 1;  //当前页号
    private boolean loadingMore; //正在加载
    /**
     * Zero until the first response, so curPage 1 <= 0 fails and load-more cannot fire before any
     * result arrives.
     */
    int totalPage; //总页数
    @BindView(R.id.recycler_view)
    MultiTypeRecyclerView mRecycler;
    @BindView(R.id.refresh)
    public XcShowRefreshLayout mRefresh;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.search_view)
    ImageView mSearchView;
    @BindView(R.id.empty_view)
    public TextView mEmptyView;

    @Override
    protected WaybillContract.Presenter getPresenter() {
        return new WaybillPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    protected void initGlobalViews() {
        showSoftInput();
        mRefresh.setPtrHandler(this);
        mEditText.setOnEditorActionListener(this);
        mSearchView.setImageDrawable(TintDrawableUtils
                .tintListDrawable(mSearchView.getDrawable(),
                        getContext().getResources().getColorStateList(R.color.c_8e8e93)));
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Only ItemsBean rows are registered, and the binder reports taps back through this
        // fragment's onItemClick.
        mAdapter.register(TaskWaybillBean.DataBean.ItemsBean.class, new ManageOrderBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more needs the list idle at its bottom, no pending request and curPage <=
                // totalPage. For example, with totalPage 3 after page 1, reaching the bottom
                // requests page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView != null
                        && !recyclerView.canScrollVertically(1)
                        && !loadingMore
                        && mPresenter != null
                        && curPage <= totalPage) {
                    curPage++;
                    loadingMore = true;
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Builds the request from the current page and text. It does nothing without a presenter and
     * leaves loadingMore untouched.
     */
    public void initData(){
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("context", mEditText.getText().toString());
        if (mPresenter != null) {
            mPresenter.queryTaskList(map);
        }
    }

    public void showSoftInput() {
        ImeObserver.observer(getActivity());
        // Opens the keyboard on mEditText 200 ms after scheduling, through TaskEngine.
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(mEditText);
            }
        }, 200);
    }

    @OnClick(R.id.cancel_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
            // A new search restarts at page 1; the list is cleared once the response reports page
            // 1.
            curPage = 1;
            initData();
            ViewUtil.hideSoftInput(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void TaskListRs(TaskWaybillBean dataBean) {
        // Cleared first, so the showToast call below on an empty page does not decrement curPage.
        loadingMore = false;
        totalPage = dataBean.data.pagination.totalPage;
        if (mRefresh.isRefreshing()) mRefresh.refreshComplete();
        // Whether to clear is decided by the page number the server reports, not by the local
        // curPage.
        if (mList != null && dataBean.data.pagination.curPage == 1) mList.clear();
        if (dataBean.data.items != null && !dataBean.data.items.isEmpty()){
            mList.addAll(dataBean.data.items);
            mAdapter.setItems(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty page only shows a message; rows from earlier pages stay in the list.
            showToast(getContext().getResources().getString(R.string.order_62));
        }
        if (mList.isEmpty()) {
            ViewUtil.updateViewVisibility(mEmptyView, true);
            mEmptyView.setText("尚无任何运单");
        } else {
            ViewUtil.updateViewVisibility(mEmptyView, false);
        }
    }

    @Override
    public void onItemClick(int position, Object object) {
        TaskWaybillBean.DataBean.ItemsBean itemsBean = (TaskWaybillBean.DataBean.ItemsBean) object;
        // Status 6 opens DetailsFragment6 with an extra argument of 0; every other status opens
        // TaskDetailsFragment.
        if (itemsBean.status == 6) {
            DetailsFragment6.open(getContext(), itemsBean.id, 0);
        } else {
            TaskDetailsFragment.open(getContext(), itemsBean.id);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the list is at its top and no request is pending.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Marks a request as pending so load-more cannot start during the refresh.
        loadingMore = true;
        curPage = 1;
        initData();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        // Rolls back a failed load-more; for example, a failed request for page 3 sets curPage
        // back to 2 so the next scroll retries page 3.
        if (loadingMore && curPage > 1) {
            curPage--;
        }
        loadingMore = false;
        if (mRefresh.isRefreshing()) mRefresh.refreshComplete();
    }
}
