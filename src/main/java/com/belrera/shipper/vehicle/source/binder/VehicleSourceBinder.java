/*
 * Shows vehicle-source records as list rows. The binder inflates a row and wraps it in a
 * ViewHolder; each bind writes route, truck, time, price and driver into the bound views. Row taps
 * go to the shared listener with the adapter position, and the driver button places a phone call.
 */
package com.belrera.shipper.vehicle.source.binder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.utils.PermissionUtils;
import com.utils.ViewUtil;

public class VehicleSourceBinder extends ItemViewBinder<VehicleSourceBean.DataBean.ItemsBean, VehicleSourceBinder.ViewHolder> {

    /**
     * Passed to every ViewHolder this binder creates.
     */
    private final OnItemClickListener mListener;

    public VehicleSourceBinder(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, because the RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(R.layout.binder_item_vehicle_source, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, VehicleSourceBean.DataBean.ItemsBean item) {
        // Any failure while filling a row is rethrown in debuggable builds so it shows at once;
        // otherwise it is only printed, and the row keeps whatever views were set before the
        // failure.
        try {
            holder.setData(item);
        } catch (Throwable e) {
            if (MyApplication.getContext().isDebuggable()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.place_view)
        TextView placeView;
        @BindView(R.id.vehicle_type_view)
        TextView vehicleTypeView;
        @BindView(R.id.time_view)
        TextView timeView;
        @BindView(R.id.mobile_parent)
        LinearLayout mobileParentView;


        /**
         * Holds the same view that the superclass constructor received; it is used for row clicks
         * and for the context.
         */
        View itemView;
        private final OnItemClickListener mItemClickListener;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.tip_view)
        TextView tipView;
        @BindView(R.id.driver_mobile_view)
        TextView mobileView;
        @BindView(R.id.price_parent)
        LinearLayout priceParentView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.status_view)
        TextView statusView;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = listener;

            // Binding comes after the fields are assigned and fills every @BindView field from
            // itemView.
            ButterKnife.bind(this, itemView);
        }

        public void setData(final VehicleSourceBean.DataBean.ItemsBean item) {
            // The listener is replaced on each bind so a tap reports the item currently shown. A
            // fast repeat tap is ignored, and the position is read at tap time.
            itemView.setOnClickListener(v -> {
                if (ViewUtil.isFastDoubleClick(v)) {
                    return;
                }
                mItemClickListener.onItemClick(getAdapterPosition(), item);
            });

            // The province is always included, and a null one prints as "null". City and county
            // are skipped when empty, so A, B, "" gives AB.
            String place = item.province_name + (TextUtils.isEmpty(item.city_name) ? "" : item.city_name) +
                    (TextUtils.isEmpty(item.county_name) ? "" : item.county_name);
            String placeEnd = item.province_name_end + (TextUtils.isEmpty(item.city_name_end) ? "" : item.city_name_end) +
                    (TextUtils.isEmpty(item.county_name_end) ? "" : item.county_name_end);
            this.placeView.setText(place + " - " + placeEnd);

            // The Float length joins as text: 9.6 becomes "9.6米", and null becomes "null米".
            String carType = item.truck_type_name + "，" + item.truck_type_length + "米";
            this.vehicleTypeView.setText("车型：" + carType);
            // Each time keeps its first 16 characters, such as a yyyy-MM-dd HH:mm prefix. A
            // shorter non-empty string throws and is caught in onBindViewHolder.
            String time = (TextUtils.isEmpty(item.start_time) ? "" : item.start_time.substring(0, 16)) + " - "
                    + (TextUtils.isEmpty(item.end_time) ? "" : item.end_time.substring(0, 16));
            this.timeView.setText("时间：" + time);

            // The price block and status are hidden, and the price goes into tipView and
            // mobileView instead.
            ViewUtil.updateViewVisibility(priceParentView, false);
            ViewUtil.updateViewVisibility(statusView, false);

            this.tipView.setText("意向价格：");
            // A positive price shows as text plus 元, so 1500.0 becomes "1500.0元". Zero or a
            // negative price leaves it blank, and a null price throws on unboxing.
            this.mobileView.setText(item.price > 0 ? item.price + "元" : "");

            // Puts the phone icon on the left side of the button.
            ViewUtil.setDrawableResIcon(btn, btn.getContext(), R.mipmap.card_phone_icon, 0, 0, 0);
            btn.setText(TextUtils.isEmpty(item.driver_name) ? "" : item.driver_name);
            btn.setOnClickListener(v -> {
                callServicePhone(item.driver_mobile);
            });

        }

        /**
         * Casts the row context to Activity. Without CALL_PHONE it only requests the permission
         * with code 0x1115 and returns, so the user must tap again after granting. With the
         * permission, ACTION_CALL dials the tel: URI at once.
         */
        private void callServicePhone(String phone) {
            if (!PermissionUtils.hasPermission((Activity) itemView.getContext(), Manifest.permission.CALL_PHONE)) {
                PermissionUtils.requestPermission((Activity) itemView.getContext(), 0x1115, Manifest.permission.CALL_PHONE);
                return;
            }

            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phone));
            itemView.getContext().startActivity(intent);
        }
    }

}
