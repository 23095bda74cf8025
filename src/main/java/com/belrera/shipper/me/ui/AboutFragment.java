/*
 * Shows the about screen: the app name as its title, an icon taken from AccountManager, a fixed
 * version label and a service phone number. It then asks CommonLoader for the latest app version.
 * If the server's version name compares above the local one, it reveals the new-version row and
 * keeps the download address. Clicks reach onViewClicked through the binding class and branch by
 * view id to dialing, opening a web page, or launching the kept address. The url field is the only
 * state shared between the loader callback and appUpdate.
 */
package com.belrera.shipper.me.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.AppVersionUtils;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.PermissionUtils;
import com.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutFragment extends BaseCommonWhiteBackFragment {
    TextView version;
    TextView servicePhone;
    ImageView image_view;
    LinearLayout newVerLayout;
    TextView newVersion;

    /**
     * Stays null until the version check reports a newer release, so tapping update before that
     * does nothing.
     */
    private String url = null;

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(getAppName());
        image_view.setImageResource(AccountManager.getInstance().getAboutIcon());
        // Hidden at start; only a successful check that finds a newer version makes it visible.
        newVerLayout.setVisibility(View.GONE);
    }

    private String getAppName() {
        return getResources().getString(R.string.app_shipper);
    }

    @Override
    protected void requestDatas() {
        version.setText("版本号：v2.3.5");
        servicePhone.setText("400-000-0000");
        // The request is asynchronous, so the new-version row may appear some time after the
        // screen is shown.
        getAppVersion();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    public void onViewClicked(View view) {
        // Returns early on a rapid repeat tap. This is a second guard on top of the debouncing
        // listener that the binding class installs.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.service_parent:   //打电话
                callServicePhone();
                break;
            case R.id.protocol_parent:  //隐私协议
                WebPageFragment.open(getContext()
                        , "http://www.app-host.example/privacy/index.html"
                        ,"隐私协议");
                break;
            case R.id.user_privacy_parent:  //用户协议
                WebPageFragment.open(getContext()
                        , "http://www.app-host.example/user_privacy/index.html"
                        ,"用户协议");
                break;
            case R.id.update_button:
                appUpdate();
                break;
        }

    }

    private void callServicePhone() {
        // Without CALL_PHONE it only requests the permission, with request code 0x1115, and
        // returns. The method does not retry on its own, so the call starts on a later tap once
        // the permission is granted.
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
            PermissionUtils.requestPermission(getActivity(), 0x1115, Manifest.permission.CALL_PHONE);
            return;
        }

        Intent i1 = new Intent();
        // ACTION_CALL places the call directly rather than opening the dialer, which is why the
        // permission check above is needed.
        i1.setAction(Intent.ACTION_CALL);
        i1.setData(Uri.parse("tel:400-000-0000"));
        getContext().startActivity(i1);
    }

    private void getAppVersion() {
        CommonLoader.getInstance().getAppVersion(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject != null){
                        // getInt throws JSONException when the key is missing; the catch below
                        // then ends processing and the row stays hidden.
                        int code = jsonObject.getInt("code");
                        if (code == 0){
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null){
                                String toVer = data.getString("version");
                                String url = data.getString("url");
                                // Only a positive comparison shows the row; an equal or older
                                // server version leaves it hidden and url null.
                                if (toVer != null && AppVersionUtils.compareVersionNames(toVer,
                                        "v2.3.5") > 0){
                                    newVerLayout.setVisibility(View.VISIBLE);
                                    newVersion.setText("最新版本："+toVer);
                                    // Qualified with AboutFragment.this because the local url
                                    // declared above shadows the field.
                                    AboutFragment.this.url = url;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Any missing key or wrong type lands here, and the screen keeps its initial
                    // state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    private void appUpdate(){
        // Guards against a tap before the version check has found a newer release.
        if (url != null) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_about;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
