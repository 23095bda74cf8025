/*
 * Shows a list of cities, each row with a name and a delete button. The binder inflates the row
 * layout and gives each holder the shared click listener. Each bind writes the name and routes the
 * delete tap back to that listener with the row's position and its city.
 */
package com.belrera.shipper.me.binder;

import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.me.bean.CityBean;

public class StartShipmentBinder extends ItemViewBinder<CityBean, StartShipmentBinder.ViewHolder> {

    private final OnItemClickListener mListener;

    public StartShipmentBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_start_shipment, parent, false);
        // Every holder receives the same listener that was passed to the binder's constructor.
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CityBean entity) {
        holder.setData(entity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View                        itemView;
        TextView name;
        TextView delete;

        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = itemClickListener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(CityBean entity) {
            name.setText(entity.name);
            // getAdapterPosition is read when the click happens, not at bind time, so the reported
            // position stays correct after other rows move. It is RecyclerView.NO_POSITION (-1)
            // while the row is being removed or a layout update is pending.
            delete.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(), entity));
        }
    }
}
