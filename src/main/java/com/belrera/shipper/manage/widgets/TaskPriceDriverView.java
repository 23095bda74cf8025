/*
 * Shows a task's price under a title and, optionally, the carrier row: either a driver with plate
 * number or a company. The two setData overloads and setTitle each set msgView to empty text and
 * then decide the carrier row mDrParent; only the five-argument setData shows it. Price text is
 * written only when the signed-in user from AccountManager has is_admin equal to 1; otherwise
 * priceView keeps its old text. setTitle's wording depends on the state held in TaskStateHelper.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

public class TaskPriceDriverView extends BaseLinearLayout {

    TextView priceView;
    TextView priceTitleView;
    /**
     * Public, unlike the other fields, so callers may write to it; setTitle and both setData
     * overloads set it to empty text first.
     */
    public TextView msgView;
    TextView nameView;
    TextView carNum;
    TextView nameOrComView;
    RelativeLayout mDrParent;
    LinearLayout priceTitleParent;

    public TaskPriceDriverView(Context context) {
        super(context);
    }

    public TaskPriceDriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskPriceDriverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_price_driver;
    }

    @Override
    protected void initView() {

    }

    public void setData(String price, String name, String carNum1, String orgName, boolean isD) {
        msgView.setText("");
        // The null checks stop at the first missing level of user info, so a missing user or
        // incomplete profile leaves the price untouched instead of throwing.
        if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null
                && AccountManager.getInstance().getUserInfo().data.user != null
                && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
            priceView.setText(price);
        }
        // isD true shows the plate and puts the driver name under "承运司机"; false hides the plate
        // and puts orgName under "承运公司".
        ViewUtil.updateViewVisibility(carNum, isD);
        nameOrComView.setText(isD ? "承运司机" : "承运公司");
        if (isD) {
            nameView.setText(name);
            carNum.setText(carNum1);
        } else {
            nameView.setText(orgName);
        }
        // Shows the carrier row, which setTitle and the two-argument setData hide.
        mDrParent.setVisibility(VISIBLE);
    }

    public void setTitle() {
        msgView.setText("");
        int state = TaskStateHelper.getInstance().getState();
        // 202 sets "您的出价"; 203 sets "最低出价" and also makes this whole view visible; any other state
        // leaves the title and this view's visibility as they were.
        switch (state) {
            case 202:
                priceTitleView.setText("您的出价");
                break;
            case 203:
                priceTitleView.setText("最低出价");
                ViewUtil.updateViewVisibility(this, true);
                break;
            default:
                break;
        }
        ViewUtil.updateViewVisibility(mDrParent, false);
    }

    public void setData(String price, String title) {
        // Hides the carrier row before setting the caller's title; the price follows the same
        // admin rule as the other overload.
        ViewUtil.updateViewVisibility(mDrParent, false);
        msgView.setText("");
        priceTitleView.setText(title);
        if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null
                && AccountManager.getInstance().getUserInfo().data.user != null
                && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
            priceView.setText(price);
        }
    }
}
