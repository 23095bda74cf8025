/*
 * Shows a task's price, consignee, truck and company rows inside a linear layout built from
 * view_task_info. Callers fill it through setData, setDataChangePrice or setTypeData3, each of
 * which reads shared singleton state: TaskStateHelper for the task state and invoice flag, and
 * AccountManager for whether the current user is an admin. Price text is written only for admin
 * users. Tapping the consignee name places a phone call once CALL_PHONE is granted. When a task
 * carries price change logs, tapping the price opens a dialog that compares the original price
 * with the changed one.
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

import butterknife.BindView;

import com.galbelio.manager.PromptManager;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ImageLoader;
import com.utils.PermissionUtils;
import com.utils.ViewUtil;

public class TaskInfoView extends BaseLinearLayout {

    /**
     * Row containers whose visibility setTypeData3 and setVisPrice switch as whole rows.
     */
    @BindView(R.id.price_parent)
    RelativeLayout priceParent;
    @BindView(R.id.user_parent)
    RelativeLayout userParent;
    @BindView(R.id.company_parent)
    RelativeLayout companyParent;
    @BindView(R.id.car_parent)
    RelativeLayout carParent;
    TextView priceInfoView;
    ImageView userHeadImageView;
    TextView userNameInfoView;
    TextView carNumInfoView;
    TextView carInfoView;
    TextView companyNameInfoView;

    public TaskInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaskInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskInfoView(Context context) {
        super(context);
    }

    /**
     * If CALL_PHONE is not granted, this only requests it with request code 4373 and returns, so
     * no call is placed on that tap. Casting getContext() to Activity requires the view to be
     * hosted directly in an Activity, or the cast throws ClassCastException.
     */
    private void callServicePhone(String consigneePhone) {
        if (!PermissionUtils.hasPermission((Activity) getContext(), Manifest.permission.CALL_PHONE)) {
            PermissionUtils.requestPermission((Activity) getContext(), 4373, Manifest.permission.CALL_PHONE);
            return;
        }
        Intent intent = new Intent();
        // The call action dials straight away instead of opening the dialer, which is why the
        // permission check above comes first.
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + consigneePhone));
        getContext().startActivity(intent);
    }

    public void setData(float price, String consigneePhone, String consigneeName, String headUrl, String cangku, PlanTruckTypeBean planTruckTypeBean, String cusAllAbbsName) {
        // Each level of the user info is null-checked before is_admin is read; for users who are
        // not admins, priceInfoView keeps whatever text it already had.
        if (AccountManager.getInstance().getUserInfo() != null
                && AccountManager.getInstance().getUserInfo().data != null
                && AccountManager.getInstance().getUserInfo().data.user != null
                && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
            // Example: a price of 120.5 with the invoice flag set to 1 gives "¥120.5(含票)", and any
            // other flag gives "¥120.5(不含票)"; because the price is a float, 120 prints as
            // "¥120.0".
            priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)"));
        }
        // formatPhone is given the current task state, so how the number appears depends on that
        // state.
        userNameInfoView.setText(consigneeName + " " + ViewUtil.formatPhone(consigneePhone, TaskStateHelper.getInstance().getState()));
        // The listener captures this call's phone number and replaces any listener set by an
        // earlier call.
        userNameInfoView.setOnClickListener(v -> {
            callServicePhone(consigneePhone);
        });
        // The image address is ConstantUrl.TOU_XIANG() followed directly by headUrl, with
        // default_user_icon passed as the fallback drawable.
        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.TOU_XIANG() + headUrl, R.drawable.default_user_icon);
        carNumInfoView.setText(cangku);
        // A null or empty company name hides the company text; otherwise the text is shown with
        // the name.
        if (TextUtils.isEmpty(cusAllAbbsName)) {
            ViewUtil.updateViewVisibility(companyNameInfoView, false);
        } else {
            ViewUtil.updateViewVisibility(companyNameInfoView, true);
            companyNameInfoView.setText(cusAllAbbsName);
        }
        // With no truck type, the method returns here, so the car text keeps its previous content
        // and companyParent's visibility is left unchanged.
        if (planTruckTypeBean == null) {
            return;
        }
        //车型 车长
        carInfoView.setText(planTruckTypeBean.type + "车、" + planTruckTypeBean.length + " 米");
        // companyParent is shown only when a truck type was supplied.
        ViewUtil.updateViewVisibility(companyParent, true);
    }

    /**
     * companyParent is always shown. State 303 shows only the price row, state 302 leaves every
     * row as it was, and any other state hides the price, user and car rows. The price string is
     * displayed exactly as given, with no "¥" prefix or invoice suffix added.
     */
    public void setTypeData3(String price, String cusAllAbbsName) {
        int state = TaskStateHelper.getInstance().getState();
        ViewUtil.updateViewVisibility(companyParent, true);
        if (state == 303) {
            if (AccountManager.getInstance().getUserInfo() != null
                    && AccountManager.getInstance().getUserInfo().data != null
                    && AccountManager.getInstance().getUserInfo().data.user != null
                    && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                priceInfoView.setText(price);
            }
            ViewUtil.updateViewVisibility(priceParent, true);
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        } else if (state == 302) {
            // 302 时保持当前显示
        } else {
            ViewUtil.updateViewVisibility(priceParent, false);
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        }
        if (TextUtils.isEmpty(cusAllAbbsName)) {
            ViewUtil.updateViewVisibility(companyNameInfoView, false);
        } else {
            ViewUtil.updateViewVisibility(companyNameInfoView, true);
            companyNameInfoView.setText(cusAllAbbsName);
        }
    }

    /**
     * Applies the same highlight colour that setDataChangePrice gives the price, here to the
     * consignee name.
     */
    public void setColor() {
        userNameInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
    }

    public void setVisPrice(boolean visBl) {
        ViewUtil.updateViewVisibility(priceParent, visBl);
    }

    /**
     * Behaves like setData except for the price row. taskInfo must be non-null, because its
     * task_price_logs field is read without a check.
     */
    public void setDataChangePrice(float price, String consigneePhone, String consigneeName, String headUrl, String cangku, PlanTruckTypeBean planTruckTypeBean, String cusAllAbbsName, TaskDetailsBean.DataBean taskInfo) {
        if (taskInfo.task_price_logs != null && taskInfo.task_price_logs.size() > 0) {
            // The highlight colour and the click listener that opens the change log are attached
            // only when at least one price log exists.
            priceInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            if (AccountManager.getInstance().getUserInfo() != null
                    && AccountManager.getInstance().getUserInfo().data != null
                    && AccountManager.getInstance().getUserInfo().data.user != null
                    && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                // Example: with the invoice flag set to 1 and a price of 80.0, the text becomes
                // "¥80.0(含票) 价格已修改点击查看".
                priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)") + " 价格已修改点击查看");
            }

            priceInfoView.setOnClickListener(v -> {
                showChangeLog(taskInfo);
            });
        } else {
            if (AccountManager.getInstance().getUserInfo() != null
                    && AccountManager.getInstance().getUserInfo().data != null
                    && AccountManager.getInstance().getUserInfo().data.user != null
                    && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)"));
            }
        }
        userNameInfoView.setText(consigneeName + " " + ViewUtil.formatPhone(consigneePhone, TaskStateHelper.getInstance().getState()));
        userNameInfoView.setOnClickListener(v -> {
            callServicePhone(consigneePhone);
        });
        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.TOU_XIANG() + headUrl, R.drawable.default_user_icon);
        carNumInfoView.setText(cangku);
        if (TextUtils.isEmpty(cusAllAbbsName)) {
            ViewUtil.updateViewVisibility(companyNameInfoView, false);
        } else {
            ViewUtil.updateViewVisibility(companyNameInfoView, true);
            companyNameInfoView.setText(cusAllAbbsName);
        }
        if (planTruckTypeBean == null) {
            return;
        }
        //车型 车长
        carInfoView.setText(planTruckTypeBean.type + "车、" + planTruckTypeBean.length + " 米");
        ViewUtil.updateViewVisibility(companyParent, true);
    }

    /**
     * The loop scans the whole list and keeps the last log whose status is 1 or 2. For statuses 1,
     * 3, 2 the third entry wins. If none match, the freshly constructed TaskPriceLog is used, so
     * the dialog shows that object's default price and note.
     */
    public void showChangeLog(TaskDetailsBean.DataBean taskInfo) {
        TaskDetailsBean.DataBean.TaskPriceLog taskPriceLogsBean = new TaskDetailsBean.DataBean.TaskPriceLog();
        for (TaskDetailsBean.DataBean.TaskPriceLog priceLog : taskInfo.task_price_logs) {
            if (priceLog.status == 1 || priceLog.status == 2
                    ) {
                taskPriceLogsBean = priceLog;
            }
        }
        // The title pairs taskInfo.price with the chosen log's price, the message is that log's
        // note, and the second button label is empty. Both callbacks do nothing, so closing the
        // dialog has no other effect.
        PromptManager.getIMPL().showCommonDialog(getContext(),
                "原价：¥" + taskInfo.price + "，修改后：¥" + taskPriceLogsBean.price,
                taskPriceLogsBean.note,
                "知道了",
                "",
                new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {
                    }

                    @Override
                    public void onNoClick() {
                    }
                });
    }

    /**
     * Nothing is set up after inflation; all content arrives through the setters above.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_info;
    }
}
