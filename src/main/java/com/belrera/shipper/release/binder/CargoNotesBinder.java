/*
 * Renders each CargoBean as a row in a route list of loading and unloading stops.
 * onCreateViewHolder inflates the row and lets the ViewHolder bind its views. onBindViewHolder
 * passes the item and the list size fixed at construction to setData. setData fills the text and
 * picks the start, stopover or end styling from the row's adapter position. It also attaches the
 * delete and open handlers, which report back through the shared OnItemClickListener and
 * CargoManager.
 */
package com.belrera.shipper.release.binder;

import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.release.manager.CargoBean;
import com.belrera.shipper.release.manager.CargoManager;
import com.belrera.shipper.release.ui.AddCargoFragment;
import com.utils.ViewUtil;

public class CargoNotesBinder extends ItemViewBinder<CargoBean, CargoNotesBinder.ViewHolder> {
    private final OnItemClickListener mListener;

    /**
     * Total row count, used only to decide which position is the end stop. It is fixed when the
     * binder is built.
     */
    int size;

    public CargoNotesBinder(OnItemClickListener listener, int size) {
        mListener = listener;
        this.size = size;
    }

    @Override
    protected CargoNotesBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_cargo_notes, parent, false);
        return new CargoNotesBinder.ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(CargoNotesBinder.ViewHolder holder, CargoBean item) {
        holder.setData(item,size);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView no;
        TextView type;
        TextView transitType;

        TextView address;
        TextView phone;
        TextView infoHint;
        TextView info;
        TextView time;
        Button btnDelete;
        View divider;
        RelativeLayout mParentView;
        TextView timeHintView;
        View itemView;
        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = itemClickListener;
            // Binding happens once per holder here, so setData can assume every view field is set.
            ButterKnife.bind(this, itemView);
        }

        public void setData(CargoBean item, int size) {
            // Delete reports the adapter position at click time together with the item's sysTime
            // to the listener.
            btnDelete.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(),item.sysTime));
            // Opening the editor reads the row from CargoManager's list at the current adapter
            // position, not from the bound item. It passes that entry's type, the entry and the
            // position.
            mParentView.setOnClickListener(v-> AddCargoFragment.open(itemView.getContext(), CargoManager.instance().getList().get(getAdapterPosition()).type, CargoManager.instance().getList().get(getAdapterPosition()), getAdapterPosition()));

            address.setText(item.location + " " + item.address);
            phone.setText(item.name + " " + item.phone);
            // Shows only the non-zero measure. Weight 0 with volume 3 shows 3 followed by 方.
            // Weight 2 with volume 0 shows 2 followed by 吨. Weight 2 with volume 3 shows both.
            // When both are zero, the volume branch is taken.
            String sq = item.weight == 0 || item.volume == 0  ? item.weight == 0 ? item.volume + " 方" : item.weight+" 吨 "  : item.weight + " 吨 " + item.volume + " 方";
            info.setText(sq);
            time.setText(item.time);
            // Type 1 labels the row as loading info and loading time; any other type gives
            // unloading info and arrival time.
            infoHint.setText(item.type == 1 ? "装货信息：" : "卸货信息：");
            // This label checks type 0 rather than 1. Type 0 reads as unloading point and every
            // other type as loading point.
            type.setText(item.type == 0 ? "卸货点" : "装货点");
            timeHintView.setText(item.type == 1 ? "装货时间：" : "到货时间：");
            String transitName;
            // With size 3, position 0 is the green start (起运), 1 a black stopover (经停) and 2 the
            // red end (终点). With size 1 the single row is a start, because this check comes first.
            if (getAdapterPosition() == 0) {
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_green);
                transitName = "起运";
                transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_00cc0e));
            } else if (size <= getAdapterPosition() + 1) {
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_red);
                transitName = "终点";
                transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_fe3b31));
                // Only the end row's divider margins are changed here. The other branches leave
                // them as they are.
                ViewUtil.setMargins(divider, 0, 0, 0, 0);
            } else {
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_black);
                transitName = "经停";
                transitType.setTextColor(transitType.getContext().getResources().getColor(R.color.c_a8adb3));
            }

            // The badge shows the 1-based position, so the first row reads 1.
            no.setText(String.valueOf(getAdapterPosition() + 1));
            transitType.setText(transitName);
        }
    }
}
