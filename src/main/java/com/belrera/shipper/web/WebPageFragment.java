/*
 * Shows a web page in a WebView inside a page with a back button. open() packs the url and title
 * into a Bundle and starts the page through Navigation. getIntentParams reads them back,
 * initGlobalViews sets up the WebView and title bar, and requestDatas loads the url. A non-empty
 * title passed in stays fixed; an empty or null one is replaced by each title the page reports.
 * Back presses step back through the WebView history first.
 */
package com.belrera.shipper.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.widgets.WebView;

/**
 * 网页：打开传入的url，标题为空时用网页自己的标题
 */
public class WebPageFragment extends BaseCommonBackFragment {

    @BindView(R.id.webview)
    WebView mWebView;

    private String mUrl;
    private String mTitle;

    /**
     * The keys "url" and "title" must match the ones read in getIntentParams; passing a null title
     * lets the page's own title show.
     */
    public static void open(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Navigation.navigationOpen(context, WebPageFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
            mTitle = getArguments().getString("title");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_web_page;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(mTitle);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes link clicks load inside this WebView instead of being handed
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                // This is checked on every callback, so a title passed in always wins over the
                // page's.
                if (TextUtils.isEmpty(mTitle)) {
                    mTitleView.setTitleText(title);
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false when there is no history leaves the key event for the caller to handle.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base class tears down the view.
        mWebView.destroy();
        super.onDestroyView();
    }
}
