/*
 * Base popup window that sets itself up in the constructor. It checks the context and layout id
 * and applies default focus, size and animation. A subclass may then adjust the attributes, after
 * which it builds a translucent black background from the resulting alpha, inflates and binds the
 * layout, and dims the host activity. dismiss undoes the dimming, optionally releases the bindings
 * and context, cancels queued main-thread work, and closes the window only when it is actually
 * attached. Errors in window calls are rethrown in debuggable builds and logged otherwise.
 */
package com.belrera.shipper.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.common.helper.BinderHelper;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.util.Objects;

public abstract class BaseCommonPopupWindow extends PopupWindow {

    protected Context mContext;

    private Handler mMainHandler;

    protected Unbinder mUnBinder;

    public BaseCommonPopupWindow(Context context) {
        super(context);

        mContext = context;

        // The check runs after assignment but before any other use, so a null context fails here
        // with this message.
        Objects.requireNonNull(mContext, "context is null !!!");

        if(!ViewUtil.isResourceIdValid(getLayoutResourceId())) {
            throw new IllegalArgumentException("layout resources id is invalid !!!");
        }

        // 设置默认属性
        setDefaultAttributeInternal();
    }

    private void setDefaultAttributeInternal() {

        // Being focusable and outside-touchable lets a tap outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The default alpha of 0 gives a fully transparent background unless the subclass hook
        // raises it.
        params.alpha = 0.0F;

        // This subclass hook runs during construction, before the subclass's own field
        // initialisers. It may change width, height and alpha, and it must call super.
        updateWindowAttributes(params);

        if(!superCalled) {
            throw new RuntimeException("you must call super.updateWindowAttributes()");
        }

        setWidth(params.width);
        setHeight(params.height);

        update();

        setAnimationStyle(R.style.mediaTypePlayDialogStyle);

        setBackgroundDrawable(new ColorDrawable(generateBackgroundColor(params.alpha)));

        View view = LayoutInflater.from(mContext).inflate(getLayoutResourceId(), null);

        mUnBinder = ButterKnife.bind(this, view);

        // Dims the host activity window to 0.7 as soon as the popup is constructed; dismiss
        // restores it to 1.
        setAlpha(0.7f);

        setContentView(view);

        onViewCreated(view);
    }



    /**
     * Sets the host window's alpha and adds FLAG_DIM_BEHIND below 1, clearing it at 1 or above.
     * mContext must be an Activity; otherwise the cast throws, and the throwable is rethrown in
     * debuggable builds and logged otherwise.
     */
    public void setAlpha(float bgAlpha)  {
        try {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            if (bgAlpha >= 1) {
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            ((Activity) mContext).getWindow().setAttributes(lp);
        } catch(Throwable throwable) {
            if(MyApplication.getContext().isDebuggable()) {
                throw throwable;
            }
            Logger.e(throwable.toString());
        }
    }

    private boolean superCalled;

    protected void updateWindowAttributes(WindowManager.LayoutParams layoutParams){
        superCalled = true;
    }

    public abstract @LayoutRes
    int getLayoutResourceId();

    protected void onViewCreated(View view) {

    }

    @Override
    public void dismiss() {
        // Restores the host window first, while mContext is still set.
        setAlpha(1f);
        // Releasing clears the bindings and mContext, so getContext returns null afterwards. A
        // subclass returns false from releaseNeeded to keep both for reuse.
        if(releaseNeeded()) {
            BinderHelper.unbinder(mUnBinder);
            mContext = null;
        }
        if(null != mMainHandler) {
            // A null token removes every pending callback and message, including delayed
            // runnables.
            mMainHandler.removeCallbacksAndMessages(null);
        }
        try {
            View v = getContentView();
            // super.dismiss runs only when the popup is showing and its content's root view is
            // attached to a window.
            if(isShowing() && null != v && ViewCompat.isAttachedToWindow(v.getRootView())) {
                super.dismiss();
            }
        } catch(Throwable throwable) {
            if(MyApplication.getContext().isDebuggable()) {
                throw throwable;
            }
            Logger.e(throwable.toString());
        }
    }

    protected boolean releaseNeeded() {
        return true;
    }

    /**
     * Maps alpha to black with that opacity: alpha is clamped to 0..1, scaled to 0..255 and
     * written as two hex digits in the alpha byte. For 0.5, round(127.5) is 128, hex 80, giving
     * #80000000; for 0, hex 0 is padded to 00, giving #00000000.
     */
    private int generateBackgroundColor(float alpha) {

        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 1 ? 1 : alpha;

        float tmp = Math.round(alpha * 255);

        String hex = Integer.toHexString((int) tmp);

        if (hex.length() == 1) {

            hex = String.format("0%s", hex);
        }

        hex = String.format("#%s000000", hex);

        int backgroundColor = Color.parseColor(hex);

        return backgroundColor;
    }

    public final Context getContext() {
        return mContext;
    }

    public void show()  {
        try {
            // Centres the popup, passing its own content view as the parent; any throwable is only
            // printed.
            showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Both show paths reapply the hidden virtual keys setting to the content view after
        // showing.
        ScreenUtils.setHideVirtualKey(getContentView());
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        ScreenUtils.setHideVirtualKey(getContentView());
    }

    public void showToast(String message) {
        if (isShowing()){
            ToastCompat.makeText(getContext(), message).show();
        }
    }

    public final void removeRunnableFromMainHandler(Runnable runnable) {
        if (null == runnable) {
            return;
        }

        if (null != mMainHandler) {
            mMainHandler.removeCallbacks(runnable);
        }
    }

    public final void runOnUiThread(Runnable runnable,long delayMillis) {
        if (null == runnable) {
            return;
        }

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
