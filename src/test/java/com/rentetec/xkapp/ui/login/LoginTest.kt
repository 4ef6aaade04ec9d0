/*
 * Logs in through the SMS-code screen against the test backend. It enters a number, taps the check
 * box, asks for a code, and then submits first a wrong code and then the code the backend
 * recorded. The wrong code must leave the stored token empty and keep the screen open. The right
 * code must finish the screen and store the token and mobile in AppKV.
 */
package com.rentetec.xkapp.ui.login

import android.view.View
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun logsInWithTheSmsCodeAndRefusesAWrongOne() {
        val server = TestBackend.server
        logOut()
        val phone = "13800000003"
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vb = activity.vb
        vb.etPhoneNumber.setText(phone)
        vb.tvCheck.performClick()
        vb.btnNext.performClick()
        waitFor("the code step") { vb.vcLoginCode.visibility == View.VISIBLE }

        // lastSmsCode reads the code the backend issued for this number.
        val code = server.lastSmsCode(phone)
        // Whatever the real code is, this picks one of two fixed values that differs from it.
        vb.vcLoginCode.setText(if (code == "1111") "2222" else "1111")
        ShadowToast.reset()
        vb.btnNext.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A refused code must leave the stored token at the empty string.
        assertEquals("", AppKV.getInstance().getUserToken())
        assertTrue(!activity.isFinishing)

        vb.vcLoginCode.setText(code)
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50) // a second tap on the button soon after the first is ignored
        vb.btnNext.performClick()
        waitFor("the login") { activity.isFinishing }
        assertTrue(AppKV.getInstance().getUserToken().isNotEmpty())
        assertEquals(phone, AppKV.getInstance().userMobile)
    }
}
