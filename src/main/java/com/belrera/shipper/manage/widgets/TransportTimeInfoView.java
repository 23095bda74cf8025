/*
 * Shows when a transport starts and ends and the duration between them. setData formats both times
 * through DateUtils and fills the duration only when both inputs are present.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.utils.DateUtils;

/**
 * @desc: 运输时间信息
 */

public class TransportTimeInfoView extends BaseLinearLayout {

    TextView startTimeView;

    TextView endTimeView;

    TextView countTimeView;

    public TransportTimeInfoView(Context context) {
        super(context);
    }

    public TransportTimeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransportTimeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_transport_time_info;
    }

    @Override
    protected void initView() {

    }

    public void setData(String sTime, String eTime) {
        //设置开始结束时间
        startTimeView.setText(DateUtils.getCardYmdms(sTime));
        endTimeView.setText(DateUtils.getCardYmdms(eTime));
        // When either input is null or empty, the two time views are still set from DateUtils, but
        // countTimeView keeps its previous text.
        if (TextUtils.isEmpty(sTime) || TextUtils.isEmpty(eTime)) return;
        // The end time is passed first and the start time second.
        String days = DateUtils.getRestDay(eTime, sTime);
        countTimeView.setText(days);
    }
}
