package com.rentetec.xkapp.ui.main

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.rentetec.xkapp.App
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.SplashActivity
import com.rentetec.xkapp.ui.dialog.UpdateAppVersionMessageDialog
import com.rentetec.xkapp.waitFor
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A4: the update check on start. App starts the SDKs (XUpdate among them) on its "sdkInit" thread 2 s
 * after it starts with consent stored; the splash waits 2 s, then the home screen asks the update
 * host (the stand-in server, property update.domain) through XUpdate.
 */
@RunWith(RobolectricTestRunner::class)
class HomeUpdateCheckTest {

    private val server = TestBackend.server

    @After
    fun withdrawTestVersions() {
        server.store().table("appVersions").removeIf { it.get("versionCode").asInt > 154000 }
    }

    @Test
    fun aNewerVersionIsOfferedOnStartAndItsApkDownloaded() {
        logIn()
        AppKV.getInstance().setApkPath("")
        val apk = "release 1.5.5".toByteArray()
        put("/oss/apk/xkapp-1.5.5.apk", apk) // the release's APK in the bucket
        server.publishVersion(155000, "1.5.5", "新增车友会分享", 1)

        val home = startHome()
        val prompt = waitForPrompt()
        assertEquals("新增车友会分享", prompt.vb.tvContent.text.toString())
        assertEquals("确定更新", prompt.vb.btnAction.text.toString())

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        prompt.vb.btnAction.performClick()
        waitFor("the download") { AppKV.getInstance().getApkPath().isNotEmpty() }
        assertArrayEquals(apk, File(AppKV.getInstance().getApkPath()).readBytes())
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(!home.isFinishing)
    }

    @Test
    fun theInstalledVersionIsNotOffered() {
        logIn()
        AppKV.getInstance().setApkPath("/old/download.apk") // an earlier download, now installed
        startHome()
        // The server answers with its newest version, the installed 154000: no prompt, and the
        // stored download is forgotten.
        waitFor("the answer") { AppKV.getInstance().getApkPath().isEmpty() }
        assertTrue(ShadowDialog.getShownDialogs().none { it is UpdateAppVersionMessageDialog })
    }

    /** Splash → (2 s, in which App's sdkInit thread sets up XUpdate) → home. */
    private fun startHome(): MainActivity {
        val app = App.instance
        // App.onCreate starts the SDKs when consent was stored before the app started; this test's
        // App may have been created before logIn stored it.
        if (!(sdkInitHandler(app) as Lazy<*>).isInitialized()) app.authorizationSDK()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        shadowOf(((sdkInitHandler(app) as Lazy<*>).value as Handler).looper).idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun sdkInitHandler(app: App): Any =
        App::class.java.getDeclaredField("mHandler\$delegate").apply { isAccessible = true }.get(app)

    private fun waitForPrompt(): UpdateAppVersionMessageDialog {
        waitFor("the update prompt") { ShadowDialog.getShownDialogs().any { it is UpdateAppVersionMessageDialog && it.isShowing } }
        return ShadowDialog.getShownDialogs().filterIsInstance<UpdateAppVersionMessageDialog>().last()
    }

    private fun put(path: String, body: ByteArray) {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.outputStream.use { it.write(body) }
        assertEquals(200, c.responseCode)
        c.disconnect()
    }
}
