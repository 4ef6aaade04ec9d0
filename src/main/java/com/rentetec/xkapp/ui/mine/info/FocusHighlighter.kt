/*
 * Marks the code input's underline as selected while the code field has focus, and clears it
 * otherwise.
 */
package com.rentetec.xkapp.ui.mine.info

import android.view.View
import com.rentetec.xkapp.databinding.UpdateNumberBinding

internal class FocusHighlighter(private val binding: UpdateNumberBinding?) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        binding?.lineCode?.isSelected = hasFocus
    }

}
