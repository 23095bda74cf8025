/*
 * Base dialog that configures its whole window in the constructor: no title, transparent
 * background, centred, with a default size taken from the dp200 and dp280 dimensions. It then lets
 * a subclass adjust the attributes, inflates and binds the subclass layout, and calls
 * onViewCreated. Overrides of updateWindowAttributes must call super, because only that sets the
 * superCalled flag checked right afterwards. The class also offers main-thread helpers backed by a
 * lazily created Handler on the main looper, and a dismiss that releases bindings and tolerates
 * failures in release builds.
 */
package com.belrera.shipper.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.common.helper.BinderHelper;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

/**
 * 功能描述：dialog基类
 */
public abstract class BaseCommonDialog extends Dialog {

    private Handler mMainHandler;

    private View view;

    private Unbinder mUnbinder;

    public BaseCommonDialog(Context context) {
        super(context);

        updateWindowAttributes(context);
    }

    private boolean superCalled;
    private void updateWindowAttributes(Context context) {

        // requestFeature must come before the setContentView call below, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getWindow().getDecorView().setBackgroundResource(0);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp280);

        // This subclass hook runs during construction, before the subclass's own field
        // initialisers, so an override must not rely on those fields.
        updateWindowAttributes(layoutParams);

        // Checks that the override called super, since only the base method sets superCalled.
        if(!superCalled) {
            throw new RuntimeException("you must call super.updateWindowAttributes()");
        }

        getWindow().setAttributes(layoutParams);

        ScreenUtils.setHideVirtualKey(getWindow().getDecorView());

        int layoutResources = getLayoutResourceId();

        // A layout id rejected by ViewUtil.isResourceIdValid aborts construction.
        if(!ViewUtil.isResourceIdValid(layoutResources)) {
            throw new IllegalArgumentException("getLayoutResourceId()返回值非法！！！");
        }

        View view = LayoutInflater.from(context).inflate(layoutResources, null);
        mUnbinder = ButterKnife.bind(this, view);
        setContentView(view);
        this.view = view;

        onViewCreated(view);
    }

    protected void updateWindowAttributes(WindowManager.LayoutParams windowAttributes) {
        superCalled = true;
    }

    public View getContentView() {
        return view;
    }

    public void onViewCreated(View view) {

    }

    public abstract @LayoutRes int getLayoutResourceId();

    @Override
    public void dismiss() {
        // The flag is reset and the bindings released before the window closes. A throwable from
        // super.dismiss is rethrown in debuggable builds and only logged otherwise.
        superCalled = false;
        BinderHelper.unbinder(mUnbinder);
        try {
            super.dismiss();
        } catch(Throwable throwable) {
            if(MyApplication.getContext().isDebuggable()) {
                throw throwable;
            }
            Logger.e(throwable.toString());
        }
    }

    public void showToast(String message) {
        if (isShowing()){
            ToastCompat.makeText(getContext(), message).show();
        }
    }

    public final void runOnUiThread(Runnable runnable) {
        if (null == runnable) {
            return;
        }

        // On the main thread the runnable runs at once; from any other thread it is posted and
        // runs later.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ensureMainHandler();
            mMainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public final void removeRunnableFromMainHandler(Runnable runnable) {
        if (null == runnable) {
            return;
        }

        // Without a handler nothing can have been posted, so there is nothing to remove.
        if (null != mMainHandler) {
            mMainHandler.removeCallbacks(runnable);
        }
    }

    public final void runOnUiThread(Runnable runnable,long delayMillis) {
        if (null == runnable) {
            return;
        }

        // Unlike the single-argument form, this one always posts, even when called on the main
        // thread.
        ensureMainHandler();

        mMainHandler.postDelayed(runnable,delayMillis);
    }

    public final Handler getMainHandler() {
        ensureMainHandler();
        return mMainHandler;
    }

    private void ensureMainHandler() {
        if (null == mMainHandler) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
    }
}
