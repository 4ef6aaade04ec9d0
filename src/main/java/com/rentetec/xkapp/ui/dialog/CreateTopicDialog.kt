/*
 * Prompts for a topic name and returns it wrapped in # marks. The chained setters only store
 * values; initData reads closeable and actionText, so those settings take effect only when set
 * before it runs.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.rentetec.xkapp.databinding.DialogCreateTopicBinding
import com.rentetec.xkapp.ext.onExecClick

class CreateTopicDialog(
    context: Context,
    var actionListener: ActionListener? = null
) : BaseDialog<DialogCreateTopicBinding>(context) {
    private var closeable = true
    private var actionText = ""
    private var contentGravity = Gravity.LEFT

    override fun initData() {
        // An empty actionText leaves the button with the label from its layout.
        if (!TextUtils.isEmpty(actionText)) {
            vb.btnAction.text = actionText
        }
        vb.btnClose.visibility = if (closeable) View.VISIBLE else View.GONE
        // closeable both shows the close button and lets the dialog be cancelled; when it is
        // false, only the action button can close the dialog.
        setCancelable(closeable)
    }

    override fun initListener() {
        vb.btnAction.onExecClick {
            val ts = vb.tvContent.text.toString()
            // With empty input nothing happens and the dialog stays open.
            if(!ts.isEmpty()) {
                // Wrap the entered text in # marks to form the topic
                val stringBuffer = StringBuffer(ts)
                stringBuffer.insert(0, "#")
                // For example, "abc" becomes "#abc#"; the listener receives it before the dialog
                // is dismissed.
                stringBuffer.insert(stringBuffer.length, "#")
                actionListener?.onActionClick(stringBuffer.toString())
                dismiss()
            }
        }
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    fun setContentGravity(gravity: Int): CreateTopicDialog {
        this.contentGravity = gravity
        return this
    }

    fun setActionText(value: String): CreateTopicDialog {
        this.actionText = value
        return this
    }

    fun setCloseable(value: Boolean): CreateTopicDialog {
        this.closeable = value
        return this
    }

    interface ActionListener {
        fun onActionClick(content: String)
    }
}
