/*
 * Works like MessageDialog, but its listener is also told when the close button is pressed. The
 * setters store values for initData to apply and return the dialog for chaining. The action and
 * close buttons each dismiss first and then notify the optional listener.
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
class MessageHasLocationDialog(
    context: Context,
    var content: String = "",
    var actionListener: ActionListener? = null
) : BaseDialog<DialogMessageBinding>(context) {
    private var actionText = ""
    private var closeable = true
    private var contentGravity: Int = Gravity.LEFT

    override fun initData() {
        if (actionText.isNotEmpty()) {
            vb.btnAction.text = actionText
        }
        vb.btnClose.visibility = if (closeable) View.VISIBLE else View.GONE
        vb.tvContent.setScrollable()
        vb.tvContent.text = content
        vb.tvContent.gravity = contentGravity
        // When not closeable, the close button is hidden and cancelling by back press or outside
        // tap is off, so onClose cannot fire and only the action button ends the dialog.
        setCancelable(closeable)

    }

    override fun initListener() {
        vb.btnAction.onExecClick {
            dismiss()
            actionListener?.onActionClick()
        }
        vb.btnClose.onExecClick {
            dismiss()
            // Runs only for the close button; cancelling by back press or outside tap dismisses
            // without calling onClose.
            actionListener?.onClose()
        }
    }

    /**
     * 设置弹窗内容文本布局位置
     * @param gravity 布局位置
     * @return MessageHasLocationDialog
     */
    fun setContentGravity(gravity: Int): MessageHasLocationDialog {
        this.contentGravity = gravity
        return this
    }

    /**
     * 设置操作按钮文本
     * @param value 文本
     * @return MessageHasLocationDialog
     */
    fun setActionText(value: String): MessageHasLocationDialog {
        this.actionText = value
        return this
    }

    interface ActionListener {
        fun onActionClick()
        fun onClose()
    }

    /**
     * 设置弹窗内容是否可关闭
     *
     * @param value 可关闭
     * @return MessageHasLocationDialog
     */
    fun setCloseable(value: Boolean): MessageHasLocationDialog {
        this.closeable = value
        return this
    }
}
