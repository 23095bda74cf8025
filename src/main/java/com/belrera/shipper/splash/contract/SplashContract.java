/*
 * Pairs the splash presenter with a view that can open either the home screen or the login screen.
 */
package com.belrera.shipper.splash.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;

public interface SplashContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        public void startHome();

        public void login();
    }
}
