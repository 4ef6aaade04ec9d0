/*
 * Lays out children in wrapping rows, like words in text. onMeasure sums child sizes plus margins,
 * line by line, to size the group. onLayout splits children into lines again, stores each line's
 * views, width and height in three parallel lists, and places the rows top to bottom, shifting
 * each row according to gravity. Children carry MarginLayoutParams from the generateLayoutParams
 * overrides. setData appends one styled TextView label per string.
 */
package com.rentetec.xkapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentetec.xkapp.R;

import java.util.ArrayList;
import java.util.List;

public class Flowlayout extends ViewGroup {
    /**
     * Rebuilt on every onLayout pass; index i in lineHeights, lineViews and lineWidths describes
     * the same line.
     */
    protected List<Integer> lineHeights = new ArrayList();
    protected List<List<View>> lineViews = new ArrayList();
    protected List<Integer> lineWidths = new ArrayList();
    private Context context;
    /**
     * The line currently being filled; after layout it refers to the last line's list.
     */
    private List<View> currentLine = new ArrayList();
    /**
     * Row alignment read by onLayout; starts at -1.
     */
    private int gravity = -1;

    public Flowlayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public Flowlayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5
     * = 17.0, so 17 px.
     */
    public int dpToPx(float dpValue) {
        return (int) ((dpValue * getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override // android.view.ViewGroup
    protected LayoutParams generateDefaultLayoutParams() {
        // The default and both conversions produce MarginLayoutParams, which keeps the casts in
        // onMeasure and onLayout valid for children added through these paths.
        return new MarginLayoutParams(-2, -2);
    }

    @Override // android.view.ViewGroup
    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }

    @Override // android.view.ViewGroup
    protected LayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new MarginLayoutParams(layoutParams);
    }

    @Override // android.view.ViewGroup
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout can run many times, so the line records are rebuilt from scratch on each pass.
        this.lineViews.clear();
        this.lineHeights.clear();
        this.lineWidths.clear();
        this.currentLine.clear();
        int paddingLeft = getPaddingLeft();
        int lineWidth = 0;
        int lineHeight = 0;
        // split the visible children into lines that fit the available width
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childAt.getLayoutParams();
                int measuredWidth = childAt.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                int measuredHeight = childAt.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                // A child that would exceed the inner width closes the current line. With an inner
                // width of 300 and three children 120 wide each (margins included), the first line
                // holds two children at 240, and the third starts a line at 120. If the first
                // visible child is already too wide, an empty line of width and height 0 is
                // recorded before it.
                if (measuredWidth + lineWidth > (getWidth() - getPaddingLeft()) - getPaddingRight()) {
                    this.lineHeights.add(Integer.valueOf(lineHeight));
                    this.lineWidths.add(Integer.valueOf(lineWidth));
                    this.lineViews.add(this.currentLine);
                    this.currentLine = new ArrayList();
                    lineWidth = 0;
                    // The new line starts with this child's height; the max below keeps it unless
                    // a taller child follows.
                    lineHeight = measuredHeight;
                }
                lineWidth += measuredWidth;
                lineHeight = Math.max(lineHeight, measuredHeight);
                this.currentLine.add(childAt);
            }
        }
        // The loop never closes the last line, so it is added here. With no visible children, this
        // yields a single empty line.
        this.lineHeights.add(Integer.valueOf(lineHeight));
        this.lineWidths.add(Integer.valueOf(lineWidth));
        this.lineViews.add(this.currentLine);
        int paddingTop = getPaddingTop();
        int size = this.lineViews.size();
        for (int line = 0; line < size; line++) {
            this.currentLine = this.lineViews.get(line);
            int height = this.lineHeights.get(line).intValue();
            int width = this.lineWidths.get(line).intValue();
            int gravity = this.gravity;
            // -1: start, 0: centered, 1: end
            if (gravity != -1) {
                if (gravity == 0) {
                    // Centering uses the full view width, then adds the left padding. A width of
                    // 300, a line of 240 and padding 10 give a start of 30 + 10 = 40.
                    paddingLeft = ((getWidth() - width) / 2) + getPaddingLeft();
                } else if (gravity == 1) {
                    // Same numbers with end alignment: the line starts at 300 - 240 + 10 = 70.
                    paddingLeft = (getWidth() - width) + getPaddingLeft();
                }
            } else {
                paddingLeft = getPaddingLeft();
            }
            for (int j = 0; j < this.currentLine.size(); j++) {
                View view = this.currentLine.get(j);
                // This repeats the GONE filter from the splitting pass.
                if (view.getVisibility() != 8) {
                    MarginLayoutParams childParams = (MarginLayoutParams) view.getLayoutParams();
                    int childLeft = childParams.leftMargin + paddingLeft;
                    int childTop = childParams.topMargin + paddingTop;
                    view.layout(childLeft, childTop, view.getMeasuredWidth() + childLeft, view.getMeasuredHeight() + childTop);
                    // The x position advances by the child's width plus both margins, matching the
                    // widths summed when the line was built.
                    paddingLeft += view.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
                }
            }
            // The next row begins below the tallest child of this row, margins included.
            paddingTop += height;
        }
    }

    @Override // android.view.ViewGroup
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        int maxWidth = 0;
        int lineWidth = 0;
        int totalHeight = 0;
        int lineHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                // measureChild measures with the parent's specs minus padding; margins are added
                // afterwards when building lines.
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childAt.getLayoutParams();
                int measuredWidth = childAt.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                int measuredHeight = childAt.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                int newLineWidth = lineWidth + measuredWidth;
                if (newLineWidth > (widthSize - getPaddingLeft()) - getPaddingRight()) {
                    maxWidth = Math.max(maxWidth, lineWidth);
                    // Wrapping starts a new row, so the child's height is added to totalHeight as
                    // that row's height.
                    totalHeight += measuredHeight;
                    lineWidth = measuredWidth;
                    lineHeight = measuredHeight;
                } else {
                    if (measuredHeight > lineHeight) {
                        // A taller child replaces the row's old height in the total. With a total
                        // of 50, a row height of 20 and a new child 30 tall, the total becomes 50
                        // - 20 + 30 = 60.
                        totalHeight = (totalHeight - lineHeight) + measuredHeight;
                        lineHeight = measuredHeight;
                    }
                    lineWidth = newLineWidth;
                }
            }
        }
        // The last line is never compared inside the loop, so its width is included here.
        maxWidth = Math.max(maxWidth, lineWidth);
        // 1073741824 is MeasureSpec.EXACTLY. An exact spec keeps the given size; otherwise the
        // width is the widest line plus horizontal padding.
        if (widthMode != 1073741824) {
            widthSize = getPaddingLeft() + maxWidth + getPaddingRight();
        }
        if (heightMode != 1073741824) {
            heightSize = totalHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Appends labels without removing existing children, so a second call adds another set. A null
     * or empty list adds nothing.
     */
    public void setData(List<String> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(this.context);
                textView.setText(list.get(i));
                textView.setTextSize(10.0f);
                // LinearLayout.LayoutParams extends MarginLayoutParams, so the 5 dp right margin
                // is honoured by this layout's casts and spacing.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.rightMargin = dpToPx(5.0f);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(-6710887);
                textView.setPadding(dpToPx(6.0f), dpToPx(2.0f), dpToPx(6.0f), dpToPx(2.0f));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_label));
                addView(textView);
            }
        }
    }
}
