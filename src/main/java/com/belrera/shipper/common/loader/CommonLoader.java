/*
 * Wraps each backend call of the app in one method on a single shared loader, so screens never
 * build requests themselves. Most methods put their arguments into a map and either pass it as
 * query parameters to getValues or serialize it with Gson into a JSON body for postValues or
 * deleteValues. Each call goes to an endpoint from ConstantUrl, with a Class that matches the
 * Listener's type argument. Asynchronous methods report through the Listener, while the sync
 * methods return the parsed object directly. The class declares no fields of its own, but two
 * methods read the signed-in user's id from AccountManager.
 */
package com.belrera.shipper.common.loader;

import com.bean.DictBean;
import com.bean.LocationBean;
import com.bean.UserInfo;
import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belrera.shipper.common.bean.BankInfoBean;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.CompanyDetail;
import com.belrera.shipper.common.bean.ResultBean;
import com.belrera.shipper.common.bean.TaskListBean;
import com.belrera.shipper.common.bean.TruckFreightBean;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.bean.VehicleLicenseHomeOrcResult;
import com.belrera.shipper.common.bean.VehicleLicenseSecondOrcResult;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.detail.bean.TaskActionBean;
import com.belrera.shipper.me.bean.AvatarBean;
import com.belrera.shipper.me.bean.ComplainBean;
import com.belrera.shipper.me.bean.ComplainItemBean;
import com.belrera.shipper.me.bean.InvoiceTitleBean;
import com.belrera.shipper.me.bean.MyDriverInfo;
import com.belrera.shipper.me.bean.NotificationBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;
import com.belrera.shipper.me.bean.UserScoreDetail;
import com.belrera.shipper.release.bean.TypeBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommonLoader extends BaseLoader {

    //静态内部类，外部类加载时，该处内部类不会进行初始化，只有特定的调用才会进行
    private static class Holder {
        /**
         * The JVM runs a class initializer once and under its own lock, so every thread that
         * reaches this field sees the same loader without any explicit synchronization.
         */
        private static final CommonLoader mInstance  = new CommonLoader();
    }

    /**
     * Reading Holder.mInstance here is the first use of Holder, which triggers its initialization,
     * so the loader is built on the first call to this method and reused afterwards.
     */
    public static CommonLoader getInstance() {
        return  Holder.mInstance;
    }


    /**
     *
     * @param mobile
     * @param pwd
     * @param listener
     */
    public void login(String mobile,String pwd,Listener<UserInfo> listener){
        // The credentials go in a JSON body rather than query parameters, because the map is
        // serialized with Gson and posted below.
        Map<String,String> params=new HashMap<>();
        params.put("mobile",mobile);
        params.put("password",pwd);
        // The type is sent as the string "10", not as a number, because the map holds only String
        // values. The Gson output is therefore "type":"10".
        params.put("type", String.valueOf(10));
        String reqString=new Gson().toJson(params);
        // The response is parsed as UserInfo and handed to the listener; this is the same type
        // that owner, ownerDriver and updateMeInfo return.
        postValues(ConstantUrl.LOGIN_URL(),reqString,listener, UserInfo.class);
    }

    /**
     *
     * @param type
     * @param listener
     */
    public void dict(String type, Listener<DictBean> listener){
        // The dictionary type is built into the URL by DICT_URL, so no separate parameter map is
        // needed and null is passed instead.
        getValues(ConstantUrl.DICT_URL(type),null,listener, DictBean.class);
    }


    /**
     *
     * @param map
     * @param listener
     */
    public void owner(HashMap<String,String> map,Listener<UserInfo> listener){
        // The caller's map is posted as is, so its keys must already be the field names the
        // endpoint expects.
        postValues(ConstantUrl.OWNER_URL(),new Gson().toJson(map),listener, UserInfo.class);
    }


    /**
     *
     * @param map
     * @param listener
     */
    public void ownerDriver(HashMap<String,String> map,Listener<UserInfo> listener){
        // Posts to the same OWNER_URL as owner with the same body format and result type, so the
        // two methods send identical requests for the same map.
        postValues(ConstantUrl.OWNER_URL(),new Gson().toJson(map),listener, UserInfo.class);
    }

    /**
     *
     * @param file
     * @param listener
     */
    public void uploadPic(File file, Listener<UploadPicBean> listener){
        // The file is sent as an upload through postFile, not as JSON, and the reply is parsed
        // into UploadPicBean for the listener.
        postFile(ConstantUrl.UPLOAD_PIC_URL(),file,listener, UploadPicBean.class);
    }

    /**
     * 同步上传图片
     * @param entityClass
     * @param <T>
     * @param file
     */
    public final <T> T syncUploadImage(File file, Class<T> entityClass) {
        // Delegates to the inherited three-argument overload with the picture upload endpoint
        // filled in. The result comes back as the return value, typed by entityClass, instead of
        // through a listener.
        return syncUploadImage(ConstantUrl.UPLOAD_PIC_URL(),file,entityClass);
    }


    /**
     * ocr 识别, 行驶证主页
     * @param file
     * @param listener
     */
    public void ocrVehicleLicenseHome(File file, Listener<VehicleLicenseHomeOrcResult> listener) {
        // Uses uploadImage rather than postFile, and the endpoint is the OCR one for the main
        // page, so the reply is parsed as VehicleLicenseHomeOrcResult.
        uploadImage(ConstantUrl.OCR_VEHICLE_LICENSE_HOME(),file,listener, VehicleLicenseHomeOrcResult.class);
    }

    /**
     * ocr 识别, 行驶证副页
     * @param file
     * @param listener
     */
    public void ocrVehicleLicenseSecond(File file, Listener<VehicleLicenseSecondOrcResult> listener) {
        // Same flow as the main-page OCR call but for the second page, with its own endpoint and
        // result class.
        uploadImage(ConstantUrl.OCR_VEHICLE_LICENSE_SECOND(),file,listener, VehicleLicenseSecondOrcResult.class);
    }


    /**
     *
     * @param listener
     */
    public void getAllArea(Listener<AreaModel> listener){
        // Fetches the whole area tree in one request with no parameters, parsed into AreaModel.
        getValues(ConstantUrl.ALL_AREA_URL(),null,listener, AreaModel.class);
    }


    /**
     *
     * @param listener
     */
    public void getProvince(Listener<LocationBean> listener){
        getValues(ConstantUrl.PROVINCE_URL(),null,listener, LocationBean.class);
    }


    /**
     *
     * @param map
     * @param listener
     */
    public void updateFocusArea(Map<String,?> map,Listener<JSONObject> listener){
        // Posts the focus-area map as JSON. deleteArea uses the same URL, but through
        // deleteValues, to remove an entry.
        postValues(ConstantUrl.UPDATE_FOCUS_AREA_URL(),new Gson().toJson(map),listener, JSONObject.class);
    }


    /**
     *
     * @param listener
     */
    public void updateMeInfo(Listener<UserInfo> listener){
        // Requests the current profile with no query parameters. The overload below adds
        // caller-supplied parameters to the same ME_URL request.
        getValues(ConstantUrl.ME_URL(),null,listener, UserInfo.class);
    }


    /**
     *
     * @param listener
     * @param params
     */
    public void updateMeInfo(Listener<UserInfo> listener, Map<String, String> params){
        getValues(ConstantUrl.ME_URL(),params,listener, UserInfo.class);
    }


    /**
     *
     * @param token
     * @param listener
     */
    public void myDriverInfo(String token, Listener<MyDriverInfo> listener){
        Map<String,String> params=new HashMap<>();
        // The token argument is sent under the key "id" as a query parameter of DRIVER_URL.
        params.put("id",token);
        getValues(ConstantUrl.DRIVER_URL(),params,listener, MyDriverInfo.class);
    }

    /**
     *
     * @param listener
     */
    public void truckType(Listener<TypeBean> listener){
        getValues(ConstantUrl.TRUCK_TYPE_URL(),null,listener, TypeBean.class);
    }

    /**
     *
     * @param listener
     */
    public void truckType(int createCar, Listener<TypeBean> listener){
        Map<String,String> params=new HashMap<>();
        params.put("createCar", String.valueOf("1"));
        getValues(ConstantUrl.TRUCK_TYPE_URL(),params,listener, TypeBean.class);
    }


    /**
     *
     */
    public void logout() {
        // Sends an empty body and passes no listener, so no caller is told the outcome; the
        // JSONObject class is still supplied as the parse type.
        postValues(ConstantUrl.LOGOUT_URL(),"",null, JSONObject.class);
    }


    //删除关注区域
    public void deleteArea(int area_id ,Listener<JSONObject> listener){
        // The id stays an Integer in this Object-valued map, so Gson writes it as a JSON number.
        // For area_id 7 the body is {"id":7}, sent by deleteValues to the focus-area URL.
        HashMap<String,Object> params=new HashMap<>();
        params.put("id",area_id);
        deleteValues(ConstantUrl.UPDATE_FOCUS_AREA_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }


    /**
     * 获取任务列表
     * @param map
     * @param listener
     */
    public void  getTaskList(HashMap<Object,Object> map,Listener<TaskListBean> listener){
         deleteValues(ConstantUrl.TASK_LIST_URL(),new Gson().toJson(map),listener, TaskListBean.class);
    }


    /**
     * 获取有效仓货品类型
     * @param listener
     */
    public void getCargoType(Listener<CargoTypeBean> listener) {
        // Requests CARGO_TYPE_USEFUL_FILTER_URL with no parameters. getCargoTypeUsefulFilter
        // further down makes exactly the same request.
        getValues(ConstantUrl.CARGO_TYPE_USEFUL_FILTER_URL(),null,listener, CargoTypeBean.class);
    }


    /**
     * 车辆审核
     * @param params
     * @param listener
     */
    public void updateTruck(HashMap<String,String> params,Listener<JSONObject> listener){
        // The vehicle fields arrive as a String map and are posted as JSON. Any numbers the caller
        // put in therefore travel as JSON strings.
        postValues(ConstantUrl.TRUCK_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }


    /**
     * 设置头像
     * @param file
     * @param listener
     */
    public void putAvatar(File file, Listener<AvatarBean> listener) {
        // Uploads the avatar file with postFile to the head-image endpoint and parses the reply
        // into AvatarBean.
        postFile(ConstantUrl.UPLOAD_HEAD_URL(),file,listener, AvatarBean.class);
    }


    /**
     * 根据订单id, 获取可操作的节点[签收、签单、开始、调度、发布]
     * @param taskId
     * @param listener
     */
    public void taskActionList(String taskId, Listener<TaskActionBean> listener) {
        // The task id is passed as a query parameter named "id", and the reply lists the actions
        // the task currently allows.
        HashMap<String ,String> map=new HashMap<>();
        map.put("id",taskId);
        getValues(ConstantUrl.ACTION_TASK_LIST_URL(),map,listener, TaskActionBean.class);
    }



    /**
     * 签单
     * @param taskId
     * @param picId
     * @param listener
     */
    public void sign(int taskId, int picId, Listener<JSONObject> listener) {
        // Both ids are Integers, so the body is numeric. For taskId 12 and picId 34 it is a JSON
        // object holding "task_id":12 and "pic_id":34.
        HashMap<Object,Object> map=new HashMap<>();
        map.put("task_id",taskId);
        map.put("pic_id",picId);
        postValues(ConstantUrl.SIGN_TASK_URL(),new Gson().toJson(map),listener, JSONObject.class);
    }

    /**
     * 开始运输
     */
    public void startTask(int taskId, Listener<JSONObject> listener) {
        // Only the task id is sent, under "task_id", which is the key the task-progress calls in
        // this class use.
        Map<Object,Object> params=new HashMap<>();
        params.put("task_id",taskId);
        postValues(ConstantUrl.START_TASK_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }

    /**
     * 到达节点
     * @param taskId
     * @param taskNodeId
     * @param listener
     */
    public void nodeActTask(int taskId, int taskNodeId, Listener<JSONObject> listener) {
        // Sends the task and the node reached. Both are kept as numbers so the endpoint receives
        // integer fields.
        Map<Object,Object> params=new HashMap<>();
        params.put("task_id",taskId);
        params.put("task_node_id",taskNodeId);
        postValues(ConstantUrl.NODE_ACT_TASK_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }



    /**
     * 完成运输
     * @param taskId
     * @param listener
     */
    public void endTask(int taskId, Listener<JSONObject> listener) {
        // Same body shape as startTask, sent to the end endpoint instead.
        Map<Object,Object> params=new HashMap<>();
        params.put("task_id",taskId);
        postValues(ConstantUrl.END_TASK_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }



    /**
     * 上报位置
     * @param params
     * @param listener
     */
    public void reportTrace(Map<Object, Object> params, Listener<JSONObject> listener) {
        // The position map is serialized exactly as given by the caller, so its keys and value
        // types decide the JSON fields and types.
        postValues(ConstantUrl.REPORT_TRACE_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }




    /**
     * 异常运输
     * @param params
     * @param listener
     */
    public void exceptionTask(Map<Object, Object> params, Listener<JSONObject> listener) {
        postValues(ConstantUrl.EXCEPTION_TASK_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }


    /**
     * 上传签收单
     * @param params
     * @param listener
     */
    public void uploadSignBill(Map<Object, Object> params, Listener<JSONObject> listener) {
        postValues(ConstantUrl.UPLOAD_SIGN_WILL_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }

    /**
     * 任务评价
     * @param params
     * @param listener
     */
    public void appraiseTask(Map<Object, Object> params, Listener<JSONObject> listener) {
        postValues(ConstantUrl.APPRAISE_TASK_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }

    /**
     * 确认派单、重选承运商
     * @param taskId
     * @param taskBidId
     * @param listener
     */
    public void bidConfirmTask(int taskId, int taskBidId, Listener<JSONObject> listener) {
        Map<Object,Object> params=new HashMap<>();
        params.put("task_id",taskId);
        // A taskBidId of 0 chooses the branch. For example, (5, 12) posts task_id 5 and
        // task_bid_id 12 to BID_CONFIRM_TASK_URL, while (5, 0) posts only task_id 5 to
        // ACCEPT_TASK_URL.
        if (taskBidId != 0) {
            params.put("task_bid_id",taskBidId);
            postValues(ConstantUrl.BID_CONFIRM_TASK_URL(),new Gson().toJson(params),listener, JSONObject.class);
        } else {
            // 没有task_bid_id时，自己接单
            postValues(ConstantUrl.ACCEPT_TASK_URL(),new Gson().toJson(params),listener, JSONObject.class);
        }
    }

    /**
     * 解绑车辆
     */
    public void unBindTruck(int truckId, Listener<UnBindTruckBean> listener) {
        // The id and the action word go together in one body, so TRUCK_ACT_URL learns from
        // "action" which operation to apply to the truck.
        HashMap<String ,Object> map=new HashMap<>();
        map.put("id",truckId);
        map.put("action","unbind");
        postValues(ConstantUrl.TRUCK_ACT_URL(),new Gson().toJson(map),listener, UnBindTruckBean.class);
    }


    /**
     * 消息列表
     * @param curPage
     * @param type
     * @param listener
     */
    public void notification(int curPage, String type, Listener<NotificationBean> listener) {
        // The page number is turned into a string because this map carries only Strings as query
        // values.
        Map<String,String> params=new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        // The page size is fixed at 100, so callers choose only the page and the message type.
        params.put("perPage","100");
        params.put("type",type);
        getValues(ConstantUrl.NOTIFICATION_URL(),params,listener, NotificationBean.class);
    }


    /**
     * 未读消息, 获取数量
     * @param listener
     */
    public void notificationRead(Listener<NotificationBean> listener) {
        // Posts an empty JSON object, {}, because the map never receives any entries. The count
        // comes back inside NotificationBean.
        HashMap<String ,Object> map=new HashMap<>();
        postValues(ConstantUrl.NOTIFICATION_READ_URL(),new Gson().toJson(map),listener, NotificationBean.class);
    }

    /**
     * 标记一条消息已读
     * @param id
     * @param listener
     */
    public void notificationReadOneUrl(int id, Listener<NotificationBean> listener) {
        // Marks one message by its id, sent as a JSON number, and parses the reply into the same
        // NotificationBean as the list calls.
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        postValues(ConstantUrl.NOTIFICATION_READ_ONE_URL(),new Gson().toJson(params),listener, NotificationBean.class);
    }

    /**
     * 解绑司机
     * @param listener
     */
    public void unBindDriver(int companyId, Listener<JSONObject> listener) {
        HashMap<String,Object> params=new HashMap<>();
        // The user id is read from AccountManager at call time through data.user without any null
        // checks, so a loaded UserInfo with data and user must already be present.
        params.put("id", AccountManager.getInstance().getUserInfo().data.user.id);
        params.put("company_id",companyId);
        postValues(ConstantUrl.UNBIND_DRIVER_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }

    /**
     * 旧 修改密码
     * @param oldPassword 旧密码
     * @param password 新密码
     * @param listener
     */
    public void changePassword(String oldPassword, String password, Listener<JSONObject> listener) {
        HashMap<String ,Object> params=new HashMap<>();
        params.put("password",password);
        postValues(ConstantUrl.SET_PASSWORD_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }

    /**
     * Sends the new password together with a verification code in one JSON body to
     * NEW_CHANGE_PASSWORD_URL.
     */
    public void newChangePassword(String password, String code, Listener<JSONObject> listener) {
        HashMap<String ,Object> params=new HashMap<>();
        params.put("password",password);
        params.put("code",code);
        postValues(ConstantUrl.NEW_CHANGE_PASSWORD_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }

    /**
     * 获取短信验证码
     * @param listener
     */
    public void sendSms(Listener<JSONObject> listener) {
        HashMap<String ,Object> params=new HashMap<>();
        getValues(ConstantUrl.SEND_SMS_URL(),null,listener, JSONObject.class);
    }

    //个人认证信息
    public void getCompanyDetail(Listener<CompanyDetail> listener){
        Map<String,String> params=new HashMap<>();
        // The current user's id is taken from AccountManager, like in unBindDriver, and converted
        // to a string because query parameters here are String values.
        params.put("id",String.valueOf(AccountManager.getInstance().getUserInfo().data.user.id));
        getValues(ConstantUrl.COMPANY_DETAIL_URL(),params,listener, CompanyDetail.class);
    }



    //绑定公司
    public void bindCom(Map<Object,Object> params, Listener<JSONObject> listener){
        // The caller's map is posted unchanged as JSON to the company-binding endpoint.
        postValues(ConstantUrl.BIND_COM(),new Gson().toJson(params),listener, JSONObject.class);
    }

    public void getCargoTypeUsefulFilter(Listener<CargoTypeBean> listener) {
        // Makes the same request as getCargoType: same URL, no parameters, and the same
        // CargoTypeBean result.
        getValues(ConstantUrl.CARGO_TYPE_USEFUL_FILTER_URL(),null,listener, CargoTypeBean.class);
    }

    /**
     * 检查更新
     * @param listener
     */
    public void getAppVersion(Listener<JSONObject> listener) {
        HashMap<String,String> params=new HashMap<>();
        // The app id and platform are fixed strings, so the version check always asks about this
        // Android package.
        params.put("app_id","com.belrera.shipper");
        params.put("app_plat","android");
        getValues(ConstantUrl.APP_GET_VERSION(),params,listener, JSONObject.class);
    }

    /**
     * 签收并签单合并接口
     * @param taskId
     * @param listener
     */
    public void SIGN_TASK_WITH_SSQ(int taskId, Listener<JSONObject> listener) {
        // One request covers both signing steps and needs only the task id, where sign also sends
        // a picture id.
        HashMap<Object,Object> map=new HashMap<>();
        map.put("task_id",taskId);
        postValues(ConstantUrl.SIGN_TASK_WITH_SSQ(),new Gson().toJson(map),listener, JSONObject.class);
    }

    /**
     * 授权采集
     * @param companyId
     * @param type
     * @param listener
     */
    public void authCollection(int companyId, String type, Listener<JSONObject> listener) {
        // The company id is an Integer and type is a String, so the JSON holds one numeric field
        // and one string field.
        HashMap<Object,Object> map=new HashMap<>();
        map.put("company_id",companyId);
        map.put("type",type);
        postValues(ConstantUrl.AUTH_COLLECTION(),new Gson().toJson(map),listener, JSONObject.class);
    }

    /**
     * 调整运费
     * @param taskId
     * @param price
     * @param note
     * @param listener
     */
    public void changePrice(int taskId, float price, String note, Listener<JSONObject> listener) {
        HashMap<Object,Object> map=new HashMap<>();
        map.put("task_id",taskId);
        // The price is boxed as a Float, so Gson writes it as a JSON number, for example 120.5 for
        // 120.5f, next to the task id and the note.
        map.put("price",price);
        map.put("note",note);
        postValues(ConstantUrl.CHANGE_PRICE(),new Gson().toJson(map),listener, JSONObject.class);
    }

    /**
     * 确认调整运费
     * @param taskId
     * @param type
     * @param listener
     */
    public void confirmTaskPrice(int taskId, int type, Listener<JSONObject> listener) {
        HashMap<Object,Object> map=new HashMap<>();
        map.put("task_id",taskId);
        map.put("type",type);
        postValues(ConstantUrl.CONFIRM_TASK_PRICE(),new Gson().toJson(map),listener, JSONObject.class);
    }

    /**
     * 线上支付
     * @param taskId
     * @param pay_password
     * @param listener
     */
    public void sendPay(int taskId, String pay_password, Listener<JSONObject> listener) {
        // The payment password goes in the JSON body alongside the task id, not in the URL.
        HashMap<Object,Object> map=new HashMap<>();
        map.put("task_id",taskId);
        map.put("pay_password",pay_password);
        postValues(ConstantUrl.SEND_PAY_TASK(),new Gson().toJson(map),listener, JSONObject.class);
    }

    /**
     * 绑定银行卡
     * @param bank_number
     * @param bank_name
     * @param opp_bank_code
     * @param opp_bank_location_code
     * @param listener
     */
    public void bindBankInfo(String bank_number, String bank_name, String opp_bank_code, String opp_bank_location_code, Listener<JSONObject> listener) {
        // All four bank fields are Strings, so every value in the posted JSON is a string,
        // including the codes.
        HashMap<String,String> map=new HashMap<>();
        map.put("bank_number",bank_number);
        map.put("bank_name",bank_name);
        map.put("opp_bank_code",opp_bank_code);
        map.put("opp_bank_location_code",opp_bank_location_code);
        postValues(ConstantUrl.BIND_BANK_INFO(),new Gson().toJson(map),listener, JSONObject.class);
    }


    /**
     * 获取电子合同链接
     * @param taskId
     * @param listener
     */
    public void contractDetail(int taskId, Listener<JSONObject> listener) {
        HashMap<Object,Object> map=new HashMap<>();
        map.put("task_id",taskId);
        postValues(ConstantUrl.CONTRACT_DETAIL(),new Gson().toJson(map),listener, JSONObject.class);
    }

    /**
     * 搜索 银行名称-支行
     * @param name
     * @param listener
     */
    public void searchBankInfo(String name, Listener<JSONObject> listener) {
        // The search text is posted as a JSON body rather than a query string, even though this
        // call only looks data up.
        HashMap<String,String> map=new HashMap<>();
        map.put("name",name);
        postValues(ConstantUrl.SEARCH_BANK_INFO(),new Gson().toJson(map),listener, JSONObject.class);
    }

    /**
     * 搜索 银行省份
     * @param keyword
     * @param listener
     */
    public void searchAllBankInfo(String keyword, Listener<BankInfoBean> listener) {
        // Same posted shape as searchBankInfo, with the key "keyword", but the reply is parsed
        // into BankInfoBean instead of a raw JSONObject.
        HashMap<String,String> map=new HashMap<>();
        map.put("keyword",keyword);
        postValues(ConstantUrl.SEARCH_ALL_BANK_INFO(),new Gson().toJson(map),listener, BankInfoBean.class);
    }


    /**
     * 获取单条比价记录
     * @param id
     * @param listener
     */
    public void getUserScoreByBid(int id, Listener<UserScoreDetail> listener) {
        // The numeric id is converted to text for the query map, so a caller's 42 is sent as "42".
        HashMap<String,String> map=new HashMap<>();
        map.put("id", String.valueOf(id));
        getValues(ConstantUrl.GET_USER_SCORE_BY_BID(),map,listener, UserScoreDetail.class);
    }

    /**
     * 车辆审核详情
     * @param truckId
     * @param listener
     */
    public void getTruckVerifyHis(int truckId, Listener<JSONObject> listener) {
        // Sends the truck id as the query parameter "truck_id", converted to a string.
        HashMap<String,String> map=new HashMap<>();
        map.put("truck_id", String.valueOf(truckId));
        getValues(ConstantUrl.TRUCK_VERIFY_HIS(),map,listener, JSONObject.class);
    }

    /**
     * 回签
     * @param params
     * @param listener
     */
    public void taskSnapshotByNode(Map<Object,Object> params, Listener<JSONObject> listener) {
        // The caller's map is posted as is, so its keys must match the snapshot endpoint's fields.
        postValues(ConstantUrl.TASK_SNAPSHOT_BY_NODE(),new Gson().toJson(params),listener, JSONObject.class);
    }

    public void changePayPassword(String pwd, Listener<JSONObject> listener) {
        // Only the new payment password is sent, under the key "password", to
        // SET_PAY_PASSWORD_URL.
        HashMap<String ,Object> params=new HashMap<>();
        params.put("password",pwd);
        postValues(ConstantUrl.SET_PAY_PASSWORD_URL(),new Gson().toJson(params),listener, JSONObject.class);
    }

    public void getTruckFreightDict(Listener<TruckFreightBean> listener){
        // Fetches the freight dictionary with no parameters and parses it into TruckFreightBean.
        getValues(ConstantUrl.TRUCK_FREIGHT_DICT_URL(),null,listener, TruckFreightBean.class);
    }

    //注销账户
    public void deleteAccount(Listener<JsonObject> listener) {
        // The listener here uses Gson's JsonObject, not org.json's JSONObject, so callers read the
        // reply through the Gson tree API.
        getValues(ConstantUrl.DELETE_ACCOUNT_URL(),null,listener, JsonObject.class);
    }

    public ResultBean syncAddInvoiceTitle(Map<String, String> params) {
        // Unlike the listener methods, the parsed ResultBean is the return value, so the caller
        // gets the server's answer as soon as the call returns.
        return syncPost(ConstantUrl.ADD_INVOICE_TITLE(),new Gson().toJson(params),ResultBean.class);
    }

    public ResultBean syncAddInvoiceAddress(Map<String, String> params) {
        // Same synchronous flow as syncAddInvoiceTitle, aimed at the invoice address endpoint.
        return syncPost(ConstantUrl.ADD_INVOICE_ADDRESS(),new Gson().toJson(params),ResultBean.class);
    }

    public void getInvoiceTitle(Map<String, String> params, Listener<InvoiceTitleBean> listener) {
        // The caller's filter map becomes query parameters of GET_INVOICE_TITLE, and the result
        // arrives as InvoiceTitleBean.
        getValues(ConstantUrl.GET_INVOICE_TITLE(),params,listener, InvoiceTitleBean.class);
    }

    // 投诉相关
    public void getComplainList(Map<String, String> params, Listener<ComplainBean> listener) {
        // The paging or filter keys come entirely from the caller and are passed through unchanged
        // as query parameters.
        getValues(ConstantUrl.COMPLAIN_LIST(),params,listener,ComplainBean.class);
    }

    public JsonObject syncAddComplain(Map<String, Object> params) {
        // Returns Gson's JsonObject directly. Because the map holds Objects, numbers and strings
        // keep their JSON types when serialized.
        return syncPost(ConstantUrl.ADD_COMPLAIN(),new Gson().toJson(params),JsonObject.class);
    }


    public void getComplainDetail(int id, Listener<ComplainItemBean> listener) {
        // The complaint id is sent as the query parameter "id" in text form, and the reply is
        // parsed into ComplainItemBean.
        HashMap<String,String> params=new HashMap<>();
        params.put("id", String.valueOf(id));
        getValues(ConstantUrl.COMPLAIN_DETAIL(),params,listener, ComplainItemBean.class);
    }

}
