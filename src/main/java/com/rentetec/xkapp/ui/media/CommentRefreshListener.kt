/*
 * Handles CommentDialog refresh requests by asking the activity's view model to reload comments,
 * the article detail, or both, always for activity.mediaId.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.ui.dialog.CommentDialog

class CommentRefreshListener(private val activity: MediaDetailArticleActivity) : CommentDialog.ActionListener {
    // 1: reload comments, 2: reload detail, 3: reload both
    override fun onRefresh(type: Int) {
        // Any type other than 1, 2 or 3 is ignored without error.
        when (type) {
            1 -> {
                activity.vm!!.getComment(CommentBody(activity.mediaId))
            }

            2 -> {
                activity.vm!!.getDetail(IDBody(activity.mediaId), LoadingConfig(false))
            }

            // Both requests are issued back to back. Detail comes first, with nothing awaited
            // between them.
            3 -> {
                activity.vm!!.getDetail(IDBody(activity.mediaId), LoadingConfig(false))
                activity.vm!!.getComment(CommentBody(activity.mediaId))

            }

            else -> {}
        }
    }
}
