/*
 * Shows a scrollable notification message with an action button and an optional close button,
 * configured through chainable setters that initData reads. Both buttons dismiss the dialog first
 * and then report to the optional listener: the action through onActionClick and the close button
 * through onCloseClick.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.rentetec.xkapp.databinding.DialogMessageBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setScrollable

class NotificationMessageDialog(
    context: Context,
    var content: String = "",
    var actionListener: ActionListener? = null
) : BaseDialog<DialogMessageBinding>(context) {

    private var actionText: String = ""
    private var contentGravity: Int = Gravity.LEFT
    private var closeable: Boolean = true

    override fun initData() {

        // An empty actionText leaves the layout's own button label.
        if (!TextUtils.isEmpty(actionText)) {
            vb.btnAction.text = actionText
        }

        // With closeable false, the close button is hidden and setCancelable(false) below stops
        // cancelling, so onCloseClick can only fire when closeable is true.
        vb.btnClose.visibility = if (closeable) View.VISIBLE else View.GONE

        vb.tvContent.setScrollable()
        vb.tvContent.text = content
        vb.tvContent.gravity = contentGravity

        setCancelable(closeable)
    }

    override fun initListener() {

        vb.btnAction.onExecClick {
            dismiss()
            actionListener?.onActionClick()
        }

        vb.btnClose.onExecClick {
            dismiss()
            actionListener?.onCloseClick()
        }
    }


    fun setContentGravity(gravity: Int): NotificationMessageDialog {
        this.contentGravity = gravity
        return this
    }

    fun setActionText(value: String): NotificationMessageDialog {
        actionText = value
        return this
    }

    fun setCloseable(value: Boolean): NotificationMessageDialog {
        closeable = value
        return this
    }

    interface ActionListener {
        fun onActionClick()
        fun onCloseClick()
    }
}
