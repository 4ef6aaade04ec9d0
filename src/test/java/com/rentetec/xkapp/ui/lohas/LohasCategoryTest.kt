package com.rentetec.xkapp.ui.lohas

import android.os.Looper
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The activities by category (LohasCategoryActivity) and its province picker. */
@RunWith(RobolectricTestRunner::class)
class LohasCategoryTest {

    @Test
    fun theProvincePickerOpensAfterATapThatCameBeforeTheProvinces() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        LohasCategoryActivity.startActivity(app, "四川省")
        val screen = synchronized(TestBackend.server.store()) { // the server answers no request while its store is held
            Robolectric.buildActivity(LohasCategoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                .also { it.vb.tvCity.performClick() } // a tap while the provinces are on their way
        }
        waitFor("the provinces") { screen.vm.provinceData.value != null }
        ViewClickDelay.hash = 0
        screen.vb.tvCity.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(app).latestPopupWindow?.isShowing == true)
    }
}
