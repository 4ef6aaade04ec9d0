/*
 * Draws a rounded fill behind the tab titles and slides it between them as the pager moves. The
 * navigator hands in each title's bounds through onPositionDataProvide. onPageScrolled and
 * onPageSelected record the current page and the fraction of the way to the next page. Each of
 * these calls invalidates the view, so onDraw repaints from the stored state. Nothing is drawn
 * until bounds exist for the current position.
 */
package com.rentetec.xkapp.widget.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A pill drawn behind the selected tab title, filled with {@link #setFillColor(int)}. It wraps the
 * title's width and follows the pager while it is dragged between two tabs.
 */
public class WrapPagerIndicator2 extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Title bounds in tab order, cleared and refilled on each provide call.
     */
    private final List<Rect> positions = new ArrayList<>();
    private final int verticalPadding = ConvertUtils.dp2px(6f);
    private int position;
    private float positionOffset;

    public WrapPagerIndicator2(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titlePositions) {
        positions.clear();
        positions.addAll(titlePositions);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0 || position >= positions.size()) return;
        Rect from = positions.get(position);
        Rect to = position + 1 < positions.size() ? positions.get(position + 1) : from;
        // Linear interpolation between two tabs. With from.left 0, to.left 100 and positionOffset
        // 0.25, left is 25. On the last tab, to is the same as from, so the fill stays in place.
        float left = from.left + (to.left - from.left) * positionOffset;
        float right = from.right + (to.right - from.right) * positionOffset;
        rect.set(left, from.top + verticalPadding, right, from.bottom - verticalPadding);
        // A radius of half the height gives fully round ends.
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
