/*
 * Renders one verification-history entry as a RecyclerView row. CredentialsBinder inflates the row
 * layout and passes each ItemsBean to its ViewHolder, whose setData fills in the title and the
 * account's ID number. It also maps the entry's status to a label, a text color, the arrow icon's
 * visibility and a click action. Only status 2 makes the row clickable, opening
 * EnterCompanyFragment.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.bean.OwnerVerifyHisBean;
import com.belrera.shipper.me.ui.EnterCompanyFragment;

public class CredentialsBinder extends ItemViewBinder<OwnerVerifyHisBean.DataBeanX.DataBean.ItemsBean,CredentialsBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View root = inflater.inflate(R.layout.binder_item_credentials, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OwnerVerifyHisBean.DataBeanX.DataBean.ItemsBean item) {
        // Runs on every bind, including when a recycled holder is reused for another item, so
        // setData must set every view it touches.
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.title_type)
        TextView titleType;
        @BindView(R.id.content_text)
        TextView contentText;
        @BindView(R.id.credential_type_view)
        TextView credentialTypeView;
        @BindView(R.id.right_icon)
        ImageView rightIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Binding after super fills the @BindView fields before setData can use them.
            ButterKnife.bind(this, itemView);
        }

        public void setData(OwnerVerifyHisBean.DataBeanX.DataBean.ItemsBean item){
            titleType.setText("个人信息");
            // The content text comes from the signed-in account, not from the item, so every row
            // shows the same number.
            contentText.setText(AccountManager.getInstance().getIdNumber());
            // Falls back to verify_name only when name is null or empty; for example, name "" and
            // verify_name "X" gives the title "X".
            titleType.setText(TextUtils.isEmpty(item.name)?item.verify_name:item.name);
            // Any status other than 0 or 2, such as 1 or -1, takes the default branch.
            switch (item.status){
                case 2:
                    credentialTypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    credentialTypeView.setText(itemView.getContext().getResources().getString(R.string.me_22));
                    rightIcon.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener((v)->{
                        Navigation.navigationOpen(itemView.getContext(),EnterCompanyFragment.class);
                    });
                    break;
                case 0:
                    credentialTypeView.setText(itemView.getContext().getResources().getString(R.string.me_20));
                    rightIcon.setVisibility(View.GONE);
                    credentialTypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    // Clearing the listener matters because holders are recycled: a row once bound
                    // with status 2 would otherwise keep opening EnterCompanyFragment.
                    itemView.setOnClickListener(null);
                    break;
                default:
                    credentialTypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
                    credentialTypeView.setText(itemView.getContext().getResources().getString(R.string.me_21));
                    rightIcon.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                    break;

            }

        }
    }
}
