/*
 * Shows a dialog whose image, when tapped, closes it and then calls onImageClick; the close button
 * only dismisses.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import com.rentetec.xkapp.databinding.DialogQuestionnaireBinding
import com.rentetec.xkapp.ext.onExecClick

class QuestionnaireDialog(
    context: Context,
    var actionListener: ActionListener? = null
) : BaseDialog<DialogQuestionnaireBinding>(context = context) {

    override fun initData() {

    }

    override fun initListener() {
        vb.ivImage.onExecClick {
            dismiss()
            actionListener?.onImageClick()
        }

        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    interface ActionListener {
        fun onImageClick()
    }
}
