/*
 * Long-press action sheet for an answer, offering reply, copy, report and remove. Each button
 * sends its ACTION_TYPE code to the listener, then dismisses. Remove shows only when isMy is true.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import com.rentetec.xkapp.databinding.DialogReplyShareBinding
import com.rentetec.xkapp.ext.onExecClick

/**
 * 回答部分长按分享
 */
class ShareReplyDialog(
    context: Context,
    private var isMy:Boolean = false,
    private val actionListener: ActionListener? = null
) : BaseSlidingUpDialog<DialogReplyShareBinding>(context) {

    override fun initData() {
        // isMy defaults to false, so ACTION_TYPE_REMOVE arrives only from a dialog built with
        // isMy=true.
        vb.btnRemove.visibility = if (isMy) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        vb.btnClose.onExecClick { dismiss() }

        vb.btnReply.onExecClick {
            actionListener?.onClick(ACTION_TYPE_REPLY)
            dismiss()
        }

        vb.btnCopy.onExecClick {
            actionListener?.onClick(ACTION_TYPE_COPY)
            dismiss()
        }

        vb.btnReport.onExecClick {
            actionListener?.onClick(ACTION_TYPE_REPORT)
            dismiss()
        }

        // The callback runs before dismiss, while the dialog is still showing.
        vb.btnRemove.onExecClick {
            actionListener?.onClick(ACTION_TYPE_REMOVE)
            dismiss()
        }
    }

    interface ActionListener {
        fun onClick(actionType: Int)
    }

    companion object {
        /**
         * The values match ShareQuestionDialog's codes one for one.
         */
        const val ACTION_TYPE_REPLY = 1
        const val ACTION_TYPE_COPY = 2
        const val ACTION_TYPE_REPORT = 3
        const val ACTION_TYPE_REMOVE = 4
    }
}
