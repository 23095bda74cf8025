// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by Maven
// Central): a frame holding an inner title (child 0) and, optionally, a badge at its top right corner.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInnerTitleView;
    private View mBadgeView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerTitleView) {
        if (mInnerTitleView == innerTitleView) {
            return;
        }
        if (mInnerTitleView instanceof View) {
            removeView((View) mInnerTitleView);
        }
        mInnerTitleView = innerTitleView;
        if (innerTitleView instanceof View) {
            addView((View) innerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows badge at the top right corner; null removes the current badge. */
    public void setBadgeView(View badge) {
        if (mBadgeView == badge) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badge;
        if (badge != null) {
            addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Keeps any badge, unlike the library, which removes it on selection by default.
        if (mInnerTitleView != null) {
            mInnerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerTitleView != null) {
            mInnerTitleView.onDeselected(index, totalCount);
        }
    }
}
