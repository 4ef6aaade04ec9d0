// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here):
// the mark drawn under/behind the selected title. The navigator gives it the titles' bounds and
// tells it where the pager is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** Bounds of each title, in the coordinates of the strip the indicator is drawn in. */
    void onPositionDataProvide(List<Rect> titlePositions);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
