/*
 * Shows notification items as list rows and wires their taps. For each row the binder inflates the
 * message layout and builds a holder, which finds its views through ButterKnife. Each bind then
 * fills the time and text. A tap on the text opens a task detail screen chosen by the item's
 * status, and a tap on the head image reads the message aloud. The look button appears only when
 * the item refers to a task, and it repeats the text tap.
 */
package com.belrera.shipper.me.binder;

import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrera.shipper.R;
import com.belrera.shipper.TTSManager;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.me.bean.NotificationBean;

public class MessageBinder extends ItemViewBinder<NotificationBean.DataBean.ItemsBean, MessageBinder.ViewHolder> {

    private final OnItemClickListener mListener;

    public MessageBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the row, which the RecyclerView attaches itself.
        View root = inflater.inflate(R.layout.binder_item_message, parent, false);
        return new ViewHolder(root,mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder,
                                    NotificationBean.DataBean.ItemsBean entity) {
        holder.setData(entity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View                itemView;
        ImageView headImage;
        TextView  contentView;
        TextView  lookBtn;
        TextView  timeView;

        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = itemClickListener;
            // Fills headImage, contentView, lookBtn and timeView from itemView, so they are usable
            // only after this line.
            ButterKnife.bind(this, itemView);
        }

        public void setData(NotificationBean.DataBean.ItemsBean entity) {
            // The listeners are set again on every bind because holders are reused, and each
            // lambda captures the entity of the current bind. Status 6 opens DetailsFragment6 with
            // an extra argument of 0, and every other status opens TaskDetailsFragment.
            contentView.setOnClickListener(v ->{
                if (entity.status == 6){
                    DetailsFragment6.open(itemView.getContext(),entity.task_id,0);
                }else {
                    TaskDetailsFragment.open(itemView.getContext(),entity.task_id);
                }
            });
            headImage.setOnClickListener(v ->{
                TTSManager.getInstance().play(entity.msg);
            });
            timeView.setText(DateUtils.getCardMdms(entity.ctime));
            contentView.setText(entity.msg);
            // A task_id of 0 means there is no task to look at. For example, task_id 0 hides the
            // button and gives the text the first background, while task_id 42 shows it and gives
            // the second.
            lookBtn.setVisibility(entity.task_id == 0 ? View.GONE : View.VISIBLE);
            if (lookBtn.getVisibility() == View.GONE){
                contentView.setBackgroundResource(R.drawable.shape_message_6dp_bottom);
            }else {
                contentView.setBackgroundResource(R.drawable.shape_message_half_6dp_bottom);
                // Forwarding to performClick keeps the button's action identical to the text's
                // status-based choice of detail screen.
                lookBtn.setOnClickListener(v ->{
                    contentView.performClick();
                });
            }
        }
    }
}
