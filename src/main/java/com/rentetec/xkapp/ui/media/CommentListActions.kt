/*
 * Handles clicks, like presses and long presses on the comment list of MediaDetailVideoActivity by
 * reading and writing that activity's fields directly. A reply sets commentTarget and itemComment
 * from the chosen comment. It then focuses the comment input and shows the soft keyboard. Likes
 * and deletion go through the activity's vm, and the long-press dialog's action number picks
 * reply, copy, report or delete.
 */
package com.rentetec.xkapp.ui.media

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityMediaDetailVideoBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.media.adapter.CommentListAdapter
import com.rentetec.xkapp.ui.report.ReportActivity

class CommentListActions(val activity: MediaDetailVideoActivity) : CommentListAdapter.ActionListener {
    /**
     * Positions index activity.commentList, which holds Any. An entry that is not a Comment leaves
     * commentTarget and itemComment unchanged, but the input is still focused and the keyboard
     * shown.
     */
    override fun onItemClick(position: Int) {
        (activity.commentList[position] as? Comment)?.run {
            // A comment with isSon set passes its target on as commentTarget; any other comment
            // uses its own id.
            if (this.isSon) {
                activity.commentTarget = this.target
            } else {
                activity.commentTarget = this.id
            }
            activity.itemComment = this
        }
        activity.hisheight = 100
        activity.vb.includeCommentCreate.etContent.requestFocus()
        KeyboardUtils.showSoftInput(activity.mContext)
    }

    override fun onLikeClick(position: Int) {
        if (activity.checkLogin()) {
            val c = activity.commentList[position]
            if (c is Comment) {
                // When follow is 0 the press sends a like, and any other value sends an unlike;
                // the row position goes with either request.
                if (c.follow == 0) {
                    activity.vm.likeComment(LikeBody(c.id, 2), position)
                } else {
                    activity.vm.unlikeComment(LikeBody(c.id, 2), position)
                }

            }
        }
    }

    override fun onLongClick(position: Int) {
        (activity.commentList[position] as? Comment)?.run {
            // Ownership means the comment's cid equals the stored userID; the dialog receives
            // this, and the delete case checks it again.
            val isMine = (this.cid == AppKV.getInstance().userID)
            ShareReplyDialog(activity.mContext, isMine,
                object : ShareReplyDialog.ActionListener{
                    override fun onClick(actionType: Int) {
                        when (actionType) {
                            // reply to the comment
                            1 -> {
                                if (this@run.isSon) {
                                    activity.commentTarget = this@run.target
                                } else {
                                    activity.commentTarget = this@run.id
                                }
                                activity.hisheight = 100
                                activity.itemComment = this@run
                                activity.vb.includeCommentCreate.etContent.requestFocus()
                                KeyboardUtils.showSoftInput(activity.mContext)
                            }
                            // copy the comment text
                            2 -> {
                                ClipboardUtils.copyText(setEmptyToBlank(this@run.content))
                            }
                            // report the comment
                            3 -> {
                                ReportActivity.startActivity(activity.mContext, this@run.id, this@run.cid, true)
                            }
                            // delete the comment
                            4 -> {
                                // Deletion is requested only for the user's own comment; otherwise
                                // a short toast is shown and nothing is sent.
                                if (AppKV.getInstance().userID == this@run.cid) {
                                    activity.vm.removeMyComment(CommentIDBody(this@run.id))
                                } else {
                                    ToastUtils.showShort("不能删除别人的评论")
                                }
                            }
                        }
                    }

                }).show()
        }

    }
}
