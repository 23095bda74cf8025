/*
 * Draws a text view whose compound drawable and text stay together as one centered block. Before
 * the normal drawing, it sets a start or end gravity and shifts the canvas toward the middle.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 这个控件主要是为了解决TextView的基础Drawable和文本在居中的时候出现的间距不对齐问题
 * 这里的基础Drawable不包含Selector
 */
public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is the left
        // drawable and index 2 is the right one.
        final Drawable[] drawables = getCompoundDrawables();
        final Drawable drawableLeft = drawables[0];
        final Drawable drawableRight = drawables[2];
        final float textWidth = getPaint().measureText(getText().toString());
        if (drawableLeft != null) {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Worked example: a width of 300, text of 100, drawable padding of 8 and an icon of 24
            // give a body of 132. With zero horizontal padding, the canvas moves (300-132)/2 = 84,
            // so the block spans 84 to 216.
            float bodyWidth = getCompoundDrawablePadding() + textWidth + drawableLeft.getIntrinsicWidth();
            // When the block is as wide as the view or wider, there is no shift and the start
            // gravity stays.
            if (getWidth() - bodyWidth > 0) {
                canvas.translate((getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2f, 0);
            }
        }

        if (drawableRight != null) {
            // The mirror case: end gravity puts the block on the right, and a negative shift moves
            // it back toward the center.
            setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            float bodyWidth = textWidth + getCompoundDrawablePadding() + drawableRight.getIntrinsicWidth();
            if (getWidth() - bodyWidth > 0) {
                canvas.translate(-(getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2f, 0);
            }
        }

        //当没有图标的时候，默认是居中
        if (drawableRight == null && drawableLeft == null) {
            setGravity(Gravity.CENTER);
        }

        super.onDraw(canvas);
    }
}
