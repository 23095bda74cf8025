/*
 * Lists the company entries of a user's info, showing each company's name and a button that
 * reports the adapter position and company id to the listener given to the binder. The button
 * label comes from AccountManager.isCompanyDriver(): "解除所属关系" (end the belonging relationship)
 * when true, "解除挂靠关系" (end the affiliation relationship) otherwise. Rows have no other tap
 * behavior.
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

import com.bean.UserInfo;
import com.belrera.shipper.R;
import com.belrera.shipper.common.manager.AccountManager;

public class DriverCompanyBinder extends ItemViewBinder<UserInfo.DataBean.UserBean.WlCompanyBean,DriverCompanyBinder.ViewHolder> {

    private final OnViewItemClickListener mListener;

    public DriverCompanyBinder(OnViewItemClickListener l){
        this.mListener = l;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_driver_company, parent, false);
        return new ViewHolder(root,mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo.DataBean.UserBean.WlCompanyBean item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.un_bind_btn)
        TextView unBindBtn;

        private final OnViewItemClickListener mItemClickListener ;

        public ViewHolder(@NonNull View itemView,OnViewItemClickListener l) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = l;
            ButterKnife.bind(this, itemView);
        }

        public void setData(UserInfo.DataBean.UserBean.WlCompanyBean item){
            // Reassigned on each bind because holders are reused; it reports the id of the item
            // bound now, and it reads the position at tap time.
            unBindBtn.setOnClickListener((v)->{
                mItemClickListener.onItemClick(getAdapterPosition(),item.id);
            });
            nameView.setText(item.name);
            // The account check runs at every bind, so a change to the account state shows only
            // when a row is rebound.
            unBindBtn.setText(AccountManager.getInstance().isCompanyDriver()?"解除所属关系":"解除挂靠关系");
        }
    }

    /**
     * The second int carries the company id, not an inner position; the first is the adapter
     * position.
     */
    public interface OnViewItemClickListener{
        void onItemClick(int outer,int inner);
    }
}
