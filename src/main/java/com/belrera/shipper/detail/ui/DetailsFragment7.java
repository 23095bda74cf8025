/*
 * Shows a task detail screen built from fragment_detail_7, filling its panels from the inherited
 * mData. The panels are transport time, task detail, an optional appraisal and, when both a driver
 * and a truck are present, a driver and truck panel. getInstance packs the task bean into the
 * arguments under "bean". ButterKnife binds the four panels, and initGlobalViews fills them after
 * the base class's own setup.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskAppraiseView;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;
import com.belrera.shipper.manage.widgets.TransportTimeInfoView;
import com.utils.ViewUtil;

import butterknife.BindView;

public class DetailsFragment7 extends BaseDetailsFragment {


    /**
     * Stores the bean as a Serializable argument rather than passing it to a constructor, so it
     * stays with the fragment's arguments.
     */
    public static Fragment getInstance(TaskDetailsBean.DataBean dataBean) {
        DetailsFragment7 detailsFragment7 = new DetailsFragment7();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataBean);
        detailsFragment7.setArguments(bundle);
        return detailsFragment7;
    }

    @BindView(R.id.transport_time_info_view)
    TransportTimeInfoView transportTimeInfoView;

    @BindView(R.id.task_info_view)
    TaskInfoView taskInfoView;

    @BindView(R.id.task_detail_info_view)
    TaskDetailInfoView taskDetailInfoView;

    @BindView(R.id.appraise_view)
    TaskAppraiseView appraiseView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_7;
    }

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
        if (!mData.is_have_score_module()) {
            ViewUtil.updateViewVisibility(appraiseView, false);
        } else {
            ViewUtil.updateViewVisibility(appraiseView, true);
            appraiseView.setData(mData.score_cal(), mData.id);
        }
        float weight = mData.cargo_weight;
        float  volume =   mData.cargo_volume;
        // Bid type and max price apply only when type is 1, and temperature control only when type
        // is 1 or 2; other types pass -1. A missing owner gives an empty company name and mobile.
        taskDetailInfoView.setData(mData, weight, volume, mData.cargo_type_id, mData.cargo_name, mData.plan_truck_type, mData.memo, mData.task_id
                , mData.ctime, mData.owner_admin == null ? "" : mData.owner_admin.company_name, mData.owner_admin == null ? "" : mData.owner_admin.mobile
                , mData.need_reply, mData.need_invoice,mData.type==1?mData.bid_type:-1, mData.type==1?mData.max_price:-1, mData.type == 1 || mData.type == 2 ? mData.temperature_controller : -1, mData.bid_price_end_time, mData.type,mData.price_reduction);
        transportTimeInfoView.setData(mData.trans_start_time, mData.trans_end_time);
        // The driver and truck panel is left untouched unless both objects are present, which
        // avoids dereferencing either one when it is null.
        if (mData.driver_admin != null && mData.truck != null) {
            // For type 0 the shown amount adds the commission to the price, so a price of 500 and
            // a commision of 50 give 550; other types show the price alone.
            float money = mData.type == 0 ? mData.price + mData.commision : mData.price;
            taskInfoView.setData(money, mData.driver_admin.mobile, mData.driver_admin.name, mData.driver_admin.avatar == null ? "" : mData.driver_admin.avatar.url,
                    mData.truck.number, mData.truck.truck_type, mData.agent_admin == null ? "" : mData.agent_admin.company_name);
            taskInfoView.setColor();
        }

    }


}
