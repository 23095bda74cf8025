/*
 * Shows a task detail screen built from fragment_detail_8 that holds only the task detail panel.
 * initGlobalViews fills that panel from the inherited mData after the base setup, and getInstance
 * stores the task bean in the arguments under "bean".
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

import butterknife.BindView;

public class DetailsFragment8 extends BaseDetailsFragment {



    public static Fragment getInstance(TaskDetailsBean.DataBean dataBean) {
        DetailsFragment8 detailsFragment8 = new DetailsFragment8();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",dataBean);
        detailsFragment8.setArguments(bundle);
        return detailsFragment8;
    }


    @BindView(R.id.task_detail_info_view)
    TaskDetailInfoView taskDetailInfoView;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_8;
    }

    @Override
    protected void initGlobalViews() {
       super.initGlobalViews();
        float weight = mData.cargo_weight;
        float  volume =   mData.cargo_volume;
        // Uses the same argument rules as DetailsFragment7. Bid type and max price are -1 unless
        // type is 1, and temperature control is -1 unless type is 1 or 2. A missing owner gives an
        // empty company name and mobile.
        taskDetailInfoView.setData(mData, weight, volume, mData.cargo_type_id, mData.cargo_name, mData.plan_truck_type, mData.memo, mData.task_id
                , mData.ctime, mData.owner_admin == null ? "" : mData.owner_admin.company_name, mData.owner_admin != null ? mData.owner_admin.mobile : ""
                , mData.need_reply, mData.need_invoice,mData.type==1?mData.bid_type:-1, mData.type==1?mData.max_price:-1, mData.type == 1 || mData.type == 2 ? mData.temperature_controller : -1, mData.bid_price_end_time, mData.type,mData.price_reduction);

    }

}
