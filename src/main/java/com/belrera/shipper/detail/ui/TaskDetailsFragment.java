/*
 * Shows one shipping task: it loads the task's details, swaps in a child fragment that matches the
 * task state, and sets the bottom action buttons and the title-bar "more" menu to fit that state.
 * The state is read from the TaskStateHelper singleton rather than from the response, so the
 * helper must already hold it when TaskDetailsRs runs. Most actions either open another page or
 * call the presenter or CommonLoader, then reload the details on success. Confirmation prompts go
 * through showHintWindow, whose integer type code picks the action. Bus events can reload or close
 * the page.
 */
package com.belrera.shipper.detail.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.window.AuthenticationWidow;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.presenter.TaskDetailsPresenter;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;
import com.belrera.shipper.manage.window.TaskPriceWindow;
import com.belrera.shipper.me.ui.ComplainAddFragment;
import com.belrera.shipper.me.ui.FeedBackFragment;
import com.belrera.shipper.me.ui.SignContractFragment;
import com.belrera.shipper.release.ui.ChangePriceFragment;
import com.belrera.shipper.release.ui.DispatchOrderFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.PermissionUtils;
import com.utils.ScreenUtils;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import squareup.otto.Subscribe;

/**
 * Layout binds the task summary view, a container for the state-specific child fragment, a state
 * banner, one wide bottom button and a two-button row.
 */
public class TaskDetailsFragment extends BaseCommonBackFragment<TaskDetailsContract.Presenter> implements TaskDetailsContract.View {
    @BindView(R.id.task_info_task_info_view)
    TaskCityInfoView taskInfoView;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.task_info_task_state_view)
    TaskStateView taskStateView;
    @BindView(R.id.sign_contract_Btn)
    DrawableTextView signContractBtn;
    @BindView(R.id.double_parent)
    LinearLayout doubleParent;
    @BindView(R.id.left_btn)
    TextView mLeftBtn;
    @BindView(R.id.right_btn)
    TextView mRightBtn;

    /**
     * False until the first onResume, so that resume does not fetch the details a second time.
     */
    boolean onResume;
    /**
     * Task id from the "id" argument; it stays 0 if the fragment was opened without arguments.
     */
    private int id;

    /**
     * Single-item waybill rebuilt from each details response; the edit menu item passes its item
     * on to the dispatch screen.
     */
    private TaskWaybillBean bean;
    /**
     * Latest details; the complaint item reads its task_id and passes null if no response has
     * arrived yet.
     */
    private TaskDetailsBean.DataBean mDataBean;
    private TextView payPasswordTitle;
    private TextView payPasswordText;
    private Button payBtn;
    /**
     * Id of the latest bid, set only in states 202 and 203 and 0 when there is none; hint type 8
     * sends it with the task id.
     */
    private int task_bid_id;


    /**
     * Puts the task id under the "id" key, which is the key getIntentParams reads back.
     */
    public static void open(Context context, int taskId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", taskId);
        Navigation.navigationOpen(context, TaskDetailsFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }
    }

    @Override
    protected TaskDetailsContract.Presenter getPresenter() {
        return new TaskDetailsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_task_details;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        initMoreFunc();
        registerBus();
        mTitleView.setLeftIcon(R.mipmap.title_left_white_icon, view -> {
            finish();
        });
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("运单详情");

        mTitleView.setRightIcon(TintDrawableUtils.tintListDrawable(getContext().getResources().getDrawable(R.mipmap.more_icon),
                getContext().getResources().getColorStateList(R.color.white)), view -> {
            // Shows whatever moreFunc holds when tapped, which is the array TaskDetailsRs last
            // built.
            MoreFuncWindow.newInstance(getContext(), moreFunc).show();
        });
        // Stores the id in the shared helper before any request goes out, because TaskDetailsRs
        // reads the state back from the same helper.
        TaskStateHelper.getInstance().setId(id);

        detailDialogView = View.inflate(getContext(), R.layout.task_pay_layout, null);
        detailDialog = new Dialog(getContext(), R.style.dialog);
        detailDialog.setCanceledOnTouchOutside(true);
        detailDialog.setCancelable(true);

        payPasswordTitle = detailDialogView.findViewById(R.id.pay_password_title);
        payPasswordText = detailDialogView.findViewById(R.id.pay_password_text);
        // The class and password-variation flags are combined, so the typed payment password is
        // masked.
        payPasswordText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        payBtn = detailDialogView.findViewById(R.id.pay_btn);

        // A payment needs at least 6 characters: a 5-character entry shows the error toast and a
        // 6-character entry goes on. It leads to a type-13 prompt, and that prompt's onNoClick
        // calls sendPay, which reads the field again at that point.
        payBtn.setOnClickListener(view -> {
            if (TextUtils.isEmpty(payPasswordText.getText())) {
                showToast("请输入支付密码");
            } else if (payPasswordText.getText().length() < 6) {
                showToast("支付密码必须大于6位字符");
            } else {
                showHintWindow("取消", "确认", "是否确认发起付款？", 13);
            }

        });

    }

    @Override
    protected void requestDatas() {

        PromptManager.getIMPL().showLoading(getContext());
        mPresenter.getTaskDetails(id);
    }

    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent notifyTaskEvent) {
        // finish=true, as posted by signContract, closes the page; any other event reloads the
        // details.
        if (notifyTaskEvent.finish) {
            finish();
        } else {
            requestDatas();
        }
    }

    public void onViewClicked() {

    }

    /**
     * Only resumes after the first one reload. They do it without the loading indicator, for
     * example on returning from a page opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (onResume) {
            mPresenter.getTaskDetails(id);
        }
        onResume = true;
    }

    @Override
    public void TaskDetailsRs(TaskDetailsBean.DataBean dataBean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        mDataBean = dataBean;
        Fragment fragment;
        // The state comes from TaskStateHelper, not from dataBean. DataBean only adds type and
        // status here.
        int state = TaskStateHelper.getInstance().getState();
        taskInfoView.setData(dataBean);
        switch (state) {
            case 7:
            case 3:
            case 11:
            case 12:
            case 13:
            case 14:
            case 301:
            case 302:
            case 303:
            case 401:
            case 402:
            case 403:
                // Only a type-0 task in state 7 gets DetailsFragment7 with the green banner. State
                // 7 with any other type, and every other state in this group, gets
                // DetailsFragment3 in blue.
                if (dataBean.type == 0 && state == 7) {
                    fragment = DetailsFragment7.getInstance(dataBean);
                    taskStateView.setBackGroundColor(R.color.c_00cc0e);
                } else {
                    taskStateView.setBackGroundColor(R.color.c_00bbe0);
                    fragment = DetailsFragment3.getInstance(dataBean);
                }
                break;
            case 1:
                taskStateView.setBackGroundColor(R.color.c_00bbe0);
                fragment = DetailsFragment1.getInstance(dataBean);
                break;
            case 5:
                taskStateView.setBackGroundColor(R.color.c_00cc0e);
                fragment = DetailsFragment5.getInstance(dataBean);
                break;
            case 6:
                // State 6 builds no fragment and sets no colour, so the container keeps whatever
                // child it already had.
                fragment = null;
                break;
            case 8:
            case 9:
                taskStateView.setBackGroundColor(R.color.c_fe3b31);
                fragment = DetailsFragment8.getInstance(dataBean);
                break;
            case 15:
                taskStateView.setBackGroundColor(R.color.c_fe3b31);
                fragment = DetailsFragment8.getInstance(dataBean);
                break;
            case 16:
                fragment = DetailsFragment7.getInstance(dataBean);
                taskStateView.setBackGroundColor(R.color.c_00cc0e);
                break;
            case 202:
            case 203:
                // Stores the latest bid id, or 0 when latest_bid is null, for a later type-8 bid
                // confirmation.
                task_bid_id = dataBean.latest_bid == null ? 0 : dataBean.latest_bid.id;
                fragment = DetailsFragment202.getInstance(dataBean);
                taskStateView.setBackGroundColor(R.color.c_00bbe0);
                break;
            case 204:
                fragment = DetailsFragment204.getInstance(dataBean);
                taskStateView.setBackGroundColor(R.color.c_00bbe0);
                break;
            // Unlisted states fall back to the same blue banner and DetailsFragment1 as state 1.
            default:
                taskStateView.setBackGroundColor(R.color.c_00bbe0);
                fragment = DetailsFragment1.getInstance(dataBean);

        }

        setMoreFunc(state, dataBean);

        setButtonStyle(state, dataBean);
        addComplainMoreFunc();
        // Reserves 56 dp under the container so the bottom button does not cover content. The
        // bottom field starts true and only default branches set it false; nothing shown sets it
        // back to true.
        if (bottom) {
            ViewUtil.setMargins(mFrameLayout, 0, 0, 0, ScreenUtils.dp2px(getContext(), 56));

        }
        taskStateView.setData();
        // The sign icon is added only when the bottom button is showing and the response status is
        // 4.
        if (signContractBtn.getVisibility() == View.VISIBLE && dataBean.status == 4) {
            ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.sign_icon, 0, 0, 0);
        }

        FragmentManager fragmentManager = getFragmentManager();
        // Replaces rather than adds, so each refresh leaves only one child in the container.
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commit();
        }

        // Rebuilds bean as a one-item list of fields copied from the response. NR_flag receives
        // the same value as need_reply.
        bean = new TaskWaybillBean();
        TaskWaybillBean.DataBean items = new TaskWaybillBean.DataBean();
        bean.data = items;
        bean.data.items = new ArrayList<>();
        TaskWaybillBean.DataBean.ItemsBean itemsBean = new TaskWaybillBean.DataBean.ItemsBean();
        itemsBean.task_nodes = dataBean.task_nodes;
        itemsBean.cargo_type_id = dataBean.cargo_type_id;
        itemsBean.plan_truck_type_id = dataBean.plan_truck_type_id;
        itemsBean.cargo_name = dataBean.cargo_name;
        itemsBean.price = dataBean.price;
        itemsBean.plan_truck_type = dataBean.plan_truck_type;
        itemsBean.memo = dataBean.memo;
        itemsBean.type = dataBean.type;
        itemsBean.bid_type = dataBean.bid_type;
        itemsBean.max_price = dataBean.max_price;
        itemsBean.temperature_controller = dataBean.temperature_controller;
        itemsBean.need_invoice = dataBean.need_invoice;
        itemsBean.need_reply = dataBean.need_reply;
        itemsBean.nr_flag = dataBean.need_reply;
        itemsBean.bid_price_end_time = dataBean.bid_price_end_time;
        bean.data.items.add(itemsBean);
    }

    /**
     * Starts true; any default branch of a button-style method sets it false, and that turns off
     * the 56 dp bottom margin in TaskDetailsRs.
     */
    private boolean bottom = true;

    /**
     * Copies the current menu into an array one slot longer and puts the complaint item last. For
     * example, two entries become three with complaint at index 2, and a null menu becomes a
     * single complaint entry. It must run after setMoreFunc so the complaint item is added to the
     * menu just built.
     */
    private void addComplainMoreFunc() {
        int length = moreFunc == null ? 0 : moreFunc.length;
        MoreFuncWindow.MoreFunc[] moreFuncs = new MoreFuncWindow.MoreFunc[length + 1];
        for (int i = 0; i < length; i++) {
            moreFuncs[i] = moreFunc[i];
        }
        moreFuncs[length] = taskComplain;
        moreFunc = moreFuncs;
    }

    @Override
    public void finishPage() {
        finish();
    }


    /**
     * Hides the two-button row first, so only state 302 shows it. The other listed states only
     * show or hide the wide button, and some of them check the user's role first.
     */
    private void setButtonStyle(int state, TaskDetailsBean.DataBean bean) {
        ViewUtil.updateViewVisibility(doubleParent, false);
        switch (state) {
            case 11:
            case 17:
                // Price confirmation needs a non-zero task type, a super-company account and an
                // admin user. Otherwise the button's visibility is not changed here.
                if (bean.type != 0) {
                    if (AccountManager.getInstance().isSuperCompany() && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                        ViewUtil.updateViewVisibility(signContractBtn, true);
                        signContractBtn.setText("发起价格确认");
                        signContractBtn.setOnClickListener(view -> {
                            ChangePriceFragment.open(getContext(), bean);
                        });
                    }
                }
                break;
            case 15:
            case 13:
                // For super-company accounts the button opens the payment dialog. Its content view
                // is set on every show, and the same dialogView is reused.
                if (AccountManager.getInstance().isSuperCompany()) {
                    ViewUtil.updateViewVisibility(signContractBtn, true);
                    signContractBtn.setText("发起付款");
                    signContractBtn.setOnClickListener(view -> {
                        detailDialog.setContentView(detailDialogView);
                        detailDialog.show();
                    });
                }

                break;
            case 302:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                ViewUtil.updateViewVisibility(doubleParent, true);
                // Only the right button's text is set here; the left button keeps the text from
                // the layout. Left rejects the task and right accepts it, both through the
                // presenter.
                mRightBtn.setText("确认承运");
                mLeftBtn.setOnClickListener(view -> {
                    if (mPresenter != null) {
                        mPresenter.rejectTask(id);
                    }
                });
                mRightBtn.setOnClickListener(view -> {
                    if (mPresenter != null) {
                        mPresenter.acceptTask(id);
                    }
                });
                break;
            case 202:
            case 203:
                // Each link of the user-info chain is checked for null before is_admin is read.
                // Non-admins get no bid-list button.
                if (AccountManager.getInstance().getUserInfo() != null
                        && AccountManager.getInstance().getUserInfo().data != null
                        && AccountManager.getInstance().getUserInfo().data.user != null
                        && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                    ViewUtil.updateViewVisibility(signContractBtn, true);
                    signContractBtn.setText("查看竞价列表");
                    signContractBtn.setOnClickListener(view -> {
                        SelectTaskPriceFragment.open(getContext(), bean.id, bean.isNH());
                    });
                }
                break;
            case 401:
                // State 401 shows the sign button with no role check. Tapping it goes through the
                // static signContract flow.
                signContractBtn.setText("签署合同");
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setOnClickListener(view -> {
                    signContract(getContext(), id);
                });
                break;
            default:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                bottom = false;
                break;

        }
    }

    /**
     * Driver-side button layout. Unlike setButtonStyle, each shown case applies the 56 dp margin
     * itself.
     */
    private void setDriverButtonStyle(int state, TaskDetailsBean.DataBean bean) {
        switch (state) {
            case 201:
            case 203:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("立即出价");
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.detail_price_icon, 0, 0, 0);
                ViewUtil.setMargins(mFrameLayout, 0, 0, 0, ScreenUtils.dp2px(getContext(), 56));
                signContractBtn.setOnClickListener(view -> {
                    // A first bid passes 0 for both the previous price and the previous unit
                    // price.
                    BidFragment.open(getContext(), id, 0, bean.need_invoice == 1, bean.bid_type, bean.cargo_weight, 0, bean.max_price, bean.price_reduction, bean.distance);
                });
                break;
            case 204:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("立即抢单");
                signContractBtn.setBackgroundResource(R.color.c_ffac1c);
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.os_icon, 0, 0, 0);
                ViewUtil.setMargins(mFrameLayout, 0, 0, 0, ScreenUtils.dp2px(getContext(), 56));
                signContractBtn.setOnClickListener(view -> {
                    new AlertDialog.Builder(getContext())
                            .setMessage("确定抢单？").setPositiveButton("确认", (dialog, which) -> {
                        if (mPresenter != null) {
                            mPresenter.applyTask(id);
                        }
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).setCancelable(true).show();
                });
                break;
            case 202:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("修改价格");
                signContractBtn.setBackgroundResource(R.color.c_1a2027);

                signContractBtn.setOnClickListener(view -> {
                    // Changing a bid starts from my_latest_bid's price and unit price, or 0 for
                    // each when there is no earlier bid.
                    BidFragment.open(getContext(), id, bean.my_latest_bid == null ? 0 : bean.my_latest_bid.price, bean.need_invoice == 1, bean.bid_type, bean.cargo_weight, bean.my_latest_bid == null ? 0 : bean.my_latest_bid.unit_price, bean.max_price, bean.price_reduction, bean.distance);
                });
                break;
            case 401:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("签署合同");
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.sign_icon, 0, 0, 0);
                signContractBtn.setBackgroundResource(R.color.c_00cc0e);
                ViewUtil.setMargins(mFrameLayout, 0, 0, 0, ScreenUtils.dp2px(getContext(), 56));
                signContractBtn.setOnClickListener(view -> {
                    signContract(getContext(), id);
                });
                break;
            default:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                bottom = false;
                break;
        }
    }

    private Dialog detailDialog;
    private View detailDialogView;

    /**
     * Accepting sends confirmType 0; declining sends 1.
     */
    private void showDriverPriceDialog(View view) {

        PromptManager.getIMPL().showCommonDialog(getContext(), "", "是否确认接受此价格", "不接受", "确认接受", true, new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
                confirmOrCancelPrice(id, 0);

            }

            @Override
            public void onNoClick() {
                confirmOrCancelPrice(id, 1);

            }
        });
    }


    private void showDriverPriceDialogCopy(View view) {

        PromptManager.getIMPL().showCommonDialog(getContext(), "", "是否确认接受此价格", "不接受", "确认接受", true, new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
                confirmOrCancelPrice(id, 0);
            }

            @Override
            public void onNoClick() {
                confirmOrCancelPrice(id, 1);

            }
        });
    }

    /**
     * Agent-side button layout. The bid and grab actions first require a company status of 2.
     */
    private void setAgentButtonStyle(int state, TaskDetailsBean.DataBean bean) {
        switch (state) {
            case 301:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                ViewUtil.updateViewVisibility(doubleParent, true);
                mLeftBtn.setOnClickListener(view -> {
                    if (mPresenter != null) {
                        mPresenter.rejectTask(id);
                    }
                });

                // Needs at least one task node, and the first one is the assignment target. For
                // example, a node with no county gives the text with two spaces between the city
                // and the address, because the null county becomes an empty string.
                TaskNodesBean nodesBean = bean.task_nodes.get(0);
                String info = "需在 " + nodesBean.plan_time + " 到达 " + nodesBean.province_name + " " + nodesBean.city_name + " " + (nodesBean.county_name == null ? "" : nodesBean.county_name) + " " + nodesBean.address;
                mRightBtn.setOnClickListener(view -> {
                    AssignCarFragment.open(getContext(), id, bean.plan_truck_type_id, bean.cargo_weight, bean.cargo_volume, info);
                });
                break;
            case 303:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.detail_assign_icon), null, null, null);
                signContractBtn.setText("立即指派车辆及司机");
                signContractBtn.setBackgroundResource(R.color.c_00bbe0);

                TaskNodesBean nodesBean1 = bean.task_nodes.get(0);
                String info1 = "需在 " + nodesBean1.plan_time + " 到达 " + nodesBean1.province_name + " " + nodesBean1.city_name + " " + (nodesBean1.county_name == null ? "" : nodesBean1.county_name) + " " + nodesBean1.address;
                signContractBtn.setOnClickListener(view -> {
                    AssignCarFragment.open(getContext(), id, bean.plan_truck_type_id, bean.cargo_weight, bean.cargo_volume, info1);
                });
                break;
            case 202:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("修改价格");
                signContractBtn.setBackgroundResource(R.color.c_1a2027);
                signContractBtn.setOnClickListener(view -> {
                    BidFragment.open(getContext(), id, bean.my_latest_bid == null ? 0 : bean.my_latest_bid.price, bean.need_invoice == 1, bean.bid_type, bean.cargo_weight, bean.my_latest_bid == null ? 0 : bean.my_latest_bid.unit_price, bean.max_price, bean.price_reduction, bean.distance);
                });
                break;
            case 201:
            case 203:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("立即出价");
                signContractBtn.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.detail_price_icon), null, null, null);
                signContractBtn.setOnClickListener(view -> {
                    // When the company status is not 2, an empty isPop value opens the
                    // authentication window and any other value shows a notice. In both cases no
                    // bid is opened.
                    if (AccountManager.getInstance().getCompanyStatus() != 2) {
                        if (TextUtils.isEmpty(AccountManager.getInstance().isPop())) {
                            AuthenticationWidow.init(getContext());
                        } else {
                            // Inside the lambda, this is still the fragment, so the closure
                            // receives the fragment.
                            PromptManager.getIMPL().showCommonDialog(getContext(), "", "企业未完成认证，请前往个人中心认证。", "知道了", "", new TaskDetailsFragmentClosure3(this));
                        }
                        return;
                    }
                    BidFragment.open(getContext(), id, 0, bean.need_invoice == 1, bean.bid_type, bean.cargo_weight, 0, bean.max_price, bean.price_reduction, bean.distance);
                });
                break;
            case 204:
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setText("立即抢单");
                signContractBtn.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.os_icon), null, null, null);
                signContractBtn.setBackgroundResource(R.color.c_ffac1c);
                signContractBtn.setOnClickListener(view -> {
                    if (AccountManager.getInstance().getCompanyStatus() != 2) {
                        if (TextUtils.isEmpty(AccountManager.getInstance().isPop())) {
                            AuthenticationWidow.init(getContext());
                        } else {
                            PromptManager.getIMPL().showCommonDialog(getContext(), "", "管理员正在认证", "知道了", "", new TaskDetailsFragmentClosure4(this));
                        }
                        return;
                    }
                    // Grabbing a task needs a second confirmation; only the positive button calls
                    // applyTask.
                    new AlertDialog.Builder(getContext())
                            .setMessage("确定抢单？").setPositiveButton("确认", (dialog, which) -> {
                        if (mPresenter != null) {
                            mPresenter.applyTask(id);
                        }
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).setCancelable(true).show();
                });
                break;
            case 401:
                signContractBtn.setText("签署合同");
                ViewUtil.updateViewVisibility(signContractBtn, true);
                signContractBtn.setBackgroundResource(R.color.c_00cc0e);
                ViewUtil.setDrawableResIcon(signContractBtn, getContext(), R.mipmap.sign_icon, 0, 0, 0);
                signContractBtn.setOnClickListener(view -> {
                    signContract(getContext(), id);
                });
                break;
            default:
                ViewUtil.updateViewVisibility(signContractBtn, false);
                ViewUtil.updateViewVisibility(doubleParent, false);
                bottom = false;
                break;
        }
    }

    /**
     * Both agent handlers show the same type-12 price prompt, so either one reaches
     * confirmOrCancelPrice.
     */
    private void onAgentRejectClick(View view) {
        showHintWindow("不接受", "确认接受", "是否确认接受此价格？", 12);
    }


    private void onAgentAcceptClick(View view) {
        showHintWindow("不接受", "确认接受", "是否确认接受此价格？", 12);
    }

    /**
     * Builds the "more" menu for the current state. State 6 leaves the previous menu as it was,
     * and unlisted states hide the title's right icon.
     */
    private void setMoreFunc(int state, TaskDetailsBean.DataBean dataBean) {

        switch (state) {
            case 301:
            case 302:
            case 303:
                moreFunc = new MoreFuncWindow.MoreFunc[2];
                moreFunc[0] = taskCancel;
                moreFunc[1] = taskService;
                break;
            case 1:
            case 201:
            case 204:
                moreFunc = new MoreFuncWindow.MoreFunc[3];
                moreFunc[0] = taskEdit;
                moreFunc[1] = taskCancel;
                moreFunc[2] = taskService;
                break;
            case 202:
            case 203:
                moreFunc = new MoreFuncWindow.MoreFunc[4];
                moreFunc[0] = taskPrice;
                moreFunc[1] = taskCancel;
                moreFunc[2] = taskService;
                break;
            case 5:
                moreFunc = new MoreFuncWindow.MoreFunc[3];
                moreFunc[0] = taskContract;
                moreFunc[1] = taskCancel;
                moreFunc[2] = taskService;
                break;
            case 8:
            case 9:
                moreFunc = new MoreFuncWindow.MoreFunc[2];
                moreFunc[0] = taskRemove;
                moreFunc[1] = taskService;
                break;
            case 7:
            case 11:
                // Tasks that need a receipt (need_reply 1) also get the receipt item. For example,
                // state 7 then has five entries instead of four.
                if (dataBean != null && dataBean.need_reply == 1) {
                    moreFunc = new MoreFuncWindow.MoreFunc[5];
                    moreFunc[0] = taskContract;
                    moreFunc[1] = taskReceipt;
                    moreFunc[2] = taskException;
                    moreFunc[3] = taskRemove;
                    moreFunc[4] = taskService;
                } else {
                    moreFunc = new MoreFuncWindow.MoreFunc[4];
                    moreFunc[0] = taskContract;
                    moreFunc[1] = taskException;
                    moreFunc[2] = taskRemove;
                    moreFunc[3] = taskService;
                }
                break;
            case 6:
                break;
            case 402:
                moreFunc = new MoreFuncWindow.MoreFunc[3];
                moreFunc[0] = taskContract;
                moreFunc[1] = taskCancel;
                moreFunc[2] = taskService;
                break;
            case 3:
            case 401:
            case 403:
                moreFunc = new MoreFuncWindow.MoreFunc[2];
                moreFunc[0] = taskCancel;
                moreFunc[1] = taskService;
                break;
            case 13:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
                if (dataBean != null && dataBean.need_reply == 1) {
                    moreFunc = new MoreFuncWindow.MoreFunc[3];
                    moreFunc[0] = taskContract;
                    moreFunc[1] = taskReceipt;
                    moreFunc[2] = taskService;
                } else {
                    moreFunc = new MoreFuncWindow.MoreFunc[2];
                    moreFunc[0] = taskContract;
                    moreFunc[1] = taskService;
                }
                break;
            default:
                // Only the icon is hidden here; moreFunc itself is left as it was.
                mTitleView.mRightIconView.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Agent-role menu. Every state that has a case before default, and default itself, hides the
     * title icon and leaves moreFunc as it was.
     */
    private void serAgentMoreFunc(int state) {
        switch (state) {
            case 7:
            case 11:
                moreFunc = new MoreFuncWindow.MoreFunc[5];
                moreFunc[0] = taskContract;
                moreFunc[1] = taskException;
                moreFunc[2] = taskRemove;
                moreFunc[3] = taskService;
                break;
            case 5:
                moreFunc = new MoreFuncWindow.MoreFunc[2];
                moreFunc[0] = taskContract;
                moreFunc[1] = taskService;
                break;
            case 8:
            case 9:
                moreFunc = new MoreFuncWindow.MoreFunc[2];
                moreFunc[0] = taskRemove;
                moreFunc[1] = taskService;
                break;
            case 12:
            case 17:
            case 13:
            case 14:
            case 15:
            case 16:
                moreFunc = new MoreFuncWindow.MoreFunc[2];
                moreFunc[0] = taskContract;
                moreFunc[1] = taskService;
                break;
            case 402:
                moreFunc = new MoreFuncWindow.MoreFunc[1];
                moreFunc[0] = taskContract;
                break;
            case 204:
            case 202:
            case 203:
            case 201:
            case 401:
            case 403:
            case 303:
            default:
                mTitleView.mRightIconView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Driver-role menu. It follows the agent mapping, except that state 5 hides the icon instead
     * of building a menu.
     */
    private void setDriverMoreFunc(int state) {
        switch (state) {
            case 7:
            case 11:
                moreFunc = new MoreFuncWindow.MoreFunc[5];
                moreFunc[0] = taskContract;
                moreFunc[1] = taskException;
                moreFunc[2] = taskRemove;
                moreFunc[3] = taskService;
                break;
            case 8:
            case 9:
                moreFunc = new MoreFuncWindow.MoreFunc[2];
                moreFunc[0] = taskRemove;
                moreFunc[1] = taskService;
                break;
            case 12:
            case 17:
            case 13:
            case 14:
            case 15:
            case 16:
                moreFunc = new MoreFuncWindow.MoreFunc[2];
                moreFunc[0] = taskContract;
                moreFunc[1] = taskService;
                break;
            case 402:
                moreFunc = new MoreFuncWindow.MoreFunc[1];
                moreFunc[0] = taskContract;
                break;
            case 204:
            case 202:
            case 203:
            case 201:
            case 401:
            case 403:
            case 5:
            case 303:
            default:
                mTitleView.mRightIconView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Menu items built once in initMoreFunc and picked per state by setMoreFunc. Each item
     * supplies its display options in a Bundle and its action in doItemFunc.
     */
    MoreFuncWindow.MoreFunc taskComplain;
    MoreFuncWindow.MoreFunc taskUpload;
    MoreFuncWindow.MoreFunc taskContract;
    MoreFuncWindow.MoreFunc taskException;
    MoreFuncWindow.MoreFunc taskEdit;
    MoreFuncWindow.MoreFunc taskCancel;
    MoreFuncWindow.MoreFunc taskService;
    MoreFuncWindow.MoreFunc taskRemove;
    MoreFuncWindow.MoreFunc taskReceipt;
    MoreFuncWindow.MoreFunc taskPrice;
    /**
     * The array the "more" button shows, replaced on every details response.
     */
    private MoreFuncWindow.MoreFunc[] moreFunc;

    /**
     * Runs from initGlobalViews before any response arrives, so every item exists before
     * setMoreFunc places it. TaskPrice is the exception: it is created only for admin users and
     * stays null otherwise.
     */
    public void initMoreFunc() {
        taskComplain = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", "发起投诉");
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Passes a null task id if no details have loaded yet.
                ComplainAddFragment.open(getContext(), mDataBean == null ? null : mDataBean.task_id);
            }

        };
        taskUpload = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_70));
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_fe3b31));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                Navigation.navigationOpen(getContext(), FeedBackFragment.class);
            }
        };
        if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null
                && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
            taskPrice = new MoreFuncWindow.MoreFunc() {
                @Override
                protected Bundle getItemInfos() {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", getContext().getString(R.string.order_69));
                    return bundle;
                }

                @Override
                protected void doItemFunc() {
                    TaskPriceWindow.init(getContext(), id);
                }
            };

        }

        taskContract = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_67));
                return bundle;
            }

            @Override
            protected void doItemFunc() {

                // Fetches the contract for this task. On code 0, a non-empty data.url opens it in
                // a web page; a missing, empty or unparsable url opens the signing screen instead.
                // For example, a response without a "data" object makes getJSONObject throw, url
                // stays null, and SignContractFragment opens.
                CommonLoader.getInstance().contractDetail(id, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject variable) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        ToastCompat.makeText(getContext(), variable.optString("message")).show();
                        if (variable.optInt("code") == 0) {

                            String url = null;
                            try {
                                JSONObject data = variable.getJSONObject("data");
                                if (data != null && data.has("url")) {
                                    url = data.optString("url");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (url == null || "".equals(url)) {
                                SignContractFragment.open(getContext(), id);
                            } else {
                                WebPageFragment.open(getContext(), url, "");
                            }

                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                    }
                });
            }
        };
        taskException = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_68));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                Navigation.navigationOpen(getContext(), ExceptionFragment.class);

            }
        };
        taskEdit = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_63));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Reads the single item that TaskDetailsRs put into bean. This item only enters
                // the menu there, after bean has been built.
                DispatchOrderFragment.open(getContext(), bean.data.items.get(0).type, id, bean.data.items.get(0));
            }
        };
        taskCancel = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_fe3b31));
                bundle.putString("name", getContext().getString(R.string.order_64));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                if (mPresenter != null) {
                    mPresenter.cancelTask(id);
                }
            }
        };
        taskService = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_65));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Defers the second menu by 100 ms instead of opening it inside this item's
                // action.
                new Handler().postDelayed(() -> {
                    showService();
                }, 100);
            }
        };
        taskRemove = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_72));
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_fe3b31));

                return bundle;
            }

            @Override
            protected void doItemFunc() {
                showHintWindow("取消", "确认移除", "是否确认移除此订单？移除此订单将不再可见", 7);
            }
        };

        taskReceipt = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_78));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                ReceiptFragment.open(getContext(), id);
            }
        };
    }

    /**
     * Opens a two-entry menu: a grey title entry at size 13 that does nothing, followed by a call
     * entry.
     */
    public void showService() {
        MoreFuncWindow.MoreFunc taskService1 = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_65));
                bundle.putInt("size", 13);
                bundle.putInt("color", getContext().getResources().getColor(R.color.c_8e8e93));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
            }
        };
        MoreFuncWindow.MoreFunc callFunc = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_66));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Without CALL_PHONE the entry only requests the permission (request code 4373)
                // and returns, so the user has to tap again after granting it. ACTION_CALL places
                // the call directly instead of opening the dialer.
                if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                    PermissionUtils.requestPermission(getActivity(), 4373, Manifest.permission.CALL_PHONE);
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:4000000000"));
                getContext().startActivity(intent);
            }
        };
        MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{taskService1, callFunc}).show();
    }

    /**
     * Clears the shared TaskStateHelper data so the next details page does not read this task's
     * state, and stops bus delivery to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        TaskStateHelper.getInstance().destroyData();
        bean = null;
    }

    /**
     * Every toast shown through this fragment also dismisses the loading indicator, so a presenter
     * message ends the spinner from requestDatas.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
    }

    /**
     * Type codes select the action: 7 removes the task, 8 confirms the stored bid, 12 answers a
     * price (onOkClick sends 0, onNoClick sends 1), and 13 sends the payment. Apart from 12, every
     * action runs from onNoClick. Unknown codes do nothing.
     */
    private void showHintWindow(String leftText, String rightText, String msg, int type) {
        PromptManager.getIMPL().showCommonDialog(getContext(), "", msg, leftText, rightText, new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
                switch (type) {
                    case 12:
                        confirmOrCancelPrice(id, 0);
                        break;
                }
            }

            @Override
            public void onNoClick() {
                switch (type) {
                    case 7:
                        if (mPresenter != null) {
                            mPresenter.removeTask(id);
                        }
                        break;
                    case 12:
                        confirmOrCancelPrice(id, 1);

                        break;
                    case 8:
                        if (mPresenter != null) {
                            mPresenter.bidConfirmTask(id, task_bid_id);

                        }

                        break;
                    case 13:
                        sendPay(id);
                        break;

                }


            }
        });
    }

    @Subscribe
    public void onFinishEvent(FinishSignEvent event) {
        finish();
    }

    /**
     * Static, so other screens can start signing with only a context and a task id. Signing runs
     * from onNoClick, and onOkClick does nothing.
     */
    public static void signContract(Context context, int taskId) {
        PromptManager.getIMPL().showCommonDialog(context, "", "确认签署合同？", "取消", "确认", new PromptManager.CommonDialogCallback() {
            @Override
            public void onNoClick() {
                PromptManager.getIMPL().showLoading(context);
                CommonLoader.getInstance().sign(taskId, 0, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject variable) {
                        PromptManager.getIMPL().dismissLoadingDialog(context);
                        ToastCompat.makeText(context, variable.optString("message")).show();
                        if (variable.optInt("code") == 0) {

                            String url = null;
                            try {
                                JSONObject data = variable.getJSONObject("data");
                                if (data != null && data.has("url")) {
                                    url = data.optString("url");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // A non-empty url opens the returned page; otherwise only the toast
                            // appears.
                            if (url != null && !"".equals(url)) {
                                WebPageFragment.open(context, url, "");
                            }
                        }
                        // Posted after every successful response whatever its code, so any
                        // subscribed details page closes through onNotifyTaskEvent.
                        EventBus.get().post(new NotifyTaskEvent(true));
                    }

                    @Override
                    public void onFailure(int code) {
                        PromptManager.getIMPL().dismissLoadingDialog(context);
                    }
                });
            }

            @Override
            public void onOkClick() {

            }
        });


    }

    /**
     * Sends the price decision; confirmType is 0 from the accept paths and 1 from the decline
     * paths. On code 0 it reloads through getPresenter(), which builds a new presenter bound to
     * this fragment instead of reusing mPresenter. A failure is ignored.
     */
    public void confirmOrCancelPrice(int taskId, int confirmType) {
        CommonLoader.getInstance().confirmTaskPrice(taskId, confirmType, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject variable) {
                if (variable != null) {
                    ToastCompat.makeText(getContext(), variable.optString("message")).show();
                    if (variable.optInt("code") == 0) {
                        getPresenter().getTaskDetails(taskId);
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * The password is read from the dialog field when the request is built. Success and failure
     * both close the payment dialog and the loading indicator, and only code 0 triggers a reload.
     */
    public void sendPay(int id) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().sendPay(id, payPasswordText.getText().toString(), new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject variable) {
                if (variable != null) {
                    ToastCompat.makeText(getContext(), variable.optString("message")).show();
                    if (variable.optInt("code") == 0) {
                        getPresenter().getTaskDetails(id);
                    }
                }

                detailDialog.dismiss();
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }

            @Override
            public void onFailure(int code) {
                detailDialog.dismiss();
                PromptManager.getIMPL().dismissLoadingDialog(getContext());

            }
        });
    }

}
