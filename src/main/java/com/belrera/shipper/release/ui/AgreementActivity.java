/*
 * Loads the disclaimer URL into a WebView and ends with a result code that the caller reads as the
 * activity result. Views are bound in onCreate and released in onDestroy through BinderHelper.
 */
package com.belrera.shipper.release.ui;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbelio.base.BaseActivity;
import com.belrera.shipper.R;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.helper.BinderHelper;

/**
 * 免责声明页：同意返回RESULT_OK，关闭返回RESULT_CANCELED
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_disclaimer);
        // Binding must follow setContentView so that mWebView can be found.
        mUnbinder = ButterKnife.bind(this);
        mWebView.loadUrl(ConstantUrl.DISCLAINMER_URL());
    }

    @OnClick(R.id.iv_close)
    void close() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tv_agree)
    void agree() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings taken in onCreate before the base teardown.
        BinderHelper.unbinder(mUnbinder);
        super.onDestroy();
    }
}
