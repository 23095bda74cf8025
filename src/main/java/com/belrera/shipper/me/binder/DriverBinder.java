/*
 * Lists drivers with avatar, name, mobile and a colored status label. Three gestures go to one
 * OnViewItemClickListener: the delete button reports position and item, the stop button asks to
 * deactivate the item, and a tap on the row asks to show its detail. The binder hands its listener
 * to every holder it creates, and holders reapply all three handlers on each bind because they are
 * reused across items. No null check guards the listener, so a null listener makes any of these
 * taps throw.
 */
package com.belrera.shipper.me.binder;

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

import com.belrera.shipper.R;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.me.bean.DriverListBean;
import com.utils.ImageLoader;

public class DriverBinder extends ItemViewBinder<DriverListBean.DataBean.ItemsBean, DriverBinder.ViewHolder> {

    private final OnViewItemClickListener mListener;

    public DriverBinder(OnViewItemClickListener mListener){
        this.mListener = mListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_driver, parent, false);
        return new ViewHolder(root,mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DriverListBean.DataBean.ItemsBean item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.head_image)
        ImageView headImage;
        @BindView(R.id.mobile)
        TextView mobile;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.state_view)
        TextView stateView;
        @BindView(R.id.btnDelete)
        DrawableTextView btnDelete;
        @BindView(R.id.btnStop)
        DrawableTextView btnStop;
        @BindView(R.id.parent_view)
        RelativeLayout parentView;

        private final OnViewItemClickListener mItemClickListener ;

        public ViewHolder(@NonNull View itemView,OnViewItemClickListener l) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = l;
            ButterKnife.bind(this, itemView);
        }

        public void setData(DriverListBean.DataBean.ItemsBean item){
            // Each lambda captures the item of this bind, so after recycling a tap reports the
            // driver currently shown, not an earlier one.
            btnDelete.setOnClickListener((v)->{
                mItemClickListener.onItemClick(getAdapterPosition(), item);
            });
            btnStop.setOnClickListener((v)->{
                mItemClickListener.deActiveDriver(item);
            });
            // The URL is the TOU_XIANG() prefix concatenated with avatar_url, so a null avatar_url
            // becomes the text "null" after the prefix; default_user_icon is passed as the
            // loader's drawable argument.
            ImageLoader.loadCircleCropImage(headImage, ConstantUrl.
                            TOU_XIANG()+item.avatar_url,
                    R.drawable.default_user_icon);
            name.setText(item.name);
            mobile.setText(item.mobile);
            String descStr ;
            // Maps status to label text and color. 1 gives "等待认证" (awaiting certification) with
            // c_a8adb3; 2 gives "已认证" (certified) with c_00cc0e; 10 gives "未注册" (not registered)
            // with c_fe3b31; 11 and 0 both give "已停用" (deactivated) with c_fe3b31; any other
            // value, such as 3, falls to the default "未认证" (not certified) with c_a8adb3.
            switch (item.status){

                case 1:
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
                    descStr = "等待认证";
                    break;
                case 2:
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    descStr = "已认证";
                    break;
                case 10:
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31) );
                    descStr = "未注册";
                    break;
                case 11:
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31) );
                    descStr = "已停用";
                    break;
                case 0:
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31) );
                    descStr = "已停用";
                    break;

                default:
                    stateView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3) );
                    descStr = "未认证";
                    break;
            }
            // Every branch, including the default, assigns descStr, so the label is always
            // overwritten here and never keeps a previous item's text.
            stateView.setText(descStr);
            parentView.setOnClickListener((v)->{
                mItemClickListener.showDetailDialog(item);
            });
        }
    }

    /**
     * Three callbacks that one implementation must supply together: removal with the adapter
     * position, detail display, and deactivation. Only onItemClick receives a position.
     */
    public interface OnViewItemClickListener{
        void onItemClick(int position,DriverListBean.DataBean.ItemsBean item);
        void showDetailDialog(DriverListBean.DataBean.ItemsBean item);
        void deActiveDriver(DriverListBean.DataBean.ItemsBean item);
    }
}
