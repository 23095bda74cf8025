/*
 * Shows one tab of the shipper's waybill list. It builds query parameters from the tab index and
 * the selector's filters, asks the presenter for a page, and draws the results returned through
 * TaskListRs in a RecyclerView. The paging state (curPage, totalPage, loadingMore) is shared by
 * the scroll listener, pull-to-refresh, the result callback and showToast, which undoes a failed
 * page. The bus registration made in initGlobalViews is released in onDestroy. Tapping an item
 * opens one of two detail screens, chosen by the item's status.
 */
package com.belrera.shipper.manage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.belrera.shipper.manage.binder.ManageOrderBinder;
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

/**
 * Acts as its own pull-to-refresh handler, item click listener and filter listener, so all of
 * those callbacks lead into requestDatas.
 */
public class WaybillTabFragment extends BaseCommonFragment<WaybillContract.Presenter> implements WaybillContract.View, OnItemClickListener, PtrHandler, SelectorView.OnSelectListener {

    @BindView(R.id.recycler_view)
    MultiTypeRecyclerView mRecycler;
    @BindView(R.id.refresh)
    public XcShowRefreshLayout mRefresh;
    @BindView(R.id.empty_view)
    public TextView mEmptyView;
    @BindView(R.id.selectorView)
    public SelectorView selectorView;

    private MultiTypeAdapter mAdapter;
    private List<Object> mList;
    private boolean driverClue;

    /**
     * Last page number reported in the most recent result. It stays zero until the first result
     * arrives, so with curPage 1 the check 1 <= 0 fails and no load-more can start before then.
     */
    int totalPage;
    private int curPage = 1;
    /**
     * Tab position read from the arguments. In requestDatas, 1, 2 and 3 each select a transport
     * phase, and any other value sends no phase.
     */
    private int index;
    /**
     * True while a load-more or refresh request is pending. It blocks further load-more and
     * pull-to-refresh, and it is cleared by TaskListRs or showToast.
     */
    private boolean loadingMore;
    private String tabStr ="";

    /**
     * Only this factory sets tabStr; the other one leaves it at the empty default from
     * getIntentParams.
     */
    public static WaybillTabFragment getInstance(int index,String tab) {
        WaybillTabFragment fragment = new WaybillTabFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("tabStr", tab);
        fragment.setArguments(args);
        return fragment;
    }

    public static WaybillTabFragment getInstance(int index,boolean isDriver) {
        WaybillTabFragment fragment = new WaybillTabFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("driverClue", isDriver);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_recycler_view1;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments the fields keep their defaults: index 0, which sends no phase, and an
        // empty tabStr.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            driverClue = getArguments().getBoolean("driverClue");
            tabStr = getArguments().getString("tabStr","");
        }
    }

    @Override
    protected WaybillContract.Presenter getPresenter() {
        return new WaybillPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        EventBus.get().register(this);
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(TaskWaybillBean.DataBean.ItemsBean.class, new ManageOrderBinder(this));
        selectorView.setOnSelectListener(this);
        selectorView.hindTypeView();
        selectorView.setStrings(tabStr);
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
                // A load-more fires only once scrolling stops at the very bottom and no request is
                // pending. For example, with curPage 1 and totalPage 3, curPage becomes 2 and page
                // 2 is requested. The flag is set first so later idle events don't send the same
                // page again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView != null && !recyclerView.canScrollVertically(1)) {
                        if (!loadingMore && mPresenter != null) {
                            if(curPage<=totalPage) {
                                curPage++;
                                loadingMore = true;
                                requestDatas();
                            }
                        }
                    }
                }
            }
        });
        mRecycler.setPadding(0, ScreenUtils.dp2px(getContext(), 4), 0, ScreenUtils.dp2px(getContext(), 4));
    }

    @Override
    protected void requestDatas() {
        // Each request starts from a fresh map holding the page number, a fixed request_task value
        // and the tab's phase. The selector then adds its filters last, so any key it writes
        // replaces one set here.
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("request_task","0");
        switch (index) {
            case 1:
                map.put("phase", "before-trans");
                break;
            case 2:
                map.put("phase", "in-trans");
                break;
            case 3:
                map.put("phase", "after-trans");
                break;
            default:
                break;
        }
        if(selectorView!=null) {
            selectorView.getParams(map);
        }
        if (mPresenter != null) {
            mPresenter.queryTaskList(map);
        }
        // Any request clears onResume, so later onResume calls no longer reload and onItemClick no
        // longer shows the certification dialog.
        onResume = false;
    }

    /**
     * Reloads each time the tab becomes visible, using whatever curPage was left by the previous
     * load.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestDatas();
        }
    }

    @Override
    public void onItemClick(int position, Object o) {
        TaskWaybillBean.DataBean.ItemsBean itemsBean = (TaskWaybillBean.DataBean.ItemsBean) o;
        // The dialog appears only while onResume is still true, meaning no request has been made
        // yet, and the company status is not 2. Otherwise the tap goes on to open details.
        if (onResume&&AccountManager.getInstance().getCompanyStatus()!=2) {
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
        // Items with status 6 open DetailsFragment6; every other status opens TaskDetailsFragment.
        if (itemsBean.status == 6) {
            DetailsFragment6.open(getContext(), itemsBean.id,0);
        } else {
            TaskDetailsFragment.open(getContext(), itemsBean.id);
        }
    }

    /**
     * Starts true and is set false by requestDatas; nothing in this class sets it back.
     */
    boolean onResume = true;

    public void onResume() {
        super.onResume();
        // Reloads on resume only when NavigationHelper reports page 1 and no request has been made
        // yet.
        if(NavigationHelper.getCurrentPage()==1&&onResume){
            requestDatas();
        }
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initGlobalViews, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Lets other screens switch pull-to-refresh on or off through the bus.
        mRefresh.setEnabled(event.isRefreshing);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Pull-to-refresh is allowed only when the list is at its top and no request is pending.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The reload waits for updateUserInfo to call back. loadingMore blocks scroll load-more
        // and another pull until the result or error arrives.
        updateUserInfo(v->{
            loadingMore = true;
            curPage = 1;
            requestDatas();
        });
       
    }


    @Override
    public void TaskListRs(TaskWaybillBean taskWaybillBean) {
        loadingMore = false;
        totalPage = taskWaybillBean.data.pagination.totalPage;
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        // The list is cleared on two signals, the local curPage and the page number in the
        // response, so a first page replaces the list in either case.
        if (curPage == 1) {
            mList.clear();
        }
        if (taskWaybillBean.data.items != null) {
            if (mList != null) {
                if (taskWaybillBean.data.pagination.curPage == 1) {
                    mList.clear();
                }
            }
            mList.addAll(taskWaybillBean.data.items);
            mAdapter.setItems(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            // Reports the empty response through showToast. loadingMore is already false at this
            // point, so the override does not step curPage back.
            showToast(getContext().getResources().getString(R.string.order_62));
        }
        // The empty view reflects the whole accumulated list, not just this page.
        setEmpty(mList.isEmpty());
    }

    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent event) {
        // Reloads from page 1, so the result replaces the list instead of being appended.
        curPage = 1;
        requestDatas();
    }

    @Override
    public void showToast(String s) {
        super.showToast(s);
        // Also serves as the error path. If a load-more was pending, the page counter is undone so
        // the next bottom scroll retries the same page: curPage 3 failing goes back to 2, and the
        // next scroll requests 3 again. A refresh fails with curPage 1, which the > 1 check keeps.
        if (loadingMore && curPage > 1) {
            curPage--;
        }
        loadingMore = false;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }

    private void setEmpty(boolean empty) {
        ViewUtil.updateViewVisibility(mEmptyView, empty);
        if (empty) {
            mEmptyView.setText("尚无任何运单");
        }
    }

    @Override
    public void onSelect() {
        // A filter change restarts at page 1 so the filtered results replace the list.
        curPage = 1;
        requestDatas();
        Logger.e("过滤条件请求-->>");
    }
}
