/*
 * Bottom-anchored popup that loads the action history of one task by id and draws it as a node
 * progress view. The static init builds and shows the window at once, while the constructor starts
 * an asynchronous CommonLoader request. Only the success callback fills mList and installs an
 * adapter on nodeProgress, so the view stays empty until the reply arrives. currentCount marks the
 * first entry whose time is not in the past, and the close view dismisses the window.
 */
package com.belrera.shipper.release.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.widgets.nodeprogress.LogisticsData;
import com.belrera.shipper.common.widgets.nodeprogress.NodeProgressAdapter;
import com.belrera.shipper.common.widgets.nodeprogress.NodeProgressView;
import com.belrera.shipper.detail.bean.TaskActionBean;

import java.util.ArrayList;
import java.util.List;

public class NodeTimeWindow extends BaseCommonPopupWindow {


    @BindView(R.id.node_progress)
    NodeProgressView nodeProgress;
    /**
     * Filled once by the load callback; the adapter hands back this same list, and getCount reads
     * its size.
     */
    List<LogisticsData> mList;

    /**
     * Index of the first item timed now or later; stays 0 when every item is in the past or the
     * list is empty.
     */
    private int currentCount;
    private final int id;

    public NodeTimeWindow(Context context, int id) {
        super(context);
        this.id=id;
        init();
    }

    public static void init(Context context, int id) {
        new NodeTimeWindow(context, id).show();
    }

    @Override
    public void show() {
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void init() {
        mList = new ArrayList<>();
        CommonLoader.getInstance().taskActionList(String.valueOf(id), new BaseLoader.Listener<TaskActionBean>() {
            @Override
            public void onSuccess(TaskActionBean taskActionBean) {
                // Only code 0 counts as success; any other code shows the server message and
                // leaves the view with no adapter.
                if(taskActionBean.code == 0){
                    // Lets only the first future item set currentCount: with times past, future,
                    // future it becomes 1, not 2.
                    boolean flag = false;
                    for (int i = 0; !taskActionBean.data.items.isEmpty() && i < taskActionBean.data.items.size(); i++) {
                        LogisticsData logisticsData = new LogisticsData();
                        logisticsData.context = taskActionBean.data.items.get(i).action;
                        logisticsData.time = taskActionBean.data.items.get(i).ctime;
                        mList.add(logisticsData);
                        //从今天开始获取排序时间点是在将来
                        if (!flag && DateUtils.stringToLong(taskActionBean.data.items.get(i).ctime) >= System.currentTimeMillis()) {
                            currentCount = i;
                            flag = true;
                        }
                    }

                    // Installed after the loop so getCount and currenCount see the finished list
                    // and index.
                    nodeProgress.setNodeProgressAdapter(new NodeProgressAdapter() {
                        @Override
                        public int getCount() {
                            return mList.size();
                        }

                        @Override
                        public List<LogisticsData> getData() {
                            return mList;
                        }

                        @Override
                        public int currenCount() {
                            return currentCount;
                        }
                    });
                }else{
                    showToast(taskActionBean.message);
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        // Full screen width with height fitted to the layout, matching the bottom-centre placement
        // in show.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_time_node;
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
