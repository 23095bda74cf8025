/*
 * Feeds each touch event that reaches onInterceptTouchEvent to a GestureDetector, so a confirmed
 * single tap notifies an optional listener. Paging works as in a plain ViewPager, because the
 * detector's result is discarded.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureDetectViewPager extends ViewPager {

    private OnSingleTouchListener mSingleTouch;

    public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener) {
        mSingleTouch = singleTouchListener;
    }
    /**
     * Field initializers run before the constructor bodies, so this listener already exists when
     * the detector is built.
     */
    private final GestureDetector.OnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap fires only when no second tap follows, so a double tap never
            // reaches the listener.
            if (mSingleTouch != null) {
                mSingleTouch.onSingleTouch();
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    };

    private final GestureDetector mGesture;

    public GestureDetectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, listener);
    }

    public GestureDetectViewPager(Context context) {
        super(context);
        mGesture = new GestureDetector(context, listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The detector sees only the events routed through interception. Once the pager takes over
        // a drag, later events go to onTouchEvent and skip it.
        mGesture.onTouchEvent(event);
        return super.onInterceptTouchEvent(event);
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
