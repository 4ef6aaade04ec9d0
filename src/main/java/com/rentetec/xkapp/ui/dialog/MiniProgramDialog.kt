/*
 * Shows scrollable text with an action button and an optional close button. The chainable setters
 * store the label, gravity and closeability, which initData reads when building the view. The
 * action dismisses the dialog before notifying the optional listener.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.rentetec.xkapp.databinding.DialogMiniProgramBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setScrollable

class MiniProgramDialog(
    context: Context,
    var content: String = "",
    var actionListener: ActionListener? = null
) : BaseDialog<DialogMiniProgramBinding>(context) {

    private var actionText: String = ""
    private var contentGravity: Int = Gravity.LEFT
    private var closeable: Boolean = true

    override fun initData() {

        // An empty actionText keeps whatever label the layout defines.
        if (!TextUtils.isEmpty(actionText)) {
            vb.btnAction.text = actionText
        }

        // The same closeable flag also feeds setCancelable below, so false both hides the close
        // button and stops the dialog from being cancelled.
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
        }
    }


    fun setContentGravity(gravity: Int): MiniProgramDialog {
        this.contentGravity = gravity
        return this
    }

    fun setActionText(value: String): MiniProgramDialog {
        actionText = value
        return this
    }

    fun setCloseable(value: Boolean): MiniProgramDialog {
        closeable = value
        return this
    }

    interface ActionListener {
        fun onActionClick()
    }
}
