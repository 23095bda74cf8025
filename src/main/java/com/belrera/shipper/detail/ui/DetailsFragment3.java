/*
 * Shows a task's details. The cargo and owner section is filled for every task. A second view then
 * shows either the driver and truck, an adjustable price, or only the price and the logistics
 * company, depending on the task status. A fragment is created with getInstance, which puts the
 * bean in its arguments. initGlobalViews works from mData and the two view fields, which the
 * ViewBinding sets from the layout returned by getLayoutRes.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;

public class DetailsFragment3 extends BaseDetailsFragment {

    TaskInfoView taskInfoView;
    TaskDetailInfoView taskDetailInfoView;

    /**
     * The bean is stored by serialization under the key "bean" in the arguments Bundle.
     */
    public static Fragment getInstance(TaskDetailsBean.DataBean dataBean) {
        DetailsFragment3 fragment = new DetailsFragment3();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();

        float cargo_weight = mData.cargo_weight;
        float cargo_volume = mData.cargo_volume;
        // Fields that apply only to some task types get -1 instead: bid type and max price are
        // passed only when type is 1, and temperature control only for types 1 and 2. A missing
        // owner gives an empty company name and mobile.
        taskDetailInfoView.setData(mData, cargo_weight
                , cargo_volume, mData.cargo_type_id
                , mData.cargo_name, mData.plan_truck_type
                , mData.memo
                , mData.task_id
                , mData.ctime
                , mData.owner_admin == null ? "" : mData.owner_admin.company_name
                , mData.owner_admin == null ? "" : mData.owner_admin.mobile
                , mData.need_reply, mData.need_invoice, mData.type == 1 ? mData.bid_type : -1,
                mData.type == 1 ? mData.max_price : -1
                , (mData.type == 1 || mData.type == 2) ? mData.temperature_controller : -1, mData.bid_price_end_time, mData.type, mData.price_reduction
        );

        //设置司机的信息和报价
        {
            //设置价格
            float price = mData.type == 0 ? mData.price + mData.commision : mData.price;
            // For type 0, price includes the commission: price 100 and commision 5 give 105.0, and
            // float concatenation yields "105.0" plus a suffix. The suffix is chosen from
            // TaskStateHelper, not from mData.need_invoice.
            String invoiceStr = price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)");
            //物流公司
            String agentName = mData.agent_admin != null ? mData.agent_admin.company_name : "";
            //A.状态4或302: 显示车辆和司机信息
            if (mData.status == 4 || TaskStateHelper.getInstance().getState() == 302) {
                // Returning here skips the taskInfoView update but keeps the detail info already
                // set above.
                if (mData.driver_admin == null || mData.truck == null) {
                    return;
                }
                taskInfoView.setData(price, mData.driver_admin.mobile, mData.driver_admin.name
                        , mData.driver_admin.avatar == null ? "" : mData.driver_admin.avatar.url
                        , mData.truck.number, mData.truck.truck_type
                        , mData.agent_admin == null ? "" : mData.agent_admin.company_name);
            } else if (mData.status >= 11) {
                //B 调整价格
                taskInfoView.setDataChangePrice(price, mData.driver_admin.mobile, mData.driver_admin.name
                        , mData.driver_admin.avatar == null ? "" : mData.driver_admin.avatar.url
                        , mData.truck.number, mData.truck.truck_type
                        , mData.agent_admin == null ? "" : mData.agent_admin.company_name, mData);
            } else {
                //C 显示价格和物流公司
                taskInfoView.setTypeData3(invoiceStr, agentName);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_3;
    }
}
