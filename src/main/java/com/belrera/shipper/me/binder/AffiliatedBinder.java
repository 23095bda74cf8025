/*
 * Binds String items to rows inflated from binder_item_affiliated. The item text is never shown; a
 * row's only behavior is a click that reports its adapter position and root view to the
 * OnItemClickListener given at construction. The binder passes that one listener to every holder
 * it creates, so all rows share it.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.common.listener.OnItemClickListener;

public class AffiliatedBinder extends ItemViewBinder<String,AffiliatedBinder.ViewHolder> {

    private final OnItemClickListener mListener;

    public AffiliatedBinder(OnItemClickListener mListener){
        this.mListener = mListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the root's layout params are resolved.
        View root = inflater.inflate(R.layout.binder_item_affiliated, parent, false);
        return new ViewHolder(root,mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        private final OnItemClickListener mItemClickListener ;

        public ViewHolder(@NonNull View itemView, OnItemClickListener mItemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = mItemClickListener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(String item){
            // The handler is set again on every bind because holders are reused.
            // getAdapterPosition is read at click time rather than bind time, so it still reflects
            // moves and removals, and it can be RecyclerView.NO_POSITION (-1) if the row is no
            // longer bound.
            itemView.setOnClickListener((v)->{
                this.mItemClickListener.onItemClick(getAdapterPosition(),itemView);
            });

        }
    }
}
