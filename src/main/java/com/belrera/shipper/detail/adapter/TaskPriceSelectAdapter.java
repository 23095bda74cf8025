/*
 * Shows bid records as a single-choice RecyclerView list, one row per bid, with its bidder name,
 * avatar, star rating and price. The caller fills rows through setDataSource, marks one row with
 * setSelection, and reads the chosen bid back through getSelection or getBidRecordId. Each bind in
 * the three-argument onBindViewHolder sets the row's checked state from `selected`, fills its
 * views through ViewHolder.setData, and attaches a click handler that passes the row's position to
 * the registered OnItemClickListener.
 */
package com.belrera.shipper.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskPriceSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<BidRecordBean.DataBean.ItemsBean> mList;
    private OnItemClickListener mListener;
    /**
     * Index of the one checked row, or -1 when none is checked; setSelection rebinds every row so
     * only that index shows checked.
     */
    private int selected = -1;

    /**
     * Static, so it is shared by every adapter instance; init rebuilds it with one false entry per
     * row currently in mList.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public void setSelection(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelection() {
        return selected;
    }

    public int getBidRecordId() {
        // Requires a valid selection: while `selected` is still -1, List.get throws
        // IndexOutOfBoundsException.
        return mList.get(selected).id;
    }

    public List<BidRecordBean.DataBean.ItemsBean> getList() {
        return mList;
    }

    public TaskPriceSelectAdapter(Context context) {
        mContext = context;

        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void init() {
        isSelected = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
    }


    /**
     * 设置数据
     *
     * @param list 数据
     */
    public void setDataSource(List<BidRecordBean.DataBean.ItemsBean> list) {
        // `selected` is left unchanged, so the same index stays checked against the new rows.
        this.mList = list;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.binder_item_select_price, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (selected == i) {
            viewHolder.selectState.setChecked(true);
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.selectState.setChecked(false);
            viewHolder.itemView.setSelected(false);
        }
        viewHolder.selectState.setVisibility(View.VISIBLE);
        viewHolder.itemView.setAlpha(1f);
        viewHolder.setData(mList.get(i));
        if (null != mListener) {
            // The position is read with getAdapterPosition when the click happens rather than
            // taken from `i`, so it follows the row if items move after binding.
            viewHolder.itemView.setOnClickListener(v -> {
                mListener.onClick(((ViewHolder) viewHolder).itemView, viewHolder.getAdapterPosition());
            });
        }
    }

    /**
     * Left empty because RecyclerView routes binds through the payload overload above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

    }


    @Override
    public int getItemCount() {
        // Returns zero when setDataSource was given null, so an empty list renders no rows.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_state)
        CheckBox selectState;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.hint)
        TextView hint;
        @BindView(R.id.head_image)
        ImageView mPhoto;
        @BindView(R.id.star_1)
        ImageButton star1;
        @BindView(R.id.star_2)
        ImageButton star2;
        @BindView(R.id.star_3)
        ImageButton star3;
        @BindView(R.id.star_4)
        ImageButton star4;
        @BindView(R.id.star_5)
        ImageButton star5;
        @BindView(R.id.parent_view)
        RelativeLayout parentView;

        ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(BidRecordBean.DataBean.ItemsBean data) {
            // Catching Throwable means a null admin, agent or driver leaves the row partly filled
            // from its previous binding instead of crashing the list.
            try {
                float score;
                String chatName;
                // Agent bids use the company icon and the company name, falling back to the admin
                // name when there is none. Other bids use the driver's score.
                if (data.admin.agent != null) {
                    mPhoto.setImageResource(R.mipmap.driver_company_icon);
                    if (data.admin.agent.company_name != null) {
                        chatName = data.admin.agent.company_name;
                    } else {
                        chatName = data.admin.name;
                    }
                    score = data.admin.agent.score;
                } else {
                    mPhoto.setImageResource(R.drawable.default_user_icon);
                    chatName = data.admin.name;
                    score = data.admin.driver.score;
                }
                // Star n lights when score > n-1. For example, a score of 3.5 lights stars 1 to 4
                // and leaves star 5 gray.
                if (score > 0) {
                    star1.setImageResource(score > 0 ? R.mipmap.star_light : R.mipmap.star_gray);
                    star2.setImageResource(score > 1 ? R.mipmap.star_light : R.mipmap.star_gray);
                    star3.setImageResource(score > 2 ? R.mipmap.star_light : R.mipmap.star_gray);
                    star4.setImageResource(score > 3 ? R.mipmap.star_light : R.mipmap.star_gray);
                    star5.setImageResource(score > 4 ? R.mipmap.star_light : R.mipmap.star_gray);
                } else {
                    star1.setImageResource(R.mipmap.star_gray);
                    star2.setImageResource(R.mipmap.star_gray);
                    star3.setImageResource(R.mipmap.star_gray);
                    star4.setImageResource(R.mipmap.star_gray);
                    star5.setImageResource(R.mipmap.star_gray);
                }
                // Names longer than 10 characters keep their first 9 and gain "...". A
                // 12-character name becomes 9 characters plus "...", while a name of exactly 10
                // characters stays whole.
                if (chatName.length() > 10) {
                    chatName = chatName.substring(0, 9).concat("...");
                }
                nameView.setText(chatName);
                // A price of 500 on a task with need_invoice 1 shows "¥500含票". A missing task or
                // any other flag value gives "不含票".
                priceView.setText("¥" + data.price + (((null != data.task) && (1 == data.task.need_invoice)) ? "含票" : "不含票"));
                // Only the row bound at adapter position 0 shows the hint view and the c_fe3b31
                // color. Every other row resets to c_1a2027 and hides the hint, which clears the
                // styling a recycled holder may carry.
                if (0 == getAdapterPosition()) {
                    nameView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_fe3b31));
                    priceView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_fe3b31));
                    ViewUtil.updateViewVisibility(hint, true);
                } else {
                    ViewUtil.updateViewVisibility(hint, false);
                    nameView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_1a2027));
                    priceView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_1a2027));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
