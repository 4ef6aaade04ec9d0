/*
 * Drives a first launch under Robolectric. It resolves the launcher intent and builds that
 * activity, then advances the main looper past its timed hand-off. Next it builds the started
 * MainActivity, accepts the privacy dialog and waits until the home list has items. Between
 * screens, show() idles the looper, prints the visible texts and renders the window to a PNG under
 * target.
 */
package com.rentetec.xkapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.ui.SplashActivity
import com.rentetec.xkapp.ui.dialog.PrivacyDialog
import com.rentetec.xkapp.ui.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start, as a phone does it: the launcher activity that the manifest names, its 2 s wait, the
 * home screen, the privacy dialog accepted, the Explore feed filled from the stand-in server.
 * Run alone (`mvn -B test -Dtest=AppStartTest`) it is the README's start command: it prints the
 * texts on each screen and writes target/start-<screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherLeadsToTheHomeFeedAfterPrivacyConsent() {
        // Touching the lazy server starts it and sets the API address properties before any
        // activity is built.
        TestBackend.server
        // Clearing the flag makes the home screen show the privacy dialog. Stored values persist
        // between tests in the same JVM, so this reset is needed.
        AppKV.getInstance().isPrivacyAgreed = false // a first run
        val app = RuntimeEnvironment.getApplication() as App
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(
            Class.forName(launch.component!!.className) as Class<Activity>, launch
        ).setup().get()
        show("splash", splash)
        // 2100 ms covers the 2 s splash wait with 100 ms to spare. idleFor runs every main-looper
        // task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // single fails if no PrivacyDialog has been shown, or if more than one has.
        val privacy = ShadowDialog.getShownDialogs().single { it is PrivacyDialog }
        assertTrue(privacy.isShowing)
        privacy.findViewById<android.view.View>(R.id.btn_positive)!!.performClick()
        assertTrue(AppKV.getInstance().isPrivacyAgreed())

        val feed = home.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the home feed") { (feed?.adapter?.itemCount ?: 0) > 0 }
        show("home", home)
    }

    private fun show(name: String, activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        println("== $name: " + activity.texts().joinToString(" | "))
        val root = activity.window.decorView
        // coerceAtLeast(1) stops createBitmap from rejecting a zero size when the window has no
        // layout yet.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
