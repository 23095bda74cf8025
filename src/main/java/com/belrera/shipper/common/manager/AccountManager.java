/*
 * Holds the signed-in user's session as a lazily created singleton: the parsed UserInfo, a few
 * override fields such as token, name and photo, and cached lists of cargo types, truck freights
 * and points. Construction reads the saved user JSON from shared preferences, and login,
 * updateUserInfo and loginOut keep that stored copy in step with the in-memory object. Most
 * getters walk mUserInfo.data.user, often into hz_company or truck, and return a fixed fallback
 * such as "", null, 0, -1 or -2 when any link is null. Cargo type and truck freight lists are
 * written to preferences as text and read back with Gson when the in-memory list is null or empty.
 */
package com.belrera.shipper.common.manager;

import android.text.TextUtils;

import com.bean.UserInfo;
import com.event.EventBus;
import com.manager.OperateSharePreferences;
import com.manager.UserInfoManager;
import com.belrera.shipper.R;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.PointsBean;
import com.belrera.shipper.common.bean.SpPointsBean;
import com.belrera.shipper.common.bean.TruckFreightBean;
import com.belrera.shipper.common.event.StartLocationEvent;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.utils.Logger;
import com.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {
    private static final String TAG = "AccountManager";
    /**
     * Parsed session object; null before login, after loginOut, or when the stored JSON fails to
     * parse. Nearly every getter below reads through it.
     */
    private UserInfo mUserInfo;
    private boolean isLogin;
    /**
     * Written by setMobile and cleared by loginOut, but getMobile reads from mUserInfo instead of
     * this field.
     */
    private String mobile;
    /**
     * Overrides the token inside mUserInfo when non-empty; see getToken.
     */
    private String token;
    private String mName;
    private String address;
    private String mPhoto;
    private String mProvince;
    private int curCityId;
    private String truckNum;
    private int truckState;
    private boolean isSuperCompany;
    private boolean isCompanyDriver;
    private int messageCount;
    private List<CargoTypeBean.DataBean.ItemsBean> cargoTypeList;
    private List<TruckFreightBean.DataBean.ItemsBean> truckFreightList;
    private List<PointsBean> pointsBeanList;

    /**
     * Starts true and is put back to true by loginOut, which assigns the field directly and so
     * posts no StartLocationEvent.
     */
    private boolean locationFlag = true;
    private boolean isQueryCity;
    private int carManagerIndex;
    private String pccName;

    /**
     * Appends a single point, creating the list on first use; a null argument is added as a null
     * element.
     */
    public void savePointsBeanList(PointsBean pointsBeans) {
        if (pointsBeanList == null) {
            pointsBeanList = new ArrayList<>();
        }
        pointsBeanList.add(pointsBeans);
    }

    /**
     * A null list is ignored, so the call leaves any existing points untouched.
     */
    public void savePointsBeanList(List<PointsBean> pointsBeanList2) {

        if (pointsBeanList2 == null) {
            return;
        }

        if (pointsBeanList == null) {
            pointsBeanList = new ArrayList<>();
        }
        pointsBeanList.addAll(pointsBeanList2);

    }

    /**
     * Returns the live list, never null; changes the caller makes are seen by every later reader.
     */
    public List<PointsBean> getPointsBeanList() {
        if (pointsBeanList == null) {
            pointsBeanList = new ArrayList<>();
        }
        return pointsBeanList;
    }


    /**
     * Empties the list in place, so a reference obtained earlier from getPointsBeanList also
     * becomes empty.
     */
    public void cleanPointsBeanList() {
        if (pointsBeanList == null) {
            pointsBeanList = new ArrayList<>();
        }
        pointsBeanList.clear();

    }






    public String getPccName() {
        // The three names are joined with single spaces; any null name appears as the text "null"
        // through Java string concatenation.
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.province_name+" "+mUserInfo.data.user.hz_company.city_name+" "+mUserInfo.data.user.hz_company.county_name;
    }


    public boolean isLocationFlag() {
        return locationFlag;
    }

    /**
     * Posts a StartLocationEvent on every call, whether or not the flag actually changes.
     */
    public void setLocationFlag(boolean locationFlag) {
        this.locationFlag = locationFlag;
        EventBus.get().post(new StartLocationEvent());
    }

    /**
     * Returns "1" once setPop has run and "" before that; the value lives in preferences, so it
     * persists across restarts and loginOut does not reset it.
     */
    public String isPop() {
        return OperateSharePreferences.getFromPrefs("is_pop_info", "is_pop", "");
    }

    public void setPop() {
        OperateSharePreferences.saveToPrefs("is_pop_info", "is_pop", "1");
    }

    public boolean isQueryCity() {
        return isQueryCity;
    }

    public void setQueryCity(boolean queryCity) {
        isQueryCity = queryCity;
    }

    public int getCarManagerIndex() {
        return carManagerIndex;
    }

    public void setCarManagerIndex(int carManagerIndex) {
        this.carManagerIndex = carManagerIndex;
    }

    public String getTruckNum() {
        // An empty plate number is treated the same as a missing truck and gives "".
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.truck == null || TextUtils.isEmpty(mUserInfo.data.user.truck.number)) {
            return "";
        }
        return mUserInfo.data.user.truck.number;
    }

    public int getCurCityId() {
        return curCityId;
    }

    public void setCurCityId(int curCityId) {
        this.curCityId = curCityId;
    }

    public String getAddress() {
        // Falls back to the placeholder text when the address is null or empty, so callers never
        // receive null.
        return TextUtils.isEmpty(address) ? "未知" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getIdNumber() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return "";
        }
        return mUserInfo.data.user.id_number;
    }

    public int getTruckState() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.truck == null) {
            // -1 means there is no truck data at all, distinct from any status the server sends.
            return -1;
        }
        return mUserInfo.data.user.truck.status;
    }


    public UserInfo.DataBean.UserBean.TruckBean getTruck() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.truck == null)
            return null;
        return mUserInfo.data.user.truck;
    }


    public boolean isSuperCompany() {
        // True only when is_super_company equals exactly 1; any other value or a missing company
        // gives false.
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null || mUserInfo.data.user.hz_company.is_super_company != 1)
            return false;
        return true;
    }

    /**
     * 是否是散货承运商司机
     */
    public boolean isCompanyDriver() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.truck == null)
            return true;

        if (mUserInfo.data.user.truck != null && mUserInfo.data.user.truck.status != 0)
            return true;

        return false;
    }


    public boolean isNH() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return false;
        }
        return mUserInfo.data.user.isNH();
    }

    public String getVirPrice() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return null;
        } else {
            // The amount stays in the units stored on the user and is formatted by
            // NumberUtil.fen2Yuan; a missing user gives null rather than "".
            return NumberUtil.fen2Yuan(mUserInfo.data.user.vir_price);
        }
    }

    public String getTransportationExpensesPaid() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return null;
        } else {
            return NumberUtil.fen2Yuan(mUserInfo.data.user.transportation_expenses_paid);
        }
    }

    public String getFreezeBalance() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return null;
        } else {
            return NumberUtil.fen2Yuan(mUserInfo.data.user.freeze_balance);
        }
    }

    /**
     * 获取运费已用=运费已付+已冻结
     */
    public String getTransportationExpensesUsed() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return null;
        } else {
            // A null amount counts as 0, so a user with only a frozen balance still gets a result;
            // for example paid 1500 and frozen 500 pass 2000 to fen2Yuan, while paid null and
            // frozen 300 pass 300.
            int transportationExpensesPaid = mUserInfo.data.user.transportation_expenses_paid == null ? 0 : mUserInfo.data.user.transportation_expenses_paid;
            int freezeBalance = mUserInfo.data.user.freeze_balance == null ? 0 : mUserInfo.data.user.freeze_balance;
            return NumberUtil.fen2Yuan(transportationExpensesPaid + freezeBalance);
        }
    }

    public String getVirAccount() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return null;
        } else {
            return mUserInfo.data.user.vir_account;
        }
    }

    public List<CargoTypeBean.DataBean.ItemsBean> getCargoTypeList() {
        // The value read back from preferences is returned but not kept in the field, so every
        // call while the field is null or empty parses preferences again.
        if (cargoTypeList == null || cargoTypeList.isEmpty())
            return getCargoTypeListFromPrefs();
        return cargoTypeList;
    }

    public void setCargoTypeList(CargoTypeBean.DataBean cargoTypeList) {
        // Persists the DataBean's toString() text, which getCargoTypeListFromPrefs later parses
        // with Gson, then keeps only its items list in memory.
        saveCargoTypeListToPrefs(cargoTypeList.toString());
        this.cargoTypeList = cargoTypeList.items;
    }

    public String getProvince() {
        return TextUtils.isEmpty(mProvince) ? "未知" : mProvince;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public String getMobile() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return "";
        }
        return mUserInfo.data.user.mobile;
    }

    public int getUserStatus() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return 0;
        }
        return mUserInfo.data.user.status;
    }

    public String getUserPersonUrl() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return null;
        }
        return mUserInfo.data.user.person_url;
    }

    public int getCompanyStatus() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            // -2 marks a missing company and is kept apart from real status values;
            // getCompanyAuthStatus uses the same sentinel.
            return -2;
        }
        return mUserInfo.data.user.hz_company.status;
    }

    public int getCompanyAuthStatus() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return -2;
        }
        return mUserInfo.data.user.hz_company.auth_status;
    }

    public String getCompanyName() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return "";
        }
        // Users without an hz_company fall back to bind_company_name.
        if (mUserInfo.data.user.hz_company == null) {
            return mUserInfo.data.user.bind_company_name;
        }
        return mUserInfo.data.user.hz_company.name;
    }

    /**
     * 获取用户税号
     */

    public String getTaxNumber(){
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.tax_number;
    }

    public int getCompanyId() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return 0;
        }
        return mUserInfo.data.user.hz_company.id;
    }

    public String getComPhone() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.contact_phone;
    }

    public String getBankName() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.bank;
    }

    public String getContactor() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.contactor;
    }

    public String getContactPhone() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.contact_phone;
    }

    public String getProvinceName() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.province_name;
    }

    public String getCityName() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.city_name;
    }
    public String getCountyName() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.county_name;
    }

    public String getComAddress() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.address;
    }

    public String getLegalPerson() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.legal_person;
    }

    public String getLegalPersonIdNumber() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.legal_person_id_number;
    }

    public String getOperatorName() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.operator_name;
    }

    public String getOperatorIdNumber() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.operator_id_number;
    }

    public String getManagerPhone() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null || mUserInfo.data.user.hz_company == null) {
            return "";
        }
        return mUserInfo.data.user.hz_company.manager_phone;
    }

    public String getPhoto() {
        if (TextUtils.isEmpty(mPhoto)) {
            // The locally set photo wins; otherwise the avatar URL from the session is used, or ""
            // when no user is loaded.
            return mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null ? "" : mUserInfo.data.user.avatar_url;
        } else
            return mPhoto;

    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        // A token set through setToken wins over the one in the session; the session token is read
        // from data, not data.user.
        if (TextUtils.isEmpty(token))
            return mUserInfo == null || mUserInfo.data == null ? "" : mUserInfo.data.token;
        else
            return token;
    }

    public String getName() {
        if (TextUtils.isEmpty(mName))
            return mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null ? "" : mUserInfo.data.user.name;
        else
            return mName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public Integer getUserId() {
        if (mUserInfo == null || mUserInfo.data == null || mUserInfo.data.user == null) {
            return null;
        }
        return mUserInfo.data.user.id;
    }


    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * The Holder class is initialised on the first call, so the instance, and the read from
     * preferences in its constructor, are created lazily and exactly once under the JVM's class
     * initialisation rules.
     */
    public static AccountManager getInstance() {
        return Holder.mInstance;
    }

    private AccountManager() {
        initUserInfo();
    }

    /**
     * Returns the session's live list, or null instead of an empty list when any link is missing.
     */
    public List<UserInfo.DataBean.UserBean.WlCompanyBean> getCompanyList() {
        if (mUserInfo != null && mUserInfo.data != null && mUserInfo.data.user != null && mUserInfo.data.user.wl_company_list != null)
            return mUserInfo.data.user.wl_company_list;
        return null;
    }

    /**
     * Saves the object's toString() as the stored user JSON; a null argument throws on that call
     * after mUserInfo has already been set to null.
     */
    public void login(UserInfo userInfo) {
        mUserInfo = userInfo;
        saveUserInfoToPrefs(mUserInfo.toString());
    }

    private static class Holder {
        private static final AccountManager mInstance = new AccountManager();
    }

    /**
     * Restores a previous session at start-up; an empty stored string leaves mUserInfo null.
     */
    private void initUserInfo() {
        String userInfoJson = getUserInfoFromPrefs();
        if (!TextUtils.isEmpty(userInfoJson)) {
            generateUserInfo(userInfoJson);
        }
    }

    /**
     * Empty input is ignored and keeps the current session; otherwise it goes through the same
     * parse-and-store path as start-up.
     */
    public void updateUserInfo(String userInfoJson) {
        if (!TextUtils.isEmpty(userInfoJson))
            generateUserInfo(userInfoJson);
    }


    private void generateUserInfo(String userInfoJson) {
        try {
            // The stored copy is written only after parsing succeeds, so unparseable JSON never
            // replaces what was saved.
            mUserInfo = UserInfo.GSON.fromJson(userInfoJson, UserInfo.class);
            saveUserInfoToPrefs(userInfoJson);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            // Any parse failure ends the session, which also clears the stored user JSON.
            loginOut();
        }
    }

    private void saveUserInfoToPrefs(String userInfoJson) {
        OperateSharePreferences.saveToPrefs("sharePreferencesUserInfo", "UserInfo", userInfoJson);
    }

    private String getUserInfoFromPrefs() {
        return OperateSharePreferences.getFromPrefs("sharePreferencesUserInfo", "UserInfo", "");
    }


    public void saveAreaInfoToPrefs(String areaInfo) {
        OperateSharePreferences.saveToPrefs("area_info", "area_all", areaInfo);
    }

    public String getAreaInfoFromPrefs() {
        return OperateSharePreferences.getFromPrefs("area_info", "area_all", "");
    }

    public AreaModel getAreaInfo() {
        // With nothing saved the stored value is "", for which Gson returns null, so callers must
        // handle a null AreaModel.
        return AreaModel.GSON.fromJson(getAreaInfoFromPrefs(), AreaModel.class);
    }


    public void saveCargoTypeListToPrefs(String cargoTypeList) {
        OperateSharePreferences.saveToPrefs("cargo_type_info", "cargo_type_list", cargoTypeList);
    }

    public List<CargoTypeBean.DataBean.ItemsBean> getCargoTypeListFromPrefs() {
        String cargoTypeList = OperateSharePreferences.getFromPrefs("cargo_type_info", "cargo_type_list", "");
        // Parses the stored text twice, once for the null check and once for items; an empty store
        // gives null rather than an empty list.
        return CargoTypeBean.DataBean.GSON.fromJson(cargoTypeList, CargoTypeBean.DataBean.class) == null ? null : CargoTypeBean.DataBean.GSON.fromJson(cargoTypeList, CargoTypeBean.DataBean.class).items;
    }

    public void saveLocationList(String locationInfo) {
        OperateSharePreferences.saveToPrefs("location_info", "location_list", locationInfo);
    }

    public List<PointsBean> getLocationList() {
        String LocationList = OperateSharePreferences.getFromPrefs("location_info", "location_list", "");
        // Same pattern as the cargo types: null when nothing is stored, otherwise the list field
        // of the parsed SpPointsBean.
        return SpPointsBean.GSON.fromJson(LocationList, SpPointsBean.class) == null ? null : SpPointsBean.GSON.fromJson(LocationList, SpPointsBean.class).list;
    }

    public void loginOut() {
        // Stored JSON and the token held by UserInfoManager are cleared first, whether or not a
        // session is loaded.
        saveUserInfoToPrefs("");
        UserInfoManager.getInstance().setToken("");
        // The session fields are reset only when a user object is loaded; with mUserInfo already
        // null, token, mobile, name, address, city id and locationFlag keep their values.
        if (mUserInfo != null) {
            mUserInfo = null;
            token = "";
            mobile = "";
            mName = "";
            address = "";
            curCityId = 0;
            locationFlag = true;

        }
        // Each cached list is emptied before being dropped, so lists handed out earlier also
        // become empty.
        if (cargoTypeList != null) {
            cargoTypeList.clear();
            cargoTypeList = null;
        }
        if (pointsBeanList != null) {
            pointsBeanList.clear();
            pointsBeanList = null;
        }


        if (truckFreightList != null) {
            truckFreightList.clear();
            truckFreightList = null;
        }
    }


    public void saveTruckFreightListToPrefs(String truckFreightList) {
        OperateSharePreferences.saveToPrefs("truck_freight_info", "truck_freight_list", truckFreightList);
    }

    public List<TruckFreightBean.DataBean.ItemsBean> getTruckFreightListFromPrefs() {
        String truckFreightList = OperateSharePreferences.getFromPrefs("truck_freight_info", "truck_freight_list", "");
        // An empty store parses to null, so the method returns null instead of an empty list.
        return TruckFreightBean.DataBean.GSON.fromJson(truckFreightList, TruckFreightBean.DataBean.class) == null ? null : TruckFreightBean.DataBean.GSON.fromJson(truckFreightList, TruckFreightBean.DataBean.class).items;
    }

    public List<TruckFreightBean.DataBean.ItemsBean> getTruckFreightList() {
        // Falls back to preferences when the in-memory list is null or empty, without caching what
        // it reads.
        if (truckFreightList == null || truckFreightList.isEmpty())
            return getTruckFreightListFromPrefs();

        return truckFreightList;
    }

    /**
     * Persists the DataBean's toString() text and keeps only the items list in memory, mirroring
     * setCargoTypeList.
     */
    public void setTruckFreightList(TruckFreightBean.DataBean truckFreightList) {
        saveTruckFreightListToPrefs(truckFreightList.toString());
        this.truckFreightList = truckFreightList.items;
    }


    public int getAboutIcon() {
        return R.mipmap.shipper_about_icon;
    }

    public int getSplashIcon() {
        return R.mipmap.shipper_splash_icon;
    }
}
