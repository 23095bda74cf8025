/*
 * Base screen for one task's details and the actions offered on it. The task id and an optional
 * serialized list item arrive through fragment arguments. The presenter is then asked for the
 * details while a loading prompt is shown, and any toast from the presenter also closes that
 * prompt. initMoreFunc builds action items for a pop-up menu and keeps them in public fields; each
 * item describes itself through a Bundle and runs its action when tapped. Data held by the shared
 * TaskStateHelper is cleared when the fragment is destroyed.
 */
package com.belrera.shipper.manage.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.detail.ui.ExceptionFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.presenter.TaskDetailsPresenter;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;
import com.belrera.shipper.manage.window.TaskPriceWindow;
import com.belrera.shipper.me.ui.FeedBackFragment;
import com.belrera.shipper.release.ui.DispatchOrderFragment;
import com.utils.PermissionUtils;

/**
 * Acts as the view side of TaskDetailsContract; the presenter type is fixed through the base class
 * generic and the instance comes from getPresenter.
 */
public class BaseDetailsFragment extends BaseCommonBackFragment<TaskDetailsContract.Presenter> implements TaskDetailsContract.View {

    /**
     * 上传运费凭证
     */
    public MoreFuncWindow.MoreFunc taskUpload;
    /**
     * 运费管理
     */
    public MoreFuncWindow.MoreFunc taskPrice;
    /**
     * 签订合同
     */
    public MoreFuncWindow.MoreFunc taskContract;
    /**
     * 上报异常
     */
    public MoreFuncWindow.MoreFunc taskException;
    /**
     * 修改运单
     */
    public MoreFuncWindow.MoreFunc taskEdit;
    /**
     * 取消运单
     */
    public MoreFuncWindow.MoreFunc taskCancel;
    /**
     * 人工客服
     */
    public MoreFuncWindow.MoreFunc taskService;

    /**
     * Bound by ButterKnife to views in the layout returned by getLayoutRes.
     */
    @BindView(R.id.sign_contract_btn)
    public DrawableTextView signContractBtn;
    @BindView(R.id.task_info_view)
    public TaskCityInfoView taskInfoView;
    @BindView(R.id.task_state_view)
    public TaskStateView taskStateView;
    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.left_btn)
    public TextView leftBtn;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    @BindView(R.id.double_parent)
    public LinearLayout doubleParent;

    /**
     * Task id from the "id" argument; it stays 0 when no arguments exist, and getInt also returns
     * 0 when the key is absent.
     */
    public int id;

    /**
     * Task list item passed as a Serializable under "bean"; it is null when absent, and open()
     * does not put it.
     */
    public TaskWaybillBean.DataBean.ItemsBean bean;

    /**
     * Opens TaskDetailsFragment with only the id in its arguments, so a screen opened this way
     * gets no bean.
     */
    public static void open(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Navigation.navigationOpen(context, TaskDetailsFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_task_details;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Arguments can be null when the fragment was created without a bundle; both fields then
        // keep their defaults.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            // getSerializable returns null for a missing key, and the cast assumes the stored
            // object is an ItemsBean.
            bean = (TaskWaybillBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    protected TaskDetailsContract.Presenter getPresenter() {
        return new TaskDetailsPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        initMoreFunc();
    }


    @Override
    protected void requestDatas() {
        // The loading prompt opened here is closed in showToast of this class, not after the
        // details arrive.
        PromptManager.getIMPL().showLoading(getContext());
        mPresenter.getTaskDetails(id);
    }

    @Override
    public void showToast(String msg) {
        // Any message from the presenter also ends the loading prompt opened by requestDatas.
        super.showToast(msg);
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
    }


    /**
     * 任务详情返回
     */
    @Override
    public void TaskDetailsRs(TaskDetailsBean.DataBean dataBeans) {

    }

    /**
     * Called from initGlobalViews. Each item reads its label and color from getContext() only when
     * its Bundle is requested, so the fragment must be attached at that moment. The Bundle uses
     * the key "name" and, for some items, "color".
     */
    public void initMoreFunc() {
        taskUpload = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_70));
                bundle.putInt("color",getContext().getResources().getColor(R.color.c_fe3b31));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                Navigation.navigationOpen(getContext(), FeedBackFragment.class);
            }
        };

        // taskPrice is created only for admins (is_admin == 1) whose user info, data and user are
        // all non-null. Otherwise it stays null, and whoever lists the items has to skip it.
        if (AccountManager.getInstance().getUserInfo() != null &&
                AccountManager.getInstance().getUserInfo().data != null &&
                AccountManager.getInstance().getUserInfo().data.user != null) {
            if (AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                taskPrice = new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", getContext().getString(R.string.order_69));
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        // Opens the price window for the current task id.
                        TaskPriceWindow.init(getContext(), id);
                    }
                };
            }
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
                bundle.putInt("color",getContext().getResources().getColor(R.color.c_fe3b31));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Reads bean.type, so it relies on the "bean" argument having been supplied.
                DispatchOrderFragment.open(getContext(), bean.type, id, bean);
            }
        };

        taskCancel = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putInt("color",getContext().getResources().getColor(R.color.c_fe3b31));
                bundle.putString("name", getContext().getString(R.string.order_64));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Skips the cancel request when no presenter has been created.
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
                // Opens a second pop-up with a heading item and a call item.
                showService();
            }
        };
    }

    public void showService() {
        // The first item is a small light heading (size 13) whose action does nothing. The second
        // item places a phone call.
        MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", getContext().getString(R.string.order_65));
                        bundle.putInt("size",13);
                        bundle.putInt("color",getContext().getResources().getColor(R.color.c_f8f8f8));
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {

                    }
                },
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", getContext().getString(R.string.order_66));
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        // Without CALL_PHONE the call cannot start, so the permission is requested
                        // with code 4373 and the method returns. The user has to tap again after
                        // granting it.
                        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                            PermissionUtils.requestPermission(getActivity(), 4373, Manifest.permission.CALL_PHONE);
                            return;
                        }
                        Intent intent = new Intent();
                        // ACTION_CALL dials at once instead of opening the dialer, which is why
                        // the CALL_PHONE check above is needed.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + "4000000000"));
                        getContext().startActivity(intent);
                    }
                }}).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // TaskStateHelper is reached through getInstance, so its data is not tied to this
        // fragment. It is cleared here once the screen is destroyed.
        TaskStateHelper.getInstance().destroyData();
    }
}
