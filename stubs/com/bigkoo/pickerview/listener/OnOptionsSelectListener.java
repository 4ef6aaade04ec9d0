// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): hears the
// chosen indexes when the picker's submit button is pressed (options3 is 0: no third column is used).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
