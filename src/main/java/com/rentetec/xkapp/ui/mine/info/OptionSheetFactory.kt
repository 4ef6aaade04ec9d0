/*
 * Builds a new option picker dialog on each call, for use as a lazy initializer.
 */
package com.rentetec.xkapp.ui.mine.info

import com.rentetec.xkapp.ui.common.dialog.OptionPickerDialog

internal object OptionSheetFactory : () -> OptionPickerDialog {

    override fun invoke(): OptionPickerDialog = OptionPickerDialog.newInstance()

}
