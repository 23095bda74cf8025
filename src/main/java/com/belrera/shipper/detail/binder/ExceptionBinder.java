/*
 * Shows a task's exceptions as RecyclerView rows. onCreateViewHolder inflates
 * binder_item_exception, and the ViewHolder binds its views through ButterKnife. onBindViewHolder
 * then passes each ItemsBean to setData, which fills the texts and wires the row click to
 * ExceptionDetailFragment.open. Any Throwable thrown while filling a row is printed and swallowed,
 * so a bad item leaves that row partly filled instead of stopping the list.
 */
package com.belrera.shipper.detail.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.belrera.shipper.detail.ui.ExceptionDetailFragment;

public class ExceptionBinder extends ItemViewBinder<TaskExceptionBean.DataBean.ItemsBean, ExceptionBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed so the XML layout params apply, with attachToRoot false because the
        // RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.binder_item_exception, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskExceptionBean.DataBean.ItemsBean item) {
        try {
            holder.setData(item);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_view)
        TextView timeView;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.desc_view)
        TextView descView;
        @BindView(R.id.state_view)
        TextView stateView;
        @BindView(R.id.type_view)
        TextView typeView;
        @BindView(R.id.parent_view)
        RelativeLayout parentView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(TaskExceptionBean.DataBean.ItemsBean item) {
            // The listener is replaced on every bind, so a recycled row opens the item its lambda
            // captured on the latest bind.
            parentView.setOnClickListener(v -> ExceptionDetailFragment.open(parentView.getContext(), item));
            // Only status 0 gets the pending label; every other value, including unknown codes,
            // shows the handled label.
            stateView.setText(item.status == 0 ? "待处理" : "已处理");
            timeView.setText(item.ctime);
            descView.setText(TextUtils.isEmpty(item.description) ? "" : item.description);
            // A missing dict or dict_value falls back to the "other" type label rather than
            // appending null.
            if (item.dict == null || item.dict.dict_value == null) {
                typeView.setText("异常类型：" + "其它");
            } else {
                typeView.setText("异常类型：" + item.dict.dict_value);
            }
            // A row without an admin shows a blank name.
            nameView.setText(item.admin != null ? item.admin.name : "");
        }
    }
}
