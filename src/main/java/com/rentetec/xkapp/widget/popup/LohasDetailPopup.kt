/*
 * Popup with two action buttons. Each button closes the popup and shows a short toast naming its
 * action. The handlers are attached only if vb was bound during setContentView.
 */
package com.rentetec.xkapp.widget.popup

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.PopupLohasDetailBinding
import com.rentetec.xkapp.ext.onExecClick
import razerdp.basepopup.BasePopupWindow

class LohasDetailPopup(context: Context) : BasePopupWindow(context) {

    var vb: PopupLohasDetailBinding? = null

    init {
        setContentView(R.layout.popup_lohas_detail)

        // Both buttons dismiss before showing the toast.
        vb?.let {
            vb!!.btnPublishActSite.onExecClick {
                dismiss()
                ToastUtils.showShort("发布活动现场")
            }

            vb!!.btnPublishDiscussion.onExecClick {
                dismiss()
                ToastUtils.showShort("发布讨论")
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        vb = PopupLohasDetailBinding.bind(contentView)
    }


}
