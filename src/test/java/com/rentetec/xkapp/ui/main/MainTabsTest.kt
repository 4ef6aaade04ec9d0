/*
 * Robolectric tests drive MainActivity's bottom tabs and publish button as a guest and as a
 * logged-in user. Each test checks which activity a tap starts and what page number
 * AppKV.pageAfterLogin records for the return trip: 1 for Mine, 3 for Life and 4 for publishing.
 * logInOnTheLoginScreen runs the real LoginActivity against TestBackend, so the test can follow
 * the intent the app starts once login ends. All tests share the application's started-activity
 * queue, so each clears it before the tap whose result it reads. Before each further tap they
 * sleep past ViewClickDelay.SPACE_TIME, keeping successive taps further apart than that interval.
 */
package com.rentetec.xkapp.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.rentetec.xkapp.App
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.fragment.LifeFragment
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.waitFor
import io.flutter.embedding.android.FlutterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    /**
     * A getter, so the shadow is looked up again on each use.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun aLoggedOutTapOnMineAsksForLoginAndRemembersThePage() {
        // Guest state must be set before the activity is built, because the tab's reaction depends
        // on the login state at tap time.
        logOut()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Activities started during setup would otherwise be returned by nextStartedActivity
        // instead of the one the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        home.vb.tabMine.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // The Mine tab records page 1 for after login; the Life tab and the publish button record
        // 3 and 4 in the tests below.
        assertEquals(1, AppKV.getInstance().pageAfterLogin)
    }

    /** Vehicle shows the Flutter page; Life asks a guest to log in, then comes back to Life. */
    @Test
    fun vehicleShowsTheFlutterPageAndLifeComesBackAfterLogin() {
        logOut()
        // Clears shared vehicle data that an earlier test in the same process may have set.
        vehicleInfoData.value = null
        AppKV.getInstance().setGetLocationAgreed(true) // the location prompt was answered before
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = controller.get()

        home.vb.tabVehicle.performClick()
        // The tab switch commits its fragment transaction on the main looper, so the looper is
        // idled before the fragments are queried.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tab added no FlutterFragment or more than one.
        val vehicle = home.supportFragmentManager.fragments.filterIsInstance<FlutterFragment>().single()
        // The fragment must run on the engine held by App.instance, not on an engine of its own.
        assertSame(App.instance.flutterEngine, vehicle.flutterEngine)
        assertTrue(vehicle.isVisible && home.vb.tabVehicle.isSelected && !home.vb.tabExplore.isSelected)
        assertTrue(home.texts().any { it.contains("/Dongfeng") }) // a guest's vehicle page

        app.clearNextStartedActivities()
        // A tap has just happened, so this waits past the click interval before tapping Life.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        home.vb.tabLife.performClick()
        val login = app.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(3, AppKV.getInstance().pageAfterLogin)

        // Login runs in an activity built from the very intent the Life tap started, so any extras
        // it carries reach LoginActivity.
        logInOnTheLoginScreen(login, "13800000005")
        val back = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // newIntent hands the returned intent to the already running home activity, as happens
        // when an existing activity is brought back.
        controller.newIntent(back)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.vb.tabLife.isSelected && !home.vb.tabVehicle.isSelected)
        assertTrue(home.supportFragmentManager.fragments.filterIsInstance<LifeFragment>().single().isVisible)
    }

    /** "+" opens publishing for a user; a guest logs in first and then lands there. */
    @Test
    fun publishOpensForAUserAndAfterLoginForAGuest() {
        logIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.clearNextStartedActivities()
        home.vb.btnPublish.performClick()
        assertEquals(PublishActivity::class.java.name, app.nextStartedActivity.component!!.className)

        logOut()
        // Guards the second tap on the same button against the click interval.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        home.vb.btnPublish.performClick()
        val login = app.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(4, AppKV.getInstance().pageAfterLogin)
        logInOnTheLoginScreen(login, "13800000006")
        assertEquals(PublishActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // After this login the recorded page is reset to 0, so a stored destination is used once.
        assertEquals(0, AppKV.getInstance().pageAfterLogin)
    }

    /**
     * Builds LoginActivity from the given intent, enters the mobile number, clicks tvCheck, then
     * presses btnNext to reach the code step. It enters the code the test server last sent to that
     * number and presses btnNext again. It returns once the activity is finishing and AppKV holds
     * the number, leaving whatever the login started at the head of the queue for the caller.
     */
    private fun logInOnTheLoginScreen(intent: Intent, mobile: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.vb.etPhoneNumber.setText(mobile)
        login.vb.tvCheck.performClick()
        login.vb.btnNext.performClick()
        waitFor("the code step") { login.vb.vcLoginCode.visibility == View.VISIBLE }
        // The code is read from TestBackend's server rather than fixed in advance, so it works
        // whatever code the server issues.
        login.vb.vcLoginCode.setText(TestBackend.server.lastSmsCode(mobile))
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        // Cleared just before the submitting tap, so the caller's next read sees only what the
        // login started.
        app.clearNextStartedActivities()
        login.vb.btnNext.performClick()
        waitFor("the login") { login.isFinishing }
        assertEquals(mobile, AppKV.getInstance().userMobile)
    }
}
