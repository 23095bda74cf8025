package com.belrera.shipper.release.widgets;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.widgets.ClassifyBoxTextView;

/**
 * 运单详情
 **/
public class WaybillDetailsView extends BaseLinearLayout {

    @BindView(R.id.classify_volume)
    ClassifyBoxTextView classifyVolume;
    @BindView(R.id.cargo_info_iew)
    ClassifyBoxTextView cargoInfoIew;
    @BindView(R.id.car_view)
    ClassifyBoxTextView carView;
    @BindView(R.id.remark_view)
    ClassifyBoxTextView remarkView;
    @BindView(R.id.waybill_num_view)
    ClassifyBoxTextView waybillNumView;
    @BindView(R.id.waybill_time_view)
    ClassifyBoxTextView waybillTimeView;

    public WaybillDetailsView(Context context) {
        super(context);
    }

    public WaybillDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaybillDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_waybill_details;
    }

    @Override
    protected void initView() {
        remarkView.setDividerVisi(false);
        waybillTimeView.setDividerVisi(false);
        cargoInfoIew.setTitle(R.string.order_23);
        carView.setTitle(R.string.order_25);
        remarkView.setTitle(R.string.order_26);
        waybillNumView.setTitle(R.string.order_27);
        waybillTimeView.setTitle(R.string.order_28);
        setData();
    }

    public void setData() {
        classifyVolume.setCenterView("最大重量 9 吨，最大体积 12 方");
        cargoInfoIew.setContentView("冷冻品 冷冻挪威三文鱼");
        carView.setContentView("冷冻车 5.1 米");
        remarkView.setContentView("有人押车");
        waybillNumView.setContentView("SHFZ-LH-20180619-00001");
        waybillTimeView.setContentView("2019-09-11 12:00");
    }
}
