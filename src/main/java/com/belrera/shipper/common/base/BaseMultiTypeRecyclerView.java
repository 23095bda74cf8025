/*
 * RecyclerView that ignores its parent's height constraint and measures against a very large
 * AT_MOST height, so it takes the full height of its content.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.util.AttributeSet;

public class BaseMultiTypeRecyclerView extends MultiTypeRecyclerView {

    public BaseMultiTypeRecyclerView(Context context) {
        super(context);
    }

    public BaseMultiTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMultiTypeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 is 536870911, which fits within MeasureSpec's 30 size bits, so the
     * AT_MOST mode bits stay intact.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //重新计算RecyclerView的measureSpec
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
