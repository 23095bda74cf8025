/*
 * Tab strip tied to a ViewPager. setViewPager creates one clickable title per page and registers
 * this view as a page change listener. Scroll callbacks store the current page and the fraction
 * scrolled. onDraw draws a full-width bottom line, then an indicator under the current title,
 * sliding its ends toward the next title by that fraction. Style setters either restyle the titles
 * through updateTabs or only redraw.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.ScreenUtils;

/**
 * ViewPager 的标签条：每页一个标题，当前页标题下方画指示线，底部画一条通栏分隔线
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Only one mode exists, and it is also the default.
     */
    public enum IndicatorMode {
        /** 标签等分宽度、不滚动，指示线与标题文字同宽 */
        MODE_WEIGHT_NOEXPAND_SAME
    }

    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private IndicatorMode mIndicatorMode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    /**
     * The page the indicator starts from; during a drag it is the left page of the pair on screen.
     */
    private int mCurrentPosition;
    /**
     * The fraction, from 0 to 1, of the way to page mCurrentPosition + 1.
     */
    private float mPositionOffset;
    private int mIndicatorColor = Color.BLACK;
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mTextColor = Color.GRAY;
    private int mTextColorSelected = Color.BLACK;
    /**
     * Applied in sp units.
     */
    private int mTextSize = 14;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weighted tabs stretch across the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // View groups skip onDraw by default; this turns drawing on so both lines appear.
        setWillNotDraw(false);
        mIndicatorHeight = ScreenUtils.dp2px(context, 2);
        mUnderlineHeight = ScreenUtils.dp2px(context, 1);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The adapter must be set first, since its count and titles are read now. Later page
        // changes in the adapter show only after this is called again.
        viewPager.addOnPageChangeListener(this);
        mCurrentPosition = viewPager.getCurrentItem();
        mTabsContainer.removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            // Each tab keeps its own index, so a click jumps straight to that page.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            mTabsContainer.addView(tab);
        }
        updateTabs();
    }

    public void setIndicatorMode(IndicatorMode indicatorMode) {
        mIndicatorMode = indicatorMode;
        updateTabs();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextColorSelected(int textColorSelected) {
        mTextColorSelected = textColorSelected;
        updateTabs();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        updateTabs();
    }

    public void setUnderlineHeight(int underlineHeight) {
        mUnderlineHeight = underlineHeight;
        invalidate();
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            if (mIndicatorMode == IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME) {
                // Zero width with weight 1 splits the strip evenly among the tabs.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            // Only the tab at mCurrentPosition gets the selected color. onPageScrolled moves the
            // position without recoloring, so colors update on onPageSelected or a setter call.
            tab.setTextColor(i == mCurrentPosition ? mTextColorSelected : mTextColor);
        }
        invalidate();
    }

    /**
     * 指示线在第 position 个标签下的左右位置（与标题文字同宽）
     */
    private float[] indicatorBounds(int position) {
        TextView tab = (TextView) mTabsContainer.getChildAt(position);
        // Measures with the tab's own paint so the line matches the title width. For example, a
        // 200px tab at left 400 with 80px of text gives 460 to 540.
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        float left = tab.getLeft() + (tab.getWidth() - textWidth) / 2;
        return new float[]{left, left + textWidth};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // A zero height skips the bottom line.
        if (mUnderlineHeight > 0) {
            mPaint.setColor(Color.LTGRAY);
            // The line spans the container's width in light gray; setUnderlineHeight changes its
            // thickness but not its color.
            canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);
        }
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        float[] bounds = indicatorBounds(mCurrentPosition);
        // Interpolates only when a next tab exists. For example, 60..140 moving toward 260..340 at
        // offset 0.25 gives 110..190.
        if (mPositionOffset > 0 && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            float[] next = indicatorBounds(mCurrentPosition + 1);
            bounds[0] += (next[0] - bounds[0]) * mPositionOffset;
            bounds[1] += (next[1] - bounds[1]) * mPositionOffset;
        }
        mPaint.setColor(mIndicatorColor);
        // Drawn after the bottom line so it sits on top of it.
        canvas.drawRect(bounds[0], height - mIndicatorHeight, bounds[1], height, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left page while dragging, so the position plus the offset locate
        // the indicator.
        mCurrentPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        // Resetting the fraction snaps the indicator under the selected tab until scrolling
        // resumes.
        mPositionOffset = 0;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
