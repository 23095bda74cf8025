/*
 * Drives the mobile login and registration flow for a view. It asks the loader whether a mobile
 * number is available and routes to registration or login, logs in with a password, sends and
 * displays a verification code, and checks a code before registering or logging in with the
 * returned token. Every request is asynchronous, and its result comes back through a
 * BaseLoader.Listener callback. Each successful path ends in the private login(UserInfo) step,
 * which stores the token and user data and then calls the view's loginRs. The presenter keeps only
 * the view and one loader, both fixed at construction.
 */
package com.belrera.shipper.login.presenter;

import com.bean.UserInfo;
import com.galbelio.base.BaseLoader;
import com.manager.UserInfoManager;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.bean.VerifyBean;
import com.belrera.shipper.login.contract.LoginContract;
import com.belrera.shipper.login.loader.LoginLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 登录
public class LoginPresenter implements LoginContract.Presenter {

    private final LoginContract.View mView;
    /**
     * One loader, created in the constructor, serves every request this presenter makes.
     */
    private final LoginLoader mLoader;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mLoader = new LoginLoader();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void mobileAvailableRequest(final String mobile) {
        mLoader.mobileAvailable(mobile, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result == null) return;
                if (mView != null) {
                    int code = result.optInt("code");
                    // Code 0 opens registration, 230 opens login with the default login type from
                    // the response, and any other code shows the server's message.
                    switch (code) {
                        case 0:
                            mView.nextRegisterPage(mobile);//跳转注册
                            break;
                        case 230:
                            mView.nextLoginPage(mobile,
                                    getDefaultLoginType(result));//跳转用户登陆
                            break;
                        default:
                            mView.showToast(result.optString("message"));
                            break;
                    }
                }

            }

            @Override
            public void onFailure(int progress) {
                if (mView != null) {
                    // The integer passed to onFailure is shown as plain text.
                    mView.showToast(String.valueOf(progress));
                }
            }
        });
    }

    /**
     * Returns "password" when the response, its data object or its default_login field is absent
     * or JSON null. For example, {"code":230,"data":{"default_login":"code"}} gives "code", while
     * {"code":230} gives "password".
     */
    private String getDefaultLoginType(JSONObject json) {
        if (json != null && !json.isNull("data")) {
            JSONObject resData = json.optJSONObject("data");
            if (resData != null && !resData.isNull("default_login")) {
                return resData.optString("default_login");
            }
        }
        return "password";
    }

    @Override
    public void login(final String mobile, final String password) {
        mLoader.login(mobile, password, new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                if (mView == null || result == null) return;
                // A non-zero code means the login was rejected, so only the server message is
                // shown.
                if (result.code == 0) {
                    login(result);
                } else {
                    mView.showToast(result.message);
                }
            }

            @Override
            public void onFailure(int progress) {
                showToast(progress);
            }
        });
    }

    @Override
    public void queryVerificationCode(final String mobile) {
        //发送验证码
        mLoader.sendVerificationCode(mobile, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result == null) return;
                int code = result.optInt("code");
                // The second request, which fetches the code just sent, runs only on code 0. Any
                // other code produces no message.
                if (code == 0) {
                    //获取验证码
                    mLoader.codeVerificationCode(mobile, new BaseLoader.Listener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                // Expects data to be an array whose first object holds a code
                                // field. A JSONException is only printed to the stack trace, and
                                // nothing is shown.
                                JSONArray dataJson = (JSONArray) result.get("data");
                                JSONObject objectJson = (JSONObject) dataJson.get(0);
                                String codeStr = objectJson.getString("code");
                                showToast(
                                        "本次验证码:" + codeStr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int progress) {
                            showToast(progress);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int progress) {
                showToast(progress);
            }
        });
    }

    @Override
    public void checkVerificationCode(final String mobile, final String message, final boolean isYzm) {
        mLoader.checkVerificationCode(mobile, message, new BaseLoader.Listener<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean result) {
                if (mView == null || result == null) return;
                if (result.code == 0) {
                    //获取token
                    UserInfoManager.getInstance().setToken(result.data.token);
                    AccountManager.getInstance().setToken(result.data.token);
                    if (!isYzm) {
                        mLoader.simpleRegister(result.data.mobile, result.data.token, new BaseLoader.Listener<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo result) {
                                // The result goes straight to login(UserInfo), which shows the
                                // message itself on a non-zero code.
                                login(result);
                            }

                            @Override
                            public void onFailure(int progress) {
                                showToast(progress);
                            }
                        });
                    } else {
                        mLoader.loginCode(result.data.mobile, result.data.token, new BaseLoader.Listener<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo result) {
                                login(result);
                            }

                            @Override
                            public void onFailure(int progress) {
                                showToast(progress);
                            }
                        });
                    }

                } else {
                    mView.showToast(result.message);
                }
            }

            @Override
            public void onFailure(int progress) {
                showToast(progress);
            }
        });
    }

    /**
     * Shared final step for all four login routes. A non-zero code shows the message. Otherwise
     * the token, user data and channel are saved before the view is notified, so loginRs runs
     * after the state is stored.
     */
    private void login(UserInfo result) {
        if (result.code != 0) {
            mView.showToast(result.message);
        } else {
            UserInfoManager.getInstance().setToken(result.data.token);
            AccountManager.getInstance().setToken(result.data.token);
            // The user record is saved as the string from result.toString(), and the channel is
            // set to a fixed literal.
            AccountManager.getInstance().updateUserInfo(result.toString());
            UserInfoManager.getInstance().setChannel("v2.3.5");
            mView.loginRs();
        }
    }

    /**
     * Both showToast overloads do nothing when the view is null.
     */
    private void showToast(int i) {
        if (mView != null) mView.showToast(String.valueOf(i));
    }
    private void showToast(String str) {
        if (mView != null) mView.showToast(str);
    }
}
