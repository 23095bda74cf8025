/*
 * Shows a task's basic information: price with an invoice label, owner name and phone, avatar,
 * plate number, company name, and truck type with length. setData fills every row for one task,
 * while setTypeData3 chooses which row groups show from the task state. Both methods read the
 * TaskStateHelper singleton, so it must already hold the current task. Tapping the owner name goes
 * through callServicePhone, which either requests the call permission or places a direct call. The
 * view fields are read here but never assigned in this class, so they must be bound to the layout
 * before any setter runs.
 */
package com.belrera.shipper.manage.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ImageLoader;
import com.utils.PermissionUtils;
import com.utils.ViewUtil;

/**
 * @desc: 任务基本信息
 */

public class TaskInfoView1 extends BaseLinearLayout {

    TextView priceInfoView;

    TextView companyNameInfoView;

    ImageView userHeadImageView;

    TextView userNameInfoView;

    TextView carNumInfoView;

    TextView carInfoView;
    /**
     * Row containers whose visibility setData, setTypeData3 and setVisPrice switch, separately
     * from the visibility of the TextViews themselves.
     */
    RelativeLayout priceParent;
    RelativeLayout companyParent;
    RelativeLayout userParent;
    RelativeLayout carParent;

    public TaskInfoView1(Context context) {
        super(context);
    }

    public TaskInfoView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskInfoView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_info1;
    }

    @Override
    protected void initView() {
    }

    /**
     * 发起打电话
     */
    private void callServicePhone(String phone) {
        // The context is cast to Activity, so this view must sit in an Activity context or a tap
        // throws ClassCastException. Without CALL_PHONE the request is sent and the method
        // returns, so the first tap only asks; nothing here places the call from the permission
        // result, so the user must tap again after granting.
        if (!PermissionUtils.hasPermission((Activity) getContext(), Manifest.permission.CALL_PHONE)) {
            PermissionUtils.requestPermission((Activity) getContext(), 4373, Manifest.permission.CALL_PHONE);
            return;
        }
        // ACTION_CALL dials at once instead of opening the dialer, which is why the permission
        // check above must pass first; the phone string is appended unchanged after "tel:".
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // 将拨打电话操作添加到数据中
        intent.setData(Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    /**
     * Whether the price counts as invoiced, and the state used to format the phone, come from
     * TaskStateHelper rather than from the arguments.
     */
    public void setData(float price, String ownerPhone, String ownerName, String ownerHead, String planCarNo, PlanTruckTypeBean bean, String cpName) {
        //设置金额，根据是否含票显示
        String st = TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)";
        // A float concatenates with at least one decimal, so price 100f with needInvoice 1 reads
        // "¥100.0(含票)"; any needInvoice other than 1 gives "(不含票)".
        priceInfoView.setText("¥" + price + st);
        //设置用户名、手机号
        userNameInfoView.setText(ownerName + " " + ViewUtil.formatPhone(ownerPhone, TaskStateHelper.getInstance().getState()));
        // The listener captures this call's ownerPhone, so each setData call replaces the number a
        // tap will dial.
        userNameInfoView.setOnClickListener(v -> callServicePhone(ownerPhone));
        //设置头像
        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.TOU_XIANG() + ownerHead, R.drawable.default_user_icon);
        //设置车牌
        carNumInfoView.setText(planCarNo);
        //设置所属公司
        if (TextUtils.isEmpty(cpName)) {
            // A null or empty company name hides only the name TextView, not companyParent.
            ViewUtil.updateViewVisibility(companyNameInfoView, false);
        } else {
            ViewUtil.updateViewVisibility(companyNameInfoView, true);
            companyNameInfoView.setText(cpName);
        }
        //设置车型车长
        if (bean == null) {
            // With no truck bean the method stops here, so carInfoView keeps its previous text and
            // companyParent's visibility is left unchanged.
            return;
        }
        // For a length of 9.6 the text ends in "9.6 米", with the type followed by "车、" before it.
        String st1 = bean.type + "车、" + bean.length + " 米";
        carInfoView.setText(st1);
        ViewUtil.updateViewVisibility(companyParent, true);
    }

    public void setTypeData3(String price, String name) {
        int state = TaskStateHelper.getInstance().getState();
        // companyParent is shown for every state before the branch below runs.
        ViewUtil.updateViewVisibility(companyParent, true);
        // State 303 shows the price text and its row while hiding the user and car rows; 302
        // leaves all three rows as they were; any other state hides all three.
        if (state == 303) {
            //设置运单信息
            priceInfoView.setText(price);
            ViewUtil.updateViewVisibility(priceParent, true);
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        } else if (state == 302) {
            // 保持当前显示状态
        } else {
            ViewUtil.updateViewVisibility(priceParent, false);
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        }
        //设置所属公司
        if (TextUtils.isEmpty(name)) {
            ViewUtil.updateViewVisibility(companyNameInfoView, false);
        } else {
            ViewUtil.updateViewVisibility(companyNameInfoView, true);
            companyNameInfoView.setText(name);
        }
    }

    /**
     * Uses the theme-less getColor(int) lookup on the resources for the c_00bbe0 colour.
     */
    public void setColor() {
        userNameInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
    }

    /**
     * Toggles only the price row container; priceInfoView's text is not changed.
     */
    public void setVisPrice(boolean b) {
        ViewUtil.updateViewVisibility(priceParent, b);
    }
}
