/*
 * Shows a partner invitation share sheet. initData fills in the banner image, a QR code image, the
 * title, the description and the invitation code. Each WeChat button renders clShareImage to a
 * Bitmap, hands it to the listener and then dismisses, while close only dismisses.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.DialogShareFmPartnerBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils

/**
 * 合伙人邀请分享弹窗
 */
class ShareFMPartnerDialog(
    context: Context,
    val title: String,
    val description: String,
    val invitationCode: String,
    val imageUrl: String,
    val actionListener: ActionListener? = null,
) : BaseSlidingUpDialog<DialogShareFmPartnerBinding>(context) {

    override fun initData() {
        // The default banner drawable is passed along with the image URL, which is loaded with
        // center crop.
        GlideUtils.showImageCenterCrop(vb.ivImage, R.drawable.ic_default_banner, imageUrl)
        // The QR code URL is built by DynamicDnsUtils from a fixed file name.
        GlideUtils.showImageCenterCrop(vb.ivQrCode, 0, DynamicDnsUtils.dynamicJointUrl("downloadqrcode.jpg").toString())
        vb.tvTitle.text = title
        vb.tvDescription.text = description
        vb.tvInvitationCode.text = "邀请码：$invitationCode"
    }

    override fun initListener() {
        vb.btnWechat.onExecClick {
            // view2Bitmap captures clShareImage as it is drawn at the moment of the tap, so an
            // image still loading at that point may be missing from the bitmap.
            actionListener?.onShareWechatClick(ConvertUtils.view2Bitmap(vb.clShareImage))
            dismiss()
        }
        vb.btnWechatCircle.onExecClick {
            actionListener?.onShareWechatCircleClick(ConvertUtils.view2Bitmap(vb.clShareImage))
            dismiss()
        }
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    interface ActionListener {
        fun onShareWechatClick(bitmap: Bitmap)

        fun onShareWechatCircleClick(bitmap: Bitmap)
    }
}
