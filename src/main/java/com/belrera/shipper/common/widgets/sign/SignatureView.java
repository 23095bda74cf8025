/*
 * Signature pad that paints strokes into an offscreen ARGB bitmap and only copies that bitmap to
 * the screen in onDraw, so strokes persist between frames and survive resizes. Down starts a
 * stroke at full width, each move draws a segment whose width shrinks with finger speed, and the
 * last point and time are kept for the next move.
 */
package com.belrera.shipper.common.widgets.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指画出的笔画画在一张透明位图上，移动越快线越细（在最小和最大线宽之间）
 */
public class SignatureView extends View {

    /** 速度达到这个值（像素/毫秒）时线宽取最小值 */
    private static final float MAX_SPEED = 3f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private float mMinWidth = 3f;
    private float mMaxWidth = 7f;
    private float mLastX;
    private float mLastY;
    private long mLastTime;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mMaxWidth);
    }

    /**
     * Takes effect at the next down; a stroke in progress keeps blending from its current width.
     */
    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    public void setPenColorRes(int colorRes) {
        mPaint.setColor(getResources().getColor(colorRes));
    }

    public void clear() {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /**
     * 签名图（透明底，与控件同大小）
     */
    public Bitmap getSignatureBitmap() {
        return Bitmap.createBitmap(mBitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects zero sizes, so no surface is made until the view has a real
        // size.
        if (w == 0 || h == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bitmap);
        if (mBitmap != null) {
            // Old strokes are copied to the top-left of the new surface, so growing keeps them and
            // shrinking crops them.
            mCanvas.drawBitmap(mBitmap, 0, 0, null);
        }
        mBitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as a scrolling container from taking over the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPaint.setStrokeWidth(mMaxWidth);
                // A single tap leaves a dot at maximum width.
                mCanvas.drawPoint(x, y, mPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                long time = event.getEventTime();
                // Speed in pixels per millisecond; the time gap is at least 1, so equal timestamps
                // cannot divide by zero.
                float speed = (float) Math.hypot(x - mLastX, y - mLastY) / Math.max(1, time - mLastTime);
                // Example with widths 3 to 7: speed 1.5 gives 7 - 4 x 0.5 = 5; speed 3 or more
                // gives 3.
                float width = mMaxWidth - (mMaxWidth - mMinWidth) * Math.min(1f, speed / MAX_SPEED);
                // 与上一段线宽取平均，避免粗细突变
                mPaint.setStrokeWidth((mPaint.getStrokeWidth() + width) / 2);
                mCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
                break;
            default:
                // Up, cancel and other actions are consumed without drawing or moving the last
                // point.
                return true;
        }
        // The last point and time advance only after down or move, giving the next segment its
        // start.
        mLastX = x;
        mLastY = y;
        mLastTime = event.getEventTime();
        invalidate();
        return true;
    }
}
