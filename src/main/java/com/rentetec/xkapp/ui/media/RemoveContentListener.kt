/*
 * On dialog confirm, deletes the content whose id comes from the view model's loaded detailData.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.ui.dialog.MessageDialog

class RemoveContentListener(private val activity: MediaDetailArticleActivity) : MessageDialog.ActionListener {
    override fun onActionClick() {
        // The id is taken from detailData.value, so the detail must already be loaded before
        // confirming.
        activity.vm!!.removeContent(IDBody(activity.vm!!.detailData.value!!.id))
    }
}
