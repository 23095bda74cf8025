/*
 * Runs two account requests, each showing a loading dialog before the loader call and dismissing
 * it in both callbacks. bindOwnerCompany sends binding params and either passes a returned url to
 * the view or reports success. updateMeInfo refreshes the stored user info and reports the
 * outcome. The view is final and set in the constructor, and start and stop do nothing.
 */
package com.belrera.shipper.me.presenter;

import android.content.Context;

import com.bean.UserInfo;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.contract.MeContract;
import com.belrera.shipper.me.loader.MeLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MePresenter implements MeContract.Presenter {
    private final MeContract.View mView;
    private final MeLoader mLoader;

    public MePresenter(MeContract.View view) {
        mView = view;
        mLoader = new MeLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * 绑定公司
     */
    @Override
    public void bindOwnerCompany(Map<Object, Object> params, final Context context) {
        PromptManager.getIMPL().showLoading(context);
        mLoader.bindOwnerCompany(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                if (mView != null) {
                    // A non-zero code shows the server message; code 0 looks for a url inside
                    // data.
                    if (jsonObject.optInt("code") != 0) {
                        mView.showToast(jsonObject.optString("message"));
                    }else {
                        String url = null;
                        try {
                            // getJSONObject throws when data is missing or not an object; the
                            // catch leaves url null, so the view gets success instead.
                            JSONObject firstData = jsonObject.getJSONObject("data");
                            if (firstData!=null){
                                if (firstData.has("url")){
                                    url = firstData.optString("url");
                                }
                            }
                          } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A non-empty url goes to openBestsign; a null or empty url means the bind
                        // ends with success.
                        if (url!=null&&!"".equals(url)){
                            mView.openBestsign(url);
                        }else
                            mView.success();
                    }
                }
                // The update event is posted after every successful response, whatever its code
                // and whether or not a view is attached.
                EventBus.get().post(new UpdateUserEvent());
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
            }
        });
    }

    @Override
    public void updateMeInfo(final Context context) {
        PromptManager.getIMPL().showLoading(context);
        HashMap<String, String> map = new HashMap<>();
        // no_cache set to 1 is passed to the loader along with the listener.
        map.put("no_cache", "1");
        mLoader.updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                // The stored user info is replaced with the response's string form only on code 0,
                // before the view is told.
                if (userInfo.code == 0) {
                    AccountManager.getInstance().updateUserInfo(userInfo.toString());
                }

                if (mView != null) {
                    if (userInfo.code != 0) {
                        mView.showToast(userInfo.message);
                    }else
                        mView.success();
                }
            }

            // Failures only close the dialog; the view gets no toast or callback.
            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
            }
        },map);
    }
}
