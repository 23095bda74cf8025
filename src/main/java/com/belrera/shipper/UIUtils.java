/*
 * Static UI helpers: showing and hiding the soft keyboard through InputMethodManager, making every
 * match of a substring clickable, and turning a bid-type code into its label.
 */
package com.belrera.shipper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belrera.shipper.common.ui.ClickURLSpan;

public class UIUtils {
    /**
     * 收起键盘
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token selects the window; HIDE_NOT_ALWAYS leaves a keyboard that was
        // shown with the forced flag open.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     */
    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as an implicit request rather than an explicit user one.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 为文本中每一处匹配的子串添加点击处理
     */
    public static SpannableString addClickSpan(String text, String sub, android.view.View.OnClickListener onClickListener) {
        SpannableString sp = new SpannableString(text);
        // Each search resumes after the end of the previous match, so matches never overlap; for
        // text "aaa" and sub "aa", one span covers 0 to 2.
        int pos = text.indexOf(sub, 0);

        while (pos >= 0) {
            sp.setSpan(new ClickURLSpan(onClickListener), pos, pos + sub.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos = text.indexOf(sub, pos + sub.length());
        }
        return sp;
    }

    /**
     * Adds spans to the SpannableString passed in and returns that same object, so spans it
     * already has are kept.
     */
    public static SpannableString addClickSpan(SpannableString sp, String sub, android.view.View.OnClickListener onClickListener) {
        String ts = sp.toString();
        int pos = ts.indexOf(sub, 0);

        while (pos >= 0) {
            sp.setSpan(new ClickURLSpan(onClickListener), pos, pos + sub.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos = ts.indexOf(sub, pos + sub.length());
        }
        return sp;
    }

    public static String getBidTypeStr(int bidType) {
        // Only 0, 1 and 4 have their own labels; any other code, such as 2 or 3, gets the same
        // label as 0.
        switch (bidType) {
            case 0:
                return "整车报价";
            case 1:
                return "按吨报价";
            case 4:
                return "车公里报价";
            default:
                return "整车报价";
        }
    }
}
