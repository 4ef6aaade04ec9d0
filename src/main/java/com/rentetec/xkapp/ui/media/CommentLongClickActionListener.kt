/*
 * Handles the action picked from a comment's long-press dialog. It either prepares the detail
 * screen's input box for a reply, copies the comment text, opens the report screen, or asks the
 * view model to delete the comment.
 */
package com.rentetec.xkapp.ui.media

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.report.ReportActivity

class CommentLongClickActionListener(
    private val comment: Comment,
    private val activity: MediaDetailPictureActivity
) : ShareReplyDialog.ActionListener {
    // 1: reply, 2: copy, 3: report, 4: delete own comment
    override fun onClick(actionType: Int) {
        // Any actionType outside 1 to 4 is ignored.
        when (actionType) {
            1 -> {
                // Replying to a nested (isSon) comment sets the reply target to comment.target. A
                // top-level comment becomes the target itself.
                if (comment.isSon) {
                    activity.commentTarget = comment.target
                } else {
                    activity.commentTarget = comment.id
                }
                activity.hisheight = 100
                activity.itemComment = comment
                // Reply state is stored on the activity before the input gets focus and the soft
                // keyboard is shown.
                activity.vb.includeCommentCreate.etContent.requestFocus()
                KeyboardUtils.showSoftInput(activity.mContext as Activity)
            }

            2 -> {
                ClipboardUtils.copyText(setEmptyToBlank(comment.content))
            }
            3 -> {
                ReportActivity.startActivity(
                    activity.mContext as Context,
                    comment.id,
                    comment.cid,
                    true
                )
            }
            4 -> {
                // Deletion runs only when the stored user ID equals the comment's cid. Otherwise a
                // short toast says that other people's comments can't be deleted.
                if (AppKV.instance.userID == comment.cid) {
                    activity.vm.removeMyComment(CommentIDBody(comment.id))
                } else {
                    ToastUtils.showShort("不能删除别人的评论")
                }

            }
        }
    }

}
