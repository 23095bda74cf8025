/*
 * Shows a fixed number of rows from a MyWheelAdapter in a ListView, highlights the middle row and
 * snaps to a whole row when scrolling stops. The adapter's padding of half the wheel size makes
 * list position and data index line up: the first visible position is the data index of the middle
 * row. Call setWheelAdapter before setWheelData or setStyle, and setWheelSize before setWheelData,
 * because the padding is read from the size at that moment.
 */
package com.belrera.shipper.common.widgets.Wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.utils.ScreenUtils;

import java.util.List;

/**
 * 基于 ListView 的滚轮：显示 wheelSize 行，停止滚动时对齐到整行，中间一行为当前项
 */
public class WheelView extends ListView {

    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int backgroundColor;
        public int textColor;
        public int selectedTextColor;
    }

    private final int mItemHeight;
    private final Paint mLinePaint = new Paint();
    private MyWheelAdapter mAdapter;
    private int mWheelSize = 3;
    private Skin mSkin;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same row height the adapter gives each row, in pixels.
        mItemHeight = ScreenUtils.dp2px(context, MyWheelAdapter.ITEM_HEIGHT_DP);
        mLinePaint.setColor(Color.LTGRAY);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    // Snaps to the row nearest the top, which also updates the highlighted index.
                    setSelection(getCurrentPosition());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(MyWheelAdapter adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setWheelData(List<String> data) {
        mAdapter.setData(data, mWheelSize / 2);
    }

    public void setStyle(WheelViewStyle style) {
        setBackgroundColor(style.backgroundColor);
        mAdapter.setTextColors(style.textColor, style.selectedTextColor);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (mAdapter != null) {
            mAdapter.setCurrentPosition(position);
        }
    }

    public int getCurrentPosition() {
        View first = getChildAt(0);
        if (first == null) {
            return mAdapter.getCurrentPosition();
        }
        int position = getFirstVisiblePosition();
        // If more than half of the top row has scrolled off, the next row is nearer. Example: with
        // rows 120px high, a first-row bottom at 50 is under 60, so the position moves on by one.
        if (first.getBottom() < first.getHeight() / 2) {
            position++;
        }
        // Clamped to the data range; with no data the result is 0.
        return Math.max(0, Math.min(position, mAdapter.getDataCount() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to rows times row height, whatever the parent asks: 3 rows of 40dp give
        // 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            // Drawn after the children so the lines sit on top. wheelSize/2 rows down, which is 1
            // row for a size of 3, is the middle row's top edge.
            float top = mItemHeight * (mWheelSize / 2);
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        }
    }
}
