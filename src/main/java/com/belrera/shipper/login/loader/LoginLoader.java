/*
 * Builds request bodies for the login, registration and verification-code endpoints. It hands each
 * body, with a listener and a target response class, to the inherited postValues or getValues.
 * Most bodies are Gson-serialised string maps holding the mobile number, and most also hold a
 * channel type of "10". checkVerificationCode instead builds an org.json object, in which type is
 * the integer 10. Every method returns void, so results reach the caller only through the
 * listener.
 */
package com.belrera.shipper.login.loader;

import com.bean.UserInfo;
import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.login.bean.VerifyBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginLoader extends BaseLoader {

    /**
     * mobile	string
     * yes	登录手机号码
     * password
     * string	yes	登录密码
     * type	string	yes	渠道
     */
    public void login(String mobile, String pass, Listener<UserInfo> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password",pass);
        // The map is String-typed, so the channel goes out as the string "10", for example
        // {"type":"10"} in the JSON body.
        map.put("type", String.valueOf(10));
        postValues(ConstantUrl.LOGIN_URL(), new Gson().toJson(map), listener, UserInfo.class);
    }

    /**
     * mobile	string
     * yes	用户输入的手机号
     * token	string	yes	校验验证码时返回的token验证用户身份
     * type	string	yes	渠道
     */
    public void loginCode(String mobile, String token, Listener<UserInfo> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("token",token);
        map.put("type", String.valueOf(10));
        // Same body shape as simpleRegister below; only the endpoint differs, so the token decides
        // between logging in and registering.
        postValues(ConstantUrl.LOGIN_TYPE_URL(), new Gson().toJson(map), listener, UserInfo.class);
    }

    /**
     * mobile	string
     * yes	用户输入的手机号
     * token	string	yes	校验验证码时返回的token验证用户身份
     * type	string	yes	渠道
     */
    public void simpleRegister(String mobile, String token, Listener<UserInfo> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("token",token);
        map.put("type", String.valueOf(10));
        postValues(ConstantUrl.REGISTER_URL(), new Gson().toJson(map), listener, UserInfo.class);
    }

    /**检测手机号是否可用
     * mobile	string		用户输入的手机号
     * type	string	yes	渠道
     */
    public void mobileAvailable(String mobile, Listener<JSONObject> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", String.valueOf(10));
        postValues(ConstantUrl.MOBILE_AVAILABLE_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    // 校验验证码
    public void checkVerificationCode(String mobile, String message, Listener<VerifyBean> listener) {
        // A JSONObject is used here rather than a Gson map, so type is sent as the number 10 and
        // not as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("code", message);
            jsonObject.put("type", 10);
        } catch (JSONException e) {
            // If a put throws, the exception is only printed and the partly filled object is still
            // posted below.
            e.printStackTrace();
        }
        postValues(ConstantUrl.CHECK_VERIFY_URL(), jsonObject.toString(), listener, VerifyBean.class);
    }

    // 获取验证码
    public void codeVerificationCode(String mobile, Listener<JSONObject> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Passes the mobile number as a parameter map to getValues, not as a JSON body as
        // sendVerificationCode does.
        getValues(ConstantUrl.CODE_URL(), map, listener, JSONObject.class);
    }
    /**
     * 手机号	string	yes	用户输入的手机号
     */
    public void sendVerificationCode(String mobile, Listener<JSONObject> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        postValues(ConstantUrl.SEND_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    //获取全部区域
    public void getAllArea(Listener<AreaModel> listener){
        // Takes no parameters, so null is passed as the map; the reply is parsed into AreaModel.
        getValues(ConstantUrl.ALL_AREA_URL(), null, listener, AreaModel.class);
    }
}
