/*
 * Resets the withdrawal password after an SMS check against the mobile number stored in AppKV.
 * Requesting a code goes through the view model, and its sendSMSData observer starts a 60-second
 * countdown that hides the request button until the countdown finishes. Submitting requires a
 * four-character code and two matching six-character passwords, then sends the phone number, the
 * MD5 hex of the password and the code. The changingBankCardData observer closes the screen, and
 * onDestroy cancels the timer.
 */
package com.rentetec.xkapp.ui.partner

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivitySetWithdrawalPasswordBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.body.ChangingBankCardPasswordBody
import com.rentetec.xkapp.model.body.SendSmsForPayPwdBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.partner.viewmodel.SetWithdrawalPasswordViewModel
import com.gyf.immersionbar.ImmersionBar
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SetWithdrawalPasswordActivity :
    BaseActivity<SetWithdrawalPasswordViewModel, ActivitySetWithdrawalPasswordBinding>() {

    /**
     * Read once on first use in initData, then reused for both the SMS request and the reset body.
     */
    private val phone: String by lazy {

        AppKV.instance.userMobile
    }
    /**
     * Receives the code string from the SMS response, but the submit handler overwrites it with
     * the typed text before checking it.
     */
    private var verifyCode: String? = ""

    //计时时间
    var countDownRemaining = 0
    /**
     * Created on first use and ticks once a second for 60 seconds; with 59400 ms left, a tick
     * stores 59. onFinish clears the label and shows the request button again.
     */
    private val timer by lazy {
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownRemaining = (millisUntilFinished / 1000).toInt()
                vb.tvTime.text =
                    countDownRemaining.toString() + "秒后可重新获取"
            }

            override fun onFinish() {
                vb.tvTime.text = ""
                vb.btnGetVerifyCode.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.run {
                val intent = Intent(context, SetWithdrawalPasswordActivity::class.java)
                if (context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    override fun getViewBinding(): ActivitySetWithdrawalPasswordBinding {

        return ActivitySetWithdrawalPasswordBinding.inflate(layoutInflater)

    }


    /**
     * Swaps the request button for the countdown label; onFinish restores only the button and
     * leaves the label visible but empty.
     */
    private fun displayLoginStep() {
        vb.btnGetVerifyCode.visibility = View.GONE
        vb.tvTime.visibility = View.VISIBLE
    }

    override fun initVM() {
        // Runs on each successful send: starts the countdown, hides the request button, and stores
        // and toasts the code string from result.data.
        vm.sendSMSData.observe(this) { result ->
            timer.start()
            vb.tvTime.visibility = View.VISIBLE
            displayLoginStep()
            verifyCode = setEmptyToBlank(result.data)
            ToastUtils.showShort("验证码已发送" + setEmptyToBlank(result.data))
        }

        // Any emission is taken as success and closes the screen.
        vm.changingBankCardData.observe(this) {

            ToastUtils.showShort("修改成功");
            finish()
        }

    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "重置密码"
        vb.tvMyPhone.text = phone
    }

    override fun initListener() {

        vb.apply {
            btnGetVerifyCode.onExecClick {
                val body = SendSmsForPayPwdBody(phone);
                vm.sendMessage(body);
            }

            btnRevamp.onExecClick {

                // The typed code replaces the value stored from the SMS response, so the typed
                // text is what gets checked and submitted.
                verifyCode = setEmptyToBlank(vb.etVerifyCode.text.toString())

                // Exactly four characters are required; a blank or three-character entry stops
                // here, before the password checks run.
                if (TextUtils.isEmpty(verifyCode) || verifyCode!!.length != 4) {
                    ToastUtils.showLong("验证码错误");
                    return@onExecClick;
                }
                val oldPwd = vb.editFirstPwd.text.toString();
                val againPwd = vb.editConfirmPassword.text.toString();
                // Both fields must be non-empty, six characters long and equal, and each failure
                // shows the same toast; for example, "123456" and "123465" pass the length check
                // but fail equality.
                if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(againPwd)) {

                    if (oldPwd.length == 6 && againPwd.length == 6) {
                        if (oldPwd == againPwd) {

                            // Sends the phone number, the lowercase hex MD5 of the new password
                            // and the four-character code.
                            vm.changingBankCardPwd(
                                ChangingBankCardPasswordBody(
                                    phone,
                                    encryption(againPwd),
                                    verifyCode!!
                                )
                            );

                        } else ToastUtils.showLong("密码不一致");

                    } else ToastUtils.showLong("密码不一致");

                } else ToastUtils.showLong("密码不一致");


            }

            includeNavBar.btnBack.onExecClick {
                // Back only returns to the previous screen, whereas the first-password screen
                // jumps to a Flutter route.
                onBackPressed();

            }
        }
    }

    /**
     * MD5 摘要（小写十六进制）
     */
    private fun encryption(plainText: String): String {
        // Same digest as on the first-password screen; if MD5 is unavailable, the result stays
        // empty.
        var re_md5 = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(plainText.toByteArray())
            val b = md.digest()
            var i: Int
            val buf = StringBuffer("")
            for (offset in b.indices) {
                i = b[offset].toInt()
                // Signed bytes are shifted into 0..255 and padded to two hex digits, so a byte of
                // 5 becomes "05".
                if (i < 0) i += 256
                if (i < 16) buf.append("0")
                buf.append(Integer.toHexString(i))
            }
            re_md5 = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return re_md5
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from touching views after the activity is destroyed.
        // Because timer is lazy, this call creates it if no code was ever requested.
        timer.cancel()
        super.onDestroy()
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Only apiIndex 1 errors are toasted; other indexes are dropped here.
        when (errorResult.apiIndex) {
            1 -> {
                ToastUtils.showShort(errorResult.errorMsg);
            }
        }
    }

    /**
     * Places a transparent status bar over the nav bar's status-bar view and uses dark status
     * icons.
     */
    override fun initImmersionBar() = ImmersionBar.with(this)
        .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
        .statusBarDarkFont(true, 0.2f)
        .transparentStatusBar()
        .init()
}
