/*
 * Runs the screen that unbinds one vehicle from the account after an SMS code check. Tapping the
 * get-code button asks the view model whether an image check is needed. If so, a bundled web page
 * in the WebView runs the check and returns randstr and ticket through JsBridge, and these go into
 * the SMS request. If not, the SMS is requested with empty values. A sent code starts a 60-second
 * countdown and shows the code field. The unbind button confirms in a dialog, then sends the vin
 * and code. currentLoginStep, shared by the timer, displayLoginStep and the get-code handler,
 * controls when a new code may be requested.
 */
package com.rentetec.xkapp.ui.main

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.databinding.ActivityUnbindCarBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.isNotEmpty
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UnbindCarBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.main.viewmodel.UnbindCarViewModel
import com.rentetec.xkapp.utils.GlideUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UnbindCarActivity : BaseActivity<UnbindCarViewModel, ActivityUnbindCarBinding>() {

    companion object {
        const val LOGIN_STEP_1 = 1
        const val LOGIN_STEP_2 = 2

        @JvmStatic
        fun startActivity(context: Context, item: Int) {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            // The "item" extra is the index of the vehicle to unbind in vehicleInfoData.
            context.startActivity(Intent(context, UnbindCarActivity::class.java).also { intent ->
                if (context is Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("item", item)
            })
        }
    }

    /**
     * Counts 60 seconds in 1-second ticks. It is created lazily on the first start or cancel.
     */
    private val timer: CountDownTimer by lazy {
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59500 ms shows as 59 seconds.
                countDownRemaining = (millisUntilFinished / 1000).toInt()
                vb.tvLoginTime.text = "${countDownRemaining}秒后可重新获取"
            }

            override fun onFinish() {
                vb.tvLoginTime.text = ""
                // The code field stays shown for a late SMS; a new code may be requested again.
                currentLoginStep = LOGIN_STEP_1
            }
        }
    }

    /**
     * Index into vehicleInfoData, read from the intent in initData. It defaults to 0.
     */
    private var item: Int = 0
    /**
     * Unformatted mobile number from AppKV. It is used for every SMS request; vb.phoneNumber only
     * shows the spaced copy.
     */
    private var phone: String? = ""
    private var countDownRemaining = 0
    /**
     * Filled in initData from the selected vehicle. It stays empty if vehicleInfoData has no
     * entries.
     */
    private var vin = ""


    private var currentLoginStep = LOGIN_STEP_1

    /**
     * Step 1 shows the phone row and hides the code field. Any other value shows the code field
     * and opens the keyboard on it.
     */
    private fun displayLoginStep(step: Int) {
        currentLoginStep = step
        if (currentLoginStep == LOGIN_STEP_1) {
            vb.layoutPhoneNumber.visibility = View.VISIBLE
            vb.vcLoginCode.visibility = View.GONE
            vb.etVerifyCode.requestFocus()
        } else {
            vb.layoutPhoneNumber.visibility = View.GONE
            vb.vcLoginCode.visibility = View.VISIBLE
            vb.vcLoginCode.requestFocus()
            KeyboardUtils.showSoftInput(vb.vcLoginCode)
        }
    }

    override fun getViewBinding(): ActivityUnbindCarBinding {
        return ActivityUnbindCarBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // True means an image check is required. The loading shown here is dismissed by the
        // WebChromeClient once the page reaches 100 percent. False skips the page and requests the
        // SMS with blank randstr and ticket.
        vm.imgVerifyData.observe(this) {
            if (it == true) {
                showLoading()
                vb.webView.isVisible = true
                vb.webView.loadUrl("file:///android_asset/webSource/verify/index.html")
            } else {
                phone?.let { it1 -> vm.sendSMSForLogin(it1, "", "", LoadingConfig(true)) }
            }
        }

        // Restarting the timer resets the countdown to 60 seconds. The step is set to 2 so further
        // get-code taps are ignored until the timer finishes.
        vm.sendSMSData.observe(this) {
            timer.start()
            vb.tvLoginTime.isVisible = true
            displayLoginStep(LOGIN_STEP_2)
            ToastUtils.showShort("验证码已发送${it.data.setEmptyToBlank()}")
        }

        // Posts the vehicle-update event with obj 2 so subscribers can refresh, then leaves the
        // screen.
        vm.unbindCarData.observe(this) {
            EventBus.getDefault().post(
                EventMessage(
                    code = EventCode.EVENT_UPDATE_VEHICE,
                    obj = 2
                )
            )
            ToastUtils.showShort("解绑成功")
            onBackPressed()
        }
    }

    override fun initData() {
        item = intent.getIntExtra("item", 0)
        // A zero colour and zero alpha make the WebView transparent, so the verify page overlays
        // this screen.
        vb.webView.setBackgroundColor(0) // 设置背景色
        vb.webView.background.alpha = 0 // 设置填充透明度 范围：0-255
        vb.webView.settings.javaScriptEnabled = true
        vb.webView.settings.useWideViewPort = true
        vb.webView.settings.loadWithOverviewMode = true
        vb.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        vb.webView.webViewClient = object : WebViewClient() {
            // Loads every non-empty URL in this same WebView and returns true so no external app
            // handles it.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                if (view != null) {
                    if (!TextUtils.isEmpty(url)) {
                        view.loadUrl(url!!)
                    }
                }
                return true
            }
        }
        vb.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress >= 100) {
                    dismissLoading()
                }
            }
        }
        // The page calls jsBridge.getData with the verification result.
        vb.webView.addJavascriptInterface(JsBridge(), "jsBridge")

        phone = AppKV.getInstance().getUserMobile()
        // Only 11-digit numbers are spaced. The second insert counts the first space, so
        // 12345678901 becomes "123 45678901" and then "123 456 78901".
        if (!phone.isNullOrEmpty() && phone!!.length == 11) {
            val sb = StringBuffer(phone)
            sb.insert(3, " ")
            sb.insert(7, " ")
            vb.phoneNumber.setText(sb)
        }
        vb.includeNavBar.tvTitle.text = "解绑座驾"
        vb.includeNavBar.btnAction.visibility = View.GONE
        // The plate, series name, image and vin shown here all come from the entry at index item.
        vehicleInfoData.value?.run {
            if (isNotEmpty()) {
                vin = vehicleInfoData.value!![item].vin.setEmptyToBlank()
                vb.tvCarNumber.text = vehicleInfoData.value!![item].plate.setEmptyToBlank()
                vb.tvCarType.text =
                    vehicleInfoData.value!![item].zhbSeriesName.setEmptyToBlank()
                GlideUtils.showImageFitCenter(
                    vb.ivCar, 0,
                    vehicleInfoData.value!![item].modelShowSideCover.setEmptyToBlank()
                )
            }
        }
    }

    override fun initListener() {
        vb.apply {
            btnUnbind.onExecClick {
                val verifyCode = vcLoginCode.text.toString().setEmptyToBlank()
                // An empty code only shows a toast. Otherwise the unbind request is sent only
                // after the user confirms in the dialog.
                if (verifyCode.isNotEmpty()) {
                    MessageDialog(mContext, "确定要解绑该车辆吗？", object : MessageDialog.ActionListener {
                        override fun onActionClick() {
                            vm.unbindCar(UnbindCarBody(vin.setEmptyToBlank(), verifyCode))
                        }
                    })
                        .setContentGravity(Gravity.CENTER)
                        .setActionText("确定解绑")
                        .show()

                } else {
                    ToastUtils.showShort("无效验证码")
                }
            }
            btnGetVerifyCode.onExecClick {
                val telNumber = phone
                // Without a stored number no code can be requested, so the handler stops here.
                if (telNumber.isNullOrEmpty()) {
                    ToastUtils.showShort("无法获取当前电话号码，操作失败!")
                    return@onExecClick
                }
                // The SMS can only be requested in step 1. A successful send switches to step 2,
                // and the countdown finishing switches back, so taps before then do nothing.
                if (currentLoginStep == LOGIN_STEP_1) {
                    phone?.run {
                        vm.checkImgVerify(this, LoadingConfig(true))
                    }
                }
            }
            includeNavBar.btnBack.onExecClick {
                onBackPressed()
            }
        }
    }


    inner class JsBridge {
        /**
         * JS端验证完成后调用此方法回传验证结果
         */
        @JavascriptInterface
        fun getData(data: String) {
            // JavaScript interface calls arrive off the main thread, so view changes and the SMS
            // request run inside runOnUiThread.
            runOnUiThread {
                val temp = data
                vb.webView.isVisible = false
                vb.webView.loadUrl("")
                Log.e("JsBridge", "data->$data")
                try {
                    // A payload that is not JSON, or lacks randstr or ticket, throws here. The
                    // catch then dismisses the loading and no SMS is sent.
                    val jsonObject = JSONObject(temp)
                    val randStr = jsonObject.getString("randstr")
                    val ticket = jsonObject.getString("ticket")
                    showLoading()
                    phone?.run {
                        vm.sendSMSForLogin(this, randStr, ticket, LoadingConfig(true))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dismissLoading()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to tvLoginTime after the screen is gone.
        timer.cancel()
    }

    /**
     * Uses the status bar view in the nav bar include as the status bar, with dark status bar
     * text.
     */
    override fun initImmersionBar() = ImmersionBar.with(this)
        .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
        .statusBarDarkFont(true, 0.2f)
        .transparentStatusBar()
        .init()
}
