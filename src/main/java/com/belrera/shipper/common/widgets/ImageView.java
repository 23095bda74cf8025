/*
 * An image view used across the app that switches to a software layer below Lollipop. It catches
 * drawing failures, rethrowing them only when the app reports itself as debuggable and otherwise
 * skipping that frame's drawing.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belrera.shipper.MyApplication;

public class ImageView extends AppCompatImageView {
    public ImageView(Context context) {
        super(context);
        disableHardwareBelowLOLLIPOP(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableHardwareBelowLOLLIPOP(context);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableHardwareBelowLOLLIPOP(context);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only defStyleAttr is passed up; defStyleRes is not forwarded to the parent.
        super(context, attrs, defStyleAttr);
        disableHardwareBelowLOLLIPOP(context);
    }

    private void disableHardwareBelowLOLLIPOP(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Throwable e) {
            if (MyApplication.getContext().isDebuggable()) {
                throw e;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            if (MyApplication.getContext().isDebuggable()) {
                throw e;
            }
        }
    }
}
