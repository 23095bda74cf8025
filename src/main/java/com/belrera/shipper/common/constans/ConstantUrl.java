/*
 * Builds the full HTTP endpoint URLs the app calls, each from a static method that joins a shared
 * base prefix with a fixed path. Every method goes through getCommonDomain(), which reads the
 * environment's BASE_URL and adds the "/shengzhu" segment unless SPUtil.isColdChain() is true.
 * Nothing is cached, so each call reflects the current environment config and flag, and a URL
 * obtained before either changes keeps the old prefix. The class holds no state, and DICT_URL is
 * the only method whose path depends on an argument.
 */
package com.belrera.shipper.common.constans;

import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.manage.envmanager.EnvUtil;

/**
 * Description:网络接口地址
 */

public class ConstantUrl {

    /**
     * Chooses the prefix every endpoint shares, reading the flag and the config afresh on each
     * call. With a base B, the cold-chain branch yields B and the other branch yields B/shengzhu,
     * so LOGIN_URL() becomes B/app/system/login or B/shengzhu/app/system/login respectively.
     */
    private static String getCommonDomain() {
        if (SPUtil.isColdChain()) {
            return EnvUtil.getConfig().BASE_URL;
        } else {
            // The segment starts with a slash and is joined without any separator handling, so a
            // BASE_URL ending in "/" would produce a double slash here and in every path built on
            // it.
            return EnvUtil.getConfig().BASE_URL + "/shengzhu";
        }
    }


    /**
     * Returns the prefix alone with nothing appended; wrapping it in a StringBuffer only copies
     * the text, so the result equals getCommonDomain().
     */
    public static String TOU_XIANG() {
        return new StringBuffer(getCommonDomain()).toString();
    }


    /**
     * Every path below begins with "/" and is appended directly, so each result is simply prefix
     * plus path; changing the prefix logic in getCommonDomain() changes all of them at once.
     */
    public static String LOGIN_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/system/login")
                .toString();
    }

    /**
     * Sits in the same /app/system group as LOGIN_URL and differs only in the final segment,
     * login_code instead of login.
     */
    public static String LOGIN_TYPE_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/system/login_code")
                .toString();
    }



    /**
     * Built with string concatenation rather than a StringBuffer, but the result has the same form
     * as the others: prefix followed by the path.
     */
    public static String REGISTER_URL() {
        return getCommonDomain() + "/app/user/reg/owner";
    }

    /**
     * This and SET_PASSWORD_URL share /app/system/admin_act, while NEW_CHANGE_PASSWORD_URL below
     * points to the separate /api/user group, so the two change-password methods address different
     * paths.
     */
    public static String CHANGE_PASSWORD_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/system/admin_act/change_password")
                .toString();
    }

    public static String SET_PASSWORD_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/system/admin_act/set_password")
                .toString();
    }

    public static String NEW_CHANGE_PASSWORD_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/api/user/mdypwd")
                .toString();
    }

    /**
     * Lives under /api/user, whereas SEND_URL and CODE_URL below use the /app/sms group; the three
     * are distinct endpoints despite the similar names.
     */
    public static String SEND_SMS_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/api/user/sendSms")
                .toString();
    }

    public static String DISCLAINMER_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/api/common/disclaimer")
                .toString();
    }

    public static String MOBILE_AVAILABLE_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/user/mobile_available")
                .toString();
    }

    public static String SEND_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/sms/send")
                .toString();
    }

    public static String CODE_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/sms/code")
                .toString();
    }

    public static String CHECK_VERIFY_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/sms/verify")
                .toString();
    }

    /**
     * Same /app/sms group as CHECK_VERIFY_URL; only the last segment differs, verify30 instead of
     * verify.
     */
    public static String CHECK_VERIFY_URL2() {
        return new StringBuffer(getCommonDomain())
                .append("/app/sms/verify30")
                .toString();
    }

    public static String OWNER_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/owner")
                .toString();
    }

    public static String DRIVER_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/driver")
                .toString();
    }

    public static String UPLOAD_HEAD_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/user/avatar")
                .toString();
    }

    public static String UPLOAD_PIC_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/utils/upload_pic")
                .toString();
    }

    /**
     * The two OCR endpoints differ only by the _back suffix on the second one.
     */
    public static String OCR_VEHICLE_LICENSE_HOME() {
        return new StringBuffer(getCommonDomain())
                .append("/api/ocr/vehicle_license")
                .toString();
    }

    public static String OCR_VEHICLE_LICENSE_SECOND() {
        return new StringBuffer(getCommonDomain())
                .append("/api/ocr/vehicle_license_back")
                .toString();
    }

    public static String OWNER_COMPANY_ADDRESS() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/owner_company_address")
                .toString();
    }

    public static String OWNER_VERIFY_HIS() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/user/admin_verify_his")
                .toString();
    }

    /**
     * Paths under /admin_api still receive the common prefix, including /shengzhu when the
     * cold-chain flag is false.
     */
    public static String ALL_AREA_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/admin_api/utils/location/all_area")
                .toString();
    }

    public static String PROVINCE_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/admin_api/utils/location/province")
                .toString();
    }

    /**
     * Versioned paths place /v1 after the prefix, for example
     * B/shengzhu/v1/app/resource/focus_area, not before it.
     */
    public static String UPDATE_FOCUS_AREA_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/resource/focus_area")
                .toString();
    }

    public static String ME_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/user/me")
                .toString();
    }

    /**
     * BIND_OWNER_COMPANY_URL and BIND_AGENT_COMPANY_URL share /app/resource and differ only in the
     * last segment, bind_owner_company versus bind_wl_company.
     */
    public static String BIND_OWNER_COMPANY_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/bind_owner_company")
                .toString();
    }

    public static String BIND_AGENT_COMPANY_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/bind_wl_company")
                .toString();
    }

    public static String TRUCK_TYPE_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/admin_api/utils/truck/truck_type")
                .toString();
    }

    /**
     * Ends in /app/resource/truck/truck, one segment deeper than TRUCK_URL's /app/resource/truck,
     * so the two return different strings.
     */
    public static String GET_TRUCK_LIST_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/truck/truck")
                .toString();
    }

    public static String LOGOUT_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/system/logout")
                .toString();
    }

    public static String TRUCK_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/truck")
                .toString();
    }

    public static String TRUCK_ACT_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/truck_act")
                .toString();
    }

    /**
     * DRIVER_LIST_URL, UNBIND_DRIVER_URL, QUERY_DRIVER_URL, BIND_DRIVER_TEMP_URL, BIND_URL and
     * REPORT_TRACE_URL all share /app/resource/driver_act and differ only in their final segment.
     */
    public static String DRIVER_LIST_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/driver_act/driver_list")
                .toString();
    }

    public static String UNBIND_DRIVER_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/driver_act/unbind")
                .toString();
    }

    public static String QUERY_DRIVER_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/driver_act/driver")
                .toString();
    }

    public static String BIND_DRIVER_TEMP_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/driver_act/add_driver")
                .toString();
    }

    public static String BIND_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/driver_act/bind")
                .toString();
    }

    /**
     * Carries /v1, while GET_TASK_DETAILS_URL and most task actions below use the unversioned
     * /app/task/task_act group.
     */
    public static String TASK_LIST_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/task/task")
                .toString();
    }

    public static String GET_TASK_DETAILS_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/task")
                .toString();
    }

    public static String ASSIGN_TASK_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/assign_task")
                .toString();
    }

    /**
     * Unlike its unversioned neighbours, this task action is under /v1/app/task/task_act.
     */
    public static String BID_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/task/task_act/bid_task")
                .toString();
    }

    public static String CANCEL_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/cancel_task")
                .toString();
    }

    public static String REJECT_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/reject_task")
                .toString();
    }

    public static String REMOVE_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/remove_task")
                .toString();
    }

    public static String APPLY_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/apply_task")
                .toString();
    }

    /**
     * Sits directly under /app/task, not under task_act, unlike the surrounding task actions.
     */
    public static String BID_RECORD_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/bid_record")
                .toString();
    }

    public static String BID_CONFIRM_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/bid_confirm_task")
                .toString();
    }

    public static String START_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/start_task")
                .toString();
    }

    public static String END_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/end_task")
                .toString();
    }

    public static String SIGN_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/sign_task")
                .toString();
    }

    public static String ACTION_TASK_LIST_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/task_action")
                .toString();
    }

    /**
     * Returns the same string as TTS_LIST_URL further down.
     */
    public static String TASK_EXCEPTION_LIST_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_exception")
                .toString();
    }

    public static String ACCEPT_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/accept_task")
                .toString();
    }

    public static String NODE_ACT_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/node_act")
                .toString();
    }

    /**
     * Although it concerns trace reporting, this path sits in the driver_act group rather than the
     * task_act group used by TRACE_TASK_URL.
     */
    public static String REPORT_TRACE_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/driver_act/report_trace")
                .toString();
    }

    public static String EXCEPTION_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/exception_task")
                .toString();
    }

    /**
     * Comes from the /app/dict group rather than the task groups used by the exception actions
     * above it.
     */
    public static String EXCEPTION_TYPE_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/dict/dict/desc_type")
                .toString();
    }

    /**
     * Path ends in task_snapshot; TASK_SNAPSHOT_BY_NODE below is a separate endpoint with the
     * _by_node suffix.
     */
    public static String UPLOAD_SIGN_WILL_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/task_snapshot")
                .toString();
    }

    public static String APPRAISE_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/task_appraise")
                .toString();
    }

    public static String TRACE_TASK_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/task_trace")
                .toString();
    }

    public static String NOTIFICATION_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/notification")
                .toString();
    }

    /**
     * Both read-marking endpoints are nested beneath the NOTIFICATION_URL path:
     * notification_all_read here and notification_read in the next method.
     */
    public static String NOTIFICATION_READ_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/notification/notification_all_read")
                .toString();
    }

    public static String NOTIFICATION_READ_ONE_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/notification/notification_read")
                .toString();
    }

    public static String COMPANY_DETAIL_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/owner_company_act/company_detail")
                .toString();
    }

    /**
     * Yields exactly the same URL as TASK_EXCEPTION_LIST_URL, so either method can be called for
     * that endpoint.
     */
    public static String TTS_LIST_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_exception")
                .toString();
    }

    /**
     * Returns the /app/resource/owner_company path, which differs from BIND_OWNER_COMPANY_URL's
     * bind_owner_company segment.
     */
    public static String BIND_COM(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/owner_company")
                .toString();
    }


    public static String CARGO_TYPE_USEFUL_FILTER_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/v1/admin_api/utils/cargo_type")
                .toString();
    }

    public static String APP_GET_VERSION() {
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/system/app_version")
                .toString();
    }

    /**
     * Shares its trailing segments with SIGN_TASK_URL but is under /common instead of /app, so the
     * two resolve to different paths.
     */
    public static String SIGN_TASK_WITH_SSQ() {
        return new StringBuffer(getCommonDomain())
                .append("/common/task/task_act/sign_task")
                .toString();
    }

    public static String AUTH_COLLECTION(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/resource/company/auth_collection")
                .toString();
    }

    /**
     * CHANGE_PRICE, CONFIRM_TASK_PRICE and SEND_PAY_TASK all sit under the versioned
     * /v1/app/task/task_act group.
     */
    public static String CHANGE_PRICE(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/task/task_act/change_task_price")
                .toString();
    }

    public static String CONFIRM_TASK_PRICE(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/task/task_act/confirm_task_price")
                .toString();
    }

    public static String SEND_PAY_TASK(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/task/task_act/send_pay_task")
                .toString();
    }

    /**
     * The three bank-info methods share /v1/app/resource/bank_info and differ only in their last
     * segment.
     */
    public static String BIND_BANK_INFO(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/resource/bank_info/update_bank_info")
                .toString();
    }

    public static String CONTRACT_DETAIL(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/resource/contract/doc_view")
                .toString();
    }

    public static String SEARCH_BANK_INFO(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/resource/bank_info/search_bank_info")
                .toString();
    }

    public static String SEARCH_ALL_BANK_INFO(){
        return new StringBuffer(getCommonDomain())
                .append("/v1/app/resource/bank_info/search_all_bank_info")
                .toString();
    }

    public static String GET_USER_SCORE_BY_BID(){
        return new StringBuffer(getCommonDomain())
                .append("/app/user/user_score/user_score_by_bid")
                .toString();
    }

    /**
     * The final segment is used exactly as spelled, truck_verify_hiss, and differs from the owner
     * history path under /app/resource/user.
     */
    public static String TRUCK_VERIFY_HIS(){
        return new StringBuffer(getCommonDomain())
                .append("/app/resource/truck_verify_hiss")
                .toString();
    }

    public static String TASK_SNAPSHOT_BY_NODE(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/task_act/task_snapshot_by_node")
                .toString();
    }

    /**
     * VEHICLE_SOURCE_LIST and VEHICLE_SOURCE_RELEASE return identical strings, so listing and
     * releasing can only differ in how the request using this URL is sent.
     */
    public static String VEHICLE_SOURCE_LIST(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/truck_trips")
                .toString();
    }

    public static String VEHICLE_SOURCE_RELEASE(){
        return new StringBuffer(getCommonDomain())
                .append("/app/task/truck_trips")
                .toString();
    }

    /**
     * Sits in the same /app/system/admin_act group as the login password methods, with
     * set_pay_password as its final segment.
     */
    public static String SET_PAY_PASSWORD_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/system/admin_act/set_pay_password")
                .toString();
    }

    public static String TRUCK_FREIGHT_DICT_URL() {
        return new StringBuffer(getCommonDomain())
                .append("/app/task/truck_freight_dict")
                .toString();
    }

    /**
     * Picks the endpoint by tag. Comparing on the literal means a null tag does not throw; it
     * falls through, and concatenation then yields cfg?keys=null. For "vehicle_class" the result
     * is prefix/app/config/dict/contants?keys=vehicle_class; for a tag "x" it is
     * prefix/app/config/dict/cfg?keys=x.
     */
    public static String DICT_URL(String tag) {
        if ("vehicle_class".equals(tag)) {
            return new StringBuffer(getCommonDomain())
                    .append("/app/config/dict/contants?keys=vehicle_class")
                    .toString();
        }
        // The tag is joined into the query string as given, without encoding, so the caller must
        // pass a value that is already valid in a query.
        return new StringBuffer(getCommonDomain())
                .append("/app/config/dict/cfg?keys="+tag)
                .toString();
    }

    /**
     * Belongs to the /api/user group, alongside sendSms and mdypwd, rather than the /app/user
     * group used elsewhere.
     */
    public static String DELETE_ACCOUNT_URL(){
        return new StringBuffer(getCommonDomain())
                .append("/api/user/off")
                .toString();
    }

    /**
     * The three invoice methods share /app/dict/invoice and differ only in the final segment:
     * addBasic, addEmail and getByCompanyId.
     */
    public static String ADD_INVOICE_TITLE(){
        return new StringBuffer(getCommonDomain())
                .append("/app/dict/invoice/addBasic")
                .toString();
    }
    public static String ADD_INVOICE_ADDRESS(){
        return new StringBuffer(getCommonDomain())
                .append("/app/dict/invoice/addEmail")
                .toString();
    }
    public static String GET_INVOICE_TITLE(){
        return new StringBuffer(getCommonDomain())
                .append("/app/dict/invoice/getByCompanyId")
                .toString();
    }



    /**
     * The complain endpoints share /app/system/complain and differ only in their final segment:
     * getList, add and getById.
     */
    public static String COMPLAIN_LIST(){
        return new StringBuffer(getCommonDomain())
                .append("/app/system/complain/getList")
                .toString();
    }

    public static String ADD_COMPLAIN(){
        return new StringBuffer(getCommonDomain())
                .append("/app/system/complain/add")
                .toString();
    }

    public static String COMPLAIN_DETAIL(){
        return new StringBuffer(getCommonDomain())
                .append("/app/system/complain/getById")
                .toString();
    }
}
