/*
 * Renders a task's ordered stops as a route list, one TaskNodesBean per row with a numbered marker
 * and loading or unloading details. The total node count is given to the constructor and shared by
 * all rows. setData compares it with getAdapterPosition to style the row as origin, end or
 * intermediate stop. Errors while filling a row are printed and swallowed, as in onBindViewHolder.
 */
package com.belrera.shipper.detail.binder;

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

import com.belrera.shipper.R;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.utils.DateUtils;

public class NodesBinder extends ItemViewBinder<TaskNodesBean, NodesBinder.ViewHolder> {

    /**
     * Compared against row positions to detect the last row; if it differs from the adapter's item
     * count, the end styling lands on another row or none.
     */
    private final int size;

    public NodesBinder(int size) {
        this.size = size;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_nodes, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskNodesBean item) {
        try {
            holder.setData(item, size);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tiView)
        TextView tiView;
        @BindView(R.id.no_type)
        TextView no;
        @BindView(R.id.transit_type)
        TextView transitType;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.info_hint)
        TextView infoHint;
        @BindView(R.id.info)
        TextView info;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.nodes_divider_t)
        View nodesDividerT;
        @BindView(R.id.nodes_divider_b)
        View nodesDividerB;
        @BindView(R.id.ti_hint_p)
        LinearLayout ti_hint_p;
        @BindView(R.id.time_hint)
        TextView timeHintView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(TaskNodesBean item, int size) {
            tiView.setText(item.delivery_number);
            // action 0 marks a loading point: it hides ti_hint_p and selects the loading labels
            // below, and any other value is treated as unloading.
            ti_hint_p.setVisibility(item.action == 0 ? View.GONE : View.VISIBLE);
            String address = "";
            // Each non-empty part is followed by a space, so province A, city B, empty county and
            // address C give "A B C " with a trailing space.
            address += TextUtils.isEmpty(item.province_name) ? "" : item.province_name + " ";
            address += TextUtils.isEmpty(item.city_name) ? "" : item.city_name + " ";
            address += TextUtils.isEmpty(item.county_name) ? "" : item.county_name + " ";
            address += TextUtils.isEmpty(item.address) ? "" : item.address + " ";
            this.address.setText(address);
            phone.setText(item.contactor + " " + item.contact_phone);
            // Weight and volume are printed with tonne and cubic-metre units, e.g. 5 and 12 give
            // "5 吨 12 方".
            info.setText(item.weight + " 吨 " + item.volume + " 方");
            time.setText(DateUtils.getCardYmdms(item.plan_time));
            infoHint.setText(item.action == 0 ? "装货信息：" : "卸货信息：");
            type.setText(item.action == 0 ? "装货点" : "卸货点");
            timeHintView.setText(item.action == 0 ? "装货时间：" : "到货时间：");
            String tTitle = "经停";
            // Position 0 is checked first, so a one-node list (size 1) gets the green origin
            // styling, not the end styling.
            if (getAdapterPosition() == 0) {
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_green);
                transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_00cc0e));
                tTitle = "起运";
            } else if ((size <= (getAdapterPosition() + 1))) {
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_red);
                divider.setVisibility(View.GONE);
                transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_fe3b31));
                tTitle = "终点";
            } else {
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_black);
                transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_a8adb3));
            }
            // nodesDividerT is hidden on the first row and nodesDividerB on the last; with size 1
            // only the first branch runs, so nodesDividerB stays visible.
            if (getAdapterPosition() == 0) {
                nodesDividerT.setVisibility(View.GONE);
                nodesDividerB.setVisibility(View.VISIBLE);
            } else if ((getAdapterPosition() + 1) >= size) {
                nodesDividerT.setVisibility(View.VISIBLE);
                nodesDividerB.setVisibility(View.GONE);
            } else {
                nodesDividerT.setVisibility(View.VISIBLE);
                nodesDividerB.setVisibility(View.VISIBLE);
            }
            // The marker is 1-based, so position 0 shows "1".
            no.setText(String.valueOf(getAdapterPosition() + 1));
            transitType.setText(tTitle);
        }
    }
}
