// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by Maven
// Central): the library blends the two colours while the pager scrolls; this stand-in just switches
// them on selection, like SimplePagerTitleView.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
