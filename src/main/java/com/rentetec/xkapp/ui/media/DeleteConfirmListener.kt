/*
 * Once the message dialog's action is confirmed, removes the content whose id is taken from the
 * view model's loaded detailData.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.ui.dialog.MessageDialog

class DeleteConfirmListener(private val activity: MediaDetailPictureActivity) :
    MessageDialog.ActionListener {
    override fun onActionClick() {
        activity.vm.removeContent(IDBody(activity.vm.detailData.value!!.id))
    }
}
