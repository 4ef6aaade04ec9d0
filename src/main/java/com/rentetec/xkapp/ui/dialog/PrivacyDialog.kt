package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.DialogPrivacyBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.utils.SpannableStringUtils

/**
 * 隐私政策弹窗: shown on first start until the user answers. The two policy names in the text open
 * their pages. Back and taps outside do nothing, so one of the two buttons must be pressed; the
 * listener gets true for agree and false for decline.
 */
class PrivacyDialog(
    context: Context,
    var actionListener: ActionListener? = null
) : BaseDialog<DialogPrivacyBinding>(context) {

    override fun initData() {
        setCancelable(false)
        vb.tvTitle.text = "用户协议与隐私政策"
        vb.tvContent.movementMethod = LinkMovementMethod.getInstance()
        vb.tvContent.highlightColor = Color.TRANSPARENT
        vb.tvContent.text = SpannableStringUtils.getPrivacySpanString(
            context,
            R.color.colorActiveBlue,
            CONTENT,
            "《用户协议》",
            "《隐私政策》"
        )
        vb.btnPositive.text = "同意"
        vb.btnNegative.text = "不同意并退出"
    }

    override fun initListener() {
        vb.btnPositive.onExecClick {
            dismiss()
            actionListener?.onActionClick(true)
        }
        vb.btnNegative.onExecClick {
            dismiss()
            actionListener?.onActionClick(false)
        }
    }

    interface ActionListener {
        /** flag: true when the user agreed. */
        fun onActionClick(flag: Boolean)
    }

    private companion object {
        const val CONTENT = "欢迎使用！我们非常重视您的个人信息和隐私保护。在您使用前，请仔细阅读" +
                "《用户协议》和《隐私政策》，了解我们如何收集、使用和保护您的信息。" +
                "点击“同意”即表示您已阅读并同意上述协议；点击“不同意并退出”将退出应用。"
    }
}
