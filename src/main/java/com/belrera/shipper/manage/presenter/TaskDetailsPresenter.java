/*
 * Presenter for a task detail screen: it fetches a task through ManagerLoader, turns the task's
 * numeric status into a state code and title strings stored in the TaskStateHelper singleton, and
 * hands the task data to the view. The simple action methods call the loader and, on a zero result
 * code, either refetch the details so the view redraws or close the page. The start, node and end
 * actions post NotifyTaskEvent on EventBus instead. When the state is 6, the view only gets the
 * data after queryLatLng has geocoded each task node's address in turn, chaining one asynchronous
 * AMap request per address through the shared mCount index.
 */
package com.belrera.shipper.manage.presenter;

import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.manager.WaybillManager;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TraceBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.loader.ManagerLoader;
import com.utils.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * One instance serves one view, and it keeps state between asynchronous callbacks: dataBean and
 * mCount carry the geocode chain from one request to the next.
 */
public class TaskDetailsPresenter implements TaskDetailsContract.Presenter {

    /**
     * Cleared by stop. Most callbacks test it for null before using it, because a response can
     * arrive after the screen has gone.
     */
    TaskDetailsContract.View mView;
    ManagerLoader mLoader;

    //当前查询的地址下标
    int mCount = 0;
    /**
     * Address being geocoded right now, read from the list at index mCount.
     */
    String cityName;

    /**
     * Latest task data from getTaskDetails, kept so the geocode chain can give it to the view once
     * it ends. It is set before the result code is checked, so a non-zero response also replaces
     * it.
     */
    private TaskDetailsBean.DataBean dataBean;

    public TaskDetailsPresenter(TaskDetailsContract.View view) {
        mView = view;
        mLoader = new ManagerLoader();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        mLoader = null;
        mView = null;
    }

    @Override
    public void getTaskDetails(int taskId) {
        // The result is delivered on the loader's callback. On code 0 the status is mapped to a
        // state and titles, and the view is then filled either right away or after geocoding. Any
        // other code only shows the server message.
        mLoader.getTaskDetails(taskId, new BaseLoader.Listener<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean taskDetailsBean) {
                if (mView == null || taskDetailsBean == null) {
                    return;
                }
                dataBean = taskDetailsBean.data;
                if (taskDetailsBean.code == 0) {
                    WaybillManager.defaultManager().updateFetchedWaybillModel(taskDetailsBean.data);

                    String titleStr = "";
                    String titleHintStr = "";
                    // The state keeps 204 only in branches that never assign it: status 2 with a
                    // type other than 1, and status 10.
                    int state = 204;
                    // Most statuses copy themselves into state. Statuses 2, 3 and 4 are split into
                    // three-digit sub-states by the task type and by which related objects are
                    // present.
                    switch (taskDetailsBean.data.status) {
                        case 1:
                            titleStr = "等待调度";
                            titleHintStr = "调度员已开始为您找车";
                            state = taskDetailsBean.data.status;
                            break;
                        case 2: {
                            titleStr = "开放寻车";
                            if (taskDetailsBean.data.type != 1) {
                                titleHintStr = "暂时还没有承运方接受承运";
                            } else {
                                // A bid counts only when latest_bid and its admin both exist. For
                                // example, type 1 with an admin present and bid_count 3 gives
                                // state 202 and the hint "已有3个出价". Without an admin it gives 201.
                                if (taskDetailsBean.data.latest_bid != null && taskDetailsBean.data.latest_bid.admin != null) {
                                    state = 202;
                                    titleHintStr = "已有" + taskDetailsBean.data.bid_count + "个出价";
                                } else {
                                    state = 201;
                                    titleHintStr = "暂时还没有承运方出价";
                                }
                            }
                            break;
                        }
                        case 3: {
                            if (taskDetailsBean.data.type == 0) {
                                titleStr = "指派车辆";
                                // A truck or a driver admin alone is enough for 302. Only when
                                // both are null does the state become 301.
                                if (taskDetailsBean.data.truck != null || taskDetailsBean.data.driver_admin != null) {
                                    state = 302;
                                    titleHintStr = "物流公司已经指派了承运车及司机";
                                } else {
                                    state = 301;
                                    titleHintStr = "物流公司正在安排承运事宜";
                                }

                            } else {
                                titleStr = "指派车辆";
                                state = 303;
                                titleHintStr = "物流公司正在安排承运事宜";
                            }
                            break;
                        }
                        case 4: {
                            titleStr = "合同签署";
                            // The state is 401 until the owner contract object exists, and 402
                            // after that.
                            if (taskDetailsBean.data.owner_contract == null) {
                                state = 401;
                                titleHintStr = "待货主签合同";
                            } else {
                                state = 402;
                                titleHintStr = "待承运方签署合同";
                            }
                            break;
                        }
                        case 5:
                            titleStr = "即将起运";
                            state = taskDetailsBean.data.status;
                            titleHintStr = "承运方即将起运";
                            break;
                        case 6:
                            titleStr = "等待调度";
                            state = taskDetailsBean.data.status;
                            titleHintStr = "调度员正在审核您的运单";
                            break;
                        case 7:
                        case 11: {
                            titleStr = "运输完成";
                            state = taskDetailsBean.data.status;
                            // Statuses 7 and 11 share the title "运输完成". Status 7 then overrides it
                            // with its own title and an empty hint. Status 11 picks its hint by
                            // whether type is 0.
                            if (state == 7) {
                                titleStr = "本次运输已完成";
                                titleHintStr = "";
                            } else {
                                if (taskDetailsBean.data.type != 0) {
                                    titleHintStr = "等待货主发起价格确认";
                                } else {
                                    titleHintStr = "本次运输已完成";
                                }
                            }
                            break;
                        }
                        case 8:
                            titleStr = "取消运输";
                            state = taskDetailsBean.data.status;
                            // An empty or null task_desc falls back to a fixed message. The raw
                            // task_desc, even when empty, is still stored as the exception string
                            // just after.
                            if (TextUtils.isEmpty(taskDetailsBean.data.task_desc)) {
                                titleHintStr = "该运单在运输前已被货主主动取消";
                            } else {
                                titleHintStr = taskDetailsBean.data.task_desc;
                            }
                            TaskStateHelper.getInstance().setExceptionStr(taskDetailsBean.data.task_desc);
                            break;
                        case 9:
                            titleStr = "异常终止";
                            state = taskDetailsBean.data.status;
                            if (TextUtils.isEmpty(taskDetailsBean.data.task_desc)) {
                                titleHintStr = "该运单已被管理员终止";
                            } else {
                                titleHintStr = taskDetailsBean.data.task_desc;
                            }
                            TaskStateHelper.getInstance().setExceptionStr(taskDetailsBean.data.task_desc);
                            break;
                        case 10:
                            titleHintStr = "暂时还没有承运方接受承运";
                            break;
                        case 12:
                            // The chained assignment gives the title and the hint the same text.
                            titleStr = titleHintStr = "等待承运方接受价格";
                            state = taskDetailsBean.data.status;
                            break;
                        case 13:
                            titleStr = "待支付";
                            state = taskDetailsBean.data.status;
                            titleHintStr = "承运方已接受出价";
                            break;
                        case 14:
                            titleStr = "支付中";
                            state = taskDetailsBean.data.status;
                            titleHintStr = "等待支付结果";
                            break;
                        case 15:
                            titleStr = titleHintStr = "支付失败";
                            state = taskDetailsBean.data.status;
                            break;
                        case 16:
                            titleStr = titleHintStr = "支付完成";
                            state = taskDetailsBean.data.status;
                            break;
                        case 17:
                            titleStr = titleHintStr = "承运方不接受价格";
                            state = taskDetailsBean.data.status;
                            break;
                        default:
                            state = taskDetailsBean.data.status;
                            break;
                    }
                    // The helper is a singleton, so these values stay there for other screens
                    // until the next fetch overwrites them.
                    TaskStateHelper.getInstance().setState(state);
                    TaskStateHelper.getInstance().setStatus(taskDetailsBean.data.status);
                    TaskStateHelper.getInstance().setNeedInvoice(taskDetailsBean.data.need_invoice);
                    TaskStateHelper.getInstance().setTitleStr(titleStr);
                    TaskStateHelper.getInstance().setTitleHintStr(titleHintStr);
                    TaskStateHelper.getInstance().setDelivery_number(taskDetailsBean.data.delivery_number);
                    // Every state except 6 shows the data at once. State 6 first rebuilds the node
                    // lists and starts geocoding, and the view is filled from the geocode callback
                    // instead.
                    if (state != 6) {
                        mView.TaskDetailsRs(taskDetailsBean.data);
                    } else {
                        // The manager is a singleton that only appends, so it is cleared first;
                        // otherwise nodes from an earlier fetch would remain in its lists.
                        LatLngListManager.getInstance().clean();
                        int i = 0;
                        // Visits each task node in order and adds one entry to the city, name and
                        // type lists for each, so the three lists stay index-aligned.
                        while (!taskDetailsBean.data.task_nodes.isEmpty() && i < taskDetailsBean.data.task_nodes.size()) {
                            LatLngListManager.getInstance().addCityList(taskDetailsBean.data.task_nodes.get(i).city_name);
                            // Each node with a non-empty action_time overwrites the current
                            // position. The last such node in the list wins, so nodes 0 and 1 done
                            // and node 2 pending gives position 1.
                            if (!TextUtils.isEmpty(taskDetailsBean.data.task_nodes.get(i).action_time)) {
                                LatLngListManager.getInstance().setCurPosition(i);
                            }
                            // Province, city and county names are joined with no separator. This
                            // string is the address that queryLatLng geocodes.
                            String city = taskDetailsBean.data.task_nodes.get(i).province_name +
                                    taskDetailsBean.data.task_nodes.get(i).city_name +
                                    taskDetailsBean.data.task_nodes.get(i).county_name;
                            LatLngListManager.getInstance().addNameList(city);
                            LatLngListManager.getInstance().addTypeList(taskDetailsBean.data.task_nodes.get(i).action + "");
                            i++;
                        }
                        try {
                            // Geocoding starts at index mCount, which a finished chain leaves at
                            // 0. An AMapException is only printed, and the view is then not filled
                            // for this fetch.
                            queryLatLng(LatLngListManager.getInstance().getNameList());
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-zero code shows the server's message and leaves the helper state and
                    // the view unchanged.
                    mView.showToast(taskDetailsBean.message);
                }
            }

            @Override
            public void onFailure(int code) {
                if (mView == null) {
                    return;
                }
                // Only the numeric failure code is shown to the user.
                mView.showToast(String.valueOf(code));
            }
        });
    }

    @Override
    public void cancelTask(int taskId) {
        mLoader.cancelTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (mView == null || object == null) {
                    return;
                }
                // optInt returns 0 when "code" is missing, so a response without a code is handled
                // as a success and triggers a refetch.
                if (object.optInt("code") == 0) {
                    // Refetching the details redraws the screen with the task's new status.
                    getTaskDetails(taskId);
                } else {
                    mView.showToast(object.optString("message"));
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void removeTask(int taskId) {
        mLoader.removeTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (mView == null || object == null) {
                    return;
                }
                if (object.optInt("code") == 0) {
                    // A removed task has no page left to show, so the page is closed instead of
                    // refreshed.
                    mView.finishPage();
                } else {
                    mView.showToast(object.optString("message"));
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void applyTask(int taskId) {
        mLoader.applyTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("code") == 0) {
                    getTaskDetails(taskId);
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {
            }
        });
    }

    @Override
    public void rejectTask(int taskId) {
        mLoader.rejectTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("code") == 0) {
                    // The fixed confirmation is shown before the refetch, which then redraws the
                    // screen.
                    mView.showToast("您已拒绝本次承运，调度员将为您继续安排车辆");
                    getTaskDetails(taskId);
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {
            }
        });
    }

    @Override
    public void bidConfirmTask(int taskId, int bidId) {
        mLoader.bidConfirmTask(taskId, bidId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("code") == 0) {
                    getTaskDetails(taskId);
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {
            }
        });
    }

    @Override
    public void acceptTask(int taskId) {
        mLoader.acceptTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) {
                    return;
                }

                // The server message is shown for both outcomes, and only a zero code refetches
                // the details.
                mView.showToast(jsonObject.optString("message"));

                if (jsonObject.optInt("code") == 0) {
                    getTaskDetails(taskId);
                }
            }

            @Override
            public void onFailure(int i) {
            }
        });
    }

    @Override
    public void startTask(int taskId, int nodeId) {
        // Only the task id goes to the start request. nodeId is used afterwards for the node
        // action, which runs only if the start succeeds.
        mLoader.startTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("code") == 0) {
                    // The location flag is set before the node action. It stays set even if that
                    // node action later fails.
                    AccountManager.getInstance().setLocationFlag(true);
                    nodeActTask(taskId, nodeId);
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {
            }
        });
    }

    @Override
    public void nodeActTask(int taskId, int nodeId) {
        mLoader.nodeActTask(taskId, nodeId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) {
                    return;
                }
                mView.showToast(jsonObject.optString("message"));
                if (jsonObject.optInt("code") == 0) {
                    // Listeners of NotifyTaskEvent refresh themselves; this presenter does not
                    // refetch here.
                    EventBus.get().post(new NotifyTaskEvent());
                }
            }

            @Override
            public void onFailure(int i) {
            }
        });
    }

    @Override
    public void endTask(int taskId, int nodeId) {
        // The node action comes first. The task end request is sent only after the node action
        // returns code 0.
        mLoader.nodeActTask(taskId, nodeId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("code") == 0) {
                    // This inner callback does not check the view or the response for null, unlike
                    // the outer one.
                    mLoader.endTask(taskId, new BaseLoader.Listener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mView.showToast(jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 0) {
                                AccountManager.getInstance().setLocationFlag(false);
                                // Clears the location flag set by startTask, and posts the event
                                // built with false.
                                EventBus.get().post(new NotifyTaskEvent(false));
                            }
                        }

                        @Override
                        public void onFailure(int i) {
                        }
                    });
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {
            }
        });
    }

    /**
     * 通过地址查询经纬度
     */
    @Override
    public void queryLatLng(final List<String> list) throws AMapException {
        // mCount indexes the address for this step. A finished or failed chain resets it to 0, so
        // the next chain starts from the first address.
        cityName = list.get(mCount);
        // The privacy consent settings are applied before the GeocodeSearch is built. The
        // AMapException this method declares is passed to callers, which only print it.
        ServiceSettings.updatePrivacyShow(MyApplication.getContext(), true, true);
        ServiceSettings.updatePrivacyAgree(MyApplication.getContext(), true);
        GeocodeSearch geocoderSearch = new GeocodeSearch(MyApplication.getContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only a success code with at least one address continues the chain. Any other
                // outcome resets mCount and shows the data with the coordinates gathered so far.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first match is used, even when the result lists several
                        // addresses.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double lon = address.getLatLonPoint().getLongitude();
                        double lat = address.getLatLonPoint().getLatitude();
                        Logger.e("-------->>经纬度", lat + "," + lon);
                        LatLngListManager.getInstance().addLatLons(new LatLng(lat, lon));
                        // Example with three addresses: the successes at indexes 0, 1 and 2 raise
                        // mCount to 3. That reaches the list size, so mCount goes back to 0 and
                        // the view gets dataBean. If index 1 fails instead, only one coordinate is
                        // added before the view is filled.
                        mCount++;
                        if (mCount >= list.size()) {
                            mCount = 0;
                            if (mView != null) {
                                mView.TaskDetailsRs(dataBean);
                            }
                        } else {
                            try {
                                // Each step starts the next request from inside the previous
                                // callback, so only one geocode request is pending at a time, and
                                // the coordinates are added in address order.
                                queryLatLng(list);
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        mCount = 0;
                        if (mView != null) {
                            mView.TaskDetailsRs(dataBean);
                        }
                    }
                } else {
                    mCount = 0;
                    if (mView != null) {
                        mView.TaskDetailsRs(dataBean);
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });
        // The address is trimmed before the query, and the second argument is passed to the query
        // unchanged.
        GeocodeQuery geocodeQuery = new GeocodeQuery(cityName.trim(), "29");
        // The call returns at once, and the result arrives in onGeocodeSearched above.
        geocoderSearch.getFromLocationNameAsyn(geocodeQuery);// 异步地理编码请求
    }

    @Override
    public void traceTask(int taskId) {
        // The trace result goes out as an EventBus post rather than through the view, so it still
        // posts after stop.
        mLoader.traceTask(taskId, new BaseLoader.Listener<TraceBean>() {
            @Override
            public void onSuccess(TraceBean traceBean) {
                if (traceBean == null) {
                    return;
                }
                // Only code 0 posts the data. Other codes and failures are dropped without a
                // message.
                if (traceBean.code == 0) {
                    EventBus.get().post(traceBean.data);
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }
}
