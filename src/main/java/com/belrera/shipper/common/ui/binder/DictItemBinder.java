/*
 * Binder for DictItem rows. It inflates the row layout, and each bind shows the label. Each bind
 * also sets a click handler that reports the adapter position and the item to the listener.
 */
package com.belrera.shipper.common.ui.binder;

import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.DictItem;
import com.belrera.shipper.R;
import com.belrera.shipper.common.listener.OnItemClickListener;

/**
 * 字典列表条目：显示label，点击回调该字典项
 */
public class DictItemBinder extends ItemViewBinder<DictItem, DictItemBinder.ViewHolder> {

    private final OnItemClickListener mListener;

    public DictItemBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_dict, parent, false);
        // One listener instance is shared by every holder this binder creates.
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DictItem item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;

        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            mItemClickListener = itemClickListener;
            labelView = (TextView) itemView.findViewById(R.id.label_view);
        }

        public void setData(DictItem item) {
            labelView.setText(item.label);
            // The handler is reset on every bind because holders are recycled. getAdapterPosition
            // is read at click time, so it reflects moves, and it is NO_POSITION when the row was
            // removed.
            itemView.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(), item));
        }
    }
}
