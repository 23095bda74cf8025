/*
 * Shows a complaint form that can be prefilled with a task number from the arguments and with the
 * account's mobile number. Complaint type and time arrive later as DictEvent and TimeEvent on the
 * event bus, which the fragment joins in initGlobalViews and leaves in onDestroy. The complaint
 * target comes from a three-item popup and the photo from onPhotoSelected. onSubmit validates the
 * form, then sends the fields and the optional photo path through ComplainAddTask on a background
 * executor, and closes the page when the reply carries code 0.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bean.DictItem;
import com.event.EventBus;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.network.task.BgTaskExecutor;
import com.google.gson.JsonObject;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.DictEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.ui.DictFragment;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.release.event.TimeEvent;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import java.util.HashMap;

import squareup.otto.Subscribe;

public class ComplainAddFragment extends BaseCommonBackFragment {

    /**
     * Argument key shared by open and getIntentParams.
     */
    private static final String EXTRA_TASK_NO = "task_no";

    EditText mDescEdit;
    View mPhotoParent;
    ImageView mUploadPhotoView;
    ItemSelectView mTypeView;
    ItemSelectView mObjView;
    ItemEditView mTaskNoView;
    ItemSelectView mTimeView;
    ItemEditView mContractNameView;
    ItemEditView mPhoneView;

    /**
     * Stays null until a complainType DictEvent arrives; its id becomes the type parameter.
     */
    private DictItem mTypeDict;
    private String mTaskNo;
    // 1为货主、2为司机、3为经纪人
    private int mSelectObj = -1;
    /**
     * Null when no photo has been picked, and passed to ComplainAddTask unchanged.
     */
    private String mSelectPhotoPath;

    /**
     * A null or empty task number leaves the key out, so getIntentParams reads null and the
     * task-number field starts empty.
     */
    public static void open(Context context, String taskNo) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(taskNo)) {
            bundle.putString(EXTRA_TASK_NO, taskNo);
        }
        Navigation.navigationOpen(context, ComplainAddFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            mTaskNo = getArguments().getString(EXTRA_TASK_NO);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_complain_add;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        // Registered only once the views exist, so events never reach unbound fields; onDestroy
        // unregisters.
        EventBus.get().register(this);
        setTitle();
        mTitleView.setTitleText("发起投诉");
        mTitleView.setDividerVisibility(false);

        // The key complainType must match the one onDictEvent filters on, or the selection never
        // shows up.
        mTypeView.setOnClickListener(view -> DictFragment.open(getContext(), "complainType", "请选择投诉类型"));

        mTaskNoView.setText(mTaskNo);

        mObjView.setOnClickListener(view -> onObjViewClick());

        mTimeView.setOnClickListener(view -> {
            // Hides the keyboard first so it does not cover the picker; the chosen time comes back
            // as a TimeEvent.
            ViewUtil.hideSoftInput(getActivity());
            DatePickerPopWindow.init(getContext(), false);
        });

        mPhotoParent.setOnClickListener(view -> selectPhoto());

        String phone = AccountManager.getInstance().getMobile();
        mPhoneView.setText(phone);
    }

    /**
     * Each popup item pairs a label with the code stored in mSelectObj. For example, picking the
     * second item writes its label into mObjView and sets mSelectObj to 2.
     */
    private void onObjViewClick() {
        MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", "货主");
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        onObjSelected("货主", 1);
                    }
                },
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", "司机");
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        onObjSelected("司机", 2);
                    }
                },
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", "经纪人");
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        onObjSelected("经纪人", 3);
                    }
                }}).show();
    }

    private void onObjSelected(String str, int index) {
        mObjView.setText(str);
        mSelectObj = index;
    }

    @Override
    protected void requestDatas() {

    }

    @Subscribe
    public void onTimeEvent(TimeEvent event) {
        // Keeps the first ten characters as the date, so timeStr must be at least that long;
        // onSubmit later adds a fixed time back.
        String text = event.timeStr.substring(0, 10);
        mTimeView.setText(text);
    }

    @Subscribe
    public void onDictEvent(DictEvent event) {
        // DictEvents carrying any other key are ignored here.
        if ("complainType".equals(event.key)) {
            mTypeDict = event.dictItem;
            mTypeView.setText(event.dictItem.label);
        }
    }

    @Override
    protected void onPhotoSelected(String path) {
        mSelectPhotoPath = path;
        // The image is only a preview; the upload uses the path saved above when the form is
        // submitted.
        ImageLoader.loadImage(mUploadPhotoView, path, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /**
     * Checks run in the order type, target, time, description and stop at the first gap, so each
     * attempt shows at most one toast. Task number, contact name, phone and photo are optional.
     */
    public void onSubmit() {
        if (mTypeDict == null) {
            showToast("投诉类型不能为空");
            return;
        }

        if (mSelectObj == -1) {
            showToast("投诉对象不能为空");
            return;
        }

        if (TextUtils.isEmpty(mTimeView.getText())) {
            showToast("发生时间不能为空");
            return;
        }

        if (TextUtils.isEmpty(mDescEdit.getText())) {
            showToast("投诉描述不能为空");
            return;
        }

        HashMap params = new HashMap<>();
        params.put("type", String.valueOf(mTypeDict.id));
        params.put("obj", String.valueOf(mSelectObj));
        params.put("setting", mDescEdit.getText().toString());
        // The form holds only a date, so a fixed midnight time completes the timestamp: a date D
        // is sent as "D 00:00:00".
        params.put("complain_at", mTimeView.getText() + " 00:00:00");
        params.put("task_no", mTaskNoView.getText());
        params.put("contract_name", mContractNameView.getText());
        params.put("contract_phone", mPhoneView.getText());

        // The loading dialog is dismissed in both onData and onFail, so every outcome clears it.
        PromptManager.getIMPL().showLoading(getContext());
        BgTaskExecutor.execute(new ComplainAddTask(mSelectPhotoPath, params), new BgTaskExecutor.BgTaskCallback<JsonObject>() {
            @Override
            protected void onData(JsonObject jsonObject) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // A null reply gets its own failure toast. A code of 0 means success and closes
                // the page, while any other code shows the server's message.
                if (jsonObject != null) {
                    int code = jsonObject.get("code").getAsInt();
                    if (code == 0) {
                        showToast("提交成功");
                        finish();
                    } else {
                        showToast(jsonObject.get("message").getAsString());
                    }
                } else {
                    showToast("提交失败，请联系管理员");
                }
            }

            @Override
            protected void onFail(int i, String s) {
                // The error code and text are not shown; the user sees a generic retry toast
                // instead.
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast("提交失败，请重试");
            }
        });
    }
}
