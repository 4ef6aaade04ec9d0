// Stand-in for Android-PickerView's wheel (com.contrarywind, not served by any registry here): an
// option that gives the text a picker shows for it (model.JsonBean's getPickerViewText).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
