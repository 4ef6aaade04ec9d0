/*
 * Maps the comment dialog's refresh requests onto the picture detail screen's view model,
 * reloading the comments, the detail, or both for the activity's current mediaId.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.ui.dialog.CommentDialog

class CommentDialogListener(private val activity: MediaDetailPictureActivity) : CommentDialog.ActionListener {
    override fun onRefresh(type: Int) {
        when (type) {
            1 -> {
                activity.vm.getComment(CommentBody(activity.mediaId))
            }
            2 -> {
                activity.vm.getDetail(
                    IDBody(activity.mediaId),
                    LoadingConfig(show = false)
                )
            }
            // Type 3 reloads both, detail first. Any type other than 1, 2 or 3 does nothing.
            3 -> {
                activity.vm.getDetail(
                    IDBody(activity.mediaId),
                    LoadingConfig(show = false)
                )
                activity.vm.getComment(CommentBody(activity.mediaId))
            }
        }
    }
}
