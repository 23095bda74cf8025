/*
 * Lists drivers in a RecyclerView and tracks a single chosen row by its index. setDataSource
 * replaces the list and resets the shared selection map. The payload form of onBindViewHolder
 * draws each row: it is checked when its index equals selected, dimmed with the checkbox hidden
 * when the item's isCheck is false, and wired to the click listener if one was set. The caller
 * decides what a click means and calls setSelection, which redraws every row; getDriverId then
 * reads the chosen item.
 */
package com.belrera.shipper.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.me.bean.DriverListBean;
import com.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//选择司机
public class DriverSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<DriverListBean.DataBean.ItemsBean> mList;
    //用于记录用户选择
    public static HashMap<Integer, Boolean> isSelected;
    private DriverSelectAdapter.OnItemClickListener mListener;
    /**
     * The value -1 matches no position, so no row starts checked.
     */
    private int selected = -1;//默认不选中


    public void setSelection(int selected) {
        this.selected = selected;
        // A full refresh is used because both the previously checked row and the newly checked row
        // need rebinding.
        notifyDataSetChanged();
    }

    public int getSelection() {
        return selected;
    }

    public int getDriverId() {
        // Needs selected to be a valid index; at the default -1, List.get throws
        // IndexOutOfBoundsException.
        return mList.get(selected).id;
    }

    public List<DriverListBean.DataBean.ItemsBean> getList() {
        return mList;
    }

    public interface OnItemClickListener {
        void onClick(View v, int postion);
    }

    public void setOnItemClickListener(DriverSelectAdapter.OnItemClickListener l) {
        mListener = l;
    }

    public DriverSelectAdapter(Context context) {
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

    public void setDataSource(List<DriverListBean.DataBean.ItemsBean> list) {
        mList = list;
        init();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DriverSelectAdapter.ViewHolder(mInflater.inflate(R.layout.binder_item_select_driver, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        DriverSelectAdapter.ViewHolder viewHolder = (DriverSelectAdapter.ViewHolder) holder;
        if (selected == position) {
            viewHolder.selectState.setChecked(true);
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.selectState.setChecked(false);
            viewHolder.itemView.setSelected(false);
        }

        // Items not open for selection stay visible at 40% opacity. Their checkbox is INVISIBLE,
        // so it keeps its space, and the select text is shown in its place.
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
            // The position is read at click time through getAdapterPosition, so it stays correct
            // if rows have moved since binding. A listener set after a row was bound reaches that
            // row only on its next bind.
            viewHolder.itemView.setOnClickListener((View v) -> {
                mListener.onClick(((DriverSelectAdapter.ViewHolder) viewHolder).itemView, viewHolder.getAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * RecyclerView binds through the payload overload above, so this required form has nothing to
     * do.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_state)
        CheckBox selectState;
        @BindView(R.id.select_text)
        TextView selectText;
        @BindView(R.id.head_image)
        ImageView headImage;
        @BindView(R.id.user_name_view)
        TextView userNameView;
        @BindView(R.id.user_phone_view)
        TextView userPhoneView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(DriverListBean.DataBean.ItemsBean itemsBean) {
            ImageLoader.loadCircleCropImage(headImage, ConstantUrl.TOU_XIANG() + itemsBean.avatar_url, R.drawable.default_user_icon);
            userNameView.setText(itemsBean.name);
            userPhoneView.setText(itemsBean.mobile);
        }
    }

}
