/*
 * Shows a list of image path strings as a RecyclerView of rounded images. Each row is inflated
 * from binder_item_receipt, and its holder fills receiptImage through the generated binding. On
 * bind, the row's path is appended to the base returned by ConstantUrl.TOU_XIANG() and handed to
 * ImageLoader. setDataSource swaps the whole list and redraws every row.
 */
package com.belrera.shipper.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts empty. setDataSource may replace it with null, which getItemCount treats as zero
     * rows.
     */
    private List<String> mList;

    public TaskReceiptAdapter(Context context) {
        mContext = context;

        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param list 数据
     */
    public void setDataSource(List<String> list) {
        // The caller's list is stored by reference, so changing it later without calling this
        // again leaves the shown rows out of step.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.binder_item_receipt, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(mList.get(i));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.receipt_image)
        ImageView receiptImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(String data) {
            // A path "a.jpg" gives the URL TOU_XIANG() + "a.jpg"; no separator is added, so the
            // base or the path must supply it.
            ImageLoader.loadRoundImageAndScale(receiptImage, ConstantUrl.TOU_XIANG() + data, R.color.white, 8);
        }
    }
}
