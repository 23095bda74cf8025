/*
 * Shows one shipping task's details as read-only text. It fills a fixed set of rows from a task
 * bean, many separate values and two singletons: AccountManager supplies the cargo type list and
 * TaskStateHelper supplies the status and delivery number. setData does all the work in one pass.
 * Rows whose value is a sentinel (-1, zero or less, or a flag other than 1) are hidden.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

public class TaskDetailInfoView extends BaseLinearLayout {
    TextView weightDetailsView;
    TextView volumeDetailsView;
    TextView detailCargoInfoView;
    TextView carDetailInfoView;
    TextView remarkDetailInfoView;
    TextView numDetailInfoView;
    TextView timeDetailInfoView;
    TextView huiDetailInfoView;
    TextView piao_detail_info_view;
    LinearLayout agent_parent_info;

    TextView nameDetailInfoView;
    TextView phoneDetailInfoView;
    TextView ti_detail_info_view;

    RelativeLayout bidtypeDetailParent;
    TextView bidtypeDetailInfoView;
    RelativeLayout maxPriceDetailParent;
    TextView maxPriceDetailInfoView;
    RelativeLayout temperatureDetailParent;
    TextView temperatureDetailInfoView;

    TextView bidPriceEndTimeInfoView;

    RelativeLayout piaoDetailInfoParentView;

    RelativeLayout createTimeParentView;

    RelativeLayout bidPriceEndTimeParentView;

    RelativeLayout priceReductionParent;


    TextView priceReductionView;

    TextView mOilCardText;


    public TaskDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaskDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskDetailInfoView(Context context) {
        super(context);
    }

    /**
     * data must not be null, since data.oil is read. The car row is written twice: first with the
     * cargo text, then overwritten from planTruckTypeBean unless that is null.
     */
    public void setData(TaskDetailsBean.DataBean data, float weight, float volume, int cargoTypeId, String cargoName,
            PlanTruckTypeBean planTruckTypeBean, String remark, String deliveryNumber, String gatheringTime, String consigneeName, String consigneePhone, int need_receipt, int need_invoice, int bid_type, float bid_end_max_price, int isRefrigerator, String bidPriceEndTime, int isPriceReduction, float priceReduction) {
        //重量
        weightDetailsView.setText(String.valueOf(weight));
        //体积
        volumeDetailsView.setText(String.valueOf(volume));
        //货物类别 货物名称
        String CargoTypeName = "";
        // The list is fetched again on each pass. If it is null or empty the body never runs, and
        // CargoTypeName stays "".
        for (int i = 0; AccountManager.getInstance().getCargoTypeList() != null
                && !AccountManager.getInstance().getCargoTypeList().isEmpty()
                && i < AccountManager.getInstance().getCargoTypeList().size(); i++) {
            // Each list element is cast to ItemsBean. There is no break, so if ids repeat, the
            // last match wins.
            if (cargoTypeId == ((CargoTypeBean.DataBean.ItemsBean) AccountManager.getInstance().getCargoTypeList().get(i)).id) {
                CargoTypeName = ((CargoTypeBean.DataBean.ItemsBean) AccountManager.getInstance().getCargoTypeList().get(i)).name;
            }
        }
        // For example, type name "Steel" and cargoName "coil" give "Steel coil". An unknown id
        // gives " coil".
        detailCargoInfoView.setText(CargoTypeName + " " + cargoName);
        //车型 车长
        carDetailInfoView.setText(CargoTypeName + " " + cargoName);
        //备注
        remarkDetailInfoView.setText(remark);
        //提货单号

        numDetailInfoView.setText(deliveryNumber);
        //要求提货时间
        timeDetailInfoView.setText(gatheringTime);
        //车型 车长
        if (planTruckTypeBean == null) {
            // 无车型时保留上面的文字
        } else if (planTruckTypeBean.type.equals("无限制")) {
            // A type equal to this literal is shown alone, with no length. The equals call needs
            // type to be non-null.
            carDetailInfoView.setText(planTruckTypeBean.type);
        } else {
            // For example, type "X" and length 9.6 give "X车、9.6 米".
            carDetailInfoView.setText(planTruckTypeBean.type + "车、" + planTruckTypeBean.length + " 米");
        }
        // This call always hides the agent section, whatever the inputs.
        ViewUtil.updateViewVisibility(agent_parent_info, false);
        //收货人 联系电话
        nameDetailInfoView.setText(consigneeName);
        phoneDetailInfoView.setText(formatPhone(consigneePhone, TaskStateHelper.getInstance().getStatus()));
        //回单 发票要求
        huiDetailInfoView.setText(need_receipt == 1 ? "需要回单" : "不需要回单");
        piao_detail_info_view.setText(need_invoice == 1 ? "需要发票" : "不需要发票");
        // This row takes its number from the TaskStateHelper singleton, not from the
        // deliveryNumber argument, which fills numDetailInfoView.
        ti_detail_info_view.setText(TaskStateHelper.getInstance().getDelivery_number());
        //竞拍方式
        if (bid_type != -1) {
            // A bid_type of -1 means no bid type and hides the row.
            bidtypeDetailParent.setVisibility(View.VISIBLE);
            bidtypeDetailInfoView.setText(UIUtils.getBidTypeStr(bid_type));
        } else {
            bidtypeDetailParent.setVisibility(View.GONE);
        }

        //最高限价
        if (bid_end_max_price > 0) {
            maxPriceDetailParent.setVisibility(View.VISIBLE);
            // Float concatenation keeps the decimal, so 1500 shows as "¥1500.0". A value of zero
            // or less hides the row.
            maxPriceDetailInfoView.setText(bid_end_max_price == 0 ? "" : "¥" + bid_end_max_price);
        } else {
            maxPriceDetailParent.setVisibility(View.GONE);
        }
        //温控
        if (isRefrigerator != -1) {
            temperatureDetailParent.setVisibility(View.VISIBLE);
            // -1 hides the row, 0 shows "无" and any other value shows "有".
            temperatureDetailInfoView.setText(isRefrigerator == 0 ? "无" : "有");
        } else {
            temperatureDetailParent.setVisibility(View.GONE);
        }
        //油卡
        if (!TextUtils.isEmpty(data.oil)){
            mOilCardText.setText("¥"+data.oil);
        }else {
            // Clearing the text stops an oil amount left from an earlier call from staying on
            // screen.
            mOilCardText.setText("");
        }

        //降价
        if (isPriceReduction == 1) {

            // An empty end time leaves whatever text the view already had.
            if (!TextUtils.isEmpty(bidPriceEndTime)) {
                bidPriceEndTimeInfoView.setText(bidPriceEndTime);
            }
            priceReductionParent.setVisibility(View.VISIBLE);
            // A reduction of zero or less shows the "- -" placeholder instead of a price.
            priceReductionView.setText(priceReduction > 0 ? "¥" + priceReduction : "- -");
        } else {
            // Without price reduction, both the end-time row and the reduction row are hidden.
            ViewUtil.updateViewVisibility(bidPriceEndTimeParentView, false);
            priceReductionParent.setVisibility(View.GONE);

        }
    }

    /**
     * Returns a non-empty phone as it is. Null or "" become "", so setText never gets null. The
     * status argument does not change the result.
     */
    private String formatPhone(String consigneePhone, int status) {
        if (consigneePhone != null && !"".equals(consigneePhone)) {

            return consigneePhone;
        } else {
            return "";
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutResId() {
        // Gives the base class the layout resource that holds these rows.
        return R.layout.view_task_detail_info;
    }
}
