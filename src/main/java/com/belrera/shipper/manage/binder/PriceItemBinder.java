/*
 * Renders one bid record as a list row through an ItemViewBinder. Each row shows a shortened
 * bidder name and the price, and adds an invoice label taken from the shared TaskStateHelper. The
 * row at adapter position 0 is drawn in colour c_fe3b31 with its hint shown. All other rows use
 * c_1a2027 with the hint hidden.
 */
package com.belrera.shipper.manage.binder;

import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

public class PriceItemBinder extends ItemViewBinder<BidRecordBean.DataBean.ItemsBean,PriceItemBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_price,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, BidRecordBean.DataBean.ItemsBean item) {
        // Any exception thrown while filling the row is only logged, so a bad item leaves the row
        // partly filled instead of crashing the list.
        try {
            holder.setData(item);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView hint;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills nameView, priceView and hint from the inflated row before setData can use
            // them.
            ButterKnife.bind(this,itemView);
        }

        public void setData(BidRecordBean.DataBean.ItemsBean item) {
            // Uses the agent's company_name when both agent and company_name are non-null, and
            // admin.name otherwise. A null admin or a null result throws, and onBindViewHolder
            // catches it.
            String companyName = item.admin.agent != null ?
                    item.admin.agent.company_name != null
                            ? item.admin.agent.company_name : item.admin.name : item.admin.name;

            // A name longer than 10 characters keeps its first 9 and gains "..."; for example a
            // 12-character name becomes 9 characters plus "...", while a name of exactly 10 is
            // shown unchanged.
            if(companyName.length() > 10){
                companyName = companyName.substring(0,9).concat("...");
            }

            nameView.setText(companyName);

            // With price 100, a getNeedInvoice value of 1 gives "¥100含票", and any other value
            // gives "¥100不含票".
            priceView.setText(new StringBuilder().append("¥").append(item.price)
                    .append(TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "含票" : "不含票").toString());

            // Both branches set the colours and the hint visibility, because recycled holders
            // would otherwise keep the first row's red styling.
            if (getAdapterPosition() == 0) {
                nameView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_fe3b31));
                priceView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_fe3b31));
                ViewUtil.updateViewVisibility(hint, true);
            } else {
                ViewUtil.updateViewVisibility(hint, false);
                nameView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_1a2027));
                priceView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_1a2027));
            }
        }
    }
}
