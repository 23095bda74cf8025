/*
 * Lets the user confirm or change the transport price of a task, given either a task details bean
 * or a waybill item bean. getIntentParams reads whichever bean was passed, initGlobalViews takes
 * the task id from it and prefills a positive price, and onViewClicked shows a confirmation
 * dialog. That dialog's callback validates the field, sends price and note through
 * CommonLoader.changePrice, and on code 0 posts a NotifyTaskEvent and closes the screen. The
 * OrderContract view callbacks are left empty.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.presenter.OrderPresenter;

import java.util.List;

import org.json.JSONObject;

public class ChangePriceFragment extends BaseCommonWhiteBackFragment<OrderContract.Presenter> implements OrderContract.View {

    /**
     * Price entry widget; its text is parsed with Float.parseFloat when the change is submitted.
     */
    ClassifyBoxEditView price;

    EditText noteText;

    TextView note;

    private TaskDetailsBean.DataBean mData;
    private TaskWaybillBean.DataBean.ItemsBean itemBean;

    /**
     * Id sent with the price change, copied from whichever argument bean is present; it stays 0 if
     * neither is.
     */
    private int taskId;

    /**
     * The "dataBean" key must match the one read in getIntentParams.
     */
    public static void open(Context context, TaskDetailsBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        Navigation.navigationOpen(context, ChangePriceFragment.class, bundle);
    }

    /**
     * Uses the "itemBean" key, so only itemBean is filled in getIntentParams for this route.
     */
    public static void open(Context context, TaskWaybillBean.DataBean.ItemsBean itemsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemBean", itemsBean);
        Navigation.navigationOpen(context, ChangePriceFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Each open method stores only one key, so the other bean reads back as null here.
        if (getArguments() != null) {
            mData = (TaskDetailsBean.DataBean) getArguments().getSerializable("dataBean");
            itemBean = (TaskWaybillBean.DataBean.ItemsBean) getArguments().getSerializable("itemBean");
        }
    }

    @Override
    protected OrderContract.Presenter getPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_change_price;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        registerBus();
        mTitleView.setTitleText("确认运输价格");

        // Restricts the price field to numeric input before any content is set.
        price.contentView.setInputType(InputType.TYPE_CLASS_NUMBER);

        // If both beans were present, the itemBean block runs second and overrides taskId and
        // price. A price of 0 or less leaves the field empty so the hint shows instead.
        if (mData != null) {
            taskId = mData.id;
            if (mData.price > 0) {
                price.setContent(mData.price + "");
            }
        }

        if (itemBean != null) {
            taskId = itemBean.id;
            if (itemBean.price > 0) {
                price.setContent(itemBean.price + "");
            }
        }

        note.setText(R.string.order_26);
        price.setTitle(R.string.order_48);
        price.setHint("请输入运输价格");
        noteText.setHint("如修改价格，请输入备注");
    }

    /**
     * Nothing is loaded; the screen works only from its arguments.
     */
    @Override
    protected void requestDatas() {

    }

    @Override
    public void truckTypeRs(TypeBean typeBean, List<ProvinceModel> provinceList, int typeId) {

    }

    @Override
    public void createTaskRs(CreateTaskBean data) {

    }

    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> cargoTypeList, String[] cargoTypes) {

    }

    public void onViewClicked() {
        PromptManager.getIMPL().showCommonDialog(getContext(), "", "是否确认此价格？", "取消", "确认",
                new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onNoClick() {
                        // An empty field shows a toast and sends no request.
                        if (TextUtils.isEmpty(price.getContent())) {
                            ToastCompat.makeText(getContext(), "请输入运输价格").show();
                            return;
                        }
                        // The note is sent as typed and may be empty.
                        CommonLoader.getInstance().changePrice(taskId, Float.parseFloat(price.getContent()), noteText.getText().toString(), new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                ToastCompat.makeText(getContext(), jsonObject.optString("message")).show();
                                // Only code 0 counts as success, which posts NotifyTaskEvent(true)
                                // to bus subscribers and closes; any other code only shows the
                                // server message and keeps the screen open.
                                if (jsonObject.optInt("code") == 0) {
                                    EventBus.get().post(new NotifyTaskEvent(true));
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                    }

                    @Override
                    public void onOkClick() {
                    }
                });
    }
}
