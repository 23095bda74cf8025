/*
 * Small view helpers: visibility, soft keyboard, click debouncing, compound icons, margins, phone
 * masking and drawable release. Debouncing keeps per-view timestamps in a weak map, so views
 * dropped from the UI are not held by it.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewUtil {

    /** 同一个 View 两次点击的最小间隔 */
    private static final long CLICK_INTERVAL = 500;

    /**
     * Weak keys let each view's entry disappear once the view is garbage-collected.
     */
    private static final Map<View, Long> sLastClickTimes = new WeakHashMap<>();

    /**
     * 显示或隐藏（GONE）
     */
    public static void updateViewVisibility(View v, boolean visible) {
        updateViewVisibility(v, visible, false);
    }

    /**
     * @param keepSpace 隐藏时保留占位（INVISIBLE）
     */
    public static void updateViewVisibility(View v, boolean visible, boolean keepSpace) {
        // Hidden views use GONE by default, so they also give up their layout space.
        v.setVisibility(visible ? View.VISIBLE : (keepSpace ? View.INVISIBLE : View.GONE));
    }

    public static void hideSoftInput(Activity activity) {
        // Does nothing without an activity or window.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus; any view in the window supplies the
        // token.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText) {
        // The view is made focusable first so requestFocus can succeed before the keyboard is
        // asked for.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 同一个 View 在 CLICK_INTERVAL 内再次点击时返回 true
     */
    public static boolean isFastDoubleClick(View v) {
        // elapsedRealtime is unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // Every call records its time, even one reported as a double click, so steady fast tapping
        // stays blocked: taps at 0, 300 and 700 ms give false, true, true, since each gap is under
        // 500.
        Long last = sLastClickTimes.put(v, now);
        return last != null && now - last < CLICK_INTERVAL;
    }

    public static boolean isResourceIdValid(int resId) {
        // Resource id 0 is the null id on Android.
        return resId != 0;
    }

    /**
     * 设置 TextView 四周的图标，0 表示不显示
     */
    public static void setDrawableResIcon(TextView textView, Context context, int left, int top, int right, int bottom) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable(context, left), drawable(context, top),
                drawable(context, right), drawable(context, bottom));
    }

    private static Drawable drawable(Context context, int resId) {
        // 0 maps to null, which leaves that side empty.
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    /**
     * 设置外边距（px）
     */
    public static void setMargins(View v, int left, int top, int right, int bottom) {
        // The cast throws ClassCastException when the view's layout params do not support margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Editing the params object does not re-lay out by itself, so a layout is requested.
        v.requestLayout();
    }

    /**
     * 运单结束（完成、取消、终止）后隐藏手机号中间四位，进行中的运单显示完整号码
     */
    public static String formatPhone(String phone, int state) {
        // Only these state codes mask the number; any other state shows it in full.
        boolean closed = state == 7 || state == 8 || state == 9 || state == 11;
        // Null and numbers not exactly 11 chars long are returned unchanged.
        if (!closed || phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps the first 3 and last 4 digits: 13812345678 becomes 138****5678.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void unbindDrawable(ImageView iv) {
        Drawable drawable = iv.getDrawable();
        if (drawable != null) {
            // Clearing the callback stops the drawable from holding its view for invalidation.
            drawable.setCallback(null);
        }
        iv.setImageDrawable(null);
    }

    /**
     * 递归释放 View 树上的图片和背景
     */
    public static void unbindDrawables(View view) {
        // The background's callback is cleared but the background stays set on the view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            unbindDrawable((ImageView) view);
        }
        // Depth-first over all descendants; each ImageView also loses its image.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }
}
