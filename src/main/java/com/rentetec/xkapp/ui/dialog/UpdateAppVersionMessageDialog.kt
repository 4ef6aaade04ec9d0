/*
 * Shows a message dialog with scrollable text, an action button and an optional close button.
 * Chained setters only store values in fields. initData copies those values onto the views and
 * initListener wires the buttons, so any setting made after initData has run never reaches the
 * views.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.rentetec.xkapp.databinding.DialogUpdateMessageBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setScrollable

/**
 * @description: 提示对话框
 */
class UpdateAppVersionMessageDialog(
    context: Context,
    var content: String = "",
    var actionListener: ActionListener? = null
) : BaseDialog<DialogUpdateMessageBinding>(context) {

    /**
     * Drives both the close button's visibility and setCancelable, so false hides the close button
     * and also stops the dialog being cancelled.
     */
    private var closeable: Boolean = true
    private var contentGravity = Gravity.LEFT
    private var actionText: String = ""

    override fun initData() {
        // An empty actionText leaves the button with the text it already has.
        if (!TextUtils.isEmpty(actionText)) {
            vb.btnAction.text = actionText
        }
        vb.btnClose.visibility = if (closeable) View.VISIBLE else View.GONE
        vb.tvContent.setScrollable()
        vb.tvContent.text = content
        vb.tvContent.gravity = contentGravity
        setCancelable(closeable)
    }

    override fun initListener() {
        // The action button does not dismiss the dialog; the listener has to do that if it is
        // needed.
        vb.btnAction.onExecClick { actionListener?.onActionClick() }
        vb.btnClose.onExecClick { dismiss() }
    }

    /**
     * 设置正文内容的对齐方式
     * use [Gravity.START] or [Gravity.END] or [Gravity.CENTER_HORIZONTAL]
     */
    fun setContentGravity(gravity: Int): UpdateAppVersionMessageDialog {
        contentGravity = gravity
        return this
    }

    /**
     * 设置确认按钮文本
     */
    fun setActionText(value: String): UpdateAppVersionMessageDialog {
        actionText = value
        return this
    }

    /**
     * 设置是否可以被关闭
     */
    fun setCloseable(value: Boolean): UpdateAppVersionMessageDialog {
        closeable = value
        return this
    }

    interface ActionListener {
        fun onActionClick()
    }
}
