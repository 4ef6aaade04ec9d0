/*
 * Lets the user change the stored customer's phone number in two steps. First, an entered number
 * is checked and an SMS code is requested. Then the entered code is verified, and on success the
 * returned number is written to the customer and saved through the DAO. The view model supplies
 * the customer LiveData, and SmsCodeApi runs both requests on the lifecycle scope. A lazily built
 * 60-second countdown disables the get-code button and relabels it.
 */
package com.rentetec.xkapp.ui.mine.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.rentetec.devbox.core.ext.toast
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.ActivityLauncher
import com.rentetec.xkapp.common.CoroutineExt
import com.rentetec.xkapp.common.ErrorMessages
import com.rentetec.xkapp.common.network.api.SmsCodeApi
import com.rentetec.xkapp.config.room.dao.AppDatabaseProvider
import com.rentetec.xkapp.databinding.ModifyNumberBinding
import com.rentetec.xkapp.util.ActivityFactoryProvider
import com.rentetec.xkapp.util.ActivityStoreProvider
import com.rentetec.xkapp.util.PageNavigator
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.ViewModelLazy
import com.rentetec.xkapp.util.bind
import framework.base.mvvm.ui.activity.BaseBindingActivity

class ModifyNumberActivity : BaseBindingActivity<ModifyNumberBinding>(R.layout.activity_modify_number) {

    val viewModel by ViewModelLazy(
        ModifyNumberViewModel::class,
        ActivityStoreProvider(this),
        ActivityFactoryProvider(this)
    )

    /**
     * Built on first access, and its init block disables the get-code button at that moment. It
     * then ticks every 1000 ms for 60000 ms.
     */
    val timer by lazy {
        object : CountDownTimer(60000, 1000) {
            init {
                binding?.tvGetCode?.isEnabled = false
            }

            override fun onFinish() {
                binding?.tvGetCode?.isEnabled = true
                binding?.tvGetCode?.text = "重新获取"
            }

            override fun onTick(l: Long) {
                // l is the remaining milliseconds, so 59999 shows 59 and the label counts down
                // from about 59.
                binding?.tvGetCode?.text = "${(l / 1000).toInt()}秒后重新获取"
            }
        }

    }

    fun initData() {
        binding?.apply {
            // A no-op observer makes the LiveData active for this activity's lifecycle; the
            // confirm handler only reads customer.value.
            viewModel.customer.observe(this@ModifyNumberActivity, Observer { })

            tvPhone.setOnFocusChangeListener { view, b ->
                linePhone.isSelected = b
            }
            etCode.setOnFocusChangeListener { view, b ->
                lineCode.isSelected = b
            }

            ivClearPhone.bind {
                tvPhone.setText(null)
            }

            tvGetCode.bind {
                val phone = tvPhone.text.toString()
                if (phone.isEmpty()) {
                    toast("手机号为空")
                    return@bind
                }
                if (!PageNavigator.isValid(phone)) {
                    toast("手机号码格式不正确")
                    return@bind
                }
                showLoading()
                SmsCodeApi.sendCode(lifecycleScope, phone) { success, msg ->
                    hideLoading()
                    if (!success) {
                        toast(ErrorMessages.messageFor(msg))
                    }
                }
                // These run right after the request is issued, without waiting for its callback,
                // so the 60-second wait applies even when sending fails.
                tvGetCode.isEnabled = false
                timer.start()
            }

            tvConfirm.bind {
                // Nothing happens until the customer LiveData holds a value.
                val customer = viewModel.customer.value ?: return@bind
                val code = etCode.text.toString()
                if (code.isEmpty()) {
                    toast("验证码为空")
                    return@bind
                }
                showLoading()
                SmsCodeApi.verifyCode(lifecycleScope, code) { success, newPhone ->
                    hideLoading()
                    if (success && newPhone != null) {
                        customer.mobile = newPhone
                        // The save runs in a separate coroutine and finish() does not wait for it.
                        // A failed verification leaves the screen open without a message.
                        CoroutineExt.launch { AppDatabaseProvider.carClubMeetDao.update(customer) }
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later onTick or onFinish calls from updating the button after the
        // activity is destroyed.
        timer.cancel()
    }

    companion object {
        fun start(context: Context) {
            ActivityLauncher.launch(context, Intent(context, ModifyNumberActivity::class.java))
        }
    }
}
