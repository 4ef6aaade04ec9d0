package com.rentetec.xkapp.ui.main

import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Test
    fun aLoggedOutTapOnMineAsksForLoginAndRemembersThePage() {
        logOut()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        home.vb.tabMine.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals(1, AppKV.getInstance().pageAfterLogin)
    }
}
