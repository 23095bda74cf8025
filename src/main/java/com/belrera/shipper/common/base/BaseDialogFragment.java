/*
 * Dialog fragment base that adds and dismisses itself with state loss allowed, so calls made after
 * the host saved its state do not throw IllegalStateException. show(FragmentManager) uses the
 * class name as the tag, and the transaction-based show is refused. getContext falls back from the
 * activity to the fragment context and then to the application context.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belrera.shipper.MyApplication;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.reflect.FieldUtils;

public abstract class BaseDialogFragment extends DialogFragment {

    public void show(FragmentManager fm) {
        show(fm, getClass().getName());
    }

    /**
     * This flag is set on show and cleared on dismiss even when the transaction throws, so
     * isShowing reflects the last request rather than the fragment's real state.
     */
    private boolean mIsShowing;

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            mIsShowing = true;
            
            // set the internal flags DialogFragment.show would set, then commit allowing state loss
            if (FieldUtils.readField(this, "mDismissed", true) != null) {
                FieldUtils.writeField(this, "mDismissed", false);
            }
            if (FieldUtils.readField(this, "mShownByMe", true) != null) {
                FieldUtils.writeField(this, "mShownByMe", true);
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            // The add runs synchronously, and executePendingTransactions then flushes any other
            // transactions queued on this manager.
            ft.commitNowAllowingStateLoss();
            fm.executePendingTransactions();
        } catch (Exception e) {
           Logger.e(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenUtils.setHideVirtualKey(view);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Refused so every show goes through the flag-setting path above.
        throw new RuntimeException("this method doesn't supported , please use show(FragmentManager manager, String tag) method !!!");
    }

    @Override
    public void dismiss() {
        // Routed to the state-loss variant so dismissing after onSaveInstanceState does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            mIsShowing = false;
            super.dismissAllowingStateLoss();
        } catch (Throwable e) {
            // Debug builds rethrow so the failure is visible, while other builds only log it.
            if (MyApplication.getContext().isDebuggable()) {
                throw e;
            }
            Logger.e(e.toString());
        }
    }

    public final boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public final Context getContext() {
        Context context = super.getActivity();
        if (context == null) {
            context = super.getContext();
        }
        if (context == null) {
            context = MyApplication.getContext();
        }
        return context;
    }

}
