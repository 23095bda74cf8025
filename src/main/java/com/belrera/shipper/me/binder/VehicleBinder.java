/*
 * Shows a list of trucks and routes row actions to a caller-supplied listener. Each bind writes
 * the plate and a type-and-length hint, and maps the status code to a label and a text colour. A
 * tap on the row opens AddCarFragment with the truck and the listener's current tab index. The two
 * buttons report delete (type 0) or stop (type 1) with the position, id and a descriptive label.
 */
package com.belrera.shipper.me.binder;

import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.me.ui.agent.AddCarFragment;

public class VehicleBinder extends ItemViewBinder<TruckBean.DataBean.ItemsBean, VehicleBinder.ViewHolder> {

    /**
     * This listener is shared by every holder. It serves both as the target for button clicks and
     * as the source of the tab index used when a row is tapped.
     */
    private final OnViewItemClickListener mListener;

    public VehicleBinder(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_vehicle, parent, false);
        return new ViewHolder(root,mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder,
                                    TruckBean.DataBean.ItemsBean entity) {
        holder.setData(entity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View                itemView;
        TextView                   plateNumView;
        TextView                   hint;
        TextView                   stateView;
        ImageView                  rightIcon;
        ImageView                  photo;
        TextView                   name;
        TextView                   phone;
        DrawableTextView           delete;
        DrawableTextView           stop;
        RelativeLayout             parentView;
        private final OnViewItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnViewItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = itemClickListener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(TruckBean.DataBean.ItemsBean entity) {
            plateNumView.setText(entity.number);
            // For example, type "X" and length 4.2 give "X，4.2 米". The same string is reused in
            // the label sent with button clicks.
            String source = entity.truck_type.type + "，" + entity.truck_type.length + " 米";
            hint.setText(source);
            // A status outside the five cases leaves the label empty. It also keeps whatever icon
            // visibility and text colour an earlier bind of this reused holder had set.
            String state = "";
            // 0 approved, 1 pending review, 2 rejected, 10 licence expired, 11 disabled
            switch (entity.status){
                case 0:
                    state = "审核通过";
                    rightIcon.setVisibility(View.GONE);
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    break;
                case 1:
                    state = "待审核";
                    rightIcon.setVisibility(View.GONE);
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
                case 2:
                    state = "审核未通过";
                    rightIcon.setVisibility(View.GONE);
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
                case 10:
                    state = "证照过期";
                    rightIcon.setVisibility(View.GONE);
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    break;
                case 11:
                    state = "已停用";
                    rightIcon.setVisibility(View.GONE);
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
            }
            stateView.setText(state);
            // The tab index is asked of the listener at click time, so it reflects the tab that is
            // current when the row is tapped.
            parentView.setOnClickListener(v ->{
                AddCarFragment.open(itemView.getContext(),entity,mItemClickListener.getTabIndex());
            });
            delete.setOnClickListener(v ->{
                // The label joins the plate and the hint. For example, plate "P1" with the hint
                // above gives "P1，X，4.2 米". The last argument, 0, marks a delete.
                mItemClickListener.onItemClick(getAdapterPosition(),entity.id,entity.number + "，" + source,0);
            });
            stop.setOnClickListener(v ->{
                // Same position, id and label as delete, but the type argument is 1, which the
                // listener uses to tell stop from delete.
                mItemClickListener.onItemClick(getAdapterPosition(),entity.id,entity.number + "，" + source,1);
            });
        }
    }

    /**
     * The callbacks implemented by the screen that hosts the list. getTabIndex is called once per
     * row tap, and onItemClick receives the adapter position, the truck id, the display label, and
     * 0 for delete or 1 for stop.
     */
    public interface OnViewItemClickListener{
        int getTabIndex();

        void onItemClick(int position, int selectId, String platNum, int type);
    }
}
