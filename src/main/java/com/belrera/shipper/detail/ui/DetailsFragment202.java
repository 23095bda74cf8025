/*
 * Shows the task detail panel plus a price-and-bidder panel with the current price, the quoting
 * driver and plate, or the logistics company. The detail panel gets the same inputs as the other
 * detail fragments. The price panel is filled from latest_bid when there is one, and otherwise
 * from the task's own price fields.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskPriceDriverView;

/**
 * 显示 1.当前价格 2.报价司机 3.车牌号 4.物流公司
 */
public class DetailsFragment202 extends BaseDetailsFragment {


    TaskPriceDriverView taskPriceDriverView;
    TaskDetailInfoView taskDetailInfoView;

    public static Fragment getInstance(TaskDetailsBean.DataBean dataBean) {
        DetailsFragment202 fragment = new DetailsFragment202();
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
        // Fields that do not apply to the task type are passed as -1.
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

        //设置司机和已报的价格信息
        {
            //价格
            String price = "";
            // For type 0 with no bid, the shown price adds commision to price, so price 1000 and
            // commision 50 show as ¥1050; with a bid, latest_bid.price is shown as is. A
            // need_invoice of 1 appends the "含票" label, and any other value appends the "不含票"
            // label.
            if (mData.type == 0) {
                price = "¥" + (mData.latest_bid == null ? mData.price + mData.commision : mData.latest_bid.price) + (mData.need_invoice != 1 ? " (不含票)" : " (含票)");
            } else {
                // For every other type the commision is never added, even when there is no bid.
                price = "¥" + (mData.latest_bid == null ? mData.price : mData.latest_bid.price) + (mData.need_invoice != 1 ? " (不含票)" : " (含票)");
            }

            //设置
            String driverName = "";
            String carNo = "";
            String companyName = "";
            boolean isPerson = false;
            // A driver bidder takes precedence: its name and truck number are shown and isPerson
            // is true, and a missing truck leaves the plate empty.
            if (mData.latest_bid != null && mData.latest_bid.admin != null
                    && mData.latest_bid.admin.driver != null) {
                driverName = mData.latest_bid.admin.driver.name;
                carNo = mData.latest_bid.admin.driver.truck != null ? mData.latest_bid.admin.driver.truck.number : "";
                isPerson = true;
            } else if (mData.latest_bid != null && mData.latest_bid.admin != null
                    && mData.latest_bid.admin.agent != null) {
                companyName = mData.latest_bid.admin.agent.company_name;
            }

            taskPriceDriverView.setData(price, driverName, carNo, companyName, isPerson);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_202;
    }
}
