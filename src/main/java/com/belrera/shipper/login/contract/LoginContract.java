/*
 * Pairs a view interface and a presenter interface for the login flow. The presenter takes
 * phone-number checks, login, code-request and code-check calls. The view receives the resulting
 * navigation and verification callbacks.
 */
package com.belrera.shipper.login.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.login.bean.VerifyBean;

public interface LoginContract {

    interface View extends BaseView<Presenter> {
        // 跳转登陆
        void nextLoginPage(String mobile, String loginType);

        // 跳转注册
        void nextRegisterPage(String mobile);

        // 调用注册接口
        void register(String mobile);

        // 获取验证码验证结果
        void checkVerificationCodeRs(VerifyBean verifyBean);

        /**
         * Called after a successful login; LoginFragment uses it to open the home screen and close
         * itself.
         */
        void loginRs();
    }


    interface Presenter extends BasePresenter {
        // 用户手机号是否已经注册
        void mobileAvailableRequest(String mobile);

        // 登陆
        void login(String userPhone, String code);

        // 获取验证码
        void queryVerificationCode(String mobile);

        // 校验验证码
        void checkVerificationCode(String mobile, String code, boolean isLogin);
    }
}
