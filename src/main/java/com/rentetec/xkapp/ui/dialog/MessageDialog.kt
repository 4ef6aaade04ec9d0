/*
 * Shows a text message with an action button and an optional close button. The setters only store
 * values and return the dialog for chaining. initData applies them, so they take effect only if
 * called before it runs.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.rentetec.xkapp.databinding.DialogMessageBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setScrollable

/**
 * 文字弹窗
 */
class MessageDialog(
    context: Context,
    var content: String = "",
    var actionListener: ActionListener? = null
) : BaseDialog<DialogMessageBinding>(context) {
    private var actionText = ""
    private var closeable = true
    /**
     * Setter defaults: blank action text keeps the layout's button label, the close button is
     * shown, and content is left-aligned.
     */
    private var contentGravity: Int = Gravity.LEFT

    override fun initData() {
        if (actionText.isNotEmpty()) {
            vb.btnAction.text = actionText
        }
        vb.btnClose.visibility = if (closeable) View.VISIBLE else View.GONE
        vb.tvContent.setScrollable()
        vb.tvContent.text = content
        vb.tvContent.gravity = contentGravity
        // With closeable false the close button is gone and back presses or outside taps no longer
        // cancel, so only the action button dismisses.
        setCancelable(closeable)

    }

    override fun initListener() {
        vb.btnAction.onExecClick {
            // Dismisses first, so the listener runs with the dialog already closing.
            dismiss()
            actionListener?.onActionClick()
        }
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    /**
     * 设置弹窗内容文本布局位置
     * @param gravity 布局位置
     * @return MessageDialog
     */
    fun setContentGravity(gravity: Int): MessageDialog {
        this.contentGravity = gravity
        return this
    }

    /**
     * 设置操作按钮文本
     * @param value 文本
     * @return MessageDialog
     */
    fun setActionText(value: String): MessageDialog {
        this.actionText = value
        return this
    }

    interface ActionListener {
        fun onActionClick()

    }

    /**
     * 设置弹窗内容是否可关闭
     *
     * @param value 可关闭
     * @return MessageDialog
     */
    fun setCloseable(value: Boolean): MessageDialog {
        this.closeable = value
        return this
    }
}
