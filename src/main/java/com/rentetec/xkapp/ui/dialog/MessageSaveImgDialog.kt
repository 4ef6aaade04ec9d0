/*
 * Shows an image loaded from url in a dialog with an action button and a close button. The action
 * captures the image view as a Bitmap, hands it to the optional listener, then dismisses.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.DialogMessageSaveImgBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.utils.GlideUtils

class MessageSaveImgDialog(
    context: Context,
    var url: String,
    val actionListener: ActionListener? = null
) :
    BaseDialog<DialogMessageSaveImgBinding>(context)
{

    override fun initData() {
        if (TextUtils.isEmpty(url)) {
            dismiss()
        }
        GlideUtils.showImageCenterCrop(vb.tvImg, R.drawable.ic_default_avatar,url.setEmptyToBlank())
    }

    override fun initListener() {
        vb.btnAction.onExecClick {
            actionListener?.let {
                // The bitmap is taken from the view while the dialog is still showing, before
                // dismiss runs below. Without a listener, no bitmap is captured.
                val bitmap = ConvertUtils.view2Bitmap(vb.tvImg)
                it.onActionClick(bitmap)
            }
            dismiss()
        }

        vb.btnClose.onExecClick {
            dismiss()
        }
    }


    interface ActionListener {
        fun onActionClick(imgBitmap: Bitmap)
    }
}
