/*
 * Shows a dialog listing one task's bid records, sorted from lowest to highest price. The static
 * init builds and shows the dialog. The constructor first sets up the recycler and adapter, then
 * asks ManagerLoader for the task's bids. When the loader answers, the items are sorted in place,
 * copied into mList and handed to the adapter, so rows appear only after the asynchronous reply.
 * TaskPriceWindow_ViewBinding fills mRecycler and routes the close button to onViewClicked.
 */
package com.belrera.shipper.manage.window;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.WindowManager;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonDialog;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.belrera.shipper.manage.binder.PriceItemBinder;
import com.belrera.shipper.manage.loader.ManagerLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskPriceWindow extends BaseCommonDialog {

    MultiTypeRecyclerView mRecycler;
    private MultiTypeAdapter mAdapter;
    private List<Object> mList;

    public TaskPriceWindow(Context context, int taskId) {
        super(context);
        // initView must run before initData, because the success callback uses the mAdapter and
        // mList that initView creates.
        initView();
        initData(taskId);

    }

    private void initData(int taskId) {
        new ManagerLoader().bidRecordList(taskId,new BaseLoader.Listener<BidRecordBean>() {
            @Override
            public void onSuccess(BidRecordBean bean) {
                // The sort changes bean.data.items itself, so the addAll below copies items that
                // are already in order even though the return value is ignored.
                getList(bean.data.items);
                mAdapter.register(BidRecordBean.DataBean.ItemsBean.class,new PriceItemBinder());
                mList.addAll(bean.data.items);
                mAdapter.setItems(mList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }


    // Sorts the bids by price, lowest first
    public List<BidRecordBean.DataBean.ItemsBean> getList(List<BidRecordBean.DataBean.ItemsBean> list){
        // Sorts ascending by price, so prices 30, 10, 20 become 10, 20, 30; Collections.sort is
        // stable, so bids with equal price keep the order they arrived in.
        Collections.sort(list, (items, t1) -> {
            if (items.price> t1.price) {
                return 1;
            }
            if (items.price== t1.price) {
                return 0;
            }
            return -1;

        });
        // This is the same list object that was passed in, now reordered.
        return list;
    }

    private void initView() {
        mList=new ArrayList<>();
        mAdapter=new MultiTypeAdapter();
        // mRecycler must already be bound by TaskPriceWindow_ViewBinding at this point, otherwise
        // this call throws a NullPointerException.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

    }

    public static void init(Context context, int taskId) {
        new TaskPriceWindow(context, taskId).show();
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams wlp) {
        super.updateWindowAttributes(wlp);
        // Set after the super call so that both sizes wrap the content, whatever the base class
        // chose.
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }



    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_task_price;
    }

    public void onViewClicked() {
        dismiss();
    }
}
