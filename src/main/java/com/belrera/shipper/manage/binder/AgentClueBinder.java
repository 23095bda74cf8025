/*
 * Fills one recycled list row with a task waybill item: its pricing mode, route ends, truck
 * requirement, timing text and price lines. The superclass calls onCreateViewHolder to inflate the
 * row and create a ViewHolder, then calls onBindViewHolder for each item. onBindViewHolder hands
 * the item and the binder's index to ViewHolder.setData, which sets every view. The click listener
 * passed to the constructor is shared by every holder this binder creates. Each click reports the
 * holder's adapter position and its bound item.
 */
package com.belrera.shipper.manage.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.StrUtils;
import com.belrera.shipper.manage.bean.TaskWaybillBean;

/**
 * One instance serves every row of this item type, so mListener and index apply to all rows it
 * binds.
 */
public class AgentClueBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean, AgentClueBinder.ViewHolder> {
    private final OnItemClickListener mListener;
    /**
     * Stays 0 with the one-argument constructor. setData checks it for 1, which shows a countdown
     * to the planned time, and 2, which shows the issue time instead of the release time.
     */
    private int index;

    public AgentClueBinder(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public AgentClueBinder(OnItemClickListener mListener, int index) {
        this.mListener = mListener;
        this.index = index;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View root = inflater.inflate(R.layout.binder_agent_clue, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskWaybillBean.DataBean.ItemsBean item) {
        // A Throwable thrown partway through setData, such as from a null node_line or
        // plan_truck_type, is only printed. The row then keeps whatever a previous item left in
        // the views that had not yet been set.
        try {
            holder.setData(item, index);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_type_view)
        TextView cardTypeView;
        @BindView(R.id.start_city_view)
        TextView startCityView;
        @BindView(R.id.ask_view)
        TextView askView;
        @BindView(R.id.count_time_view)
        TextView countTimeView;
        @BindView(R.id.my_price_view)
        TextView myPriceView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.state_hint_view)
        TextView stateHintView;
        @BindView(R.id.info_view)
        TextView infoView;
        @BindView(R.id.bitType_view)
        TextView bitTypeView;
        @BindView(R.id.total_price_view)
        TextView totalPriceView;
        private final OnItemClickListener mItemClickListener;
        /**
         * Assigned the same view that the superclass keeps as itemView.
         */
        View itemView;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = listener;
            // Runs after super so the annotated TextView fields are filled before setData can be
            // called.
            ButterKnife.bind(this, itemView);
        }

        public void setData(TaskWaybillBean.DataBean.ItemsBean item, int index) {
            // Set again on every bind so the lambda captures the current item. getAdapterPosition
            // is read at click time, not bind time. A null listener would throw only when the row
            // is clicked.
            itemView.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(), item));
            // Statuses below 3 show a cargo line, for example "货物 coal 30 吨 40 立方". Status 3 and
            // above hide it.
            if (item.status < 3) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText("货物 " + item.cargo_name + " " + item.cargo_weight + " 吨 " + item.cargo_volume + " 立方");
            } else {
                infoView.setVisibility(View.GONE);
            }
            // Reset on every bind because holders are reused. Only the my_latest_bid branch below
            // shows these views again.
            bitTypeView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            String cardTypeStr;
            // Type 1 and type 2 get their own labels. Types 3, 0 and any other value fall through
            // to "委托调度".
            switch (item.type) {
                case 1:
                    cardTypeStr = "竞价";
                    break;
                case 2:
                    cardTypeStr = "一口价";
                    break;
                case 3:
                default:
                    cardTypeStr = "委托调度";
                    break;
            }

            cardTypeView.setText(cardTypeStr);
            // Shows only the first and last segments. "A-B-C" becomes "A - C", and a node_line
            // with no dash, "A", becomes "A - A".
            String[] split = item.node_line.split("-");
            startCityView.setText(split[0] + " - " + split[split.length - 1]);
            // The exact string "无限制" shows the type alone. Any other type adds the length, as in
            // "要求 flatbed，9.6米". A null type throws here.
            if(item.plan_truck_type.type.equals("无限制")) {
                askView.setText("要求 " + item.plan_truck_type.type);
            }else{
                askView.setText("要求 " + item.plan_truck_type.type + "，" + item.plan_truck_type.length + "米");
            }
            // Index 1 formats the planned time with getRestTime. Any other index uses getCardTime.
            if (index == 1) {
                countTimeView.setText("距离起运时间还剩 " + DateUtils.getRestTime(item.plan_time));
            } else {
                countTimeView.setText(DateUtils.getCardTime(item.plan_time));
            }
            if (index == 2) {
                stateHintView.setText(DateUtils.getIssueTime(item.ctime));
            } else {
                stateHintView.setText(DateUtils.getReleaseTime(item.ctime));
            }
            // Types 0 and 2 take the same path. They hide myPriceView and show item.price with the
            // invoice flag, where need_invoice 1 selects "含票" and any other value "不含票".
            if (item.type == 0){
                myPriceView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                priceView.setText("¥" + (item.price != 0 ? item.price : 0) + "(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
            }else if (item.type == 2) {//一口价
                myPriceView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                priceView.setText("¥" + (item.price != 0 ? item.price : 0) + "(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
            } else if (item.my_latest_bid != null) {
                myPriceView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.VISIBLE);
                priceView.setText("¥" + StrUtils.parseFloatNoZero(item.my_latest_bid.price) + "(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
                bitTypeView.setVisibility(View.VISIBLE);
                bitTypeView.setText("报价模式：" + UIUtils.getBidTypeStr(item.bid_type));
                // bid type 1: show the unit price plus a separate total
                if(item.bid_type==1){
                    totalPriceView.setVisibility(View.VISIBLE);
                    // Replaces the text set a few lines above with the per-ton unit_price, while
                    // the total moves to totalPriceView.
                    priceView.setText("每吨：¥" + item.my_latest_bid.unit_price + "(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
                    totalPriceView.setText("总计：¥" + StrUtils.parseFloatNoZero(item.my_latest_bid.price) + "(" + (item.need_invoice == 1 ? "含票" : "不含票") + ")");
                }
            } else {
                // No fixed price and no bid: both price views are hidden. bitTypeView and
                // totalPriceView stay hidden from the earlier reset.
                priceView.setVisibility(View.GONE);
                myPriceView.setVisibility(View.GONE);
            }
        }
    }
}
