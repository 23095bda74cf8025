/*
 * Fills one row of a RecyclerView list of waybill items, turning each item's numeric status, type
 * and bid fields into visible labels, colours, a countdown line and one action button. The binder
 * only inflates the row and hands the item to the holder. All display logic runs in the holder's
 * setData in three passes. First every view goes back to a default state, then a switch on the
 * status fills a hint, a sub-hint and a local status code, and finally shared rules set the
 * button, price, route and distance texts. Row clicks and button clicks go to the listener passed
 * in at construction, a detail screen, a confirm dialog or the phone dialer.
 */
package com.belrera.shipper.manage.binder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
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

import com.galbelio.manager.PromptManager;
import com.belrera.shipper.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.utils.PermissionUtils;
import com.utils.ViewUtil;

import java.util.List;

/**
 * Binds TaskWaybillBean.DataBean.ItemsBean entries to rows built from binder_item_manage_order;
 * every holder this binder creates shares the one click listener it was built with.
 */
public class OrderAgentBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean, OrderAgentBinder.ViewHolder> {

    /**
     * Handed unchanged to each ViewHolder, which calls it with the adapter position and the bound
     * item when a row is tapped.
     */
    private final OnItemClickListener mListener;

    public OrderAgentBinder(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    @NonNull
    protected OrderAgentBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the layout's own layout params apply.
        View root = inflater.inflate(R.layout.binder_item_manage_order, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskWaybillBean.DataBean.ItemsBean item) {
        // Any Throwable from setData is printed and swallowed, so binding the list keeps going and
        // the row keeps whatever views setData had changed before the throw.
        try {
            holder.setData(item);
        } catch (Throwable eee) {
            eee.printStackTrace();
        }
    }

    /**
     * Holds the views found by ButterKnife and rebuilds their whole state on every setData call,
     * because the same holder is reused for different items as the list scrolls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_1_view)
        TextView startCityView;
        @BindView(R.id.address_2_view)
        TextView siteView;
        @BindView(R.id.distance_view)
        TextView distanceView;
        @BindView(R.id.ask_view)
        TextView askView;
        @BindView(R.id.state_hint_view)
        TextView stateHintView;
        @BindView(R.id.count_time_view)
        TextView countTimeView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.state_1_view)
        TextView stateView1;
        @BindView(R.id.kind_view)
        TextView cardTypeView;

        @BindView(R.id.my_price_parent)
        TextView myPriceView;

        @BindView(R.id.state_2_view)
        TextView stateView2;
        @BindView(R.id.state_3_view)
        TextView stateView3;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.cancle_view)
        TextView cancleView;
        @BindView(R.id.complete_view)
        TextView completeView;
        @BindView(R.id.arrive_time)
        TextView arrive_time_view;
        @BindView(R.id.arrive_node_text)
        TextView arrive_node_text;
        @BindView(R.id.arrive_time_parent)
        LinearLayout arrive_time_parent;
        @BindView(R.id.state_parent)
        LinearLayout stateParent;
        @BindView(R.id.text_info)
        TextView infoView;

        @BindView(R.id.arrive_num)
        TextView arrive_num_view;

        @BindView(R.id.bidtype_view)
        TextView bidtypeView;

        @BindView(R.id.total_price_view)
        TextView totalPriceView;

        private final OnItemClickListener mItemClickListener;

        /**
         * Points to the same view as RecyclerView.ViewHolder's itemView, since the constructor
         * assigns it from the same argument.
         */
        View itemView;

        public ViewHolder(@NonNull View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = itemClickListener;
            // Fills the @BindView fields, so it has to run before any setData call reads them.
            ButterKnife.bind(this, itemView);
        }

        public void setData(TaskWaybillBean.DataBean.ItemsBean data) {

            // Set again on each bind so the lambda captures the current item; getAdapterPosition
            // is read at click time, not at bind time.
            itemView.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(), data));

            // Resets colours and visibilities that earlier binds of another item may have changed;
            // later branches only override what they need.
            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));

            askView.setVisibility(View.VISIBLE);
            countTimeView.setVisibility(View.VISIBLE);
            stateParent.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.GONE);
            cancleView.setVisibility(View.GONE);
            myPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            stateView2.setVisibility(View.GONE);
            stateView3.setVisibility(View.GONE);
            arrive_time_parent.setVisibility(View.GONE);

            // Local display code; the only place it is read is the check for 301 after the switch,
            // so the other values (203, 302, 303, 401, 402, or the raw status) all lead to the
            // price text.
            int status = 0;

            String hint = "";
            String subHint = "";

            // The default countdown is built from plan_time with the given pattern; statuses 3, 7,
            // 11 and 16 replace this text later.
            countTimeView.setText("需在" + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "后到达起运点");
            countTimeView.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));

            btn.setVisibility(View.GONE);

            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

            // Cargo name, weight and volume appear only for statuses below 3, which are the ones
            // before a carrier is arranged in this switch.
            if (data.status < 3) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText("货物 " + data.cargo_name + " " + data.cargo_weight + " 吨 " + data.cargo_volume + " 立方");
            } else {
                infoView.setVisibility(View.GONE);
            }

            // Hidden by default; case 2 or the price block after the switch shows them again when
            // the item's type and bid_type call for it.
            bidtypeView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);

            switch (data.status) {

                // Status 2 hides the state row but keeps its space, because INVISIBLE keeps the
                // view's size. For type 1 with an agent_admin already set, the early break leaves
                // both price views hidden.
                case 2:
                    stateParent.setVisibility(View.INVISIBLE);
                    status = 203;
                    // (1 : 竞价 2 : 一口价)

                    hint = DateUtils.getBeforeTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "发布";

                    if (data.type == 1) {
                        if (data.agent_admin != null) {
                            //竞价已中标了
                            break;
                        }
                        myPriceView.setVisibility(View.VISIBLE);
                        priceView.setVisibility(View.VISIBLE);
                        priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                        bidtypeView.setVisibility(View.VISIBLE);
                        bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));

                        // With bid_type 1 the price view shows unit_price per ton and the total
                        // view shows price. For example, price 1200 and unit_price 40 show the
                        // per-ton value 40 and the total 1200.
                        if (data.bid_type == 1) {
                            totalPriceView.setVisibility(View.VISIBLE);
                            totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                            priceView.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                        }
                    } else {
                        priceView.setVisibility(View.VISIBLE);
                        priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                    }

                    break;

                case 3:

                    // Status 3 branches on type. Type 0 gives 302 when a truck or driver is set
                    // and 301 when neither is. Type 2 sets status to 0. Any other type gives 303.
                    if (data.type == 0) {
                        if (data.truck != null || data.driver_admin != null) {
                            //安排的车
                            askView.setVisibility(View.VISIBLE);
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));

                            // Each missing truck or driver becomes an empty string in the sentence
                            // instead of its number or name.
                            subHint = "已安排 " + (data.truck == null ? "" : data.truck.number) + " 承运，司机 " + (data.driver_admin == null ? "" : data.driver_admin.name);

                            countTimeView.setText("距离计划起运时间还剩 " + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss"));

                            status = 302;
                            hint = "等待货主确认";

                        } else {
                            askView.setVisibility(View.VISIBLE);
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));

                            hint = data.agent_admin.company_name + "正在安排承运适宜";
                            // When plan_truck_type.type equals the fixed literal, the length is
                            // left out; any other type is followed by its length in metres.
                            subHint = data.plan_truck_type.type.equals("无限制") ? "要求 " + data.plan_truck_type.type : "要求 " + data.plan_truck_type.type + "，" + data.plan_truck_type.length + "米";
                            status = 301;
                        }

                    } else if (data.type == 2) {
                        stateView1.setVisibility(View.VISIBLE);
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));

                        status = 0;
                        hint = "您已成功中标该运单，请尽快指派车辆及司机";
                        subHint = "要求 " + data.plan_truck_type.type + "，" + data.plan_truck_type.length + "米";

                    } else {
                        // Hides the sub-hint view and colours both the price label and the hint
                        // red.
                        status = 303;
                        hint = "您已成功中标运单，请尽快指派车辆及司机";
                        subHint = "";

                        stateView1.setVisibility(View.VISIBLE);
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                        askView.setVisibility(View.GONE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

                    }

                    break;
                case 4:

                    // Status 4 starts as 401 with the button shown. If trans_contract is null it
                    // switches to 402 and hides the button. The button's text and click handler
                    // are set after the switch.
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    btn.setVisibility(View.VISIBLE);

                    status = 401;
                    hint = "请完成承运合同签署";
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    subHint = "已安排 " + data.truck.number + " 承运，司机 " + data.driver_admin.name;

                    if (data.trans_contract == null) {
                        status = 402;
                        hint = "等待货主完成托运合同签署";
                        btn.setVisibility(View.GONE);
                    } else {
                        btn.setVisibility(View.VISIBLE);
                    }

                    break;

                case 6:

                    // Statuses 6, 7, 8, 9, 11, 16 and the default branch use the raw status as the
                    // code, which only matters because it is never 301.
                    status = data.status;

                    stateView1.setVisibility(View.GONE);
                    askView.setVisibility(View.GONE);
                    stateView2.setVisibility(View.VISIBLE);
                    stateView3.setVisibility(View.VISIBLE);

                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));

                    countTimeView.setVisibility(View.INVISIBLE);
                    arrive_time_parent.setVisibility(View.VISIBLE);
                    stateView3.setText(data.plan_truck_type.type + " " + data.plan_truck_type.length + "米");

                    List<TaskNodesBean> ls = data.task_nodes;
                    int nodeNow = 0;
                    // Keeps the last index whose action_time is non-empty, or 0 if none is. For
                    // example, times set on nodes 0 and 1 of four give nodeNow 1 and the number 2.
                    for (int l = 0; l < ls.size(); l++) {
                        if (!TextUtils.isEmpty(ls.get(l).action_time)) {
                            nodeNow = l;
                        }
                    }
                    // The action field picks the label: 0 means the loading point and any other
                    // value means the unloading point.
                    String action = ls.get(nodeNow).action == 0 ? "装货点，完成装货" : " 卸货点，完成卸货";
                    arrive_time_view.setText("已于" + DateUtils.getCardMdms(ls.get(nodeNow).action_time) + "到达");
                    arrive_node_text.setText(action);
                    arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                    arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                    arrive_num_view.setText(String.valueOf(nodeNow + 1));

                    // The first node gets a green circle, the last a red one, and any node between
                    // them a black one. Index 0 is checked first, so a single-node list shows
                    // green.
                    if (nodeNow == 0) {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                    } else if (nodeNow == ls.size() - 1) {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                    } else {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                    }

                    hint = "货物正在运输途中";
                    break;

                case 8:
                    status = data.status;

                    // Statuses 8 and 9 show the cancel label and make the sub-hint, countdown and
                    // state row invisible, so they keep their space. Only the hint text differs
                    // between them.
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.INVISIBLE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);

                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    hint = "该运单在运输前已被货主主动取消";

                    break;

                case 9:
                    status = data.status;
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.INVISIBLE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    hint = "该运单已被管理员终止";
                    break;

                case 7:
                case 11:
                    status = data.status;

                    // Status 7 always shows the completed text. Status 11 shows it only for type
                    // 0, and any other type shows the wait for the shipper to confirm the price.
                    hint = data.status == 7 ? "本次运输已完成" : data.type == 0 ? "本次运输已完成" : "运输已完成,等待货主确认价格";

                    stateView1.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.INVISIBLE);
                    completeView.setVisibility(View.GONE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));

                    // Replaces the countdown with the end time and the duration between
                    // trans_end_time and trans_start_time.
                    countTimeView.setText("完成运输 " + DateUtils.getCardYmdms(data.trans_end_time) + "\n运输耗时 " + DateUtils.getRestDay(data.trans_end_time, data.trans_start_time));

                    break;

                case 12:   //等待承运方确认价格

                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("查看价格");
                    // The click handler set here stays in place, because the button block after
                    // the switch only sets a handler for statuses 4, 5 and 6.
                    btn.setOnClickListener(v -> {
                        TaskDetailsFragment.open(btn.getContext(), data.id);
                    });

                    hint = "等待承运方确认价格";

                    break;

                case 13:   //承运方已接受价格

                    // Statuses 12 to 15 and 17 leave the code at 0, so the price text is applied
                    // to stateView1 after the switch.
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);

                    hint = "承运方已接受价格";

                    break;

                case 15:   //订单支付失败

                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);

                    hint = "支付失败";

                    break;

                case 14:   //支付中，等待支付结果

                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);

                    hint = "支付中,等待支付结果";

                    break;

                case 16:   //支付完成

                    status = data.status;

                    stateView1.setVisibility(View.VISIBLE);

                    askView.setVisibility(View.INVISIBLE);
                    // Only status 16 shows the complete label; case 7/11 sets it GONE like the
                    // reset does.
                    completeView.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));

                    countTimeView.setText("完成运输 " + DateUtils.getCardYmdms(data.trans_end_time) + "\n运输耗时 " + DateUtils.getRestDay(data.trans_end_time, data.trans_start_time));

                    hint = "支付完成";
                    break;

                case 17:   //承运方不接受修改后的价格

                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);

                    hint = "承运方不接受修改后的价格";

                    break;


                default:
                    // Covers every status without its own case, which includes 0, 1, 5 and 10. It
                    // shows the truck and plan rows and the button, and hides the price label and
                    // sub-hint.
                    status = data.status;

                    askView.setVisibility(View.GONE);
                    stateView1.setVisibility(View.GONE);
                    stateView2.setVisibility(View.VISIBLE);
                    stateView3.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));

                    List<TaskNodesBean> ll = data.task_nodes;
                    int now = 0;
                    // Same scan as case 6: it finds the last node that has an action_time, or node
                    // 0 if none has one.
                    for (int l = 0; l < ll.size(); l++) {
                        if (!TextUtils.isEmpty(ll.get(l).action_time)) {
                            now = l;
                        }
                    }

                    // If that node's planned time is earlier than the current clock, the countdown
                    // changes to the overdue text in red.
                    if (DateUtils.stringToLong(ll.get(now).plan_time, "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
                        countTimeView.setText("已超时");
                        countTimeView.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                    }

                    hint = "即将起运";

            }

            // Clears every compound drawable first, because only the status 5–6 branch adds the
            // phone icon and a recycled holder would otherwise keep it.
            ViewUtil.setDrawableResIcon(btn, btn.getContext(), 0, 0, 0, 0);

            if (data.status == 4) {
                btn.setText("签署合同");
                btn.setOnClickListener(v -> {
                    // Confirming the contract signing goes through a common dialog whose callback
                    // object is built from this holder and the item.
                    PromptManager.getIMPL().showCommonDialog(btn.getContext(), "", "确认签署合同？", "取消", "确认", new OrderAgentBinderViewHolderClosure(this, data));
                });
            } else if (data.status > 4 && data.status < 7) {
                // Status 5 or 6 turns the button into a call button with a phone icon and the
                // driver's name, or a fixed placeholder when no driver is set. Tapping it dials
                // only when a driver exists.
                ViewUtil.setDrawableResIcon(btn, btn.getContext(), R.mipmap.card_phone_icon, 0, 0, 0);

                btn.setText(data.driver_admin == null ? "xxx" : data.driver_admin.name);
                btn.setOnClickListener(v -> {
                    if (data.driver_admin != null) {
                        callServicePhone(data.driver_admin.mobile);
                    }
                });
            } else if (data.status == 10) {
                // The default branch made the button visible, so status 10 hides it again here.
                btn.setVisibility(View.GONE);
            }


            // The hint and sub-hint are applied only after the switch, so each case just fills the
            // strings and the empty defaults clear old text.
            askView.setText(subHint);
            stateHintView.setText(hint);

            // Code 301 (type 0 at status 3 with no truck or driver) shows the assign-vehicle
            // label. Every other code shows the price with its invoice flag.
            if (status == 301) {
                stateView1.setText("指派车辆");
            } else {
                stateView1.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                // The bid mode is shown only for type 1 items whose status is not 5, 6, 8 or 9.
                if (data.status != 5 && data.status != 6 && data.status != 8 && data.status != 9 && data.type == 1) {
                    bidtypeView.setVisibility(View.VISIBLE);
                    bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));

                    if (data.status == 4 || data.status == 11) {
                        bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    }

                    // With bid_type 1, stateView1 changes from the total to the per-ton price and
                    // the total moves to totalPriceView, the same split as case 2.
                    if (data.bid_type == 1) {
                        totalPriceView.setVisibility(View.VISIBLE);
                        stateView1.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                        totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                        if (data.status == 4 || data.status == 11) {
                            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                        }
                    }
                }
            }

            if (data.truck != null) {
                // Sets the plate number only when a truck exists; otherwise stateView2 keeps its
                // current text.
                stateView2.setText(data.truck.number);
            }

            // Type 1 and 2 have their own labels, and every other value, including 0, gets the
            // third label.
            String type = data.type == 1 ? "竞价" : data.type == 2 ? "一口价" : "委托调度";

            cardTypeView.setText(type);

            String line = data.node_line;
            String[] ll = line.split("-");
            // node_line is split on "-". The first and last parts, with "/" removed, are the
            // endpoints, and the parts between them count as stops. For example "A/-B/-C" shows "A
            // - C" and 1 stop, while two parts show no stops.
            startCityView.setText(ll[0].replace("/", "") + " - " + ll[ll.length - 1].replace("/", ""));
            siteView.setText((ll.length - 2 == 0) ? "无经停" : (ll.length - 2) + " 个经停");
            distanceView.setText(data.distance + "公里");

        }


        private void callServicePhone(String phone) {
            // The row's context is cast to Activity for the permission helpers. Without CALL_PHONE
            // it asks for the permission and returns without dialing, so the user has to tap again
            // after granting it.
            if (!PermissionUtils.hasPermission((Activity) itemView.getContext(), "android.permission.CALL_PHONE")) {
                PermissionUtils.requestPermission((Activity) itemView.getContext(), 4373, "android.permission.CALL_PHONE");
                return;
            }
            Intent intent = new Intent();
            // ACTION_CALL places the call directly instead of opening the dialer, which is why the
            // CALL_PHONE check comes first.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            itemView.getContext().startActivity(intent);
        }
    }


}
