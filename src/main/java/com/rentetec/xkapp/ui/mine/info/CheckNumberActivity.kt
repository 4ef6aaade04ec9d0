/*
 * Screen that shows the customer's current mobile number, sends an SMS code to it and checks the
 * entered code before moving on to number modification. The view model's customer LiveData feeds
 * both the phone label and the send-code listener. The send-code listener starts the shared
 * countDownTimer, which locks the get-code button for sixty seconds. All listeners are wired in
 * initData once the binding exists, and the timer is cancelled in onDestroy.
 */
package com.rentetec.xkapp.ui.mine.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.UpdateNumberBinding
import com.rentetec.xkapp.ext.ActivityFactoryProvider
import com.rentetec.xkapp.ext.ActivityStoreProvider
import com.rentetec.xkapp.ext.ViewModelLazy
import com.rentetec.xkapp.ext.clicked
import com.rentetec.xkapp.ext.setImmersed
import com.rentetec.xkapp.util.launchActivity
import frame.core.ui.base.activity.BaseBindingActivity

/**
 * 验证绑定的手机号
 */
class CheckNumberActivity :
    BaseBindingActivity<UpdateNumberBinding>(R.layout.activity_update_number) {

    val viewModel: CheckNumberViewModel by ViewModelLazy(
        CheckNumberViewModel::class,
        ActivityStoreProvider(this),
        ActivityFactoryProvider(this)
    )

    /**
     * Built on first access, which normally happens when a code is sent; its init block disables
     * the get-code button at creation.
     */
    val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                dataBinding()?.tvGetCode?.isEnabled = true
                dataBinding()?.tvGetCode?.text = "重新获取"
            }

            init {
                dataBinding()?.tvGetCode?.isEnabled = false
            }

            override fun onTick(millisUntilFinished: Long) {
                // Example: with 45,300 ms left, the label shows 45 whole seconds.
                dataBinding()?.tvGetCode?.text = "${(millisUntilFinished / 1000).toInt()}秒后重新获取"
            }
        }
    }

    fun initData() {
        dataBinding()?.let { binding ->
            viewModel.customer().observe(
                this,
                PhoneNumberObserver(binding)
            )
            binding.etCode.onFocusChangeListener = FocusHighlighter(binding)
            binding.tvGetCode.clicked(SendCodeClickListener(binding, this))
            binding.tvConfirm.clicked(VerifyClickListener(binding, this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersed(false)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    companion object {
        fun start(context: Context) {
            context.launchActivity(Intent(context, CheckNumberActivity::class.java))
        }
    }
}
