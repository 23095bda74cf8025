/*
 * Moves a single child indicator along a bar that is split into mIndicatorNumber equal slots,
 * following a ViewPager. Register it as the pager's OnPageChangeListener. Scroll and select
 * callbacks compute mTranslationX and shift the child with setX. onLayout sizes the child to one
 * slot and places it at that same offset, so a relayout keeps the indicator on the current page.
 */
package com.belrera.shipper.common.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.common_client.R;

public class TabIndicatorNumeral extends RelativeLayout implements
        ViewPager.OnPageChangeListener {

    /**
     * Slot count used by the code-only constructor and when the attribute is absent.
     */
    private static final int DEFAULT_TAB_INDICATOR_NUMBER = 4;

    private int mIndicatorNumber;

    private int mTranslationX;

    private int mChildViewWidth;

    private int mChildViewHeight;

    public TabIndicatorNumeral(Context context) {
        super(context);
        mIndicatorNumber = DEFAULT_TAB_INDICATOR_NUMBER;
    }

    public TabIndicatorNumeral(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndicatorNumber(context, attrs);
    }

    public TabIndicatorNumeral(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initIndicatorNumber(context, attrs);
    }

    private void initIndicatorNumber(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorAttr);
        // Reads the first attribute of TabIndicatorAttr as the slot count.
        mIndicatorNumber = typedArray.getInteger(0, DEFAULT_TAB_INDICATOR_NUMBER);
        typedArray.recycle();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is skipped unless the bounds changed and there is exactly one child.
        if (!changed) {
            return;
        }

        if (1 != getChildCount()) {
            return;
        }

        View child = getChildAt(0);
        if (child == null) {
            return;
        }

        // With 1080 px width, 4 slots and no padding, the child is 1080/4 = 270 px wide;
        // horizontal padding is subtracted from each slot.
        mChildViewWidth = ((r - l) / mIndicatorNumber) - getPaddingLeft() - getPaddingRight();
        mChildViewHeight = b - t - getPaddingBottom() - getPaddingTop();
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
        // The left edge sits at the current offset, and the bottom is topMargin plus the content
        // height plus bottomMargin.
        child.layout(mTranslationX, params.topMargin, mTranslationX + mChildViewWidth,
                params.bottomMargin + params.topMargin + mChildViewHeight);
    }

    public int getIndicatorNumber() {
        return mIndicatorNumber;
    }

    public void setIndicatorNumber(int indicatorNumber) {
        mIndicatorNumber = indicatorNumber;
        // Passing changed as true forces the child to be resized for the new slot count even
        // though the bounds are the same.
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setIndicatorPosition(position, positionOffset);
    }

    private void setIndicatorPosition(int position, float positionOffset) {
        // Slot width is divided as integers before scaling: width 1000 with 3 slots gives 333, so
        // position 1 with offset 0.5 rounds 333 × 1.5 = 499.5 to 500.
        mTranslationX = Math.round(getWidth() / mIndicatorNumber * (position + positionOffset));
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // setX shifts the child without a new layout pass.
            child.setX(mTranslationX);
        }
    }

    /**
     * Jumps straight to a slot with no partial offset.
     */
    public void setCurrentPosition(int position) {
        setIndicatorPosition(position, 0f);
    }

    @Override
    public void onPageSelected(int position) {
        setIndicatorPosition(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
