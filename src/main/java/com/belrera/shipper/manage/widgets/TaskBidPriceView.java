/*
 * Displays a bid price string in the single text view of the view_task_bid_price layout.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;

public class TaskBidPriceView extends BaseLinearLayout {

    @BindView(R.id.bid_price_view)
    TextView bidPriceView;

    public TaskBidPriceView(Context context) {
        super(context);
    }

    public TaskBidPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskBidPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The string is shown as given, without formatting, and bidPriceView must already be bound or
     * this throws a NullPointerException.
     */
    public void setBidPrice(String bidPrice) {
        bidPriceView.setText(bidPrice);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_bid_price;
    }

    @Override
    protected void initView() {

    }
}
