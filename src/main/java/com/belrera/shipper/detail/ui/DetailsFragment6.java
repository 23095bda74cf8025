/*
 * Shows the details screen for one shipping task: a map with the task's route and latest trace
 * position, plus a pull-up drawer holding the task data. The fragment reads an id and an index
 * from its arguments, and requestDatas asks the presenter for the task details. TaskDetailsRs then
 * fills the drawer, asks for the trace and draws the route from the points held by
 * LatLngListManager. Bus events refresh the data, close the screen or update the map. The more
 * icon opens a popup menu built from MoreFunc items made in initMoreFunc.
 */
package com.belrera.shipper.detail.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.event.OnCameraChangeEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.map.CustomMapView;
import com.belrera.shipper.common.widgets.scrolllayout.DrawerListener;
import com.belrera.shipper.common.widgets.scrolllayout.DrawerScrollView;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TraceBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.presenter.TaskDetailsPresenter;
import com.belrera.shipper.me.ui.FeedBackFragment;
import com.belrera.shipper.me.ui.SignContractFragment;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.PermissionUtils;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import squareup.otto.Subscribe;

/**
 * Serves both as the view half of the task-details contract and as the drawer listener of its own
 * scroll view.
 */
public class DetailsFragment6 extends BaseCommonFragment<TaskDetailsContract.Presenter> implements DrawerListener, TaskDetailsContract.View {
    @BindView(R.id.map_view)
    CustomMapView mMapView;
    @BindView(R.id.state_text)
    TextView stateText;
    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.more_icon)
    ImageView moreIcon;
    @BindView(R.id.locaiotn_icon)
    ImageView locaiotnIcon;

    @BindView(R.id.submitError)
    TextView submitError;
    /**
     * Task id from the arguments; it is sent with every details, trace and contract request, and
     * also stored in TaskStateHelper.
     */
    private int id;
    /**
     * Caller-supplied index; it picks the first status label and is passed to the drawer with the
     * data.
     */
    private int index;
    private MoreFuncWindow.MoreFunc[] moreFunc;
    MoreFuncWindow.MoreFunc taskUpload;
    MoreFuncWindow.MoreFunc taskContract;
    MoreFuncWindow.MoreFunc taskException;
    MoreFuncWindow.MoreFunc taskService;
    /**
     * Stays false until the drawer first reports open or close, so that first callback does not
     * make the drawer change.
     */
    boolean onState;

    /**
     * Puts id and index in the bundle under the same keys getIntentParams reads back, then opens
     * this fragment through Navigation.
     */
    public static void open(Context context, int id, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, DetailsFragment6.class, bundle);
    }

    /**
     * Fields keep their default 0 when no arguments were given; in that case the shared
     * TaskStateHelper id is not set.
     */
    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            index = getArguments().getInt("index");
            TaskStateHelper.getInstance().setId(id);
        }
    }

    @Override
    protected TaskDetailsContract.Presenter getPresenter() {
        return new TaskDetailsPresenter(this);
    }

    @Override
    public void onCreateMap(Bundle bundle) {
        super.onCreateMap(bundle);
        mMapView.onCreateMap(bundle);
    }


    /**
     * The last point in the trace is taken as the current position. Its location text is shown,
     * and the map marks it while drawing all the points. A null bean or an empty list shows a
     * fixed placeholder text instead.
     */
    @Subscribe
    public void onTraceBean(TraceBean.DataBean bean) {
        if (bean == null || bean.points.isEmpty()) {
            locationText.setText("未知");
        } else {
            locationText.setText(bean.points.get(bean.points.size() - 1).location);
            mMapView.drawCurPosDraw(new LatLng(bean.points.get(bean.points.size() - 1).lat, bean.points.get(bean.points.size() - 1).lng), bean.points);
        }
    }

    /**
     * The locate icon is hidden at start-up and shown once the map camera moves, so the user can
     * return to the current position.
     */
    @Subscribe
    public void OnCameraChangeEvent(OnCameraChangeEvent event) {
        ViewUtil.updateViewVisibility(locaiotnIcon, true);
    }



    /**
     * Registers for bus events before anything else, so the trace, camera and task events handled
     * below reach this fragment. The status label is set from index here and replaced by the
     * server status in TaskDetailsRs.
     */
    @Override
    protected void initGlobalViews() {
        registerBus();
        ViewUtil.updateViewVisibility(locaiotnIcon, false);
        showUpDownView();
        initMoreFunc();
        stateText.setText(index == 1 ? "即将起运" : "运输途中");
    }

    /**
     * Recentres the map on the current location and hides the locate icon until the camera moves
     * again.
     */
    private void setCurrLocationAndHideIcon(View view) {
        mMapView.setCurrLocation();
        ViewUtil.updateViewVisibility(locaiotnIcon, false);
    }


    @Override
    protected void requestDatas() {
        mPresenter.getTaskDetails(id);
    }

    @BindView(R.id.scrollView)
    DrawerScrollView mScrollView;

    /**
     * The drawer's resting height is 180, passed both as its default show height and, converted
     * from dp to px, as its layout height.
     */
    public void showUpDownView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        mScrollView.setDefaultShowHeight(180);
        layoutParams.height = ScreenUtils.dp2px(getContext(), 180);
        mScrollView.setLayoutParams(layoutParams);
        mScrollView.setVisibility(View.VISIBLE);
        mScrollView.setUpDownListener(this);
    }

    @Override
    public void onAssignHeight(int height) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_6;
    }

    private TaskDetailsBean.DataBean mData;

    @OnClick({R.id.back_icon, R.id.more_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;


            // The exception entry is added only when loaded data lists at least one exception.
            // Before details arrive, or with none, the menu has only upload and service.
            case R.id.more_icon:
                if (mData == null || mData.exceptions == null || mData.exceptions.size() <= 0) {
                    moreFunc = new MoreFuncWindow.MoreFunc[2];
                    moreFunc[0] = taskUpload;
                    moreFunc[1] = taskService;
                } else {
                    moreFunc = new MoreFuncWindow.MoreFunc[3];
                    moreFunc[0] = taskUpload;
                    moreFunc[1] = taskException;
                    moreFunc[2] = taskService;
                }
                MoreFuncWindow.newInstance(getContext(), moreFunc).show();
                break;
        }
    }


    /**
     * Builds the MoreFunc items that onViewClicked puts into the menu. Each item gives its label,
     * and optionally a colour or size, in a Bundle, and runs its action in doItemFunc.
     */
    public void initMoreFunc() {
        submitError.setOnClickListener(view -> { Navigation.navigationOpen(getContext(), FeedBackFragment.class);  });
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
        // Loads the task's contract through CommonLoader and opens it, or opens the signing page.
        taskContract = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", "查看合同");
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                CommonLoader.getInstance().contractDetail(id, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        ToastCompat.makeText(getContext(), object.optString("message")).show();
                        String url = null;
                        // Only a response code of 0 leads on to a page; any other code just shows
                        // the toast with the server message.
                        if (object.optInt("code") == 0) {
                            try {
                                JSONObject rows = object.getJSONObject("data");
                                if (rows != null) {
                                    if (rows.has("url")) {
                                        url = rows.optString("url");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A non-empty data.url opens that contract in a web page. A missing
                            // url, or data that fails to parse, opens the signing page for this
                            // task id.
                            if (url != null && !"".equals(url)) {
                                WebPageFragment.open(getContext(), url, "");
                            } else {
                                SignContractFragment.open(getContext(), id);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int action) {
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
        taskService = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_65));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Opens the service menu 80 ms later from a new Handler, not from inside this
                // item's own click handling.
                new Handler().postDelayed(() -> showService(), 80);
            }
        };

    }

    /**
     * Opens a second menu whose first item is a grey, smaller title with no action, followed by an
     * entry that places a phone call.
     */
    public void showService() {
        MoreFuncWindow.MoreFunc title = new MoreFuncWindow.MoreFunc() {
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
        MoreFuncWindow.MoreFunc serviceNumber = new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getContext().getString(R.string.order_66));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Without the CALL_PHONE permission, this only asks for it and returns. The user
                // has to tap again after granting it to place the call.
                if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                    PermissionUtils.requestPermission(getActivity(), 4373, Manifest.permission.CALL_PHONE);
                    return;
                }
                Intent phoneIntent = new Intent();
                phoneIntent.setAction(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:" + "4000000000"));
                getContext().startActivity(phoneIntent);
            }
        };
        MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{title, serviceNumber}).show();
    }


    /**
     * Each drawer callback after the first tells the scroll view to switch state, to closed here
     * and to open in onOpen.
     */
    @Override
    public void onClose() {
        if (onState) {
            mScrollView.change(false);
        }
        onState = true;
    }

    @Override
    public void onOpen() {
        if (onState) {
            mScrollView.change(true);
        }
        onState = true;
    }

    /**
     * The map view is told about the fragment's resume and pause so that it follows the fragment's
     * lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Clears the shared task state and route points held by singletons so the next details screen
     * starts empty, then stops receiving bus events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskStateHelper.getInstance().destroyData();
        LatLngListManager.getInstance().clean();
        unRegisterBus();

    }

    /**
     * The map saves its own state into the same bundle it gets back in onCreateMap.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Called by the presenter with the loaded details. Stores them for the more menu, fills the
     * drawer and requests the trace, whose result arrives through onTraceBean.
     */
    @Override
    public void TaskDetailsRs(TaskDetailsBean.DataBean dataBean) {
        try {
            mData = dataBean;
            // Status 5 shows the first label and any other status shows the second, whatever index
            // was passed in.
            stateText.setText(mData.status == 5 ? "即将起运" : "运输途中");
            mScrollView.setData(mData, index, mPresenter);
            mPresenter.traceTask(this.id);
            // With no route points loaded, only the loading dialog is dismissed, and the polyline
            // and route search are skipped.
            if (LatLngListManager.getInstance().getLatLons().isEmpty()) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                return;
            }
            mMapView.initPolyline(LatLngListManager.getInstance().getLatLons(), LatLngListManager.getInstance().getCityList());
            mMapView.setRouteSearch(LatLngListManager.getInstance().getLatLons(), dataBean);

        } catch (Throwable throwable) {
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * A finish event closes the screen; any other task notification reloads the details for the
     * same id.
     */
    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent notifyTaskEvent) {
        if (notifyTaskEvent.finish) {
            finish();
        } else {
            requestDatas();
        }
    }

    /**
     * Only an event of type 99 carrying the string "refresh" opens the bill-signing page; all
     * other type events are ignored.
     */
    @Subscribe
    public void onTypeEvent(TypeEvent typeEvent) {
        if (typeEvent.type == 99 && "refresh".equals(typeEvent.str)) {
            Navigation.navigationOpen(getContext(), SignBillFragment.class);
        }
    }

    /**
     * Also closes the loading indicator, so a message shown after a failed request does not leave
     * it spinning.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        dissmissLoading();
    }
}
