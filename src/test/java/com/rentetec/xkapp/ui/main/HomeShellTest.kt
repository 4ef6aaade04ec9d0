/*
 * Exercises what MainActivity does on its own against the test backend. The tests cover the
 * privacy prompt, the unread badge, the questionnaire popup, the start-up sync of cars and the
 * mall token, and the location permission path of the Vehicle tab. They also cover the share and
 * business-card calls that arrive over the Flutter method channel. Tests that need Flutter first
 * call homeWithTheVehiclePage, which stores location consent and shows the Vehicle tab.
 * callFromFlutter then sends a call as Dart would and runs the main looper. Expected values are
 * taken from store rows wherever the seeded data decides them.
 */
package com.rentetec.xkapp.ui.main

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.dialog.MessageHasLocationDialog
import com.rentetec.xkapp.ui.dialog.PrivacyDialog
import com.rentetec.xkapp.ui.dialog.QuestionnaireDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.waitFor
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store

/** The home screen's own jobs: what it asks the server on start and what Flutter raises. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    private val server = TestBackend.server
    private val app get() = RuntimeEnvironment.getApplication()

    /** Declining the privacy policy closes the app and starts nothing. */
    @Test
    fun decliningThePrivacyPolicyExits() {
        logIn()
        // Set after logIn so that this start of the home screen shows the prompt.
        AppKV.getInstance().isPrivacyAgreed = false
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single fails unless exactly one shown dialog is a PrivacyDialog.
        val privacy = ShadowDialog.getShownDialogs().single { it is PrivacyDialog } as PrivacyDialog
        privacy.vb.btnNegative.performClick()
        assertTrue(home.isFinishing)
        assertFalse(AppKV.getInstance().isPrivacyAgreed())
    }

    /** Mine's badge shows the user's unread messages. */
    @Test
    fun mineShowsTheUnreadMessageCount() {
        // The unread count is taken from the store before the screen loads, so the badge must
        // match the seeded messages for this phone's user.
        val uid = logIn("13800000004")
        val unread = server.store().where("messages") { Store.i(it, "cid") == uid && Store.i(it, "read") == 0 }.size
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val badge = home.vb.tabMine.findViewById<TextView>(R.id.msg_view)!!
        waitFor("the badge") { badge.visibility == View.VISIBLE }
        assertEquals(unread.toString(), badge.text.toString())
    }

    /** A pending satisfaction questionnaire pops up; its image opens the survey for that car and dealer. */
    @Test
    fun aPendingQuestionnaireOpensTheSurvey() {
        val uid = logIn()
        // The first questionnaire of this user that is not done supplies the VIN and dealer the
        // URL must name.
        val q = server.store().where("questionnaires") { Store.i(it, "cid") == uid && Store.i(it, "done") == 0 }.first()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the questionnaire") { ShadowDialog.getShownDialogs().any { it is QuestionnaireDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<QuestionnaireDialog>().last()
        // Starts are cleared so the next started activity is the one the image tap opens.
        shadowOf(app).clearNextStartedActivities()
        dialog.vb.ivImage.performClick()
        val survey = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, survey.component!!.className)
        val url = survey.getStringExtra("INTENT_TAG_URL")!!
        // The URL must start with the survey host and carry the questionnaire's vin and dealerCode
        // as vin and toid.
        assertTrue(url, url.startsWith("http://survey.example/") && url.contains("vin=${Store.s(q, "vin")}&toid=${Store.s(q, "dealerCode")}"))
        assertFalse(dialog.isShowing)
    }

    /** On start the user's dealer cars are bound (syncVin), the mall token and the cars are fetched. */
    @Test
    fun startSyncsCarsAndTheMallToken() {
        val uid = logIn("13800000004")
        // The dealer system's car for this phone must end up in vehicles under this user.
        val dmsVin = Store.s(server.store().first("dmsVehicles", "mainPhone", "13800000004"), "vin")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Three results must all be in place: a mall token, a loaded car list, and that car bound
        // to the user.
        waitFor("the session sync") {
            AppKV.getInstance().fmToken.isNotEmpty() && !vehicleInfoData.value.isNullOrEmpty() &&
                server.store().first("vehicles", "vin", dmsVin)?.let { Store.i(it, "cid") } == uid
        }
        // Every car the app lists must belong to the user in the store.
        assertTrue(vehicleInfoData.value!!.all { v -> server.store().first("vehicles", "vin", v.vin)?.let { Store.i(it, "cid") } == uid })
    }

    /** Without location permission the Vehicle tab asks once and opens the app's settings; once granted, location starts. */
    @Test
    fun theVehicleTabAsksForLocationThenLocates() {
        logIn()
        // Consent is cleared and the shared location reset so that the tab asks and the fix
        // checked later is a fresh one.
        AppKV.getInstance().setGetLocationAgreed(false)
        ldLocation.value = null
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = controller.get()
        home.vb.tabVehicle.performClick()
        // single fails unless exactly one location dialog is shown.
        val ask = ShadowDialog.getShownDialogs().filterIsInstance<MessageHasLocationDialog>().single()
        assertEquals("需要定位权限，请进入设置界面开启", ask.vb.tvContent.text.toString())
        shadowOf(app).clearNextStartedActivities()
        ask.vb.btnAction.performClick()
        // The settings screen is started from the home activity, so its shadow is asked rather
        // than the application's.
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        shadowOf(Looper.getMainLooper()).idle()
        // After the dialog the Vehicle tab's Flutter fragment is still the one shown.
        assertTrue(home.supportFragmentManager.fragments.filterIsInstance<FlutterFragment>().single().isVisible)

        // Back from the settings with the permission granted: the fix arrives.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A network provider is enabled so a fix can be produced once permission is granted.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // pause and resume stand for coming back from the settings screen.
        controller.pause().resume()
        waitFor("the location") { ldLocation.value != null }
        // Expects the city named by the location.city property, or 北京市 when that property is
        // unset.
        assertEquals(System.getProperty("location.city", "北京市"), ldLocation.value!!.city)
    }

    /** Flutter asks to share a car model; "copy link" puts the model's share page on the clipboard. */
    @Test
    fun aCarModelSharedFromFlutterCopiesItsLink() {
        logIn()
        val home = homeWithTheVehiclePage()
        // The argument is a JSON string; its id 12 is what the copied link must carry as seriesId.
        callFromFlutter("widget", mapOf("name" to "chexingfenxiang",
            "argument" to "{\"seriesName\":\"风光580\",\"sideCover\":\"\",\"id\":\"12\"}"))
        val share = ShadowDialog.getShownDialogs().filterIsInstance<ShareDialog>().last { it.isShowing }
        share.vb.btnCopyLink.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith("share/carModel.html?seriesId=12"))
        waitFor("the toast") { toast() == "复制成功" }
        // Copying closes the share dialog and leaves the home screen running.
        assertFalse(share.isShowing || home.isFinishing)
    }

    /** A business card raised from Flutter opens that user's page, found by phone. */
    @Test
    fun aBusinessCardFromFlutterOpensTheUsersPage() {
        logIn()
        homeWithTheVehiclePage()
        shadowOf(app).clearNextStartedActivities()
        // The phone 13800000003 must lead to the page of user id 3.
        callFromFlutter("widget", mapOf("name" to "businessCard", "argument" to hashMapOf("phone" to "13800000003")))
        waitFor("the profile") { shadowOf(app).peekNextStartedActivity() != null }
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(ProfileOtherActivity::class.java.name, profile.component!!.className)
        // getIntExtra defaults to 0, so a missing extra fails instead of passing.
        assertEquals(3, profile.getIntExtra(ProfileOtherActivity.EXTRA_USER_ID, 0))
    }

    /** The business card's other answers: one's own card opens one's own page; an unknown phone says so. */
    @Test
    fun ownAndUnknownBusinessCards() {
        logIn()
        homeWithTheVehiclePage()
        shadowOf(app).clearNextStartedActivities()
        // This phone is treated as the user's own: the expected page is ProfileActivity, not
        // ProfileOtherActivity.
        callFromFlutter("widget", mapOf("name" to "businessCard", "argument" to hashMapOf("phone" to "13800000002")))
        waitFor("the own profile") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ProfileActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Earlier toasts are reset so that only the answer to this call can pass the wait.
        ShadowToast.reset()
        shadowOf(app).clearNextStartedActivities()
        callFromFlutter("widget", mapOf("name" to "businessCard", "argument" to hashMapOf("phone" to "13999999999")))
        waitFor("the answer") { toast() == "未找到当前用户个人资料" }
        // An unknown phone starts no activity.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }

    /** Home with the Vehicle tab shown: its Flutter page is up and talks to the app on the channel. */
    private fun homeWithTheVehiclePage(): MainActivity {
        // Location consent is stored first so that showing the tab raises no permission dialog.
        AppKV.getInstance().setGetLocationAgreed(true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.vb.tabVehicle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        // A plain toast has its text directly; otherwise the first TextView found in the toast's
        // view is used.
        ShadowToast.getTextOfLatestToast()?.let { return it }
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(t.view)
    }

    private fun callFromFlutter(method: String, arguments: Any) {
        // callFromDart returns whether any handler took the call on this channel name.
        val answered = App.instance.flutterEngine.dartExecutor.callFromDart("xiaokang.able.com", method, arguments,
            object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    throw AssertionError("channel error: $errorMessage")
            })
        assertTrue("no handler on the channel", answered)
        // Replies and UI work posted to the main thread run only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
