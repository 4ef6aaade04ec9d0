/*
 * Creates a new text sheet on each call, for use with lazy.
 */
package com.rentetec.xkapp.ui.mine.info

import com.rentetec.xkapp.ui.common.dialog.TextSheet

internal object TextSheetFactory : () -> TextSheet {

    override fun invoke(): TextSheet = TextSheet.newInstance()

}
