/*
 * Follows a browsable link from outside the app. The link's path carries URL-encoded JSON with a
 * clueId of 2. Each hop is driven by building the next activity from the intent the previous one
 * started: the package manager's choice, the splash, home, then the club page. The test ends once
 * that page shows the club's name.
 */
package com.rentetec.xkapp.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.ui.carclub.CarClubDetailActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.waitFor
import java.net.URLEncoder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A shared car-club link opens the splash, then home, then that club's page. */
@RunWith(RobolectricTestRunner::class)
class SplashShareLinkTest {

    @Test
    fun aSharedCarClubLinkLeadsToTheClub() {
        // The whole flow runs logged out, so the link has to work without a session.
        logOut()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("scheme://data/" + URLEncoder.encode("{\"clueId\":2}", "UTF-8")))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity with flags 0 asks which activity the manifest's filters pick for this
        // VIEW and BROWSABLE intent.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, target.name)

        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        // Advances the main looper's clock by 2100 ms. Only after that is MainActivity expected
        // among the started activities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)

        // MainActivity is set up from the intent the splash started, and the club page is expected
        // to be started during that setup.
        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        val club = shadowOf(app).nextStartedActivity
        assertEquals(CarClubDetailActivity::class.java.name, club.component!!.className)
        val detail = Robolectric.buildActivity(CarClubDetailActivity::class.java, club).setup().get()
        val name = detail.findViewById<TextView>(R.id.tv_name)!!
        // The name is filled only after the details load, so the check polls with waitFor instead
        // of asserting once.
        waitFor("the club's details") { name.text.toString() == "成都露营俱乐部" }
    }
}
