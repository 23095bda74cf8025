/*
 * A RecyclerView subclass that only forwards the three standard view constructors, so it can be
 * declared in layout XML with or without a default style attribute.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放 MultiTypeAdapter 的 RecyclerView。
 */
public class MultiTypeRecyclerView extends RecyclerView {

    public MultiTypeRecyclerView(Context context) {
        super(context);
    }

    public MultiTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTypeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
