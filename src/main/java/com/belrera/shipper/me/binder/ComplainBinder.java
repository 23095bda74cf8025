/*
 * Shows complaint entries as rows with a type label and a creation time. A row tap forwards its
 * adapter position and the ComplainItem to the OnItemClickListener given to the binder, which
 * hands it to every holder it creates. A null listener is allowed: the click handler checks it
 * before calling, so rows then ignore taps.
 */
package com.belrera.shipper.me.binder;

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
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.me.bean.ComplainItem;

public class ComplainBinder extends ItemViewBinder<ComplainItem,ComplainBinder.ViewHolder> {

    private final OnItemClickListener mListener;

    public ComplainBinder(OnItemClickListener listener){
        this.mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_complain, parent, false);
        return new ViewHolder(root,mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ComplainItem item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        @BindView(R.id.type_view)
        TextView typeView;
        @BindView(R.id.time_view)
        TextView timeView;

        private final OnItemClickListener mItemClickListener ;

        public ViewHolder(@NonNull View itemView,OnItemClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(ComplainItem item){
            // Both texts are displayed exactly as the item holds them; created_at is not
            // reformatted here.
            typeView.setText(item.type_cn);
            timeView.setText(item.created_at);
            // The handler is reattached on each bind because holders are reused; the lambda
            // captures the current item, and the position is read only when the tap happens.
            itemView.setOnClickListener((v)->{
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(getAdapterPosition(), item);
                }
            });
        }
    }

    /**
     * A callback with two int arguments; ComplainBinder itself takes OnItemClickListener, not this
     * type.
     */
    public interface OnViewItemClickListener{
        void onItemClick(int outer,int inner);
    }
}
