/*
 * Hosts the four-tab home screen and drives the background work around it. On create it binds
 * views, registers on the event bus, tags the push alias with the user id, and fetches areas,
 * cargo types, the unread count and truck freight into AccountManager; the user profile is
 * refreshed after onCreate returns. Location fixes arrive as bus events, and each fix with a
 * non-zero latitude is either buffered in a saved offline list or merged into the stored points
 * and reported, with a shared fix counter that allows a report only when it is even. The server's
 * reply to a report decides whether tracking continues. Logout, login, password and web-jump
 * requests also arrive as bus events.
 */
package com.belrera.shipper.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.bean.UserInfo;
import com.event.DissmissDialogEvent;
import com.event.EventBus;
import com.event.JumpWebViewEvent;
import com.event.StartLoginEvent;
import com.event.UpdatePasswdEvent;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.navigation.PageFragment;
import com.galbelio.navigation.TabActivity;
import com.galbelio.network.NetworkMonitor;
import com.galbelio.widgets.ToastCompat;
import com.google.gson.Gson;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.PointsBean;
import com.belrera.shipper.common.bean.SpPointsBean;
import com.belrera.shipper.common.bean.TruckFreightBean;
import com.belrera.shipper.common.event.AMapLocationEvent;
import com.belrera.shipper.common.event.ClickLocationEvent;
import com.belrera.shipper.common.event.ExitAppEvent;
import com.belrera.shipper.common.event.LocationSuccessEvent;
import com.belrera.shipper.common.event.StartLocationEvent;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.AppVersionUtils;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.common.utils.push.PushManager;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.me.bean.NotificationBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.me.ui.AuthHelper;
import com.belrera.shipper.me.ui.MeFragment;
import com.belrera.shipper.me.ui.RenewPasswordFragment;
import com.belrera.shipper.release.ui.NHPublishFragment;
import com.belrera.shipper.release.ui.PublishFragment;
import com.belrera.shipper.vehicle.source.ui.SourceSearchFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.Logger;
import com.utils.TaskEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import squareup.otto.Subscribe;

public class HomeActivity extends TabActivity implements NetworkMonitor.NetStatusObserver {
    /**
     * Full class name, used as the log tag.
     */
    public final String TAG = getClass().getName();

    FrameLayout mContainer;
    RadioGroup mTabContainer;
    RadioButton tv1;
    RadioButton sourceTab;

    /**
     * Set by the first fix with a non-zero latitude after it stores its address, so later fixes do
     * not overwrite that address while this activity lives.
     */
    private boolean isPostPos;

    //定位计数，偶数时才上传数据

    private int countLocation;

    /**
     * Tab positions passed to switchTab and resolved by getTabAtIndex; they run from 0 to 3,
     * matching DEFAULT_TAB_COUNT of 4.
     */
    public static final int TAB_INDEX_RELEASE = 0;
    public static final int TAB_INDEX_VEHICLE_SOURCE = 1;
    public static final int TAB_INDEX_MANAGER = 2;
    public static final int TAB_INDEX_ME = 3;
    private static final int DEFAULT_TAB_COUNT = 4;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    /**
     * Set in onDestroy so that a profile reply arriving later does not open the auth window on a
     * destroyed activity.
     */
    private boolean mActivityDestroyed = false;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK combined with CLEAR_TASK discards the existing task, so this activity becomes
        // its root and Back cannot return to the screens opened before it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initGlobalViews, which uses mTabContainer.
        ButterKnife.bind(this);
        //注册事件总线
        EventBus.get().register(this);
        //设置推送别名
        initOther();
        initGlobalViews();
        initData();
        // The profile request is posted to the container's queue, so it starts after onCreate has
        // returned rather than during it.
        mContainer.post(this::updateUserInfo);
        //请求权限
        PermissionHelper.requestLocationPermission(this);
    }

    private void updateUserInfo() {
        new MeLoader().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Only a zero code counts as success; the profile is stored in its string form,
                // and the auth window opens only while the activity still exists.
                if (userInfo.code == 0) {
                    AccountManager.getInstance().updateUserInfo(userInfo.toString());
                    if (!mActivityDestroyed) {
                        AuthHelper.showAuthWindow(HomeActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(int errCode) {

            }
        });
    }

    //设置推送别名
    private void initOther() {
        // The alias is the fixed prefix plus the user id, or 0 when no user is set; for example,
        // id 57 gives release_LYT_57. The stored user info and its data part must be non-null
        // here.
        PushManager.getInstance().setAlias(MyApplication.getContext(), "release_LYT_" + (AccountManager.getInstance().getUserInfo().data.user == null ? 0 : AccountManager.getInstance().getUserInfo().data.user.id));
    }

    private void initData() {
        //请求所有城市的回调
        //当取不到数据的时候才查询
        if (!AccountManager.getInstance().isQueryCity()) {
            // Runs only while isQueryCity is false; the reply is checked and saved inside a
            // TaskEngine task.
            CommonLoader.getInstance().getAllArea(new BaseLoader.Listener<AreaModel>() {
                @Override
                public void onSuccess(final AreaModel result) {
                    TaskEngine.getInstance().execute(() -> {
                        if (null != result && result.code == 0) {
                            //存储
                            if (!AccountManager.getInstance().getAreaInfoFromPrefs().equals(result.toString())) {
                                AccountManager.getInstance().saveAreaInfoToPrefs(result.toString());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int code) {

                }
            });
        }


        CommonLoader.getInstance().getCargoType(new BaseLoader.Listener<CargoTypeBean>() {
            @Override
            public void onSuccess(final CargoTypeBean result) {
                // A reply that lacks data or its item list is ignored, and the previously stored
                // cargo types stay.
                if (null == result
                        || null == result.data
                        || null == result.data.items) {
                    return;
                }
                TaskEngine.getInstance().execute(() -> {
                    String[] types = new String[result.data.items.size()];
                    for (int i = 0; i < result.data.items.size(); i++) {
                        types[i] = result.data.items.get(i).name;
                    }
                    AccountManager.getInstance().setCargoTypeList(result.data);
                });
            }

            @Override
            public void onFailure(int code) {
            }
        });

        CommonLoader.getInstance().notification(1, "unread", new BaseLoader.Listener<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean result) {
                // Stores the total count from the pagination of page 1 of the unread
                // notifications.
                AccountManager.getInstance().setMessageCount(result.data.pagination.totalCount);
            }

            @Override
            public void onFailure(int code) {
            }
        });
        //获取 运费 信息
        CommonLoader.getInstance().getTruckFreightDict(new BaseLoader.Listener<TruckFreightBean>() {
            @Override
            public void onSuccess(TruckFreightBean result) {
                try {
                    // Freight data is stored only for a zero code with a non-null item list; any
                    // exception thrown while checking is printed and the reply is dropped.
                    if (null != result
                            && result.code == 0
                            && null != result.data
                            && null != result.data.items) {
                        TaskEngine.getInstance().execute(() -> {
                            AccountManager.getInstance().setTruckFreightList(result.data);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int code) {
            }
        });


    }

    protected void initGlobalViews() {
        // Registers for network changes, which onDestroy removes again, then checks the release
        // tab as the starting selection.
        NetworkMonitor.getInstance().addNetStatusObserver(this);
        mTabContainer.check(R.id.home_tab_relase);
    }

    @Override
    protected PageFragment getTabAtIndex(int i) {
        // Any index outside 0 to 3 falls back to the publish tab, the same as index 0.
        switch (i) {
            case TAB_INDEX_RELEASE:
                return getPublishFragment();
            case TAB_INDEX_VEHICLE_SOURCE:
                return new SourceSearchFragment();
            case TAB_INDEX_MANAGER:
                return new OrderManageFragment();
            case TAB_INDEX_ME:
                return new MeFragment();
            default:
                return getPublishFragment();
        }
    }

    private PageFragment getPublishFragment() {
        // Accounts flagged by isNH get the NHPublishFragment variant of the publish tab, and all
        // others get PublishFragment.
        return AccountManager.getInstance().isNH() ? new NHPublishFragment() : new PublishFragment();
    }

    public void updateContent(int pos) {
        switchTab(pos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground re-selects the current tab and checks the app version
        // again.
        switchTab(getCurrentTabIndex());
        AppVersionUtils.checkAppVersion(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit. A press at 10,000 ms shows the hint and stamps
            // mExitTime; a second press at 11,500 ms sees a 1,500 ms gap, finishes the activity
            // and ends the process with System.exit(0).
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastCompat.makeText(this, getString(R.string.common_tips_01), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Both branches consume the back key, so the superclass never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getDefaultTabIndex() {
        return TAB_INDEX_RELEASE;
    }

    @Override
    protected int getTabContainerId() {
        return R.id.home_main_container;
    }

    @Override
    protected int getTabsCount() {
        return DEFAULT_TAB_COUNT;
    }

    @Override
    public void observer(boolean isConnected, int networkType) {

    }

    public void onViewClicked(View view) {
        // The release tab and any unrecognised id both land in the default branch and open the
        // release tab; placing default first does not change which case matches.
        switch (view.getId()) {
            default:
                updateContent(TAB_INDEX_RELEASE);
                break;
            case R.id.home_tab_vehicle_source:
                updateContent(TAB_INDEX_VEHICLE_SOURCE);
                break;
            case R.id.home_tab_manager:
                updateContent(TAB_INDEX_MANAGER);
                break;
            case R.id.home_tab_me:
                updateContent(TAB_INDEX_ME);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering, destroying the location helper and removing the network observer undo
        // what onCreate and initGlobalViews set up, and the flag stops any late profile reply from
        // opening the auth window.
        super.onDestroy();
        EventBus.get().unregister(this);
        //销毁定位
        GDLocationHelper.getInstance().destroy();
        NetworkMonitor.getInstance().removeNetStatusObserver(this);
        mActivityDestroyed = true;
    }

    /**
     * Appends a fix to the offline list saved in AccountManager. The point is added when the list
     * is empty, or when its latitude or longitude differs from the last point. With an empty list,
     * the first branch adds the point, and the second branch then finds the same coordinates as
     * the last point, so the point is not added twice. countLocation grows only when isCount is
     * true, and the whole list is saved back as JSON wrapped in an SpPointsBean.
     */
    public void setLoacationList(AMapLocation aMapLocation, boolean isCount) {
        List<PointsBean> list = AccountManager.getInstance().getLocationList();
        if (list == null) {
            list = new ArrayList<>();
        }
        PointsBean bean = new PointsBean();
        bean.lat = aMapLocation.getLatitude();
        bean.lng = aMapLocation.getLongitude();
        bean.speed = aMapLocation.getSpeed();
        bean.location = aMapLocation.getAddress();
        bean.report_time = DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        if (list.size() == 0) {
            list.add(bean);
            if (isCount) {
                countLocation += 1;
            }
        }
        if (list.size() > 0) {
            if (list.get(list.size() - 1).lat != bean.lat
                    || list.get(list.size() - 1).lng != bean.lng) {
                list.add(bean);
                if (isCount) {
                    countLocation += 1;
                }
            }
        }
        SpPointsBean bean2 = new SpPointsBean();
        bean2.list = list;
        AccountManager.getInstance().saveLocationList(new Gson().toJson(bean2));
    }

    /**
     * Online path: moves the saved offline list into the points list and clears the offline store.
     * It then appends the new fix and counts it, unless the fix's report_time text equals that of
     * the last stored point. Times have one-second resolution, so two fixes in the same second
     * give one point. The points list read back must not be null, since its size is read.
     */
    public void setLoacationList(AMapLocation aMapLocation) {
        AccountManager.getInstance().savePointsBeanList(AccountManager.getInstance().getLocationList());
        AccountManager.getInstance().saveLocationList("");
        List<PointsBean> list = AccountManager.getInstance().getPointsBeanList();
        PointsBean bean = new PointsBean();
        bean.lat = aMapLocation.getLatitude();
        bean.lng = aMapLocation.getLongitude();
        bean.speed = aMapLocation.getSpeed();
        bean.location = aMapLocation.getAddress();
        bean.report_time = DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        Logger.e(TAG, "--------->report_time" + bean.report_time);
        if (list.size() == 0) {
            AccountManager.getInstance().savePointsBeanList(bean);
            countLocation += 1;
        } else {
            if (!list.get(list.size() - 1).report_time.equals(bean.report_time)) {
                AccountManager.getInstance().savePointsBeanList(bean);
                countLocation += 1;
            }
        }
    }

    @Subscribe
    public void onSubordinateCarEvent(SubordinateCarEvent event) {
    }

    @Subscribe
    public void StartLocationEvent(StartLocationEvent event) {
        //获取定位的权限
        initGd();
    }

    @Subscribe
    public void AMapLocationEvent(AMapLocationEvent event) {
        // A zero latitude is treated as no fix, and the whole event is ignored.
        if (event.amapLocation.getLatitude() != 0) {
            //第一次有值
            if (!isPostPos) {
                AccountManager.getInstance().setAddress(event.amapLocation.getAddress());
                isPostPos = true;
            }

            //获取城市id
            if (null != AccountManager.getInstance().getAreaInfo()) {
                // City lookup runs only when area info is stored; the first city whose name equals
                // the fix's city sets the current city id, and with no match or an empty city name
                // the previous id stays.
                String city = event.amapLocation.getCity();
                if (!TextUtils.isEmpty(city)) {
                    //遍历  然后取出来
                    for (AreaModel.DataBean.CitiesBean citiesBean : AccountManager.getInstance().getAreaInfo().data.cities) {
                        if (citiesBean.name.equals(city)) {
                            //存储
                            AccountManager.getInstance().setCurCityId(citiesBean.id);
                            break;
                        }
                    }
                }
            }

            //定位成功  通知视图
            EventBus.get().post(new LocationSuccessEvent());

            //先判断网络状态
            if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
                //如果没有网络  加入集合
                this.setLoacationList(event.amapLocation, false);
                // Offline fixes are buffered with isCount false; the else branch merges the
                // buffer, counts the fix and reports, so here the counter moves only on online
                // fixes.
                Logger.e(TAG, "--------->无网络");
            } else {

                //没网络的情况下已经记录的数据 有网情况下就要上报
                this.setLoacationList(event.amapLocation);
                //如果已经定位了  就上报数据
                upload(true);
            }
        }
    }

    private void initGd() {
        // Location starts only while the flag is set; a 619 reply to a report clears the flag and
        // stops location.
        if (!AccountManager.getInstance().isLocationFlag()) {
            return;
        }
        GDLocationHelper.getInstance().startLocation();
    }

    @Subscribe
    public void uploadData(ClickLocationEvent event) {
        // A click-triggered report is still subject to the even-count check in upload.
        upload(false);
    }

    private void upload(boolean isCount) {
        // Reports only when countLocation is even: after one counted fix (1) the call returns, and
        // after two (2) the stored points are sent; a click while the count is still 0 also sends.
        if (countLocation % 2 != 0) {
            return;
        }
        Map<Object, Object> requestDataMap = new HashMap<>();
        // The request carries the send time and the whole stored points list.
        requestDataMap.put("report_time", DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));//上报时间
        requestDataMap.put("points", AccountManager.getInstance().getPointsBeanList());
        CommonLoader.getInstance().reportTrace(requestDataMap, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    // Code 0 keeps tracking enabled and clears both stored lists. Code 619
                    // disables tracking and stops location but keeps the points. Any other code
                    // discards the stored points if there are any. A null reply or a failure
                    // leaves everything for the next report.
                    if (result.optInt("code") == 0) {
                        AccountManager.getInstance().setLocationFlag(true);
                        AccountManager.getInstance().cleanPointsBeanList();
                        AccountManager.getInstance().saveLocationList("");
                    } else if (result.optInt("code") == 619) {
                        AccountManager.getInstance().setLocationFlag(false);
                        GDLocationHelper.getInstance().stopLocation();
                    } else {
                        if (!AccountManager.getInstance().getPointsBeanList().isEmpty()) {
                            AccountManager.getInstance().cleanPointsBeanList();
                            AccountManager.getInstance().saveLocationList("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Subscribe
    public void onReceiveExitAppEvent(ExitAppEvent event) {
        clearDataBeforeExitApp();
    }

    /**
     * Logs the account out and opens the login screen, then stops bus delivery before finishing,
     * so no further events reach this closing activity.
     */
    public void clearDataBeforeExitApp() {
        //清除用户信息
        AccountManager.getInstance().loginOut();
        //调到登录界面
        Navigation.navigationOpen(this, LoginHomeFragment.class);
        EventBus.get().unregister(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void onUpdatePasswdEvent(UpdatePasswdEvent event) {
        RenewPasswordFragment.open(this);
    }

    @Subscribe
    public void onJumpWebViewEvent(JumpWebViewEvent event) {
        JSONObject jsonObject = event.jsonObject;
        if (jsonObject != null) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // isNull is checked first because optString turns a JSON null into the text
                // "null", which is not empty and would otherwise be opened as a URL.
                if (!data.isNull("jumpUrl")) {
                    String url = data.optString("jumpUrl");
                    if (!TextUtils.isEmpty(url)) {
                        WebPageFragment.open(this, url, "");
                    }
                }
            }
        }
    }

    @Subscribe
    public void onStartLoginEvent(StartLoginEvent event) {
        // A login request clears the session in the same way as an exit request.
        clearDataBeforeExitApp();
    }

    @Subscribe
    public void onDissmissDialogEvent(DissmissDialogEvent event) {
        // Closes the loading dialog and shows the generic error text.
        PromptManager.getIMPL().dismissLoadingDialog(this);
        ToastCompat.makeText(this, getResources().getString(R.string.error_null_text)).show();
    }
}
