/*
 * Draws a vertical timeline from an adapter: each node gets a dot in a fixed left column, a line
 * down to the next dot, a caption and a smaller time line. Setting the adapter triggers both
 * relayout and redraw, because the measured height depends on the node count. The current node's
 * dot is half again as large, and its texts take the highlight color.
 */
package com.belrera.shipper.common.widgets.nodeprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belrera.shipper.R;

/**
 * 竖直时间轴：每个节点一个圆点，节点间连线，右侧是说明和时间，当前节点高亮
 */
public class NodeProgressView extends View {

    /**
     * Shared by lines and dots, so its color is set again before each draw call.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float mNodeHeight;
    private final float mLeft;
    private final float mRadius;
    private final float mTextSize;
    private final float mTimeSize;
    private final int mColor;
    private final int mCurrentColor;
    private NodeProgressAdapter mAdapter;

    public NodeProgressView(Context context) {
        this(context, null);
    }

    public NodeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNodeHeight = dp(60);
        mLeft = dp(30);
        mRadius = dp(5);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mTimeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mColor = getResources().getColor(R.color.c_a8adb3);
        mCurrentColor = getResources().getColor(R.color.c_00bbe0);
        mPaint.setStrokeWidth(dp(1));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setNodeProgressAdapter(NodeProgressAdapter adapter) {
        mAdapter = adapter;
        // requestLayout is needed because the height is count times node height; invalidate alone
        // would keep the old height.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Example: 4 nodes with 8px top and bottom padding ask for 4 x 60dp + 16px; resolveSize
        // lets an exact spec, or a smaller at-most spec, override it.
        int height = (int) (count * mNodeHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int current = mAdapter.currenCount();
        float textLeft = mLeft + dp(20);
        // Text starts 20dp right of the column and stops 10dp before the right padding; longer
        // captions are cut with an ellipsis.
        float textWidth = getWidth() - textLeft - getPaddingRight() - dp(10);
        for (int i = 0; i < count; i++) {
            LogisticsData data = mAdapter.getData().get(i);
            float top = getPaddingTop() + i * mNodeHeight;
            // The dot center sits 14dp below the node's top.
            float centerY = top + dp(14);
            int color = i == current ? mCurrentColor : mColor;
            // The line runs from this dot's center to the next one and is drawn before the dot, so
            // the dot covers its end; the last node gets none.
            if (i < count - 1) {
                mPaint.setColor(mColor);
                canvas.drawLine(mLeft, centerY, mLeft, centerY + mNodeHeight, mPaint);
            }
            mPaint.setColor(color);
            canvas.drawCircle(mLeft, centerY, i == current ? mRadius * 1.5f : mRadius, mPaint);

            mTextPaint.setColor(i == current ? mCurrentColor : getResources().getColor(R.color.c_1a2027));
            mTextPaint.setTextSize(mTextSize);
            CharSequence text = TextUtils.ellipsize(data.context == null ? "" : data.context, mTextPaint, textWidth, TextUtils.TruncateAt.END);
            // Subtracting half of ascent plus descent centers the caption vertically on the dot.
            canvas.drawText(text, 0, text.length(), textLeft, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            mTextPaint.setColor(color);
            mTextPaint.setTextSize(mTimeSize);
            // The time baseline sits 24dp below the dot center, still inside the 60dp node.
            canvas.drawText(data.time == null ? "" : data.time, textLeft, centerY + dp(24), mTextPaint);
        }
    }
}
