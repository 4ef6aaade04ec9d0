/*
 * Shows a card with an optional name, an advisor label chosen by dataType and a QR image loaded
 * from content. The share and save buttons capture the card view as a bitmap, hand it to the
 * listener and then close the dialog.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.text.TextUtils
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.DialogQrCodeBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.utils.GlideUtils
import android.graphics.Bitmap

class QRCodeDialog(context: Context, val name: String, val content: String, val dataType: Int = 1, val actionListener: ActionListener? = null) :
    BaseDialog<DialogQrCodeBinding>(context) {

    /**
     * 初始化数据
     */
    override fun initData() {
        // An empty name hides the name view rather than showing blank text.
        if (!TextUtils.isEmpty(name)) {
            vb.tvName.text = name
            vb.tvName.isVisible = true
        } else {
            vb.tvName.isVisible = false
        }

        // Any dataType other than 1 or 2 leaves the label text as the layout defines it.
        when (dataType) {
            1 -> {
                vb.tvAdvisorType.text = "销售顾问"
            }
            2 -> {
                vb.tvAdvisorType.text = "服务顾问"
            }
        }
        GlideUtils.showImageCenterCrop(vb.ivQrCode, 0, content)
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        vb.btnShare.onExecClick {
            // The card is rendered to a bitmap only when a listener exists; the dialog is
            // dismissed either way.
            actionListener?.let {
                val bitmap: Bitmap = ConvertUtils.view2Bitmap(vb.clCard)
                it.onShareClick(bitmap)
            }
            dismiss()
        }
        vb.btnSaveCard.onExecClick {
            actionListener?.let {
                val bitmap: Bitmap = ConvertUtils.view2Bitmap(vb.clCard)
                it.onSaveClick(bitmap)
            }
            dismiss()
        }

        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    interface ActionListener {
        fun onShareClick(bitmap: Bitmap)
        fun onSaveClick(bitmap: Bitmap)
    }
}
