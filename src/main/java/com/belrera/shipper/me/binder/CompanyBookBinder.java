/*
 * Renders company address-book entries, each row showing the region and street address, contact
 * name and phone, and a memo. The index given at construction decides what a row tap does. With 1,
 * the tap reports a BookEvent built from the address parts to the item listener. Any other value,
 * including the default 0 from the two-argument constructor, opens AddressFragment with the entry
 * in a Bundle. The delete button always reports the adapter position and entry id to the remove
 * listener. Both listeners pass from the binder to every holder it creates.
 */
package com.belrera.shipper.me.binder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.event.BookEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.listener.OnRemoveItemClickListener;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.me.bean.OwnerCompanyAddressBean;
import com.belrera.shipper.me.ui.AddressFragment;

public class CompanyBookBinder extends ItemViewBinder<OwnerCompanyAddressBean.DataBean.ItemsBean,CompanyBookBinder.ViewHolder> {

    private final OnItemClickListener mListener;
    private final OnRemoveItemClickListener mRemoveListener;
    /**
     * Left at 0 by the two-argument constructor, which therefore gives every row the
     * open-AddressFragment tap behavior.
     */
    private int index;

    public CompanyBookBinder(OnItemClickListener mListener, OnRemoveItemClickListener mRemoveListener){
        this.mListener = mListener;
        this.mRemoveListener = mRemoveListener;
    }

    public CompanyBookBinder(OnItemClickListener mListener, OnRemoveItemClickListener mRemoveListener,int index){
        this.mListener = mListener;
        this.mRemoveListener = mRemoveListener;
        this.index = index;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_company_book, parent, false);
        return new ViewHolder(root,mListener,mRemoveListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OwnerCompanyAddressBean.DataBean.ItemsBean item) {
        // The same index goes to every row of this binder, so all rows behave alike on tap.
        holder.setData(item,index);
    }

    public static class ViewHolder  extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.btnDelete)
        DrawableTextView delete;
        @BindView(R.id.root_view)
        RelativeLayout mRootView;

        private final OnItemClickListener mItemClickListener ;
        private final OnRemoveItemClickListener mRemoveListener ;


        public ViewHolder(@NonNull View itemView, OnItemClickListener mItemClickListener,OnRemoveItemClickListener removeListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = mItemClickListener;
            this.mRemoveListener = removeListener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(OwnerCompanyAddressBean.DataBean.ItemsBean item,int index){
            // Listeners are reassigned on each bind because holders are reused for different
            // entries; the lambda captures this bind's item, so the id reported is that of the
            // entry currently shown.
            delete.setOnClickListener((view)->{
                mRemoveListener.onRemoveItemClick(getAdapterPosition() ,item.id );
            });
            String stringAddress  = item.address;
            String provinceName = item.province_name;
            String cityName = item.city_name;
            String countyName = item.county_name;
            // Parts are joined by single spaces, and Java string concatenation turns a null part
            // into the text "null". For example, province "A", city "B" and county "C" give "A B
            // C", and the address view then shows "A B C" followed by a space and the street.
            String sendAddress = provinceName+" "+cityName+" "+countyName;
            address.setText(sendAddress+" "+stringAddress);
            // Name and phone are likewise joined with one space, with null fields appearing as
            // "null".
            phone.setText(item.contactor+" "+item.contact_phone);
            String memo = item.memo;
            if (index == 1){
                mRootView.setOnClickListener((v)->{
                    // The BookEvent keeps the region string and the street address as separate
                    // values, together with contact name and phone, rather than the combined text
                    // shown in the row.
                    mItemClickListener.onItemClick(getAdapterPosition() ,new BookEvent(sendAddress,stringAddress,item.contactor,item.contact_phone));
                });
            }else{
                mRootView.setOnClickListener((v)->{
                    Bundle bundle = new Bundle();
                    // putSerializable requires ItemsBean to be Serializable; the whole entry
                    // travels under the key "bean".
                    bundle.putSerializable("bean",item);
                    Navigation.navigationOpen(itemView.getContext(), AddressFragment.class,bundle);
                });

            }

            // The memo is set as received; TextView shows a null memo as empty text.
            remark.setText(memo);
        }
    }

}
