// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): a dialog
// at the bottom of the screen with a cancel and a submit button over one wheel of options, or two
// linked wheels (the second lists the entries belonging to the first wheel's current option). Submit
// reports the chosen indexes to the listener and closes it; cancel just closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The library shows its picker inside the activity's own window unless it is set to dialog mode,
 * while this stub always opens an Android Dialog at the bottom of the screen.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<? extends T> options1Items = Collections.emptyList();
    private List<? extends List<?>> options2Items;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** {@code options2Items.get(i)} holds the second-wheel entries of first-wheel option i. */
    public void setPicker(List<? extends T> options1Items, List<? extends List<?>> options2Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        // The dialog and its wheels are built only on the first show, so a setPicker call after
        // that changes nothing on screen, unlike the library, whose setPicker refills the wheels
        // at once.
        if (dialog == null) dialog = createDialog();
        dialog.show();
    }

    private Dialog createDialog() {
        android.content.Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setBackgroundColor(builder.titleBgColor);
        TextView cancel = button(context, "取消", builder.cancelColor, pad);
        TextView submit = button(context, "确定", builder.submitColor, pad);
        View spacer = new View(context);
        header.addView(cancel);
        header.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(submit);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(builder.bgColor);
        wheels.setPadding(pad, pad, pad, pad);
        final WheelView wheel1 = new WheelView(context);
        wheel1.setItems(texts(options1Items));
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        final WheelView wheel2 = options2Items == null ? null : new WheelView(context);
        if (wheel2 != null) {
            wheel2.setItems(secondTexts(0));
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> wheel2.setItems(secondTexts(newVal)));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            int option1 = wheel1.getCurrentItem();
            int option2 = wheel2 == null ? 0 : wheel2.getCurrentItem();
            d.dismiss();
            if (builder.listener != null) builder.listener.onOptionsSelect(option1, option2, 0, v);
        });
        return d;
    }

    private List<String> secondTexts(int option1) {
        if (options2Items == null || option1 < 0 || option1 >= options2Items.size()) {
            return Collections.emptyList();
        }
        return texts(options2Items.get(option1));
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items == null) return texts;
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item));
        }
        return texts;
    }

    private static TextView button(android.content.Context context, String text, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16f);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
