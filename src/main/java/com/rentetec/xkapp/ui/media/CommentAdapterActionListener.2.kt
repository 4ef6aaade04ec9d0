package com.rentetec.xkapp.ui.media

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.KeyboardUtils
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.media.adapter.CommentListAdapter

/**
 * Handles taps on comment rows; commentList holds mixed item types, so every handler ignores rows
 * that are not a Comment.
 */
class CommentAdapterActionListener(private val activity: MediaDetailPictureActivity) :
    CommentListAdapter.ActionListener {
    override fun onItemClick(position: Int) {
        (activity.commentList[position] as? Comment)?.also {
            // A child comment replies to its target and a top-level one replies to its own id.
            if (it.isSon) {
                activity.commentTarget = it.target
            } else {
                activity.commentTarget = it.id
            }
            activity.hisheight = 100
            activity.itemComment = it
        }
        // Focus and keyboard are requested even when the tapped row is not a Comment.
        activity.vb.includeCommentCreate.etContent.requestFocus()
        KeyboardUtils.showSoftInput(activity.mContext as Activity)

    }

    /**
     * Needs a logged-in user; follow == 0 likes the comment, any other value unlikes it.
     */
    override fun onLikeClick(position: Int) {
        if (checkLogin(activity)) {
            val item = activity.commentList[position]
            if (item is Comment) {
                if (item.follow == 0) {
                    activity.vm.likeComment(LikeBody(item.id, 2), position)
                } else {
                    activity.vm.unlikeComment(LikeBody(item.id, 2), position)
                }
            }
        }
    }

    override fun onLongClick(position: Int) {
        (activity.commentList[position] as? Comment)?.also {
            ShareReplyDialog(
                activity.mContext as Context,
                it.cid == AppKV.instance.userID,
                CommentLongClickActionListener(it, activity)
            ).show()
        }
    }
}
