/*
 * Shows one paged list of notifications, unread or read depending on the index argument, with
 * pull-to-refresh and load-more on scroll. A pull resets to page 1 and reloads, and reaching the
 * bottom of the list requests the next page. The loadingMore flag is shared by the scroll
 * listener, the refresh handler and the loader callbacks, and it keeps a second request from
 * starting while one is pending. After each unread page arrives, every item on it is reported to
 * the server through notificationReadOneUrl.
 */
package com.belrera.shipper.me.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.zalravio.PtrFrameLayout;
import com.zalravio.PtrHandler;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.NotificationBean;
import com.belrera.shipper.me.binder.MessageBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoFragment extends BaseCommonFragment implements OnItemClickListener, PtrHandler {

    MultiTypeRecyclerView mRecycler;
    SelectorView        filterView;
    XcShowRefreshLayout mRefresh;
    public TextView mEmptyView;

    /**
     * Set from the arguments: 0 asks the server for "unread" notifications, and any other value
     * asks for "read".
     */
    private int                   index;
    /**
     * One-based page number for the next request; page 1 replaces the list and higher pages append
     * to it.
     */
    private int                   mCurPage = 1;
    private List<Object>          mList;
    private MultiTypeAdapter      mAdapter;
    /**
     * True while a scroll or refresh request is pending; it blocks further scroll loads and new
     * pulls until a callback clears it.
     */
    private boolean               loadingMore;

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_recycler_view;
    }

    /**
     * The index goes into the arguments rather than a field, so it is still there if the fragment
     * is recreated; getIntentParams reads it back.
     */
    public static MessageInfoFragment getInstance(int index) {
        MessageInfoFragment fragment = new MessageInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments, index keeps its default of 0, so the unread list is shown.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected void initGlobalViews() {
        mRefresh.setPtrHandler(this);
        ViewUtil.updateViewVisibility(filterView, false);
        ((ViewGroup.MarginLayoutParams)mRefresh.getLayoutParams()).setMargins(0,0,0,0);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(NotificationBean.DataBean.ItemsBean.class, new MessageBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Fires only when scrolling stops and the list cannot move further down. The page number
        // is advanced before the request, for example from 2 to 3.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && !loadingMore) {
                    if (!recyclerView.canScrollVertically(1)) {
                        mCurPage++;
                        loadingMore = true;
                        requestDatas();
                    }
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        String status;
        if (index == 0) {
            status = "unread";
        } else {
            status = "read";
        }
        CommonLoader.getInstance().notification(mCurPage, status, new BaseLoader.Listener<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean baseBean) {
                // Ends the pull animation on every response, including one that brings no items.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                loadingMore = false;
                if (baseBean != null && baseBean.data.items != null) {
                    // A refresh or first load clears old rows; later pages are appended after
                    // them.
                    if (mCurPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(baseBean.data.items);
                    mAdapter.setItems(mList);
                    mAdapter.notifyDataSetChanged();
                    // 已读
                    if (index == 0 && baseBean.data.items.size()>0) {
                        for (int i=0 ; i<baseBean.data.items.size() ; i++){
                            CommonLoader.getInstance().notificationReadOneUrl(baseBean.data.items.get(i).id,null);
                        }
                    }
                }
                // Checked even when the response had no items, so an empty first page shows the
                // empty-state text.
                if (mList.isEmpty()) {
                    ViewUtil.updateViewVisibility(mEmptyView, true);
                    mEmptyView.setText("尚无消息");
                } else {
                    ViewUtil.updateViewVisibility(mEmptyView, false);
                }
            }

            @Override
            public void onFailure(int i) {
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // Undoes the scroll's page increment so the next bottom scroll asks for the same
                // page again: a failed page 3 leaves mCurPage at 2. After a refresh mCurPage is 1,
                // so it is left unchanged.
                if (loadingMore && mCurPage > 1) {
                    mCurPage--;
                }
                loadingMore = false;
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // A pull is allowed only when the list is scrolled to the top and no request is pending.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Marks a request as pending so scroll loads wait until this refresh returns.
        loadingMore = true;
        mCurPage = 1;
        requestDatas();
    }

    @Override
    public void onItemClick(int position, Object o) {
    }

}
