/*
 * Custom-drawn wheel that draws items from an ArrayWheelAdapter centred on the current index and
 * changes that index as the user drags. A drag adds to a pixel offset. Each time the offset passes
 * half a row, the index steps by one and the offset is pulled back by a row. On release the offset
 * returns to zero, so the current item sits between the two lines. Listeners hear each index
 * change through setCurrentItem.
 */
package com.belrera.shipper.common.widgets.cityselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动切换当前项，当前项显示在中间两条线之间
 */
public class WheelView extends View {

    /**
     * setCurrentItem iterates over a copy, so a listener may add listeners while it is being
     * notified.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private final int mTextColor;
    private final int mSelectedTextColor;

    private ArrayWheelAdapter<?> mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    /**
     * Drag offset of the drawn rows in pixels, kept within half a row either way.
     */
    private float mOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextColor = getResources().getColor(R.color.c_a8adb3);
        mSelectedTextColor = getResources().getColor(R.color.c_1a2027);
        mLinePaint.setColor(getResources().getColor(R.color.c_ced2d6));
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Index and offset are reset directly, so no listener is told of this change.
        mCurrentItem = 0;
        mOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        // Clamped to the item range. With no adapter or no items, count - 1 is -1 and the index
        // becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Listeners are called only on a real change, with the old and new index.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows times row height plus vertical padding, then fitted to the parent's constraint.
        int height = resolveSize(mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float top = centerY - mItemHeight / 2f;
        // The two lines bound the middle row and are drawn even with no adapter.
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        if (mAdapter == null) {
            return;
        }
        // Baseline shift that centres the text's ascent-to-descent box on a row centre.
        float textOffset = -(mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // One extra row on each side so rows sliding in during a drag are drawn. With 5 visible
        // items, rows -3 to 3 are drawn.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            mTextPaint.setColor(i == 0 ? mSelectedTextColor : mTextColor);
            CharSequence text = TextUtils.ellipsize(mAdapter.getItemText(index), mTextPaint,
                    getWidth() - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END);
            // Each row is drawn i rows from the centre, shifted by the drag offset.
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, centerY + i * mItemHeight + mOffset + textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops the parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Example with 120px rows: an offset of 70 passes 60, so the index drops by one
                // and the offset becomes -50. The loops cover fast moves across several rows and
                // stop at either end.
                while (mOffset > mItemHeight / 2f && mCurrentItem > 0) {
                    mOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                while (mOffset < -mItemHeight / 2f && mCurrentItem < mAdapter.getItemsCount() - 1) {
                    mOffset += mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                // At the ends the loops stop, so this clamp keeps the drag within half a row.
                mOffset = Math.max(-mItemHeight / 2f, Math.min(mOffset, mItemHeight / 2f));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps back with no animation.
                mOffset = 0;
                invalidate();
                break;
        }
        // Every event is consumed while an adapter is set.
        return true;
    }
}
