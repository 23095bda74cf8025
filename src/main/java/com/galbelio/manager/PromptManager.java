/*
 * Singleton that tracks one loading dialog and one progress dialog, each replaced by the next show
 * call, and builds two-button confirm dialogs. Dismissals are posted to the main thread. Each
 * field is cleared at once, so a later show call is not affected by a dismiss that is still
 * pending.
 */
package com.galbelio.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 统一的提示框：加载框、进度框、确认框
 */
public class PromptManager {
    private static final PromptManager IMPL = new PromptManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mLoadingDialog;
    private Dialog mProgressDialog;

    public interface CommonDialogCallback {
        void onOkClick();

        void onNoClick();
    }

    public static PromptManager getIMPL() {
        return IMPL;
    }

    public void showLoading(Context context) {
        dismiss(mLoadingDialog);
        // Indeterminate and not cancelable, so the dialog stays up until dismissLoadingDialog
        // closes it.
        mLoadingDialog = ProgressDialog.show(context, null, null, true, false);
    }

    public void dismissLoadingDialog(Context context) {
        // The field is cleared before the posted dismiss runs, so a showLoading call that follows
        // creates a new dialog, and this pending dismiss does not touch it.
        final Dialog dialog = mLoadingDialog;
        mLoadingDialog = null;
        mHandler.post(() -> dismiss(dialog));
    }

    public void showProgressDialog(Context context, String message, boolean cancelable) {
        dismiss(mProgressDialog);
        // cancelable lets the back key close the dialog.
        mProgressDialog = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public void dismissProgressDialog(Context context) {
        final Dialog dialog = mProgressDialog;
        mProgressDialog = null;
        mHandler.post(() -> dismiss(dialog));
    }

    public void showCommonDialog(Context context, String title, String message, String leftText, String rightText,
                                 CommonDialogCallback callback) {
        showCommonDialog(context, title, message, leftText, rightText, false, callback);
    }

    /**
     * 左边按钮回调onOkClick，右边按钮回调onNoClick，文字为空的按钮不显示
     */
    public void showCommonDialog(Context context, String title, String message, String leftText, String rightText,
                                 boolean cancelable, final CommonDialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(leftText)) {
            builder.setNegativeButton(leftText, (dialog, which) -> {
                if (callback != null) {
                    callback.onOkClick();
                }
            });
        }
        if (!TextUtils.isEmpty(rightText)) {
            builder.setPositiveButton(rightText, (dialog, which) -> {
                if (callback != null) {
                    callback.onNoClick();
                }
            });
        }
        // With both button texts empty, the dialog shows no buttons and can only be closed by
        // cancelling, if cancelable allows it.
        builder.show();
    }

    /**
     * Swallows a RuntimeException from dismiss, so closing a dialog whose window is gone does not
     * crash the caller.
     */
    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // 宿主Activity已销毁
            }
        }
    }
}
