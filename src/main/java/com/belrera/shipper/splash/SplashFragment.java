/*
 * Shows a splash screen with fixed texts and an icon from AccountManager, then routes the user
 * onward after a delay. initGlobalViews posts toNextPage on appName's message queue, waiting 0 ms
 * in debuggable builds and 3000 ms otherwise. toNextPage reads the stored token and mobile and
 * calls either login or startHome, each of which opens its destination and then calls finish.
 */
package com.belrera.shipper.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.galbelio.navigation.Navigation;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.splash.contract.SplashContract;

public class SplashFragment extends BaseCommonFragment<SplashContract.Presenter> implements SplashContract.View {

    TextView appName;
    TextView appDate;
    TextView appTitle;
    ImageView image;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_splash;
    }

    @Override
    protected SplashContract.Presenter getPresenter() {
        // No presenter is supplied; the routing decision is made locally in toNextPage.
        return null;
    }

    @Override
    protected void initGlobalViews() {
        appName.setText("冷易通车货匹配平台");
        appDate.setText("Copyright@Example Logistics Inc.All Rights Reserved.\n示例物流投资有限公司  版权所有");
        appTitle.setText("冷易通货主");
        image.setImageResource(AccountManager.getInstance().getSplashIcon());
        appName.postDelayed(() -> {
            // getActivity() returns null once the fragment is detached, so navigation is skipped
            // if the screen went away during the delay.
            if (getActivity() != null && !getActivity().isFinishing()) toNextPage();
        }, MyApplication.getContext().isDebuggable() ? 0 : 3000);
    }

    private void toNextPage() {
        // TextUtils.isEmpty treats null and "" alike, so home is reached only when both token and
        // mobile are non-empty.
        if (TextUtils.isEmpty(AccountManager.getInstance().getToken()) || TextUtils.isEmpty(AccountManager.getInstance().getMobile())) {
            login();
        } else {
            startHome();
        }
    }

    public static SplashFragment getInstance(Bundle bundle) {
        SplashFragment splashFragment = new SplashFragment();
        // A null bundle leaves the fragment with no arguments.
        if (bundle != null) splashFragment.setArguments(bundle);
        return splashFragment;
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void login() {
        Navigation.navigationOpen(getContext(), LoginHomeFragment.class);
        finish();
    }

    @Override
    public void startHome() {
        Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        finish();
    }
}
