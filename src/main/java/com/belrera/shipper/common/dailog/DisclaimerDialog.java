/*
 * Dialog fragment that shows the disclaimer page in a WebView sized to 90% of the screen width and
 * 70% of its height. Tapping agree calls the optional listener and closes; tapping close only
 * closes. The ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.belrera.shipper.common.dailog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseDialogFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.helper.BinderHelper;

/**
 * 免责声明：同意后回调
 */
public class DisclaimerDialog extends BaseDialogFragment {

    @BindView(R.id.webview)
    WebView mWebView;

    private Unbinder mUnbinder;
    private OnSuccessListener mListener;

    public interface OnSuccessListener {
        void onSuccess();
    }

    public static DisclaimerDialog newInstance() {
        return new DisclaimerDialog();
    }

    public void setOnSuccessListner(OnSuccessListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_disclaimer, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mWebView.loadUrl(ConstantUrl.DISCLAINMER_URL());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The dialog window is resized here, each time the fragment starts. For example, a
        // 1080x1920 screen gives 972x1344.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.9), (int) (metrics.heightPixels * 0.7));
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }

    @OnClick(R.id.tv_agree)
    void agree() {
        // The listener is optional; without one, agree only dismisses.
        if (mListener != null) {
            mListener.onSuccess();
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Releases the view bindings each time the view is destroyed; a later onCreateView binds
        // them again.
        BinderHelper.unbinder(mUnbinder);
        super.onDestroyView();
    }
}
