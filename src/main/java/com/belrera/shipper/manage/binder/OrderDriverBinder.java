/*
 * Renders each waybill row of a task list and turns the row's button into the next action for the
 * current status, from contract signing through pickup and node arrivals to receipt upload.
 * OrderDriverBinder only inflates the row and hands each item to ViewHolder.setData. setData first
 * resets every view to a default, then switches on the item's status to set texts, colours and
 * visibility, and then fills the price, route and type fields. The button's listener leads to
 * startTask for statuses 5 and 6. That path confirms with a dialog, calls CommonLoader in chained
 * steps, and posts NotifyTaskEvent so the list can reload.
 */
package com.belrera.shipper.manage.binder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.NtoccUtils;
import com.belrera.shipper.detail.ui.SignBillFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.TextStyleUtil;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds TaskWaybillBean.DataBean.ItemsBean items to ViewHolder rows inflated from
 * binder_item_manage_order.
 */
public class OrderDriverBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean, OrderDriverBinder.ViewHolder> {
    /**
     * Listener shared by every holder this binder creates; it receives row taps together with the
     * adapter position and the item.
     */
    private final OnItemClickListener mListener;

    public OrderDriverBinder(OnItemClickListener clickListener) {
        this.mListener = clickListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.binder_item_manage_order, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TaskWaybillBean.DataBean.ItemsBean item) {
        // Any Throwable from setData is printed and swallowed. The row keeps whatever setData had
        // set before the throw, and binding goes on for the other rows. For example, an empty
        // task_nodes list in status 6 makes get(-1) throw here.
        try {
            holder.setData(item);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the row's views and applies one item's state to them; a recycled holder is rebound
     * with another item each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Called from the whole-row click handler that setData installs.
         */
        private final OnItemClickListener mItemClickListener;

        @BindView(R.id.cargo_card_number)
        TextView distanceView;
        @BindView(R.id.cargo_card_type)
        TextView cardTypeView;
        @BindView(R.id.cargo_card_start_city)
        TextView startCityView;
        @BindView(R.id.cargo_card_site)
        TextView siteView;
        @BindView(R.id.cargo_card_ask)
        TextView askView;
        @BindView(R.id.cargo_card_complete)
        TextView completeView;
        @BindView(R.id.cargo_card_cancle)
        TextView cancleView;
        @BindView(R.id.time)
        TextView countTimeView;
        @BindView(R.id.cargo_card_state_hint)
        TextView stateHintView;
        @BindView(R.id.btn_layout)
        TextView btn;
        @BindView(R.id.cargo_card_state_layout)
        LinearLayout stateParent;
        @BindView(R.id.cargo_card_state1)
        TextView stateView1;
        @BindView(R.id.cargo_card_state2)
        TextView stateView2;
        @BindView(R.id.cargo_card_state3)
        TextView stateView3;
        @BindView(R.id.cargo_card_price)
        TextView priceView;
        @BindView(R.id.arrive_time_layout)
        LinearLayout arrive_time_parent;
        @BindView(R.id.arrive_time)
        TextView arrive_time_view;
        @BindView(R.id.arrive_node_text)
        TextView arrive_node_text;
        @BindView(R.id.arrive_time_num)
        TextView arrive_num_view;
        @BindView(R.id.myprice)
        TextView myPriceView;
        @BindView(R.id.bidtype)
        TextView bidtypeView;
        @BindView(R.id.totalprice)
        TextView totalPriceView;
        @BindView(R.id.tv_bid_info)
        TextView infoView;

        /**
         * Holds the same view passed to super and hides the inherited itemView field of the same
         * name, so both refer to one row view.
         */
        View itemView;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = itemClickListener;
            // Fills the @BindView fields from the row view; until this runs, every bound view
            // field is null.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Works in four steps: reset shared views to defaults, apply the status switch, wire the
         * button, then write price, route, type and distance. The reset comes first because
         * holders are recycled and a view hidden or recoloured for one status would otherwise
         * carry over to the next item.
         */
        public void setData(TaskWaybillBean.DataBean.ItemsBean data) {
            // Replaced on every bind so a tap reports the item now shown; getAdapterPosition is
            // read at tap time, not at bind time.
            itemView.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(), data));
            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
            stateHintView.setTextSize(12);
            TextStyleUtil.setFakeBold(stateHintView, false);
            // Defaults for most statuses; the case blocks below only change what differs from
            // them.
            askView.setVisibility(View.VISIBLE);
            countTimeView.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.GONE);
            cancleView.setVisibility(View.GONE);
            myPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            stateView2.setVisibility(View.GONE);
            stateView3.setVisibility(View.GONE);
            stateParent.setVisibility(View.VISIBLE);
            arrive_time_parent.setVisibility(View.GONE);

            // Default line built from the rest time until plan_time; statuses 4, 5 and the
            // assigned default case overwrite it with node 0's plan time.
            countTimeView.setText("需在" + (DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss")) + "后到达起运点");
            btn.setVisibility(View.GONE);
            countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

            // Cargo name, weight in tons and volume in cubic metres are shown only for statuses
            // below 3, e.g. "货物 X 30 吨 40 立方".
            if (data.status < 3) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText("货物 " + data.cargo_name + " " + data.cargo_weight + " 吨 " + data.cargo_volume + " 立方");
            } else {
                infoView.setVisibility(View.GONE);
            }
            bidtypeView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            // Text for stateHintView, written once after the switch; statuses other than 7 and 11
            // at 5 or above also copy it into stateView1.
            String hint = "";
            // Each case sets only what differs from the reset above; the fall-through default
            // covers the remaining statuses.
            switch (data.status) {
                // Status 2 shows the publish time as the hint and hides the state row.
                case 2:
                    stateParent.setVisibility(View.INVISIBLE);
                    hint = DateUtils.getBeforeTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "发布";
                    stateView1.setVisibility(View.VISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);
                    // For type 1 with no agent_admin, price and bid mode are shown. With bid_type
                    // 1 the price line becomes per-ton and a total line is added, e.g. unit_price
                    // 40, price 1200, need_invoice 1 gives "每吨：¥40(含票)" and "总计：¥1200(含票)".
                    if (data.type == 1) {
                        if (data.agent_admin != null) {
                            stateParent.setVisibility(View.INVISIBLE);
                        } else {
                            myPriceView.setVisibility(View.VISIBLE);
                            priceView.setVisibility(View.VISIBLE);
                            priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));
                            if (data.bid_type == 1) {
                                totalPriceView.setVisibility(View.VISIBLE);
                                totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                                priceView.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            }
                        }
                    } else {
                        // Types other than 1 show the plain price with the invoice tag.
                        priceView.setVisibility(View.VISIBLE);
                        priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                    }
                    break;
                // Reads task_nodes.get(0), so this status needs at least one node.
                case 4://已定标，等待签署合同
                    countTimeView.setText("需在" + DateUtils.getCardMdms(data.task_nodes.get(0).plan_time) + " 到达起运点");
                    countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                    askView.setVisibility(View.GONE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                    stateHintView.setVisibility(View.VISIBLE);
                    TextStyleUtil.setFakeBold(stateHintView, true);
                    stateHintView.setVisibility(View.VISIBLE);
                    btn.setText("签署合同");
                    // A positive agent_admin_id hides the state price and shows only the signing
                    // message. Otherwise the button is shown only while trans_contract is null,
                    // and once trans_contract is set the card waits for the shipper's contract.
                    if (data.agent_admin_id > 0) {
                        stateView1.setVisibility(View.GONE);
                        hint = "正在签署合同";
                    } else {
                        stateView1.setVisibility(View.VISIBLE);
                        if (data.trans_contract == null) {
                            btn.setVisibility(View.VISIBLE);
                            hint = "请完成承运合同签署";
                        } else {
                            hint = "等待货主完成托运合同签署";
                        }
                    }
                    break;
                // Status 5 shows the pickup deadline from node 0 and a button whose click runs
                // startTask.
                case 5://待提货
                    int state = data.status;
                    askView.setVisibility(View.GONE);
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setVisibility(View.GONE);
                    countTimeView.setText("请于" + DateUtils.getCardMdms(data.task_nodes.get(0).plan_time) + " 到达起运点");
                    countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                    btn.setText("我已到达起运点");
                    hint = "即将起运";
                    break;
                // Status 6 replaces the countdown line with the arrival block, which describes the
                // current node or a pending receipt.
                case 6://运输中
                    state = data.status;
                    stateHintView.setTextSize(15);
                    stateView1.setVisibility(View.GONE);
                    askView.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                    countTimeView.setVisibility(View.INVISIBLE);
                    arrive_time_parent.setVisibility(View.VISIBLE);
                    // The index and index2 rules below are repeated in startTask and must stay the
                    // same, so the button label names the node that the click acts on.
                    List<TaskNodesBean> task_nodes = data.task_nodes;

                    // index is the 1-based position of the first node with an empty action_time,
                    // or the node count if every node has one. For example, with three nodes where
                    // only node 0 has an action_time, index is 2 and node 1 is the current node.
                    // An empty list gives 0, and get(index - 1) then throws.
                    int index = task_nodes.size();
                    for (int i = 0; i < task_nodes.size(); i++) {
                        if (TextUtils.isEmpty(task_nodes.get(i).action_time)) {
                            index = i + 1;
                            break;
                        }
                    }
                    // The loop can only produce values up to the node count, so this caps index at
                    // size.
                    if (index >= task_nodes.size()) {
                        index = task_nodes.size();
                    }
                    if (data.need_reply == 1) {//需要回执单
                        // index2 is the 0-based position of the first unload node (action 1) that
                        // has an action_time but neither picture id. A match at position 0 is
                        // treated the same as no match, because the test below is index2 <= 0.
                        int index2 = 0;
                        for (int i = 0; i < data.task_nodes.size(); i++) {
                            TaskNodesBean taskNodesBean = data.task_nodes.get(i);
                            if (taskNodesBean.action == 1 && !TextUtils.isEmpty(taskNodesBean.action_time) && taskNodesBean.picture1_id == 0 && taskNodesBean.picture2_id == 0) {
                                index2 = i;
                                break;
                            }
                        }
                        // No pending receipt, so the card describes the current node the same way
                        // as the need_reply 0 branch below.
                        if (index2 <= 0) {//所有的回单已经上传
                            btn.setText("我已到达 " + index + (((task_nodes.get(index - 1)).action == 0 ? " 装货点 " : " 卸货点")));
                            // plan_time is parsed with the same pattern used elsewhere in this
                            // method; a plan time earlier than now marks the node as overdue.
                            long planTime = DateUtils.stringToLong((task_nodes.get(index - 1)).plan_time, "yyyy-MM-dd HH:mm:ss");
                            if (planTime < System.currentTimeMillis()) {
                                String action = ((task_nodes.get(index - 1)).action == 0 ? "装货点，已超时 " : " 卸货点，已超时 ");
                                arrive_time_view.setText("未按时到达");
                                // planTime minus now is negative here, and that difference is what
                                // getRestTime receives for the overdue text.
                                arrive_node_text.setText(action + DateUtils.getRestTime(planTime - System.currentTimeMillis()));
                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            } else {
                                String action = ((task_nodes.get(index - 1)).action == 0 ? "装货点，完成装货" : " 卸货点，完成卸货");
                                arrive_time_view.setText("请于" + DateUtils.getCardMdms(task_nodes.get(index - 1).plan_time) + "到达");
                                arrive_node_text.setText(action);
                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            }
                            // Badge rule: number 1 is green, the last node is red, every other
                            // node is black.
                            arrive_num_view.setText(String.valueOf(index));
                            if (index - 1 == 0) {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                            } else if (index == task_nodes.size()) {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                            } else {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                            }
                        } else {//有回单没有上传

                            // A pending receipt exists, so the timing text is taken from node
                            // index2 instead of the current node.
                            long planTime = DateUtils.stringToLong((task_nodes.get(index2)).plan_time, "yyyy-MM-dd HH:mm:ss");
                            if (planTime < System.currentTimeMillis()) {
                                String action = ((task_nodes.get(index2)).action == 0 ? "装货点，已超时 " : " 卸货点，已超时 ");
                                arrive_time_view.setText("未按时到达");
                                arrive_node_text.setText(action + DateUtils.getRestTime(planTime - System.currentTimeMillis()));
                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                // In the overdue case the badge number is index, and its colour is
                                // chosen from index2.
                                arrive_num_view.setText(String.valueOf(index));

                                if (index2 == 0) {
                                    arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                                } else if (index2 == task_nodes.size()) {
                                    arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                                } else {
                                    arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                                }
                            } else {
                                // In the on-time case the text asks for the receipt, and the badge
                                // shows index2 as stored.
                                arrive_time_view.setText("请上传 到达 ");
                                arrive_num_view.setText(String.valueOf(index2));
                                arrive_node_text.setText("卸货点的回执单");
                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            }

                            // In this branch the click goes to SignBillFragment through startTask.
                            btn.setText("上传回执单");
                        }

                    } else {//直接按照节点
                        // need_reply 0 ignores receipts and shows the current node and its
                        // deadline.
                        btn.setText("我已到达 " + index + (((task_nodes.get(index - 1)).action == 0 ? " 装货点 " : " 卸货点")));
                        long planTime = DateUtils.stringToLong((task_nodes.get(index - 1)).plan_time, "yyyy-MM-dd HH:mm:ss");
                        if (planTime < System.currentTimeMillis()) {
                            String action = ((task_nodes.get(index - 1)).action == 0 ? "装货点，已超时 " : " 卸货点，已超时 ");
                            arrive_time_view.setText("未按时到达");
                            arrive_node_text.setText(action + DateUtils.getRestTime(planTime - System.currentTimeMillis()));
                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));

                        } else {
                            String action = ((task_nodes.get(index - 1)).action == 0 ? "装货点，完成装货" : " 卸货点，完成卸货");
                            arrive_time_view.setText("请于" + DateUtils.getCardMdms(task_nodes.get(index - 1).plan_time) + "到达");
                            arrive_node_text.setText(action);
                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                        }
                        arrive_num_view.setText(String.valueOf(index));
                        if (index - 1 == 0) {
                            arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                        } else if (index == task_nodes.size()) {
                            arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                        } else {
                            arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                        }

                    }
                    hint = "正在运输";
                    break;
                // Statuses 7 and 11 share this block. Status 11 shows the price-confirmation wait
                // only when type is not 0.
                case 7:    //运输完成
                case 11://运输完成，等待货主确认价格
                    state = data.status;
                    if (data.status == 7) {
                        hint = "本次运输已完成";
                    } else {
                        if (data.type == 0) {
                            hint = "本次运输已完成";
                        } else {
                            hint = "运输已完成,等待货主确认价格";
                        }
                    }
                    askView.setVisibility(View.GONE);
                    completeView.setVisibility(View.GONE);
                    // Shows trans_end_time as stored, and the duration from getRestDay given the
                    // end time first and the start time second.
                    countTimeView.setText("完成运输 " + data.trans_end_time + "\n运输耗时 " + DateUtils.getRestDay(data.trans_end_time, data.trans_start_time));
                    // The hint is shown only when there is no agent, i.e. agent_admin_id is 0.
                    if (data.agent_admin_id == 0) {
                        stateHintView.setVisibility(View.VISIBLE);
                    } else {
                        stateHintView.setVisibility(View.GONE);
                    }
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    break;
                // Status 8 is cancelled by the shipper before transport; status 9 below is
                // terminated by an administrator. Both show the cancel mark in red.
                case 8:
                    state = data.status;
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.GONE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

                    hint = "该运单在运输前已被货主主动取消";
                    break;
                case 9:
                    state = data.status;
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.GONE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

                    hint = "该运单已被管理员终止";
                    break;
                // Status 12 gives the button its own listener here, which opens
                // TaskDetailsFragment for the item id. The later listener block only handles
                // statuses 4 through 6.
                case 12://议价中
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);

                    btn.setVisibility(View.VISIBLE);
                    btn.setText("查看价格");
                    btn.setOnClickListener(v -> TaskDetailsFragment.open(btn.getContext(), data.id));


                    hint = "等待承运方确认价格";

                    break;
                // Statuses 13 to 17 differ only in the hint and in the stateView1 colour: blue for
                // accepted, paying and paid, red for payment failed and price refused.
                case 13:
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);

                    hint = "承运方已接受价格";

                    break;
                case 14:
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    hint = "支付中,等待支付结果";
                    break;
                case 15:
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    hint = "支付失败";

                    break;
                case 16:
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    hint = "支付完成";
                    break;
                case 17:
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    hint = "承运方不接受修改后的价格";
                    break;
                // Covers every status without its own case, including 3, 10 and anything above 17.
                default:


                    // A type 0 item with a truck or a driver_admin waits for shipper confirmation.
                    // This reads task_nodes.get(0), so such an item needs a node.
                    if (data.type == 0 && (data.truck != null || data.driver_admin != null)) {//委托调度
                        countTimeView.setText("需在" + DateUtils.getRestTime(data.task_nodes.get(0).plan_time) + "后 到达起运点");
                        countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        askView.setVisibility(View.GONE);
                        stateView1.setVisibility(View.GONE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                        stateHintView.setVisibility(View.VISIBLE);
                        stateHintView.setTextSize(15);
                        TextStyleUtil.setFakeBold(stateHintView, true);
                        hint = "等待货主确认";
                        break;
                    } else {
                        hint = "";
                        break;
                    }
            }
            // Clears the compound drawables on all four sides of the button before a listener is
            // set.
            ViewUtil.setDrawableResIcon(btn, btn.getContext(), 0, 0, 0, 0);
            // Status 4 asks for confirmation before signing. The sign request is made from
            // onNoClick, and onOkClick is empty.
            if (data.status == 4) {
                btn.setOnClickListener(v -> PromptManager.getIMPL().showCommonDialog(btn.getContext(), "", "确认签署合同？", "取消", "确认", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onNoClick() {
                        PromptManager.getIMPL().showLoading(btn.getContext());
                        // The loading dialog shown just before is dismissed on both success and
                        // failure of the sign call.
                        CommonLoader.getInstance().sign(data.id, 0, new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                ToastCompat.makeText(btn.getContext(), jsonObject.optString("message")).show();
                                // When code is 0, a non-empty data.url opens a web page,
                                // presumably for the signing step. A missing or non-object data
                                // field throws JSONException, which posts NotifyTaskEvent at once.
                                if (jsonObject.optInt("code") == 0) {
                                    String url = null;
                                    try {
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        if (jsonObject1 != null && jsonObject1.has("url")) {
                                            url = jsonObject1.optString("url");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        EventBus.get().post(new NotifyTaskEvent(true));
                                    }
                                    if (url != null && !"".equals(url)) {
                                        WebPageFragment.open(btn.getContext(), url, "");
                                    }
                                }
                                // Runs for every successful response whatever its code:
                                // NotifyTaskEvent(true) is posted through the two-argument post
                                // with 2000.
                                EventBus.get().post(new NotifyTaskEvent(true), 2000);
                            }

                            @Override
                            public void onFailure(int i) {
                                PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                            }
                        });
                    }

                    @Override
                    public void onOkClick() {

                    }
                }));
            } else if (data.status > 4 && data.status < 7) {
                // Only statuses 5 and 6 reach startTask, which handles exactly those two.
                btn.setOnClickListener(v -> startTask(askView.getContext(), data));
            }
            // Truck requirement text, e.g. type X with length 9.6 gives "要求 X，9.6米"; without
            // plan_truck_type the text is cleared.
            if (data.plan_truck_type != null) {
                askView.setText("要求 " + data.plan_truck_type.type + "，" + data.plan_truck_type.length + "米");
            } else {
                askView.setText("");
            }
            stateHintView.setText(hint);
            // Re-reads status for the price block. Statuses 5 and above normally show the hint in
            // stateView1; status 11 with no agent shows the price instead.
            int state = data.status;
            if (state >= 5) {
                if (state == 11) {
                    if (data.agent_admin_id == 0) {

                        stateView1.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                        // For bidding items in status 11, the bid mode and the per-ton and total
                        // lines are shown in green.
                        if (data.type == 1) {
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));

                            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                            if (data.bid_type == 1) {
                                totalPriceView.setVisibility(View.VISIBLE);
                                stateView1.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                                totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                                totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                            }
                        }
                    } else {
                        stateView1.setText(hint);
                    }
                } else {
                    stateView1.setText(hint);
                }
            } else {
                // Statuses below 5 show the price with its invoice tag, e.g. price 1200 with
                // need_invoice 0 gives "¥1200(不含票)".
                stateView1.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                if (data.type == 1) {
                    bidtypeView.setVisibility(View.VISIBLE);
                    bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));
                    // Status 4 turns the bid lines orange and hides them when an agent handles the
                    // item (agent_admin_id above 0).
                    if (data.status == 4) {
                        bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                        if (data.agent_admin_id > 0) {
                            bidtypeView.setVisibility(View.GONE);
                        }
                    }
                    if (data.bid_type == 1) {
                        totalPriceView.setVisibility(View.VISIBLE);
                        stateView1.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                        totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                        if (data.status == 4) {
                            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                            if (data.agent_admin_id > 0) {
                                totalPriceView.setVisibility(View.GONE);

                            }
                        }
                    }

                }
            }

            // Sets the truck number as text only; the view stays GONE from the reset above.
            if (data.truck != null) {
                stateView2.setText(data.truck.number);
            }

            String type;
            // Types 0, 1 and 2 have their own label, and any other value is shown as 委托调度.
            switch (data.type) {
                case 0://委托调度
                    type = "委托调度";
                    break;
                case 1://竞价
                    type = "竞价";
                    break;
                case 2://一口价
                    type = "一口价";
                    break;
                default:
                    type = "委托调度";
                    break;
            }
            cardTypeView.setText(type);

            // node_line is split on "-", so "A/B-C-D/E" gives three segments. The route shows "AB
            // - DE" and one stop. A line with no "-" gives one segment, so both ends show it and
            // the stop text becomes "-1 个经停". A null node_line throws.
            String[] cons = data.node_line.split("-");
            startCityView.setText(cons[0].replace("/", "") + " - " + cons[cons.length - 1].replace("/", ""));

            siteView.setText(cons.length - 2 == 0 ? "无经停" : cons.length - 2 + " 个经停");

            // distance is shown as stored, followed by 公里.
            distanceView.setText(data.distance + "公里");
        }

        /**
         * Performs the button action for statuses 5 and 6 after a confirmation dialog. For each
         * server call, a failure does nothing and only code 0 moves on to the next step.
         */
        private void startTask(Context context, TaskWaybillBean.DataBean.ItemsBean data) {
            switch (data.status) {
                case 5://待提货
                    // Status 5 names node 0's full address in the dialog, so at least one node is
                    // required.
                    TaskNodesBean taskNodesBean = data.task_nodes.get(0);
                    PromptManager.getIMPL().showCommonDialog(context, "", "请确认已到达起运装货点（"
                                    + taskNodesBean.province_name + taskNodesBean.city_name + taskNodesBean.county_name + taskNodesBean.address
                                    + "），并已完成装货", "取消",
                            "确认完成", new PromptManager.CommonDialogCallback() {
                                @Override
                                public void onNoClick() {
                                    // Starting the task and acting on the first node are chained.
                                    // nodeActTask for node 0 runs only after startTask returns
                                    // code 0.
                                    CommonLoader.getInstance().startTask(data.id, new BaseLoader.Listener<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            if (jsonObject.optInt("code") == 0) {
                                                // Sets the location flag as soon as the task has
                                                // started, before node 0 is acted on; endTask later
                                                // clears it.
                                                AccountManager.getInstance().setLocationFlag(true);
                                                CommonLoader.getInstance().nodeActTask(data.id, data.task_nodes.get(0).id, new BaseLoader.Listener<JSONObject>() {
                                                    @Override
                                                    public void onSuccess(JSONObject object) {
                                                        ToastCompat.makeText(distanceView.getContext(), object.optString("message")).show();
                                                        if (object.optInt("code") == 0) {
                                                            EventBus.get().post(new NotifyTaskEvent(true));
                                                            // Casts the row view's context to Activity, so the
                                                            // list must be hosted directly in an Activity for
                                                            // this cast to hold.
                                                            NtoccUtils.callStart((Activity) distanceView.getContext(), data.toShippingNodeInfo());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int i) {

                                                    }
                                                });
                                            } else {
                                                // A non-zero startTask code only shows the server
                                                // message, and node 0 is not acted on.
                                                ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int i) {

                                        }
                                    });

                                }

                                @Override
                                public void onOkClick() {

                                }
                            });
                    break;
                // Recomputes index and index2 with the same rules setData uses, so the click
                // matches the label shown on the card.
                case 6://运输中

                    List<TaskNodesBean> task_nodes = data.task_nodes;
                    int index = task_nodes.size();
                    for (int i = 0; i < task_nodes.size(); i++) {
                        if (TextUtils.isEmpty(task_nodes.get(i).action_time)) {
                            index = i + 1;
                            break;
                        }
                    }
                    if (index >= task_nodes.size()) {
                        index = task_nodes.size();
                    }

                    int index2 = 0;
                    for (int i = 0; i < data.task_nodes.size(); i++) {
                        TaskNodesBean node = data.task_nodes.get(i);
                        if (node.action == 1 && !TextUtils.isEmpty(node.action_time) && node.picture1_id == 0 && node.picture2_id == 0) {
                            index2 = i;
                            break;
                        }
                    }
                    // The order of these checks matters. A pending receipt outranks node arrival,
                    // so with need_reply 1 the driver must upload it before reaching the next
                    // node.
                    if (data.need_reply == 1 && index2 > 0) {//有未上传的回执单
                        // Opens receipt upload for the node at index2, the earliest unload node
                        // still missing both pictures.
                        SignBillFragment.open(context, data.id, data.task_nodes.get(index2).id);

                    } else if (index == task_nodes.size()) {//已到达最后一个节点
                        // index equals size both when only the last node is left and when every
                        // node already has an action_time; both cases lead to the final-node
                        // dialog.
                        TaskNodesBean taskNodesBean1 = data.task_nodes.get(data.task_nodes.size() - 1);
                        PromptManager.getIMPL().showCommonDialog(context, "", "请确认已到达终点 ("
                                        + taskNodesBean1.province_name + taskNodesBean1.city_name + taskNodesBean1.county_name + taskNodesBean1.address
                                        + ")，并已完成全部卸货", "取消",
                                "确认完成", new PromptManager.CommonDialogCallback() {
                                    @Override
                                    public void onNoClick() {
                                        // Acts on the last node, then stops tracking through
                                        // NtoccUtils.callStop. Only a need_reply 0 item then calls
                                        // endTask, because a receipt may still be required
                                        // otherwise.
                                        CommonLoader.getInstance().nodeActTask(data.id, data.task_nodes.get(data.task_nodes.size() - 1).id, new BaseLoader.Listener<JSONObject>() {
                                            @Override
                                            public void onSuccess(JSONObject jsonObject) {
                                                if (jsonObject.optInt("code") == 0) {

                                                    EventBus.get().post(new NotifyTaskEvent(true));
                                                    NtoccUtils.callStop((Activity) distanceView.getContext(), data.toShippingNodeInfo());
                                                    if (data.need_reply == 0) {//可以结束
                                                        CommonLoader.getInstance().endTask(data.id, new BaseLoader.Listener<JSONObject>() {
                                                            @Override
                                                            public void onSuccess(JSONObject object) {
                                                                ToastCompat.makeText(distanceView.getContext(), object.optString("message")).show();
                                                                if (object.optInt("code") == 0) {
                                                                    // Clears the location flag that starting the task
                                                                    // set, once endTask returns code 0.
                                                                    AccountManager.getInstance().setLocationFlag(false);
                                                                    EventBus.get().post(new NotifyTaskEvent(true));

                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(int i) {

                                                            }
                                                        });
                                                    }

                                                } else {
                                                    ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();

                                                }

                                            }

                                            @Override
                                            public void onFailure(int i) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onOkClick() {

                                    }
                                });
                        return;
                    } else {
                        // Intermediate node: the dialog names node index-1, with loading or
                        // unloading chosen by its action (0 is loading).
                        TaskNodesBean taskNodesBean1 = data.task_nodes.get(index - 1);
                        String action = (taskNodesBean1.action == 0 ? "装货" : "卸货");
                        // An effectively final copy is needed because index is reassigned above,
                        // so it cannot be captured by the callback class below.
                        int finalIndex = index;
                        String hint = "请确认已到达 " + index + " " + action + "点(" + taskNodesBean1.province_name + taskNodesBean1.city_name + taskNodesBean1.county_name + taskNodesBean1.address + ")，并已完成该节点" + action;
                        PromptManager.getIMPL().showCommonDialog(context, "", hint, "取消",
                                "确认完成", new PromptManager.CommonDialogCallback() {
                                    @Override
                                    public void onNoClick() {
                                        // Acts on the same node the dialog named. A code 0 result
                                        // posts NotifyTaskEvent, and the toast shows the server
                                        // message for any result.
                                        CommonLoader.getInstance().nodeActTask(data.id, data.task_nodes.get(finalIndex - 1).id, new BaseLoader.Listener<JSONObject>() {
                                            @Override
                                            public void onSuccess(JSONObject jsonObject) {
                                                ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                                if (jsonObject.optInt("code") == 0) {
                                                    EventBus.get().post(new NotifyTaskEvent(true));

                                                }
                                            }

                                            @Override
                                            public void onFailure(int i) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onOkClick() {

                                    }
                                });

                    }
                    break;
            }
        }

    }
}
