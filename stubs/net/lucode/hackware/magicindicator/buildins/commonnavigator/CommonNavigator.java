// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here):
// the tab strip. It lays out the adapter's title views in a row (sharing the width equally in adjust
// mode, otherwise each at its own width in a horizontal scroller that keeps the selected title in
// view), puts the adapter's indicator behind them, and marks the title of the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<Rect> positions = new ArrayList<>();
    private IPagerIndicator indicator;
    private LinearLayout titleContainer;
    private HorizontalScrollView scrollView;
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /** Builds the strip from the adapter: its titles are asked for once each, in order. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public boolean getAdjustMode() {
        return adjustMode;
    }

    /** Adjust mode: the titles share the width equally. Set it before the adapter. */
    public void setAdjustMode(boolean adjustMode) {
        // Here the strip is rebuilt when an adapter is already set, whereas the library's setter
        // only stores the flag.
        if (this.adjustMode == adjustMode) return;
        this.adjustMode = adjustMode;
        if (adapter != null) build();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (scrollView != null && position >= 0 && position < positions.size()) {
            Rect from = positions.get(position);
            Rect to = position + 1 < positions.size() ? positions.get(position + 1) : from;
            float center = from.centerX() + (to.centerX() - from.centerX()) * positionOffset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        dispatchSelection();
        if (indicator != null) indicator.onPageSelected(position);
        scrollToCurrent(true);
    }

    /**
     * The library passes the scroll state on to its indicator; this stub drops it, and its
     * IPagerIndicator has no method to receive it.
     */
    public void onPageScrollStateChanged(int state) {
        // Titles change only on selection; nothing depends on the drag state.
    }

    private void build() {
        removeAllViews();
        titles.clear();
        positions.clear();
        indicator = null;
        scrollView = null;
        titleContainer = null;
        if (adapter == null) return;
        Context context = getContext();
        FrameLayout strip = new FrameLayout(context);
        View root = strip;
        if (!adjustMode) {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            root = scrollView;
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            strip.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        strip.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            // A missing title keeps its slot, so tab indexes still match page indexes.
            View view = title instanceof View ? (View) title : new View(context);
            // The library adds only titles that are Views and leaves no placeholder for the
            // others.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(view, lp);
        }
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (currentIndex >= count) currentIndex = 0;
        dispatchSelection();
    }

    private void dispatchSelection() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) continue;
            if (i == currentIndex) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            positions.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageSelected(currentIndex);
        }
        if (changed) scrollToCurrent(false);
    }

    private void scrollToCurrent(boolean smooth) {
        if (scrollView == null || currentIndex < 0 || currentIndex >= positions.size()) return;
        int x = (int) (positions.get(currentIndex).centerX() - scrollView.getWidth() / 2f);
        if (smooth) scrollView.smoothScrollTo(x, 0);
        else scrollView.scrollTo(x, 0);
    }
}
