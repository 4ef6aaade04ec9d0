/*
 * Runs a two-step phone login screen. In step one, the agreement checkbox and phone number are
 * checked, and the view model is asked whether an image check is needed. If it is, a bundled page
 * in the WebView runs the check and hands randstr and ticket back through JsBridge; if not, the
 * SMS is requested straight away. Once the SMS is sent, a 60-second countdown starts and the
 * screen switches to step two, where the code and the push registration id are sent to login.
 * currentLoginStep and countDownRemaining are shared state that isBtnNextActive reads to decide
 * whether the next button is shown as selected.
 */
package com.rentetec.xkapp.ui.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.redirectAfterLogin
import com.rentetec.xkapp.databinding.ActivityLoginBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.login.viewmodel.LoginViewModel
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    /** 验证码倒计时剩余秒数 **/
    var countDownRemaining = 0

    /** 当前登录步骤 **/
    var currentLoginStep = LOGIN_STEP_1

    /**
     * Created on first use and restarted on each successful SMS send; 60 one-second ticks. Integer
     * division truncates, so a tick at 59,400 ms shows 59.
     */
    private val timer by lazy {
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownRemaining = (millisUntilFinished / 1000).toInt()
                vb.tvLoginTime.text = "${countDownRemaining}秒后可重新获取"
            }

            /**
             * Resetting to 0 is what lets isBtnNextActive return true again in step one; in step
             * two the button depends only on the code, so it is left alone.
             */
            override fun onFinish() {
                countDownRemaining = 0
                vb.tvLoginTime.text = ""
                if (currentLoginStep == LOGIN_STEP_1) {
                    vb.btnNext.isSelected = isBtnNextActive()
                }
            }
        }
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // True means an image check is required: a loading indicator stays up until the page
        // reports full progress. False or null sends the SMS at once with empty randstr and
        // ticket.
        vm.imgVerifyData.observe(
            this
        ) {
            if (it != null && it == true) {
                showLoading()
                vb.webView.visibility = View.VISIBLE
                vb.webView.loadUrl("file:///android_asset/webSource/verify/index.html")
            } else {
                vm.sendSMSForLogin(
                    vb.etPhoneNumber.text.toString(),
                    "",
                    "",
                    LoadingConfig(show = true)
                )
            }
        }

        // The order matters here: displayLoginStep sets step two before performClick, so an
        // auto-filled 4-character code goes through the login branch. Codes of any other length
        // are only shown in the toast.
        vm.sendSMSData.observe(this) { vcCode ->
            timer.start()
            vb.tvLoginTime.visibility = View.VISIBLE
            displayLoginStep(LOGIN_STEP_2)
            ToastUtils.showShort("验证码已发送${vcCode.setEmptyToBlank()}")
            if (!TextUtils.isEmpty(vcCode.setEmptyToBlank())) {
                if ((vcCode?.length ?: 0) == 4) {
                    vb.vcLoginCode.setText(vcCode)
                    KeyboardUtils.hideSoftInput(mContext as Activity)
                    vb.btnNext.performClick()
                }
            }
        }

        // A null user is ignored. Otherwise the user is stored, and the screen finishes on both
        // branches, whether it continues to profile setup or posts the token-update event and
        // redirects.
        vm.userInfoData.observe(this) {
            if (it != null) {
                AppKV.getInstance().setLoginUser(it)
                AppKV.getInstance().setHistoryUserInfo(saveUserInfo = it) // a saved account for switching
                if (it.newFlag == 1) {
                    //跳转到资料优化页面
                    ProfileOptimizeActivity.startActivity(mContext, it.id, it.mobile)
                } else {
                    EventBus.getDefault().post(EventMessage(EventCode.EVENT_UPDATE_FM_TOKEN))
                    redirectAfterLogin()
                }
                finish()
            }
        }
    }

    override fun initData() {
        vb.apply {
            // Background and its alpha are cleared so the verification page sits over the login
            // layout.
            webView.setBackgroundColor(0)
            webView.background.alpha = 0
            webView.settings.apply {
                javaScriptEnabled = true
                this.useWideViewPort = true
                this.loadWithOverviewMode = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // Every navigation is reloaded inside this WebView, and returning true stops the
            // system from handling the URL.
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (view != null && !TextUtils.isEmpty(url)) {
                        view.loadUrl(url!!)
                    }
                    //记得return true，使本方法返回true：消耗掉给系统处理的URL回调，避免系统将此url通过外部浏览器打开。
                    return true
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Pairs with the showLoading call made before the verification page loads.
                    if (newProgress >= 100) {
                        dismissLoading()
                    }
                }
            }
            // The page calls getData on this object under the name given here.
            webView.addJavascriptInterface(JsBridge(), "jsBridge")
        }
        // The link movement method makes the protocol spans clickable, and the transparent
        // highlight hides the tap colour.
        vb.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        vb.tvProtocol.highlightColor = Color.TRANSPARENT
        vb.tvProtocol.text = SpannableStringUtils.getPrivacySpanStringForLogin(
            mContext,
            R.color.colorActiveBlue,
            getString(R.string.text_agree_protocol),
            "隐私政策",
            "用户协议"
        )
    }

    override fun initListener() {
        vb.apply {
            btnClose.onExecClick {
                finish()
            }

            ivDelete.onExecClick {
                etPhoneNumber.setText("")
            }

            // Toggled first so that isBtnNextActive reads the new checked state.
            tvCheck.onExecClick {
                tvCheck.toggle()
                btnNext.isSelected = isBtnNextActive()
            }

            btnNext.onExecClick {
                // Passing true shows a toast naming the first failed check. The early return keeps
                // invalid input from reaching the view model.
                if (!isBtnNextActive(true)) {
                    return@onExecClick
                }
                val phoneNumber = vb.etPhoneNumber.text.toString()
                when (currentLoginStep) {
                    LOGIN_STEP_1 -> {
                        vm.checkImgVerify(phoneNumber, LoadingConfig(show = true))
                    }
                    LOGIN_STEP_2 -> {
                        val verifyCode = vb.vcLoginCode.text.toString()
                        // Read at click time and sent with the code to login.
                        val jPushRegisterId =
                            JPushInterface.getRegistrationID(App.getInstance())
                        vm.login(
                            phoneNumber,
                            verifyCode,
                            jPushRegisterId,
                            LoadingConfig(show = true)
                        )
                    }
                }
            }

            // Each edit updates the clear icon and re-evaluates the button.
            etPhoneNumber.setTextChangeListener {
                vb.ivDelete.visibility =
                    if (vb.etPhoneNumber.text.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
                vb.btnNext.isSelected = isBtnNextActive()
            }
        }
    }

    /**
     * Checks run in order, with agreement first and then the rules for the current step; only the
     * first failure shows a toast. Example: in step one, with a valid number and
     * countDownRemaining at 30, the result is false with no toast, so a new SMS cannot be
     * requested until the timer ends. In step two, a code of length 3 fails and a code of length 4
     * or more passes.
     */
    private fun isBtnNextActive(isShowToast: Boolean = false): Boolean {
        val phoneNumber = vb.etPhoneNumber.text.toString()
        val isCheck: Boolean = vb.tvCheck.isChecked
        val verifyCode = vb.vcLoginCode.text.toString()
        if (!isCheck) {
            if (isShowToast) {
                ToastUtils.showShort("请先同意用户协议")
            }
            return false
        }
        when (currentLoginStep) {
            LOGIN_STEP_1 -> {
                if (phoneNumber.isEmpty()) {
                    if (isShowToast) {
                        ToastUtils.showShort("请输入手机号码")
                    }
                    return false
                }
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    if (isShowToast) {
                        ToastUtils.showShort("手机号码格式错误")
                    }
                    return false
                }
                // Format checks pass, so availability now depends only on whether the countdown
                // has finished.
                return countDownRemaining == 0
            }
            LOGIN_STEP_2 -> return if (verifyCode.isEmpty()) {
                if (isShowToast) {
                    ToastUtils.showShort("请输入验证码")
                }
                false
            } else if (verifyCode.length < 4) {
                if (isShowToast) {
                    ToastUtils.showShort("验证码错误")
                }
                false
            } else {
                true
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching views after destruction.
        timer.cancel()
    }

    /**
     * Back first closes a visible verification page, then returns from step two to step one; only
     * in step one does it leave the screen.
     */
    override fun onBackPressed() {
        if (vb.webView.isVisible) {
            vb.webView.visibility = View.GONE
            return
        }
        if (currentLoginStep == LOGIN_STEP_2) {
            displayLoginStep(LOGIN_STEP_1)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Updates currentLoginStep before any view changes, so isBtnNextActive below sees the new
     * step.
     */
    private fun displayLoginStep(step: Int) {
        currentLoginStep = step
        when (step) {
            LOGIN_STEP_1 -> {
                //1：输入手机号码
                vb.layoutPhoneNumber.visibility = View.VISIBLE
                vb.vcLoginCode.visibility = View.GONE
                vb.llProtocolWrap.visibility = View.VISIBLE
                vb.etPhoneNumber.requestFocus()
                // Returning to step one while the countdown runs leaves the button unselected
                // until onFinish updates it.
                vb.btnNext.isSelected = isBtnNextActive()
            }
            else -> {
                //2：输入验证码
                vb.layoutPhoneNumber.visibility = View.GONE
                vb.vcLoginCode.visibility = View.VISIBLE
                vb.llProtocolWrap.visibility = View.GONE
                vb.vcLoginCode.requestFocus()
                // Step two hides the agreement row, but the checkbox stays checked, which
                // isBtnNextActive still requires.
                KeyboardUtils.showSoftInput(vb.vcLoginCode)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPageEnd in onPause so each visible period is reported as one page view.
        BaiduStatisticsUtils.onPageStart(this, "登录")

    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this, "登录")
    }

    /**
     * Methods marked with JavascriptInterface are called on a WebView background thread, which is
     * why the body posts to the UI thread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun getData(data: String?) {
            runOnUiThread {
                vb.webView.visibility = View.GONE
                vb.webView.loadUrl("")
                Log.e("JsBridge", "data->$data")
                try {
                    // A null or malformed payload, or a missing key, throws here. The catch then
                    // dismisses the loading indicator, and no SMS is requested.
                    val jsonObject = JSONObject(data)
                    /** 验证串 **/
                    val randstr = jsonObject.getString("randstr")

                    /** 票据 **/
                    val ticket = jsonObject.getString("ticket")
                    // Loading is shown before the request, and the LoadingConfig passed to the
                    // view model also asks for it.
                    showLoading()
                    vm.sendSMSForLogin(
                        vb.etPhoneNumber.text.toString(), randstr, ticket, LoadingConfig(true)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    dismissLoading()
                }
            }
        }
    }

    companion object {
        /** 登录第一步 **/
        const val LOGIN_STEP_1 = 1

        /** 登录第二步 **/
        const val LOGIN_STEP_2 = 2

        /**
         *  非 Activity 的上下文启动时需要添加 FLAG_ACTIVITY_NEW_TASK
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // An Application context has no task of its own, so the new-task flag is added; an
            // Activity context launches normally.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
