/*
 * Popup that lists task nodes in a vertical RecyclerView through a MultiTypeAdapter. init builds
 * and shows it for a given list. The binder for TaskNodesBean is given the list size.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;

import butterknife.BindView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.base.BaseMultiTypeRecyclerView;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.detail.binder.NodesBinder;

import java.util.ArrayList;
import java.util.List;

public class TaskNodesWindow extends BaseCommonPopupWindow {
    public static void init(Context context, List<TaskNodesBean> list) {
        TaskNodesWindow taskNodesWindow = new TaskNodesWindow(context, list);
        taskNodesWindow.show();
    }

    @BindView(R.id.recycler_view)
    BaseMultiTypeRecyclerView mRecycler;

    MultiTypeAdapter mAdapter = new MultiTypeAdapter();

    List<TaskNodesBean> mList = new ArrayList<>();

    /**
     * The list must be non-null, since its size is read for the binder.
     */
    public TaskNodesWindow(Context context, List<TaskNodesBean> list) {
        super(context);
        // The recycler view must be bound when super returns; it is set up before any items are
        // given to the adapter.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);

        // The binder is registered before setItems, so each item already has a binder when it is
        // displayed.
        mAdapter.register(TaskNodesBean.class, new NodesBinder(list.size()));
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.popup_task_nodes;
    }
}
