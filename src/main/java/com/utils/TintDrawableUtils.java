/*
 * Tints a drawable with a color state list through the support-library compat wrapper.
 */
package com.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class TintDrawableUtils {

    /**
     * 返回按 colors 着色的 drawable（先 mutate，不影响同一资源的其他使用者）
     */
    public static Drawable tintListDrawable(Drawable drawable, ColorStateList colors) {
        // wrap lets setTintList work on API levels without native tint support; callers must use
        // the returned wrapper, not the input.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
