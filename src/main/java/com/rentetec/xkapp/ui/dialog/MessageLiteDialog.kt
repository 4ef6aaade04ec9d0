/*
 * Shows a simple message dialog with an optional title and a close button. setTitleText stores the
 * title for initData to apply, and the content is fixed at construction.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.rentetec.xkapp.databinding.DialogMessageLiteBinding
import com.rentetec.xkapp.ext.onExecClick

class MessageLiteDialog(
    context: Context,
    val content: String = ""
) :
    BaseDialog<DialogMessageLiteBinding>(context) {

    private var titleText: String = ""

    override fun initData() {

        if (!TextUtils.isEmpty(titleText)) {
            vb.tvTitle.text = titleText
            vb.tvTitle.visibility = View.VISIBLE
        } else {
            vb.tvTitle.visibility = View.GONE
        }

        // Turns each literal "/n" into a real line break, so "a/nb" displays on two lines.
        vb.tvContent.text = content.replace("/n", "\n")

    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }


    }


    fun setTitleText(value: String): MessageLiteDialog {
        titleText = value
        return this
    }

    interface ActionListener {
        fun onActionClick()
    }
}
