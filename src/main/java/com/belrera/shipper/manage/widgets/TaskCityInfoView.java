/*
 * Fills a route-info layout with a task's route summary and arrival progress, and builds the
 * dialogs that confirm loading, unloading or an intermediate node. setData reads
 * TaskDetailsBean.DataBean together with the shared TaskStateHelper singleton (status, state and
 * exception text) to decide which route, bidding and timing lines appear. The two setArrive
 * overloads pick a node index from each TaskNodesBean's action_time and show it as a numbered,
 * coloured badge. The four-argument overload stores that index in the count field, which
 * confirmNodeDone reads later. The loading and unloading confirmations chain CommonLoader
 * requests, show a loading dialog while they run, and post NotifyTaskEvent when a request
 * succeeds.
 */
package com.belrera.shipper.manage.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.NtoccUtils;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.window.TaskNodesWindow;
import com.belrera.shipper.detail.ui.SignBillFragment;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 始末站信息
 */
public class TaskCityInfoView extends BaseLinearLayout {

    @BindView(R.id.distance_view)
    TextView distanceView;
    @BindView(R.id.start_city_view)
    TextView startCityView;
    @BindView(R.id.transit_view)
    TextView transitView;
    @BindView(R.id.task_type_view)
    TextView taskTypeView;
    @BindView(R.id.time_view)
    TextView timeView;
    /**
     * Shown by setData only when TaskStateHelper has a non-empty exception string, which then also
     * hides timeView.
     */
    @BindView(R.id.exception_view)
    TextView exceptionView;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.title_parent)
    LinearLayout titleParent;
    /**
     * Its context is used for every loading dialog and is cast to Activity before NtoccUtils
     * calls, so the view must be hosted in an Activity.
     */
    @BindView(R.id.arrive_btn)
    DrawableTextView arriveBtn;
    @BindView(R.id.arrive_time_view)
    TextView arriveTimeView;
    @BindView(R.id.arrive_num_view)
    TextView arriveNumView;
    @BindView(R.id.node_text)
    TextView nodeText;
    @BindView(R.id.divider_white)
    View dividerWhite;
    @BindView(R.id.price_model_view)
    TextView priceModelView;
    @BindView(R.id.max_price_view)
    TextView maxPriceView;
    @BindView(R.id.range_view)
    TextView rangeView;

    public TaskCityInfoView(Context context) {
        super(context);
    }

    public TaskCityInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskCityInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutResId() {
        // The layout that supplies every @BindView id above.
        return R.layout.view_task_start_info;
    }

    /**
     * A no-argument overload that always applies the top-rounded white shape to the root view, not
     * to this layout itself.
     */
    public void setBackgroundResource() {
        mRootView.setBackgroundResource(R.drawable.shape_white_half_6dp_top);
    }

    /**
     * Only makes the white divider visible; nothing in this class hides it again.
     */
    public void setDivi() {
        ViewUtil.updateViewVisibility(dividerWhite, true);
    }

    public void setData(TaskDetailsBean.DataBean dataBean) {
        // A null bean gives null nodes and type 0, so the route block below is skipped and only
        // the exception check at the end runs.
        List<TaskNodesBean> data = dataBean == null ? null : dataBean.task_nodes;
        int type = dataBean == null ? 0 : dataBean.type;
        if (dataBean != null && !data.isEmpty()) {
            // The route is shown as the first node's city to the last node's city; intermediate
            // nodes only count as stops.
            startCityView.setText(data.get(0).city_name + " - " + data.get(data.size() - 1).city_name);
            // Sums every node's distance, e.g. distances 0, 120 and 80 give "200 公里".
            int dis = 0;
            for (int i = 0; i < data.size(); i++) {
                dis += data.get(i).distance;
            }
            distanceView.setText(dis + " 公里");
            // The stop count excludes the start and end nodes: 2 nodes give "无经停", and 4 nodes
            // give "2 个经停".
            transitView.setText(data.size() - 2 == 0 ? "无经停" : (data.size() - 2 + " 个经停"));
            taskTypeView.setText("节点详情");
            // The click listener captures this call's node list, so a later setData replaces the
            // list the nodes window shows.
            taskTypeView.setOnClickListener(v -> TaskNodesWindow.init(getContext(), data));
            // Type 1 shows the bidding lines (price mode, highest price, reduction step); every
            // other type hides them.
            if (type == 1) {
                String bidType = "";
                // bid_type 0 means whole-vehicle pricing and 1 means per-ton pricing; any other
                // value leaves the mode label empty.
                switch (dataBean.bid_type) {
                    case 0:
                        bidType = "整车报价";
                        break;
                    case 1:
                        bidType = "按吨报价";
                        break;
                }
                priceModelView.setVisibility(View.VISIBLE);
                maxPriceView.setVisibility(View.VISIBLE);
                rangeView.setVisibility(View.VISIBLE);
                priceModelView.setText("报价模式：" + bidType);
                maxPriceView.setText("最高报价：" + dataBean.max_price + "元");
                rangeView.setText("降价幅度：" + dataBean.price_reduction + "元");
            } else {
                priceModelView.setVisibility(View.GONE);
                maxPriceView.setVisibility(View.GONE);
                rangeView.setVisibility(View.GONE);
            }
            // Statuses 4–5 show the window the carrier has to reach the start point, counted from
            // the first node's plan_time.
            if (TaskStateHelper.getInstance().getStatus() >= 4 && TaskStateHelper.getInstance().getStatus() <= 5) {
                ViewUtil.updateViewVisibility(timeView, true);
                timeView.setText("承运方可在 " + DateUtils.getRestTime(data.get(0).plan_time, "yyyy-MM-dd HH:mm:ss") + "内到达起运地点");
            } else if (TaskStateHelper.getInstance().getStatus() >= 0 && TaskStateHelper.getInstance().getStatus() <= 3) {
                ViewUtil.updateViewVisibility(timeView, true);
                if(TaskStateHelper.getInstance().getState()==302){
                    timeView.setText("承运方可在 " + DateUtils.getRestTime(data.get(0).plan_time, "yyyy-MM-dd HH:mm:ss") + "内到达起运地点");
                }else {
                    ViewUtil.setDrawableResIcon(timeView, getContext(), R.mipmap.count_down_icon, 0, 0, 0);
                    timeView.setText("距离计划起运时间还剩 "+ DateUtils.getRestTime(data.get(0).plan_time, "yyyy-MM-dd HH:mm:ss"));
                }
            } else {
                // Any status outside 0–5 hides the timing line.
                ViewUtil.updateViewVisibility(timeView, false);
            }
        }

        // Runs even with a null bean; a non-empty exception string takes the timing line's place.
        // An empty string changes neither view.
        if (!TextUtils.isEmpty(TaskStateHelper.getInstance().getExceptionStr())) {
            ViewUtil.updateViewVisibility(exceptionView, true);
            ViewUtil.updateViewVisibility(timeView, false);
            exceptionView.setText(TaskStateHelper.getInstance().getExceptionStr());
        }
    }

    /**
     * Shows the last node that already has an action_time, as a read-only progress badge.
     */
    public void setArrive(List<TaskNodesBean> data) {
        // The title row is made visible before the empty check, so an empty or null list still
        // shows it with its old text.
        ViewUtil.updateViewVisibility(titleParent, true);
        int count = 0;
        if (data != null && !data.isEmpty()) {
            // There is no break, so count ends on the last index with an action_time. E.g. times
            // on nodes 0 and 1 but not 2 or 3 give count 1 and the badge "2".
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).action_time)) {
                    count = i;
                }
            }
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        arriveNumView.setText(String.valueOf(count + 1));
        if (count == 0) {
            // At index 0 the start node may have no action_time yet, so its plan_time is shown
            // instead.
            arriveTimeView.setText("已于" + DateUtils.getCardMdms(TextUtils.isEmpty(data.get(count).action_time) ? data.get(count).plan_time : data.get(count).action_time));
            nodeText.setText(" 起运点");
        } else {
            arriveTimeView.setText("已于" + DateUtils.getCardMdms(data.get(count).action_time));
            nodeText.setText(data.get(count).action == 0 ? " 装货点,完成装货" : " 卸货点,完成卸货");
        }
        // The last index is tested first, so a one-node list gets the red end badge rather than
        // green.
        if (count == data.size() - 1) {
            arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_red);
        } else if (count == 0) {
            arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_green);
        } else {
            arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_black);
        }


    }

    /**
     * 当前待确认节点的下标
     */
    private int count = -1;

    /**
     * Picks the first node still lacking action_time and stores it in the count field for
     * confirmNodeDone. If every node has a time, count keeps its earlier value: the initial -1
     * becomes 0 below.
     */
    public void setArrive(TaskDetailsBean.DataBean dataBean, List<TaskNodesBean> data, boolean flag, TaskDetailsContract.Presenter mPresenter) {

        ViewUtil.updateViewVisibility(titleParent, true);
        ViewUtil.updateViewVisibility(arriveBtn, true);
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                // Stops at the first gap, e.g. times on nodes 0 and 1 of four give count 2 and the
                // badge "3".
                if (TextUtils.isEmpty(data.get(i).action_time)) {
                    count = i;
                    break;
                }
            }

            for (int i = 0; i < data.size(); i++) {
                TaskNodesBean bean = data.get(i);
                if (bean.action == 1 && !TextUtils.isEmpty(bean.action_time) && bean.picture1_id == 0 && bean.picture2_id == 0) {
                    break;
                }
            }

            // Turns the initial -1 into the start node's index.
            if (count == -1) {
                count = 0;
            }
            // Caps count at the last index so data.get(count) stays in range.
            if (count >= data.size() - 1) {
                count = data.size() - 1;
            }
            // Unlike the other overload, this one shows the node's planned time, not its action
            // time.
            arriveTimeView.setText("已于 " + DateUtils.getCardMdms(data.get(count).plan_time));
            arriveNumView.setText(String.valueOf(count + 1));
            nodeText.setText(data.get(count).action == 0 ? " 装货点,完成装货" : " 卸货点，完成卸货");
            // Green is tested first here, so a one-node list shows the green start badge.
            if (count == 0) {
                arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_green);
            } else if (count == data.size() - 1) {
                arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_red);
            } else {
                arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_black);
            }
        }
    }

    private void openSignBill(List<TaskNodesBean> finalData, int count, View v) {
        // The count parameter hides the field; the sign-bill screen opens for that node's task_id
        // and node id.
        SignBillFragment.open(getContext(), finalData.get(count).task_id, finalData.get(count).id);
    }

    private void confirmLoadingDone(List<TaskNodesBean> finalData, TaskDetailsBean.DataBean dataBean, View v) {
        // The prompt names the first node's full address (province, city, county, street).
        PromptManager.getIMPL().showCommonDialog(getContext(),
                "", "请确认已到达起运装货点（" + finalData.get(0).province_name + finalData.get(0).city_name + finalData.get(0).county_name + finalData.get(0).address + "），并已完成装货", "取消", "确认完成",
                new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onNoClick() {
                        // The loading dialog stays up across both chained requests and is
                        // dismissed on every success and failure branch.
                        PromptManager.getIMPL().showLoading(arriveBtn.getContext());
                        // The task is started first; the start node is marked done only after
                        // startTask returns code 0.
                        CommonLoader.getInstance().startTask(dataBean.id, new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                if (jsonObject.optInt("code") == 0) {
                                    // Marks the first node done by its id within this task.
                                    CommonLoader.getInstance().nodeActTask(dataBean.id, dataBean.task_nodes.get(0).id, new BaseLoader.Listener<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject object) {
                                            PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                            ToastCompat.makeText(distanceView.getContext(), object.optString("message")).show();
                                            if (object.optInt("code") == 0) {
                                                EventBus.get().post(new NotifyTaskEvent(true));
                                                // After both requests succeed, task listeners are
                                                // refreshed and NtoccUtils.callStart gets the task's
                                                // shipping node info.
                                                NtoccUtils.callStart((Activity) arriveBtn.getContext(), dataBean.toShippingNodeInfo());
                                            }
                                        }

                                        @Override
                                        public void onFailure(int i) {
                                            PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                        }
                                    });
                                } else {
                                    PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                    // A non-zero code from startTask shows the server's message
                                    // and ends the chain without touching the node.
                                    ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                }
                            }

                            @Override
                            public void onFailure(int i) {
                                PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                            }
                        });
                    }
                });
    }

    private void confirmUnloadingDone(List<TaskNodesBean> finalData, TaskDetailsBean.DataBean dataBean, View v) {
        // The prompt uses the last node's full address, the unloading end point.
        PromptManager.getIMPL().showCommonDialog(getContext(),
                "", "请确认已到达终点 (" + finalData.get(finalData.size() - 1).province_name + finalData.get(finalData.size() - 1).city_name + finalData.get(finalData.size() - 1).county_name + finalData.get(finalData.size() - 1).address + ")，并已完成全部卸货", "取消", "确认完成",
                new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onNoClick() {
                        //终点卸货完成后，无需回单时直接结束任务
                        PromptManager.getIMPL().showLoading(arriveBtn.getContext());
                        // Marks the last node of dataBean.task_nodes done; the address shown comes
                        // from finalData, so both lists should end with the same node.
                        CommonLoader.getInstance().nodeActTask(dataBean.id, dataBean.task_nodes.get(dataBean.task_nodes.size() - 1).id, new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                if (jsonObject.optInt("code") == 0) {

                                    EventBus.get().post(new NotifyTaskEvent(true));
                                    // Reports the stop through NtoccUtils after the final node is
                                    // accepted, before any endTask call.
                                    NtoccUtils.callStop((Activity) arriveBtn.getContext(), dataBean.toShippingNodeInfo());
                                    if (dataBean.need_reply == 0) {
                                        // need_reply 0 means no return receipt is required, so the
                                        // task is ended in the same flow.
                                        CommonLoader.getInstance().endTask(dataBean.id, new BaseLoader.Listener<JSONObject>() {
                                            @Override
                                            public void onSuccess(JSONObject object) {
                                                PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                                ToastCompat.makeText(distanceView.getContext(), object.optString("message")).show();
                                                if (object.optInt("code") == 0) {
                                                    // Clears the account's location flag once the task
                                                    // has ended.
                                                    AccountManager.getInstance().setLocationFlag(false);
                                                    EventBus.get().post(new NotifyTaskEvent(true));
                                                }
                                            }

                                            @Override
                                            public void onFailure(int i) {
                                                PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                            }
                                        });
                                    }
                                } else {
                                    PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                    ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                }
                            }

                            @Override
                            public void onFailure(int i) {
                                PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                            }
                        });
                    }
                });
    }

    private void confirmNodeDone(List<TaskNodesBean> data, TaskDetailsContract.Presenter mPresenter, TaskDetailsBean.DataBean dataBean, View v) {
        // Reads the count field set by the four-argument setArrive; the prompt shows the 1-based
        // node number, the load or unload wording, and the node's address.
        PromptManager.getIMPL().showCommonDialog(getContext(),
                "", "请确认已到达 " + (count + 1) + " " + (data.get(count).action == 0 ? "装货" : "卸货") + "点(" + data.get(count).province_name + data.get(count).city_name + data.get(count).county_name + data.get(count).address + ")，并已完成该节点" + (data.get(count).action == 0 ? "装货" : "卸货"), "取消", "确认完成",
                new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onNoClick() {

                        // The presenter does the node request here, not CommonLoader; count is
                        // read again when the dialog callback runs.
                        mPresenter.nodeActTask(dataBean.id, data.get(count).id);

                    }
                });
    }
}
