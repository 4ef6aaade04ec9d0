/*
 * Routes taps, like presses and long presses on comment rows to the owning article activity,
 * reading rows from its commentList by adapter position. A row tap or the dialog's reply action
 * sets the activity's commentTarget and itemComment, then focuses the comment input and shows the
 * keyboard. Likes need login and go through the view model. A long press opens ShareReplyDialog,
 * whose action codes 1 to 4 map to reply, copy, report and delete.
 */
package com.rentetec.xkapp.ui.media

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.ui.media.adapter.CommentListAdapter

class CommentAdapterActionListener(private val activity: MediaDetailArticleActivity) : CommentListAdapter.ActionListener {
    override fun onItemClick(position: Int) {
        // commentList holds Any? items, so the safe cast skips rows that are not a Comment, but
        // the input still gets focus and the keyboard still opens below.
        val comment = activity.commentList[position] as? Comment
        comment?.also {
            // A child comment (isSon) takes its target as the reply target, so the reply joins
            // that thread. A top-level comment uses its own id.
            if (it.isSon) {
                activity.commentTarget = it.target
            } else {
                activity.commentTarget = it.id
            }
            activity.itemComment = it
        }
        // 弹出键盘
        activity.hisheight = 100
        activity.vb!!.includeCommentCreate.etContent.requestFocus()
        KeyboardUtils.showSoftInput(activity.mContext)

    }

    override fun onLikeClick(position: Int) {
        if (activity.checkLogin()) {
            val comment = activity.commentList[position]
            if (comment is Comment) {
                // A follow value of 0 sends a like, and any other value sends an unlike. LikeBody
                // type 2 is used for comments, against type 1 for media in
                // RecommendAdapterActionListener. The position lets the view model update that
                // row.
                if (comment.follow == 0) {
                    activity.vm!!.likeComment(LikeBody(comment.id, 2), position)
                } else {
                    activity.vm!!.unlikeComment(LikeBody(comment.id, 2), position)
                }
            }
        }
    }

    override fun onLongClick(position: Int) {
        val comment = activity.commentList[position] as? Comment
        comment?.also { com ->
            val isMine = com.cid == AppKV.getInstance().userID
            ShareReplyDialog(activity.mContext, isMine, object : ShareReplyDialog.ActionListener {
                override fun onClick(actionType: Int) {
                    when (actionType) {
                        1 -> {
                            // 回复
                            if (com.isSon) {
                                activity.commentTarget = com.target
                            } else {
                                activity.commentTarget = com.id
                            }
                            // 弹出键盘
                            activity.hisheight = 100
                            activity.itemComment = com
                            activity.vb!!.includeCommentCreate.etContent.requestFocus()
                            KeyboardUtils.showSoftInput(activity.mContext)
                        }

                        2 -> {
                            ClipboardUtils.copyText(com.content.setEmptyToBlank())
                        }

                        3 -> {
                            ReportActivity.startActivity(activity.mContext, com.id, com.cid, true)
                        }

                        4 -> {
                            // Ownership is checked again here instead of trusting the dialog. For
                            // anyone else's comment a toast says it cannot be deleted.
                            if (AppKV.getInstance().userID == com.cid) {
                                activity.vm!!.removeMyComment(CommentIDBody(com.id))
                            } else {
                                ToastUtils.showShort("不能删除别人的评论")
                            }
                        }

                        else -> {}
                    }
                }
            }).show()
        }
    }
}
