// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by Maven
// Central): the mark under the selected title. The navigator gives it the titles' bounds (in its
// own coordinates) after each layout, and the page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
