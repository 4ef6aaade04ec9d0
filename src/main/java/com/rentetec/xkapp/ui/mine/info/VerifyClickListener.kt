/*
 * Click handler for the confirm button. It checks the entered SMS code and, on a positive answer,
 * opens number modification and closes this screen.
 */
package com.rentetec.xkapp.ui.mine.info

import androidx.lifecycle.lifecycleScope
import com.rentetec.devbox.core.ext.entranceToast
import com.rentetec.xkapp.databinding.UpdateNumberBinding
import com.rentetec.xkapp.util.network.service.checkSmsCode
import com.rentetec.xkapp.widget.common.TurnoverTextView

internal class VerifyClickListener(
    private val binding: UpdateNumberBinding?,
    private val activity: CheckNumberActivity
) : (TurnoverTextView) -> Unit {

    override fun invoke(view: TurnoverTextView) {
        onVerifyClicked(view)
    }

    private fun onVerifyClicked(textView: TurnoverTextView) {
        val code = binding?.etCode?.text.toString()
        // Empty input is rejected here, before the loading indicator or any request.
        if (code.isEmpty()) {
            activity.entranceToast("验证码为空")
            return
        }
        activity.showLoading()
        checkSmsCode(
            activity.lifecycleScope,
            code,
        ) { success, data ->
            activity.hideLoading()
            // Only a successful call that returns true moves on. A successful call that returns
            // false shows an error toast, and a failed call just hides the loading indicator.
            if (success) {
                if (!data) {
                    activity.entranceToast("验证码错误")
                } else {
                    ModifyNumberActivity.start(activity)
                    activity.finish()
                }
            }
        }
    }

}
