/*
 * Displays truck records as selectable rows in a RecyclerView and tracks one chosen row by its
 * index. The caller supplies the list through setDataSource and is told of row taps through
 * OnItemClickListener. It marks a row with setSelection, which redraws the rows so only that index
 * shows as checked, and getTruckId then reads the chosen truck's id. Rows whose isCheck flag is
 * false are drawn faded, with a text label in place of the checkbox.
 */
package com.belrera.shipper.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.ImageView;
import com.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//选择车辆
public class ContactSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<TruckBean.DataBean.ItemsBean> mList;
    //用于记录用户选择
    public static HashMap<Integer, Boolean> isSelected;
    private ContactSelectAdapter.OnItemClickListener mListener;
    /**
     * Index into mList of the chosen row; -1 means none, and no row matches it when binding.
     */
    private int selected = -1;//默认不选中


    /**
     * Rebinds all rows rather than only the new one, so the previous row's check is cleared too.
     */
    public void setSelection(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelection() {
        return selected;
    }

    /**
     * Expects a row to be selected; with the default -1 there is no valid list index, so callers
     * can check getSelection first.
     */
    public int getTruckId() {
        return mList.get(selected).id;
    }

    public List<TruckBean.DataBean.ItemsBean> getList() {
        return mList;
    }

    public interface OnItemClickListener {
        void onClick(View v, int postion);
    }

    public void setOnItemClickListener(ContactSelectAdapter.OnItemClickListener l) {
        mListener = l;
    }

    public ContactSelectAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    public void init() {
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * Stores the given list reference as is; the selection index is kept, so it may now point at a
     * different truck.
     */
    public void setDataSource(List<TruckBean.DataBean.ItemsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactSelectAdapter.ViewHolder(mInflater.inflate(R.layout.binder_item_select_car, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ContactSelectAdapter.ViewHolder viewHolder = (ContactSelectAdapter.ViewHolder) holder;
        // Both branches set the state explicitly because recycled views would otherwise keep a
        // previous row's check.
        if (selected == position) {
            viewHolder.selectState.setChecked(true);
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.selectState.setChecked(false);
            viewHolder.itemView.setSelected(false);
        }

        // A pickable row shows the checkbox at full opacity; otherwise a text label is shown and
        // the row fades to 40%. INVISIBLE keeps the checkbox's space so the layout does not shift.
        if (mList.get(position).isCheck) {
            viewHolder.selectState.setVisibility(View.VISIBLE);
            viewHolder.selectText.setVisibility(View.GONE);
            viewHolder.itemView.setAlpha(1);
        } else {
            viewHolder.itemView.setAlpha(0.4f);
            viewHolder.selectState.setVisibility(View.INVISIBLE);
            viewHolder.selectText.setVisibility(View.VISIBLE);
        }
        viewHolder.setData(mList.get(position));
        if (mListener != null) {
            // The position is read at tap time via getAdapterPosition, not captured from this
            // bind, so it follows items that have moved.
            viewHolder.itemView.setOnClickListener((View v) -> {
                mListener.onClick(((ContactSelectAdapter.ViewHolder) viewHolder).itemView, viewHolder.getAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setDataSource has stored a null list.
        return mList == null ? 0 : mList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_state)
        CheckBox selectState;
        @BindView(R.id.select_text)
        TextView selectText;
        @BindView(R.id.car_num_view)
        TextView carNumView;
        @BindView(R.id.car_info_view)
        TextView carInfoView;
        @BindView(R.id.user_name_view)
        TextView userNameView;
        @BindView(R.id.user_phone_view)
        TextView userPhoneView;
        @BindView(R.id.user_parent)
        LinearLayout userParent;
        @BindView(R.id.state_view)
        TextView stateView;
        @BindView(R.id.head_image)
        ImageView headView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(TruckBean.DataBean.ItemsBean itemsBean) {
            try {
                carNumView.setText(itemsBean.number);
                carInfoView.setText(itemsBean.truck_type.type + " " + itemsBean.truck_type.length + " 米");

                // Status 0 is verified, 1 pending, 2 failed and 10 expired; any other code leaves
                // the label as the recycled view had it.
                switch (itemsBean.status) {
                    case 1:
                        stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.c_a8adb3));
                        stateView.setText("待认证");
                        break;
                    case 0:
                        stateView.setText("已认证");
                        stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.c_00cc0e));
                        break;
                    case 2:
                        stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.c_fe3b31));
                        stateView.setText("认证失败");
                        break;
                    case 10:
                        stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.c_fe3b31));
                        stateView.setText("证照过期");
                        break;
                }
                // With no driver, or a driver with no linked admin, the whole driver block is
                // hidden and no avatar is loaded.
                if (itemsBean.driver_admin == null) {
                    userParent.setVisibility(View.GONE);
                    return;
                }
                if (itemsBean.driver_admin.admin == null) {
                    userParent.setVisibility(View.GONE);
                    return;
                }
                // The URL is the avatar base plus the avatar's url, or just the base when there is
                // none, with the default icon as placeholder.
                ImageLoader.loadCircleCropImage(headView, ConstantUrl.TOU_XIANG() + (itemsBean.driver_admin.admin != null && itemsBean.driver_admin.admin.avatar != null ? itemsBean.driver_admin.admin.avatar.url : ""), R.drawable.default_user_icon);
                userNameView.setText(itemsBean.driver_admin.name);
                userPhoneView.setText(itemsBean.driver_admin.mobile);
                userParent.setVisibility(View.VISIBLE);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

}
