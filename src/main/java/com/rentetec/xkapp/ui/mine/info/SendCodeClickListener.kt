/*
 * Click handler for the get-code button. It sends an SMS code to the mobile number of the view
 * model's current customer and starts the activity's countdown.
 */
package com.rentetec.xkapp.ui.mine.info

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.rentetec.devbox.core.ext.entranceToast
import com.rentetec.xkapp.databinding.UpdateNumberBinding
import com.rentetec.xkapp.util.errorMessageOf
import com.rentetec.xkapp.util.network.service.sendSmsCode

internal class SendCodeClickListener(
    binding: UpdateNumberBinding?,
    private val activity: CheckNumberActivity
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        onSendCodeClicked(view)
    }

    private fun onSendCodeClicked(textView: TextView) {
        val customer = activity.viewModel.customer().value
        // With no customer loaded, the click does nothing. Otherwise the countdown starts at once,
        // without waiting for the send result.
        if (null != customer) {
            activity.showLoading()
            sendSmsCode(
                activity.lifecycleScope,
                customer.mobile,
            ) { success, data ->
                activity.hideLoading()
                if (!success) {
                    activity.entranceToast(errorMessageOf(data))
                }
            }
            activity.countDownTimer.start()
        }
    }

}
