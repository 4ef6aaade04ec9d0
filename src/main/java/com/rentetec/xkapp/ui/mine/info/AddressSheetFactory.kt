/*
 * Supplies a new address picker dialog on each call, for use as a lazy initializer.
 */
package com.rentetec.xkapp.ui.mine.info

import com.rentetec.xkapp.ui.common.dialog.address.AddressPickerDialog

internal object AddressSheetFactory : () -> AddressPickerDialog {

    override fun invoke(): AddressPickerDialog = AddressPickerDialog.newInstance()

}
