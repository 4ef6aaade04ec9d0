/*
 * Checks that a logged-in MainActivity stores a mall token on start, and that the Life tab then
 * shows LifeFragment with its WebView loading the life page.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.os.Looper
import android.webkit.WebView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** AA1: the Life tab fetches the user's mall (FM) token and shows the life page. */
@RunWith(RobolectricTestRunner::class)
class LifeTabTest {

    @Test
    fun lifeGetsTheMallTokenAndShowsTheLifePage() {
        logIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for the stored token first means the tab opens with the token already in place.
        waitFor("the mall token") { AppKV.getInstance().fmToken.isNotEmpty() } // home fetches it on start
        home.vb.tabLife.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tab shows no LifeFragment or more than one.
        val life = home.supportFragmentManager.fragments.filterIsInstance<LifeFragment>().single()
        val web = life.requireView().findViewById<WebView>(R.id.web_view)!!
        // lastLoadedUrl stays null until the WebView's first load, which comes after the tab
        // switch.
        waitFor("the life page") { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://life.example/fanMoney", shadowOf(web).lastLoadedUrl)
        assertTrue(AppKV.getInstance().fmToken.startsWith("fm")) // the stand-in's FM tokens
    }
}
