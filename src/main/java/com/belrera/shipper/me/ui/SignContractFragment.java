/*
 * Shows a bundled contract PDF for a given id and, on the complete button, opens a signature
 * window for that id. open stores the id in the arguments, and getIntentParams reads it back.
 * initGlobalViews registers with the event bus before loading the PDF, and onDestroyView
 * unregisters; a FinishSignEvent received in between closes the screen. The static openBestsign
 * works without an instance: it asks the server for a signing link and either opens it in a web
 * page or shows the server message.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.widgets.ToastCompat;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.window.SignatureWindow;
import com.belrera.shipper.web.WebPageFragment;

import org.json.JSONException;
import org.json.JSONObject;

import squareup.otto.Subscribe;

public class SignContractFragment extends BaseCommonBackFragment implements OnPageChangeListener {

    public static void open(Context context, int id) {
        Bundle bundle = new Bundle();
        // The key must match the one getIntentParams reads.
        bundle.putInt("id", id);
        Navigation.navigationOpen(context, SignContractFragment.class, bundle);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    private int id;
    PDFView mWebView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sign_contract;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            // Without arguments, id keeps its default of 0.
            id = getArguments().getInt("id");
        }
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        // Registration here pairs with unRegisterBus in onDestroyView; without it onFinishEvent is
        // never delivered.
        registerBus();
        mTitleView.setTitleText(R.string.me_10);
        initPdf();
    }

    @Override
    protected void requestDatas() {

    }

    public void initPdf() {
        mWebView.fromAsset("hetong.pdf")
                .defaultPage(1)
                .onPageChange(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    public void onViewClicked() {
        // id is the value read from the arguments in getIntentParams.
        SignatureWindow.init(getContext(), id);
    }

    /**
     * 请求签署链接，有链接时打开电子合同签署页面，否则提示消息并通知刷新任务
     * @param context
     */
    public static void openBestsign(final Context context, final int id) {
        PromptManager.getIMPL().showLoading(context);
        CommonLoader.getInstance().sign(id, 0, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                // A nonzero code gets no toast and no event; only the loading dialog is closed.
                if (response.optInt("code") == 0) {
                    String url = null;
                    try {
                        // getJSONObject throws when data is absent or not an object, so url stays
                        // null and the toast path below runs.
                        JSONObject data = response.getJSONObject("data");
                        if (data != null && data.has("url")) {
                            url = data.optString("url");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Example: code 0 with data {"url":""} lands here, shows the message and posts
                    // NotifyTaskEvent(true).
                    if (url == null || "".equals(url)) {
                        ToastCompat.makeText(context, response.optString("message")).show();
                        EventBus.get().post(new NotifyTaskEvent(true));
                        return;
                    }
                    WebPageFragment.open(context, url,"");
                }
            }

            @Override
            public void onFailure(int i) {
                // Failure only closes the loading dialog, with no message shown.
                PromptManager.getIMPL().dismissLoadingDialog(context);
            }
        });
    }

    @Subscribe
    public void onFinishEvent(FinishSignEvent event) {
        finish();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterBus();
    }
}
