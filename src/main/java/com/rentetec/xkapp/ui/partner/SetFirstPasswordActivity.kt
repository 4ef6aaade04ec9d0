/*
 * Lets a user set a six-character withdrawal password for the first time and then moves on to
 * binding a bank card. The submit listener checks the two fields, stores the lowercase hex MD5 of
 * the password in password and passes body to the view model. The setPayPasswordData observer
 * handles success. Errors with apiIndex 1 are toasted, and the back and skip buttons both leave
 * for the same Flutter route.
 */
package com.rentetec.xkapp.ui.partner

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivitySetFirstPasswordBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.body.SetFirstPayPasswordBody
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.partner.viewmodel.SetFirstPasswordViewModel
import com.gyf.immersionbar.ImmersionBar
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SetFirstPasswordActivity : BaseActivity<SetFirstPasswordViewModel, ActivitySetFirstPasswordBinding>() {

    private var password: String = ""
    /**
     * A new body is built on each read from the current password, so password must be assigned
     * before body is read.
     */
    private val body: SetFirstPayPasswordBody
        get() = SetFirstPayPasswordBody(password)

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.run {
                val intent = Intent(context, SetFirstPasswordActivity::class.java)
                // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK,
                // while an activity context keeps the caller's task.
                if (context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    override fun getViewBinding(): ActivitySetFirstPasswordBinding {

        return ActivitySetFirstPasswordBinding.inflate(layoutInflater)

    }


    override fun initVM() {
        // Each emission is taken as success: it shows a toast, opens bank-card binding with
        // argument 1 and closes this screen.
        vm.setPayPasswordData.observe(this) {
            ToastUtils.showLong("设置成功");
            BindBankCardActivity.startActivity(mContext, 1);
            finish()
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "设置提现密码"
        vb.includeNavBar.btnAction.text = "跳过"
    }

    override fun initListener() {
        vb.apply {
            btnSubmit.onExecClick {
                val oldPwd = editFirstPwd.text.toString();
                val againPwd = editConfirmPassword.text.toString();
                // Checks run in order (empty, then length, then equality) and all three failures
                // show the same toast; for example, "12345" typed twice passes the empty check but
                // fails on length.
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(againPwd)) {
                    ToastUtils.showLong("密码不一致!");
                } else {
                    if (oldPwd.length != 6 || againPwd.length != 6) {
                        ToastUtils.showLong("密码不一致!");
                    } else {
                        if (oldPwd != againPwd) {
                            ToastUtils.showLong("密码不一致!");
                        } else {
                            // Only the hash is sent, and body reads password, so this assignment
                            // has to come before the call.
                            password = encryption(againPwd)
                            vm.setFirstPayPassword(body);
                        }

                    }
                }
            }

            includeNavBar.btnBack.onExecClick {

                // Back and skip behave the same way: both open the Flutter route and close this
                // screen without setting a password.
                FlutterActivity.startActivity(mContext, "/FengFanMe", finish = true);
                finish()

            }

            includeNavBar.btnAction.onExecClick {
                FlutterActivity.startActivity(mContext, "/FengFanMe", finish = true);
                finish()
            }
        }
    }

    /**
     * MD5 摘要（小写十六进制）
     */
    private fun encryption(plainText: String): String {
        // Stays empty if MD5 is unavailable, and the caller then sends an empty hash.
        var re_md5: String = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(plainText.toByteArray())
            val b = md.digest()

            var i: Int
            val buf = StringBuffer("")
            for (offset in b.indices) {
                i = b[offset].toInt()
                // Kotlin bytes are signed, so adding 256 maps -1 to 255 ("ff"). Values below 16
                // get a leading zero, so 10 becomes "0a", and the 16-byte digest yields 32
                // characters.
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


    override fun errorResult(errorResult: ErrorResult) {
        // Only errors tagged with apiIndex 1 are shown; any other index is ignored here.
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
