/*
 * Drives a pull-to-refresh state machine (INIT, PREPARE, LOADING, COMPLETE, back to INIT) over a
 * header and a content view. dispatchTouchEvent decides when a downward drag belongs to the
 * layout, cancels it for the children and feeds resisted distances to movePos; Scroller animations
 * reach the same movePos through mScrollStep, one step per frame. movePos shifts both children,
 * stores the offset in mIndicator and notifies the PtrUIHandlers. onMeasure gives the indicator
 * the header height and refresh threshold, and onLayout rebuilds child positions from its stored
 * offset.
 */
package com.zalravio;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zalravio.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新容器：一个可选的头部和一个内容视图（最后一个子视图）。
 * 内容到顶后向下拉动，内容连同其上方的头部一起下移；松手时超过头部高度就开始刷新
 * （PtrHandler.onRefreshBegin），刷新期间头部保持露出，refreshComplete() 后收回。
 * 子视图有两个且未调用 setHeaderView 时，第一个为头部。
 */
public class PtrFrameLayout extends ViewGroup {

    /** 初始位置，未在下拉 */
    public static final byte PTR_STATUS_INIT = 1;
    /** 已下拉，尚未开始刷新 */
    public static final byte PTR_STATUS_PREPARE = 2;
    /** 刷新中 */
    public static final byte PTR_STATUS_LOADING = 3;
    /** 刷新结束，正在收回 */
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** 拉动阻力：手指移动距离与内容下移距离之比 */
    private static final float RESISTANCE = 1.7f;
    /** 没有头部时触发刷新的距离（dp） */
    private static final int DEFAULT_REFRESH_HEIGHT_DP = 60;
    /**
     * Duration in ms of each animated reveal or return.
     */
    private static final int SCROLL_DURATION = 300;

    /**
     * Shared record of the current offset, header height and refresh threshold; written by movePos
     * and onMeasure, read by layout, animation and release logic.
     */
    private final PtrIndicator mIndicator = new PtrIndicator();
    /**
     * Notified in registration order; loops iterate over copies, so a handler may add another
     * during a callback.
     */
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * The 60 dp default converted to pixels once, e.g. 180 px at density 3.
     */
    private final int mDefaultRefreshHeight;

    private PtrHandler mPtrHandler;
    private View mHeaderView;
    private View mContent;
    /**
     * Changed by startRefresh, refreshComplete, reset, and the moves into PREPARE in autoRefresh
     * and movePos.
     */
    private byte mStatus = PTR_STATUS_INIT;

    /**
     * Passed to UI handlers to tell finger-driven moves from animated ones.
     */
    private boolean mUnderTouch;
    /**
     * True while this layout owns the gesture after sending the children a cancel.
     */
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    /**
     * Y of the previous event, so each move applies only the change since then.
     */
    private float mLastY;
    /**
     * Kept as a float so small moves divided by RESISTANCE are not lost to rounding.
     */
    private float mDragPos;

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            // On the step that reaches the end, computeScrollOffset still returns true with the
            // final Y, so the target offset is applied before the loop stops.
            if (mScroller.computeScrollOffset()) {
                movePos(mScroller.getCurrY());
                if (!mScroller.isFinished()) {
                    ViewCompat.postOnAnimation(PtrFrameLayout.this, this);
                }
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultRefreshHeight = Math.round(DEFAULT_REFRESH_HEIGHT_DP
                * context.getResources().getDisplayMetrics().density);
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and already-added handlers are ignored.
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    /** 设置头部，放在第一个子视图的位置，替换原有头部 */
    public void setHeaderView(View header) {
        // Removes the old header only if it is still this layout's child and differs from the new
        // one.
        if (mHeaderView != null && mHeaderView != header && mHeaderView.getParent() == this) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        // A header already inside this layout keeps its index; a new one is inserted at index 0.
        if (header != null && header.getParent() != this) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            if (lp == null) {
                // Used when the view has no params; params of another type are converted by
                // generateLayoutParams on add, because checkLayoutParams rejects them.
                lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(header, 0, lp);
        }
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /** 不经下拉直接开始刷新：露出头部并回调 onRefreshBegin；刷新中或正在拖动时忽略 */
    public void autoRefresh() {
        // Ignored while loading or while a finger is dragging.
        if (mStatus == PTR_STATUS_LOADING || mDragging) {
            return;
        }
        if (mStatus == PTR_STATUS_COMPLETE) {
            // From COMPLETE, reset first so handlers see onUIReset before a new prepare.
            reset();
        }
        // From INIT, handlers get onUIRefreshPrepare; from PREPARE they already had it.
        if (mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        startRefresh();
    }

    /** 刷新结束：收回头部，回到初始位置 */
    public void refreshComplete() {
        // Calls outside LOADING, including a repeated call, are ignored.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshComplete(this);
        }
        // reset follows when movePos reaches 0, or at once inside scrollToPos if the offset is
        // already 0.
        scrollToPos(0);
    }

    private void startRefresh() {
        mStatus = PTR_STATUS_LOADING;
        // UI handlers hear of the refresh before the layout animates and before PtrHandler starts
        // its work.
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshBegin(this);
        }
        // Animates to the refresh offset set in onMeasure, keeping the header in view; from a
        // deeper pull this moves back up.
        scrollToPos(mIndicator.getOffsetToRefresh());
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIReset(this);
        }
    }

    private void stopScroll() {
        removeCallbacks(mScrollStep);
        // forceFinished stops the scroller where it is; the children stay at the last offset
        // movePos set.
        mScroller.forceFinished(true);
    }

    private void scrollToPos(int to) {
        stopScroll();
        int from = mIndicator.getCurrentPosY();
        // Without movement movePos never runs, so the COMPLETE-to-INIT reset it would do happens
        // here, e.g. refreshComplete called while the offset is still 0.
        if (from == to) {
            if (to == 0 && mStatus == PTR_STATUS_COMPLETE) {
                reset();
            }
            return;
        }
        // dy is the signed distance: going from 180 to 0 scrolls by -180 over SCROLL_DURATION.
        mScroller.startScroll(0, from, 0, to - from, SCROLL_DURATION);
        ViewCompat.postOnAnimation(this, mScrollStep);
    }

    /** 把内容和头部移到下移距离 to，通知 PtrUIHandler；回到 0 时复位 */
    private void movePos(int to) {
        // The content never moves above its resting position.
        if (to < 0) {
            to = 0;
        }
        int from = mIndicator.getCurrentPosY();
        // An unchanged offset notifies nobody.
        if (to == from) {
            return;
        }
        // The first move away from 0 while in INIT enters PREPARE.
        if (from == 0 && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        mIndicator.setCurrentPos(to);
        int delta = to - from;
        if (mHeaderView != null) {
            // offsetTopAndBottom shifts by the delta without a layout pass; onLayout derives the
            // same positions from the indicator, so a relayout does not snap them back.
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(delta);
        }
        invalidate();
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIPositionChange(this, mUnderTouch, mStatus, mIndicator);
        }
        // Reaching 0 ends a pull or a completed refresh; LOADING is kept even at 0.
        if (to == 0 && (mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE)) {
            reset();
        }
    }

    /**
     * Pulls start only in INIT or PREPARE with content and a PtrHandler present, and the handler
     * has the final say through checkCanDoRefresh.
     */
    private boolean canStartPull() {
        return isEnabled() && mContent != null && mPtrHandler != null
                && (mStatus == PTR_STATUS_INIT || mStatus == PTR_STATUS_PREPARE)
                && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    private void dispatchToChildren(MotionEvent ev, int action) {
        // Sends a copy with the action replaced through the normal child dispatch and recycles it,
        // leaving the caller's event unchanged.
        MotionEvent e = MotionEvent.obtain(ev);
        e.setAction(action);
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContent == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            // Returning true for down keeps this layout receiving the rest of the gesture even if
            // no child takes it.
            case MotionEvent.ACTION_DOWN:
                mUnderTouch = true;
                mDragging = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                super.dispatchTouchEvent(ev);
                return true;

            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - mLastY;
                mLastY = y;
                // Until dragging, moves go to the children; a pull starts when the total move is
                // downward, past touch slop and steeper than the sideways move, e.g. 30 px down
                // and 10 px across with a 24 px slop.
                if (!mDragging) {
                    float totalDy = y - mDownY;
                    float totalDx = ev.getX() - mDownX;
                    if (totalDy > mTouchSlop && totalDy > Math.abs(totalDx) && canStartPull()) {
                        mDragging = true;
                        stopScroll();
                        // Continues from the current offset, so grabbing the header mid-animation
                        // does not jump.
                        mDragPos = mIndicator.getCurrentPosY();
                        if (getParent() != null) {
                            // Stops scrolling parents from taking over the gesture.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // Children get a cancel so a pressed or scrolling child lets go.
                        dispatchToChildren(ev, MotionEvent.ACTION_CANCEL);
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                }
                // A 17 px finger move adds 10 px of offset.
                mDragPos += dy / RESISTANCE;
                // Capped at this layout's height; before the first layout the height is 0 and no
                // cap applies.
                int max = getHeight() > 0 ? getHeight() : Integer.MAX_VALUE;
                if (mDragPos > max) {
                    mDragPos = max;
                }
                if (mDragPos <= 0) {
                    // 推回顶部：把后续事件还给内容，让它继续滚动
                    movePos(0);
                    // The gesture restarts here: children get a fresh down, and a new pull again
                    // needs slop measured from this point.
                    mDragging = false;
                    mDownX = ev.getX();
                    mDownY = y;
                    dispatchToChildren(ev, MotionEvent.ACTION_DOWN);
                    return true;
                }
                movePos(Math.round(mDragPos));
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                // Children already had a cancel, so the up is not passed on after a drag.
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(ev);

            default:
                // Other actions, such as extra pointers, are swallowed while dragging.
                return mDragging || super.dispatchTouchEvent(ev);
        }
    }

    private void onRelease() {
        // A refresh starts only from PREPARE when the indicator reports the offset past the
        // refresh threshold, and startRefresh then animates to that threshold; otherwise the
        // content animates back and reset follows at 0.
        if (mStatus == PTR_STATUS_PREPARE && mIndicator.isOverOffsetToRefresh()) {
            startRefresh();
        } else {
            scrollToPos(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Identifies header and content once the XML children exist.
        findViews();
    }

    private void findViews() {
        // A header that was removed from this layout is forgotten.
        if (mHeaderView != null && mHeaderView.getParent() != this) {
            mHeaderView = null;
        }
        int count = getChildCount();
        // Without a set header, the first of two or more children becomes it; a single child is
        // content only.
        if (mHeaderView == null && count > 1) {
            mHeaderView = getChildAt(0);
        }
        mContent = null;
        // Content is the last child that is not the header.
        for (int i = count - 1; i >= 0; i--) {
            if (getChildAt(i) != mHeaderView) {
                mContent = getChildAt(i);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Jumps an unfinished animation to its end, so a return to 0 still reaches reset once the
        // posted steps stop.
        if (!mScroller.isFinished()) {
            int end = mScroller.getFinalY();
            stopScroll();
            movePos(end);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Re-run on each measure so added or removed children are picked up.
        findViews();
        int width = 0;
        int height = 0;
        int headerHeight = 0;
        if (mHeaderView != null && mHeaderView.getVisibility() != GONE) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            headerHeight = mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            width = mHeaderView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        // Only the content sets this layout's height; the header sits above the top edge until
        // pulled down.
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = Math.max(width, mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));

        // Header height includes its vertical margins and doubles as the refresh threshold: a 150
        // px header gives 150, no visible header gives the 60 dp default.
        mIndicator.setHeaderHeight(headerHeight);
        mIndicator.setOffsetToRefresh(headerHeight > 0 ? headerHeight : mDefaultRefreshHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come from the stored offset, so a layout pass keeps a pull in progress.
        int offset = mIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null && mHeaderView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int hl = left + lp.leftMargin;
            // At offset 0 the header's bottom sits at the top padding edge less its bottom margin,
            // just above the content; as the offset grows it slides into view.
            int ht = top + lp.topMargin + offset - mIndicator.getHeaderHeight();
            mHeaderView.layout(hl, ht, hl + mHeaderView.getMeasuredWidth(), ht + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            // The content is pushed down by the same offset.
            int ct = top + lp.topMargin + offset;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
    }

    /**
     * Margin params are required because measure and layout cast to MarginLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the layout.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads layout size and margin attributes from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
