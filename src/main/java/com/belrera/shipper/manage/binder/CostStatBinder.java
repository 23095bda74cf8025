/*
 * Binds one waybill row of a RecyclerView list: ViewHolder.setData first resets every sub-view to
 * a default look, then a switch on the waybill's status code picks the texts, colors and action
 * button for that state, and later blocks fill the price line, truck plate, dispatch-type label
 * and route summary. The action button starts server steps through CommonLoader: for status 4 a
 * dialog signs the contract and may open a returned URL in WebPageFragment, and for statuses 5 and
 * 6 startTask confirms departure, arrival at the next node or the final unload, or opens
 * SignBillFragment when a receipt picture is still owed. Each successful step posts
 * NotifyTaskEvent(true) on the EventBus, and AccountManager's location flag is set true when the
 * task starts and false when it ends. Node progress is worked out the same way in both setData
 * (for display) and startTask (for the action), so the two must change together.
 */
package com.belrera.shipper.manage.binder;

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
 * Item binder for TaskWaybillBean items; it holds only the row click listener and hands all
 * per-row work to ViewHolder.setData.
 */
public class CostStatBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean, CostStatBinder.ViewHolder> {

    /**
     * Shared by every ViewHolder this binder creates; a row tap reports the holder's adapter
     * position and the bound item to it.
     */
    private final OnItemClickListener mListener;

    public CostStatBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup group) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
        View view = layoutInflater.inflate(R.layout.binder_item_cost_stat, group, false);
        return new ViewHolder(view, mListener);
    }

    @Override
    protected void onBindViewHolder(CostStatBinder.ViewHolder holder, TaskWaybillBean.DataBean.ItemsBean item) {
        // Any exception thrown while binding, such as get(0) on an empty task_nodes list or split
        // on a null node_line, is printed and swallowed here, so the row keeps whatever setData
        // had already set before the throw.
        try {
            holder.setData(item);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the row's views, and both renders a waybill and runs its button action; it keeps no
     * per-item state besides what each bind captures in its click lambdas.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final OnItemClickListener mItemClickListener;
        /**
         * Same View object as the inherited RecyclerView.ViewHolder.itemView, assigned again in
         * the constructor and used to get the Context for colors.
         */
        View itemView;
        /**
         * Despite the id, this view carries the row's main status or price text, filled in the
         * third-line block near the end of setData.
         */
        @BindView(R.id.car_info)
        TextView stateView1;
        @BindView(R.id.car_number)
        TextView stateView2;
        /**
         * Bound to the same R.id.distance as distanceView below, so hiding stateView3 in the reset
         * and status cases hides the distance text shown by distanceView.
         */
        @BindView(R.id.distance)
        TextView stateView3;
        @BindView(R.id.car_type)
        TextView cardTypeView;
        @BindView(R.id.start_city)
        TextView startCityView;
        @BindView(R.id.site)
        TextView siteView;
        /**
         * Also used in startTask's network callbacks only as a source of Context for toasts.
         */
        @BindView(R.id.distance)
        TextView distanceView;
        @BindView(R.id.state_parent)
        LinearLayout stateParent;
        @BindView(R.id.count_time)
        TextView countTimeView;
        /**
         * Container for the next-node arrival panel, shown only for status 6 (in transit).
         */
        @BindView(R.id.arrive_time_parent)
        LinearLayout arrive_time_parent;
        @BindView(R.id.arrive_time_view)
        TextView arrive_time_view;
        @BindView(R.id.arrive_node_text)
        TextView arrive_node_text;
        @BindView(R.id.arrive_textview)
        TextView arrive_num_view;

        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.complete)
        TextView completeView;
        @BindView(R.id.cancle)
        TextView cancleView;
        @BindView(R.id.state_hint_text)
        TextView stateHintView;
        @BindView(R.id.ask)
        TextView askView;
        @BindView(R.id.info)
        TextView infoView;

        @BindView(R.id.tv_price)
        TextView priceView;
        @BindView(R.id.my_price)
        TextView myPriceView;

        @BindView(R.id.tv_bid_type)
        TextView bidtypeView;
        @BindView(R.id.tv_total_price)
        TextView totalPriceView;

        public ViewHolder(View view, OnItemClickListener mItemClickListener) {
            super(view);
            this.itemView = view;
            this.mItemClickListener = mItemClickListener;
            ButterKnife.bind(this, view);
        }

        /**
         * Renders one waybill in a fixed order: reset defaults, status switch (which also builds
         * the hint text in str_scond_text), button click setup, requirement line, hint line, price
         * line, plate, dispatch type and route. Because holders are recycled, every view a status
         * touches must be set back to its default in the reset section, or values from a previous
         * item leak into this row.
         */
        public void setData(TaskWaybillBean.DataBean.ItemsBean data) {
            // getAdapterPosition is read when the tap happens, not at bind time, so the position
            // stays right after items move; data is the item captured at this bind.
            itemView.setOnClickListener((v) -> mItemClickListener.onItemClick(getAdapterPosition(), data));

            // Resets the hint line's color, size and bold flag, because statuses 4, 6 and the
            // default case change them on a holder that may be reused.
            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
            stateHintView.setTextSize(12);
            TextStyleUtil.setFakeBold(stateHintView, false);
            int status = data.status;
            String str_scond_text = "";

            // Baseline visibility for a recycled row; the switch below only overrides what differs
            // from this state.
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

            // Default countdown from the waybill's own plan_time; statuses 4, 5 and the default
            // case overwrite it using the first node's plan_time instead.
            countTimeView.setText("需在" + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "后到达起运点");
            btn.setVisibility(View.GONE);

            // Baseline colors; statuses 4 to 17 and the price blocks replace some of them.
            countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            //拼格
            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

            // The cargo line appears only for statuses below 3 (0, 1, 2), before any truck is
            // assigned.
            if (data.status < 3) {
                infoView.setVisibility(View.VISIBLE);

                // Built from raw fields, e.g. name "钢材", weight 30 and volume 40 give "货物 钢材 30 吨
                // 40 立方"; a null field is printed as "null".
                String str_cargo = "货物 " + data.cargo_name + " " + data.cargo_weight + " 吨 " + data.cargo_volume + " 立方";
                infoView.setText(str_cargo);
            } else {
                infoView.setVisibility(View.GONE);
            }

            //特殊布局
            bidtypeView.setVisibility(View.GONE);
            // Bid type and total lines start hidden; only bidding rows in status 2, 11 or below 5
            // make them visible again.
            totalPriceView.setVisibility(View.GONE);

            // Each case sets the hint text in str_scond_text plus the visibilities and colors for
            // that state; statuses with no case (for example 0, 1, 3, 10) fall to default.
            switch (status) {
                case 2://待竞价
                    // For a bid still open, the hint line shows how long ago plan_time was, with
                    // the suffix "发布".
                    str_scond_text = DateUtils.getBeforeTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "发布";
                    stateParent.setVisibility(View.INVISIBLE);
                    stateView1.setVisibility(View.VISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);

                    // Type 1 is bidding; only a bidding row with no agent_admin shows the caller's
                    // price, the reference price and the bid mode, while other types only show the
                    // price.
                    if (data.type == 1) {
                        if (data.agent_admin != null) {//而且是代竞价的
                            stateParent.setVisibility(View.INVISIBLE);
                        } else {
                            myPriceView.setVisibility(View.VISIBLE);
                            priceView.setVisibility(View.VISIBLE);
                            // Price text format, e.g. price 1200 with need_invoice 1 gives
                            // "¥1200(含票)", and any other need_invoice value gives "¥1200(不含票)".
                            priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                            //拼格
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));

                            // For bid_type 1 the price is per ton: with unit_price 60 and price
                            // 1200, priceView shows "每吨：¥60(…)" and totalPriceView shows
                            // "总计：¥1200(…)".
                            if (data.bid_type == 1) {
                                totalPriceView.setVisibility(View.VISIBLE);
                                totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                                priceView.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            }
                        }
                    } else {
                        priceView.setVisibility(View.VISIBLE);
                        priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                    }

                    break;
                case 4://已签合同
                    // Uses the first node's plan_time in a date format from DateUtils.getCardMdms,
                    // not the remaining time used by default.
                    countTimeView.setText("需在" + DateUtils.getCardMdms(data.task_nodes.get(0).plan_time) + " 到达起运点");

                    countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                    askView.setVisibility(View.GONE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));

                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                    stateHintView.setVisibility(View.VISIBLE);
                    TextStyleUtil.setFakeBold(stateHintView, true);
                    stateHintView.setVisibility(View.VISIBLE);

                    // The label is set here for every status 4 row, but the button only becomes
                    // visible when there is no agent and trans_contract is null; the click action
                    // is attached after the switch.
                    btn.setText("签署合同");

                    //代竞价的
                    if (data.agent_admin_id > 0) {
                        // A row with an agent hides the price line and only shows the
                        // signing-in-progress hint.
                        stateView1.setVisibility(View.GONE);
                        str_scond_text = "正在签署合同";
                    } else {
                        stateView1.setVisibility(View.VISIBLE);

                        //这个字段知识判断平台合同
                        if (data.trans_contract == null) {
                            // Only this branch shows the sign button; when trans_contract is set
                            // the row just waits for the shipper's signature.
                            btn.setVisibility(View.VISIBLE);
                            str_scond_text = "请完成承运合同签署";
                        } else {
                            //平台合同
                            str_scond_text = "等待货主完成托运合同签署";
                        }
                    }

                    break;
                case 5://待起运
                    // Ready to depart: the button is always visible, and tapping it runs
                    // startTask's status 5 branch, which confirms arrival at the first node.
                    askView.setVisibility(View.GONE);
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));

                    btn.setVisibility(View.VISIBLE);

                    stateHintView.setVisibility(View.GONE);
                    str_scond_text = "即将起运";
                    countTimeView.setText("请于" + DateUtils.getCardMdms(data.task_nodes.get(0).plan_time) + " 到达起运点");
                    countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));

                    btn.setText("我已到达起运点");
                    break;
                case 6://正在运输
                    // In transit: the countdown is made INVISIBLE rather than GONE so it keeps its
                    // space while the arrival panel takes its place.
                    stateHintView.setTextSize(15);
                    stateView1.setVisibility(View.GONE);
                    askView.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));

                    countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                    countTimeView.setVisibility(View.INVISIBLE);
                    arrive_time_parent.setVisibility(View.VISIBLE);

                    // Reads task_nodes directly; an empty list makes arrive_node_num 0, and the
                    // get(arrive_node_num - 1) calls below then throw, which onBindViewHolder
                    // catches.
                    List<TaskNodesBean> nodes = data.task_nodes;
                    // arrive_node_num becomes the 1-based number of the first node whose
                    // action_time is empty, or the node count if every node has one; e.g.
                    // action_time values [set, set, empty, empty] give 3.
                    int arrive_node_num = nodes.size();
                    for (int i = 0; i < nodes.size(); i++) {
                        if (TextUtils.isEmpty(nodes.get(i).action_time)) {
                            arrive_node_num = i + 1;
                            break;
                        }
                    }
                    // Since the loop only yields values from 1 to size, this only ever keeps the
                    // value at size.
                    if (arrive_node_num >= nodes.size()) {
                        arrive_node_num = nodes.size();
                    }

                    if (data.need_reply == 1) {//等于1需要回执
                        //回执签收中
                        //有回执还没签收
                        int no_reply_node_num = 0;
                        // Finds the first node with action 1 that already has an action_time but
                        // no picture1_id or picture2_id, i.e. it is done but has no receipt image;
                        // a match at index 0 stays 0 and so counts the same as no match.
                        for (int i = 0; i < data.task_nodes.size(); i++) {
                            TaskNodesBean bean = data.task_nodes.get(i);
                            if (!(bean.action == 1 && !TextUtils.isEmpty(bean.action_time) && bean.picture1_id == 0 && bean.picture2_id == 0)) {
                                continue;
                            }
                            no_reply_node_num = i;
                            break;
                        }
                        // Receipt owed: the panel and button point at the node found above. Since
                        // that index is at least 1 and below the list size here, the badge ends up
                        // black, and its number still shows arrive_node_num rather than this
                        // index.
                        if (no_reply_node_num > 0) {
                            btn.setText("上传回执单");

                            //到达时间
                            String str_arrive_time = "";
                            String str_node_text = "";
                            // Planned time is parsed with the same pattern used elsewhere and
                            // compared to the current wall clock; a plan time already passed turns
                            // the panel text red and shows "未按时到达".
                            long arrive_time = DateUtils.stringToLong(nodes.get(no_reply_node_num).plan_time, "yyyy-MM-dd HH:mm:ss");
                            long time = System.currentTimeMillis();
                            if (arrive_time < time) {
                                //超时
                                str_node_text = nodes.get(no_reply_node_num).action == 0 ? "装货点，已超时 " : " 卸货点，已超时 ";
                                str_arrive_time = "未按时到达";
                                arrive_node_text.setText(str_node_text + DateUtils.getRestTime(arrive_time - time));

                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            } else {
                                //正常
                                str_node_text = nodes.get(no_reply_node_num).action == 0 ? "装货点，完成装货" : " 卸货点，完成卸货";
                                str_arrive_time = "请于" + DateUtils.getCardMdms(nodes.get(no_reply_node_num).plan_time) + "到达";
                                arrive_node_text.setText(str_node_text);

                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            }
                            // Example: nodes [load done, unload done without pictures, unload
                            // pending] with need_reply 1 give index 1, so the button reads
                            // "上传回执单", the times come from node 2, and the badge shows 3.
                            arrive_time_view.setText(str_arrive_time);
                            arrive_num_view.setText(String.valueOf(arrive_node_num));
                            if (no_reply_node_num == 0) {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                            } else if (no_reply_node_num == nodes.size()) {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                            } else {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                            }
                        } else {
                            //有全部签收了，剩下的节点按原流程
                            btn.setText("我已到达 " + arrive_node_num + (nodes.get(arrive_node_num - 1).action == 0 ? " 装货点 " : " 卸货点"));

                            //到达时间
                            String str_arrive_time = "";
                            String str_node_text = "";
                            // All receipts are in (or none is pending after the first node), so
                            // the panel uses the next node to reach, arrive_node_num - 1 as a
                            // 0-based index, as the no-receipt branch does.
                            long arrive_time = DateUtils.stringToLong(nodes.get(arrive_node_num - 1).plan_time, "yyyy-MM-dd HH:mm:ss");
                            long time = System.currentTimeMillis();
                            if (arrive_time < time) {
                                //超时
                                str_node_text = nodes.get(arrive_node_num - 1).action == 0 ? "装货点，已超时 " : " 卸货点，已超时 ";
                                str_arrive_time = "未按时到达";
                                arrive_node_text.setText(str_node_text + DateUtils.getRestTime(arrive_time - time));

                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            } else {
                                //正常
                                str_node_text = nodes.get(arrive_node_num - 1).action == 0 ? "装货点，完成装货" : " 卸货点，完成卸货";
                                str_arrive_time = "请于" + DateUtils.getCardMdms(nodes.get(arrive_node_num - 1).plan_time) + "到达";
                                arrive_node_text.setText(str_node_text);

                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            }
                            arrive_time_view.setText(str_arrive_time);
                            arrive_num_view.setText(String.valueOf(arrive_node_num));
                            // Badge color by position: green for the first node, red for the last,
                            // black in between; with 4 nodes, arrive_node_num 3 gives black.
                            if (arrive_node_num - 1 == 0) {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                            } else if (arrive_node_num == nodes.size()) {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                            } else {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                            }
                        }
                    } else {
                        //不需要回执
                        btn.setText("我已到达 " + arrive_node_num + (nodes.get(arrive_node_num - 1).action == 0 ? " 装货点 " : " 卸货点"));

                        //到达时间
                        String str_arrive_time = "";
                        String str_node_text = "";
                        // Same arrival-panel logic as the receipt branch above, on the node at
                        // index arrive_node_num - 1, e.g. the button reads "我已到达 3 卸货点" when node
                        // 3 has action 1.
                        long arrive_time = DateUtils.stringToLong(nodes.get(arrive_node_num - 1).plan_time, "yyyy-MM-dd HH:mm:ss");
                        long time = System.currentTimeMillis();
                        if (arrive_time < time) {
                            //超时
                            str_node_text = nodes.get(arrive_node_num - 1).action == 0 ? "装货点，已超时 " : " 卸货点，已超时 ";
                            str_arrive_time = "未按时到达";
                            arrive_node_text.setText(str_node_text + DateUtils.getRestTime(arrive_time - time));


                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                        } else {
                            //正常
                            str_node_text = nodes.get(arrive_node_num - 1).action == 0 ? "装货点，完成装货" : " 卸货点，完成卸货";
                            str_arrive_time = "请于" + DateUtils.getCardMdms(nodes.get(arrive_node_num - 1).plan_time) + "到达";
                            arrive_node_text.setText(str_node_text);

                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                        }
                        arrive_time_view.setText(str_arrive_time);
                        arrive_num_view.setText(String.valueOf(arrive_node_num));
                        // When all nodes have an action_time, arrive_node_num equals the size and
                        // the badge is red, the same as when only the last node is pending.
                        if (arrive_node_num - 1 == 0) {
                            arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                        } else if (arrive_node_num == nodes.size()) {
                            arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                        } else {
                            arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                        }
                    }
                    // Written after the panel is built, so every in-transit row gets this hint
                    // whichever branch ran.
                    str_scond_text = "正在运输";

                    break;
                case 7://已完成
                case 11://已完成不论是否停停未确认价格
                    // Statuses 7 and 11 share the layout; only the hint text differs, and 11
                    // depends on the dispatch type.
                    if (data.status == 7) {
                        str_scond_text = "本次运输已完成";
                    } else {
                        //a自营 b委托调度一口价，两种情况都用这句
                        if (data.type == 0) {
                            str_scond_text = "本次运输已完成";
                        } else {
                            str_scond_text = "运输已完成,等待货主确认价格";
                        }
                    }

                    askView.setVisibility(View.GONE);
                    completeView.setVisibility(View.GONE);
                    // trans_end_time is shown as received; the duration comes from
                    // DateUtils.getRestDay with the end time passed first.
                    countTimeView.setText("完成运输 " + data.trans_end_time + "\n运输耗时 " + DateUtils.getRestDay(data.trans_end_time, data.trans_start_time));

                    //来自托运人 并且交车成功
                    if (data.agent_admin_id == 0) {
                        // The hint line is shown only when no agent handled the waybill
                        // (agent_admin_id 0).
                        stateHintView.setVisibility(View.VISIBLE);
                    } else {
                        stateHintView.setVisibility(View.GONE);
                    }
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));

                    break;
                case 8://已取消
                    // Cancelled and failed-bid rows (8 and 9) share this layout: the cancel mark
                    // is shown, the countdown and price area become invisible, and the hint is
                    // drawn in c_fe3b31.
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.GONE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

                    str_scond_text = "该运单在运输前已被货主主动取消";
                    break;
                case 9://已流标
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.GONE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

                    str_scond_text = "该运单已被管理员终止";
                    break;
                case 12://待定价
                    // Statuses 12 to 17 share one layout: price line visible, plate and distance
                    // hidden, and only the colour, the hint and, for 12, the button differ.
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));

                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);

                    btn.setVisibility(View.VISIBLE);
                    btn.setText("查看价格");
                    // Status 12 gets its click action here rather than in the block after the
                    // switch, which only handles statuses 4, 5 and 6; it opens the task detail
                    // screen for this waybill id.
                    btn.setOnClickListener((v1 -> {
                        TaskDetailsFragment.open(btn.getContext(), data.id);
                    }));

                    str_scond_text = "等待承运方确认价格";
                    break;
                case 13://报价已接受
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));

                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);

                    btn.setVisibility(View.GONE);

                    str_scond_text = "承运方已接受价格";
                    break;
                case 14://支付中
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));

                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);

                    btn.setVisibility(View.GONE);

                    str_scond_text = "支付中,等待支付结果";
                    break;
                case 15://支付失败
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);

                    btn.setVisibility(View.GONE);

                    str_scond_text = "支付失败";
                    break;
                case 16://支付完成
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));

                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);

                    btn.setVisibility(View.GONE);

                    str_scond_text = "支付完成";
                    break;
                case 17://报价为修改无法继续运输
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));

                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);

                    btn.setVisibility(View.GONE);

                    str_scond_text = "承运方不接受修改后的价格";
                    break;
                default:
                    //回执迟迟每回执，货主回执有问题的时候，就会有已分配车辆和司机
                    if (data.type == 0 && (data.truck != null || data.driver_admin != null)) {
                        // Uses the one-argument getRestTime on the first node's plan_time, so an
                        // empty task_nodes list throws here too.
                        countTimeView.setText("需在" + DateUtils.getRestTime(data.task_nodes.get(0).plan_time) + "后 到达起运点");
                        countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        askView.setVisibility(View.GONE);
                        stateView1.setVisibility(View.GONE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                        stateHintView.setVisibility(View.VISIBLE);
                        stateHintView.setTextSize(15);
                        TextStyleUtil.setFakeBold(stateHintView, true);
                        str_scond_text = "等待货主确认";
                    }
                    break;
            }

            // Clears all four compound drawables on the button each bind, so icons set elsewhere
            // on a reused holder do not carry over.
            ViewUtil.setDrawableResIcon(btn, btn.getContext(), 0, 0, 0, 0);

            // Only statuses 4, 5 and 6 get a click action here; status 12 set its own in the
            // switch.
            if (data.status == 4) {//已签合同
                btn.setOnClickListener((v1) -> {
                    // Confirmation dialog with an empty title; the signing request runs from
                    // onNoClick, and onOkClick does nothing.
                    PromptManager.getIMPL().showCommonDialog(btn.getContext(), "",
                            "确认签署合同？", "取消", "确认", new PromptManager.CommonDialogCallback() {
                                @Override
                                public void onNoClick() {
                                    // A loading dialog is shown before the request and dismissed
                                    // in both onSuccess and onFailure.
                                    PromptManager.getIMPL().showLoading(btn.getContext());
                                    // The second argument is passed as 0; the server's message is
                                    // toasted whatever code it returns.
                                    CommonLoader.getInstance().sign(data.id, 0, new BaseLoader.Listener<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                            ToastCompat.makeText(btn.getContext(), jsonObject.optString("message")).show();
                                            // Code 0 means success; only then is data.url looked
                                            // for, and a non-empty URL opens in WebPageFragment
                                            // with an empty title.
                                            if (jsonObject.optInt("code") == 0) {
                                                String url = null;
                                                // getJSONObject throws JSONException when "data" is
                                                // missing or is not an object; that case is logged
                                                // and the event is posted, and the flow continues
                                                // with url still null.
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
                                            // Posted after every onSuccess, whatever the code, so
                                            // observers refresh even when signing was refused.
                                            EventBus.get().post(new NotifyTaskEvent(true));
                                        }

                                        @Override
                                        public void onFailure(int i) {
                                            // On failure only the loading dialog is closed;
                                            // nothing is shown to the user.
                                            PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                        }
                                    });
                                }

                                @Override
                                public void onOkClick() {

                                }
                            });
                });
            } else if (data.status > 4 && data.status < 7) {
                // askView's Context is used only to show dialogs and open screens from startTask.
                btn.setOnClickListener((v1) -> startTask(askView.getContext(), data));
            }


            //大状态 第一行
            if (data.plan_truck_type != null) {
                // With the "无限制" type only the type is shown; otherwise the length is added in
                // metres, e.g. type "厢式" with length 9.6 gives "要求 厢式，9.6米".
                if (data.plan_truck_type.type.equals("无限制")) {
                    askView.setText("要求 " + data.plan_truck_type.type);
                } else {
                    askView.setText("要求 " + data.plan_truck_type.type + "，" + data.plan_truck_type.length + "米");
                }
            } else {
                askView.setText("");
            }
            //大状态 第二行
            stateHintView.setText(str_scond_text);

            //第三行
            if (data.status >= 5) {//5以上要车
                // From status 5 on, the third line shows the price only for status 11 rows without
                // an agent; every other status copies the hint text into it.
                if (data.status == 11 && data.agent_admin_id == 0) {
                    stateView1.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                    // Bid mode and totals for a completed bidding row are drawn in c_00cc0e, the
                    // same colour status 11 gave stateView1.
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
                    // Here stateView1 repeats the hint text, e.g. "正在运输" for status 6.
                    stateView1.setText(str_scond_text);
                }
            } else {
                // Below status 5 the third line is always the price, e.g. "¥1200(不含票)" when
                // need_invoice is 0.
                stateView1.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                // This makes the bid mode visible for any type 1 row below status 5, including
                // status 2 rows with an agent where the switch left it hidden.
                if (data.type == 1) {
                    bidtypeView.setVisibility(View.VISIBLE);
                    bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));

                    //求没到达是已签合同就算了
                    if (data.status == 4) {
                        // For signed contracts the bid lines are drawn in c_ffac1c to match
                        // stateView1, and are hidden when an agent handles the waybill.
                        bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                        if (data.agent_admin_id > 0) {
                            bidtypeView.setVisibility(View.GONE);
                        }
                    }

                    // Per-ton pricing replaces the main price with the unit price and moves the
                    // full price to the total line.
                    if (data.bid_type == 1) {
                        totalPriceView.setVisibility(View.VISIBLE);
                        stateView1.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                        totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");

                        // Same status 4 recolouring and agent hiding for the total line as for the
                        // bid mode above.
                        if (data.status == 4) {
                            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                            if (data.agent_admin_id > 0) {
                                totalPriceView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            //车牌
            if (data.truck != null) {
                // Only set when a truck is present; otherwise the plate view keeps its old text,
                // though it is usually hidden by the reset.
                stateView2.setText(data.truck.number);
            }

            // Type codes 0, 1 and 2 map to dispatch, bidding and fixed price; any other code keeps
            // the dispatch label.
            String cardType = "委托调度";
            switch (data.type) {
                case 0:
                    cardType = "委托调度";
                    break;
                case 1:
                    cardType = "竞价";
                    break;
                case 2:
                    cardType = "一口价";
                    break;
            }

            cardTypeView.setText(cardType);


            String startCity = "";
            String middleCity = "";
            String endCity = "";
            // node_line is split on "-" and "/" is removed from the first and last parts; e.g.
            // "上海/-南京-北京/" shows "上海 - 北京" with one stop.
            String[] node_lines = data.node_line.split("-");
            startCity = node_lines[0].replace("/", "");
            endCity = node_lines[node_lines.length - 1].replace("/", "");
            startCityView.setText(startCity + " - " + endCity);

            // The stop count is the number of parts minus start and end, so two parts show "无经停"
            // and four parts show "2 个经停".
            middleCity = (node_lines.length - 2) == 0 ? "无经停" : (node_lines.length - 2) + " 个经停";
            siteView.setText(middleCity);

            // distance is printed as received, followed by "公里".
            distanceView.setText(data.distance + "公里");
        }

        /**
         * Runs the button action for statuses 5 and 6: status 5 confirms departure from the first
         * node; otherwise it opens the receipt screen for a node owing a receipt, or confirms
         * arrival at the next node or at the last one. Every server step runs from the dialog's
         * onNoClick callback.
         */
        private void startTask(Context context, TaskWaybillBean.DataBean.ItemsBean data) {
            // Departure dialog: the first node's province, city, county and address are joined
            // into the confirmation text.
            if (data.status == 5) {//可以发车了
                TaskNodesBean node = data.task_nodes.get(0);
                String msg = "请确认已到达起运装货点（" + node.province_name + node.city_name + node.county_name + node.address + "），并已完成装货";
                PromptManager.getIMPL().showCommonDialog(context, "", msg, "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onNoClick() {
                        // Two calls in order: startTask, then, only if it returns code 0,
                        // nodeActTask on the first node; a non-zero code shows the server message,
                        // and network failures are ignored.
                        CommonLoader.getInstance().startTask(data.id, new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                if (jsonObject.optInt("code") != 0) {
                                    ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                } else {
                                    // The location flag is set true as soon as startTask succeeds,
                                    // before the node call returns.
                                    AccountManager.getInstance().setLocationFlag(true);
                                    // The NotifyTaskEvent is posted only when the node call also
                                    // returns code 0; its message is toasted either way.
                                    CommonLoader.getInstance().nodeActTask(data.id, data.task_nodes.get(0).id, new BaseLoader.Listener<JSONObject>() {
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
            }
            // Same next-node search as in setData's status 6 case: first node without action_time,
            // 1-based, or the node count when all are done.
            List<TaskNodesBean> nodes = data.task_nodes;
            int arrive_node_num = nodes.size();
            for (int i = 0; i < nodes.size(); i++) {
                if (TextUtils.isEmpty(nodes.get(i).action_time)) {
                    arrive_node_num = i + 1;
                    break;
                }
            }
            if (arrive_node_num >= nodes.size()) {
                arrive_node_num = nodes.size();
            }
            // Same receipt search as in setData: first done unloading node without either picture;
            // index 0 counts as none.
            int no_reply_node_num = 0;
            for (int i = 0; i < data.task_nodes.size(); i++) {
                TaskNodesBean bean = data.task_nodes.get(i);
                if (!(bean.action == 1 && !TextUtils.isEmpty(bean.action_time) && bean.picture1_id == 0 && bean.picture2_id == 0)) {
                    continue;
                }
                no_reply_node_num = i;
                break;
            }
            // The receipt screen opens only when the waybill needs receipts and a node after the
            // first owes one; this is checked before any arrival step.
            if (data.need_reply == 1 && no_reply_node_num > 0) {
                //当前节点需要签收
                SignBillFragment.open(context, data.id, data.task_nodes.get(no_reply_node_num).id);
            } else {
                // Equal to the size both when only the last node is pending and when every node
                // has an action_time, so both cases take the final-unload path.
                if (arrive_node_num == nodes.size()) {
                    // The final dialog names the last node's address and asks to confirm all
                    // unloading is done.
                    TaskNodesBean node = data.task_nodes.get(data.task_nodes.size() - 1);
                    String msg = "请确认已到达终点 (" + node.province_name + node.city_name + node.county_name + node.address + ")，并已完成全部卸货";
                    PromptManager.getIMPL().showCommonDialog(context, "", msg, "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                        @Override
                        public void onNoClick() {
                            // Ending needs two calls in order: nodeActTask on the last node, then
                            // endTask only if that returns code 0; otherwise the node call's
                            // message is toasted.
                            CommonLoader.getInstance().nodeActTask(data.id, data.task_nodes.get(data.task_nodes.size() - 1).id, new BaseLoader.Listener<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    if (jsonObject.optInt("code") == 0) {
                                        CommonLoader.getInstance().endTask(data.id, new BaseLoader.Listener<JSONObject>() {
                                            @Override
                                            public void onSuccess(JSONObject jsonObject) {
                                                ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                                if (jsonObject.optInt("code") == 0) {
                                                    // Location flag cleared and NotifyTaskEvent posted
                                                    // only when endTask itself returns code 0.
                                                    AccountManager.getInstance().setLocationFlag(false);
                                                    EventBus.get().post(new NotifyTaskEvent(true));
                                                }
                                            }

                                            @Override
                                            public void onFailure(int i) {

                                            }
                                        });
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
                } else {
                    // Middle node: arrive_node_num is 1-based, so index arrive_node_num - 1 is the
                    // node to confirm, and its action picks "装货" (0) or "卸货" (any other value) for
                    // the text.
                    TaskNodesBean node = data.task_nodes.get(arrive_node_num - 1);
                    String str = node.action == 0 ? "装货" : "卸货";
                    String msg = "请确认已到达 " + arrive_node_num + " " + str + "点(" + node.province_name + node.city_name + node.county_name + node.address + ")，并已完成该节点" + str;
                    // Copied into an effectively final local because the anonymous callback below
                    // cannot capture arrive_node_num, which is reassigned above.
                    int finalArrive_node_num = arrive_node_num;
                    PromptManager.getIMPL().showCommonDialog(context, "", msg, "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                        @Override
                        public void onNoClick() {
                            // Confirms arrival at that node only; the server message is toasted,
                            // and NotifyTaskEvent is posted on code 0.
                            CommonLoader.getInstance().nodeActTask(data.id, data.task_nodes.get(finalArrive_node_num - 1).id, new BaseLoader.Listener<JSONObject>() {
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
            }
        }
    }
}
