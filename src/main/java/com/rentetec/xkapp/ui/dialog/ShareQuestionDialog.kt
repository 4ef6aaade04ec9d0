/*
 * Long-press action sheet for a question. Each button sends its ACTION_TYPE code to the listener,
 * then dismisses. initData hides reply, copy and report, which leaves remove and close.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.databinding.DialogReplyShareBinding
import com.rentetec.xkapp.ext.onExecClick

/**
 * 问题部分长按分享
 */
class ShareQuestionDialog(
    context: Context,
    private val actionListener: ActionListener? = null
) : BaseSlidingUpDialog<DialogReplyShareBinding>(context) {

    override fun initData() {
      // A gone view takes no taps, so the handlers set for these three buttons cannot fire.
      vb.btnReply.gone()
      vb.btnCopy.gone()
      vb.btnReport.gone()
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

        vb.btnRemove.onExecClick {
            actionListener?.onClick(ACTION_TYPE_REMOVE)
            dismiss()
        }
    }

    /**
     * Receives one ACTION_TYPE value; with a null listener, taps only dismiss.
     */
    interface ActionListener {
        fun onClick(actionType: Int)
    }

    companion object {
        /**
         * The values match ShareReplyDialog's codes one for one.
         */
        const val ACTION_TYPE_REPLY = 1
        const val ACTION_TYPE_COPY = 2
        const val ACTION_TYPE_REPORT = 3
        const val ACTION_TYPE_REMOVE = 4
    }
}
