/*
 * Lists the nodes a waybill passes on its route in a RecyclerView, under one of two title views.
 * initView builds the adapter and a vertical layout manager and attaches them; setData then
 * registers the node binder and hands the adapter the list. setData uses the adapter created in
 * initView, so initView must run first.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.base.BaseMultiTypeRecyclerView;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.detail.binder.NodesBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 运单途中必经点
 */

public class TaskRouteNodesView extends BaseLinearLayout {

    BaseMultiTypeRecyclerView mRecycler;
    MultiTypeAdapter mAdapter;
    List<Object> mList;
    TextView titleRoute;
    TextView titleRoute1;

    public TaskRouteNodesView(Context context) {
        super(context);
    }

    public TaskRouteNodesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskRouteNodesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_route_nodes;
    }

    @Override
    protected void initView() {
        mAdapter = new MultiTypeAdapter();
        mList = new ArrayList<>();
        RecyclerView.LayoutManager mManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(mManager);
        // Fixed size tells the RecyclerView that item changes do not resize it; with nested
        // scrolling off, the list does not handle scrolling itself and can move with a scrolling
        // parent instead.
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Shows titleRoute and hides titleRoute1; nothing in this class switches them back.
     */
    public void setTitle() {
        ViewUtil.updateViewVisibility(titleRoute, true);
        ViewUtil.updateViewVisibility(titleRoute1, false);
    }

    public void setData(List<TaskNodesBean> list) {
        // A null list returns early and leaves the previous items shown.
        if (list == null) return;
        // A new NodesBinder is registered on every call and receives the current item count, for
        // example 3 for a three-node list.
        mAdapter.register(TaskNodesBean.class, new NodesBinder(list.size()));
        mAdapter.setItems(list);
        // setItems only swaps the data, so this call is needed to redraw the rows.
        mAdapter.notifyDataSetChanged();
    }
}
