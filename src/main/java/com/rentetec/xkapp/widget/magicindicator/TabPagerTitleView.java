/*
 * Shows one tab title whose colour changes with selection. The navigator calls onSelected or
 * onDeselected, and the view sets its text to one of two stored colours.
 */
package com.rentetec.xkapp.widget.magicindicator;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The tab title used by every tab strip of the app: a one-line centred text in
 * {@link #getSelectedColor()} while its tab is selected and in {@link #getNormalColor()} otherwise.
 */
public class TabPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public TabPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // Side padding of 10 dp, converted to pixels for the current display. There is no vertical
        // padding, so the height comes from the text and the strip.
        int padding = ConvertUtils.dp2px(10f);
        setPadding(padding, 0, padding, 0);
        // Read after setup, so both colours equal the inherited default. Selection changes nothing
        // visible until a caller sets different colours.
        normalColor = getCurrentTextColor();
        selectedColor = normalColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Only the colour changes here. index and totalCount are not used.
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
