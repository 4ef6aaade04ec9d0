/*
 * On dialog confirmation, asks the view model to remove the loaded detail; detailData must already
 * hold a value, or !! throws.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.ui.dialog.MessageDialog

class RemoveContentAction(val activity: MediaDetailVideoActivity) : MessageDialog.ActionListener{
    override fun onActionClick() {
        activity.vm.removeContent(IDBody(activity.vm.detailData.value!!.id))
    }
}
