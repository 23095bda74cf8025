// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by Maven
// Central): what a MagicIndicator hosts; it receives the ViewPager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Called when set on a MagicIndicator: build the views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
