/*
 * Runs a new user through login and onboarding in Robolectric against the in-process TestBackend.
 * It covers the policy links on the login screen, the profile form, the talent recommendations,
 * and the return to a Flutter page after login. signUp logs a fresh mobile in through the real
 * login screen and returns the profile intent that login started; the profile tests build their
 * screen from it. Each screen after a tap is built from the shadow application's started-activity
 * queue, so the queue is cleared before the tap that counts. Taps on the same view are spaced with
 * tapAgainLater, because a second tap within ViewClickDelay.SPACE_TIME is dropped.
 */
package com.rentetec.xkapp.ui.login

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelectorActivity
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.waitFor
import io.flutter.plugin.common.MethodChannel
import java.io.File
import org.junit.Assert.assertArrayEquals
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

/** The login screen's policy links, a new user's profile and talents, and the return after login. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * One backend for the class; its store is read after each flow to check what the app saved.
     */
    private val server = TestBackend.server
    /**
     * The shadow of the current application, taken on each access, used to read and clear the
     * queue of started activities.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** The phone's gallery: one photo, a file under target/. */
    class Photos : ContentProvider() {
        override fun onCreate() = true
        // Every query gets the same six columns; only a uri containing images gets a row, so the
        // selector lists exactly one photo and other media queries come back empty.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf("_id", "_data", "mime_type", "width", "height", "date_added")).apply {
                // The single row points at PHOTO's absolute path as a 200 by 200 png with id 1.
                if (uri.toString().contains("images")) addRow(arrayOf<Any>(1L, PHOTO.absolutePath, "image/png", 200, 200, 1L))
            }
        override fun getType(uri: Uri): String? = null
        // Writes are ignored: insert returns null, and delete and update report 0 rows.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The login screen's "用户协议" and "隐私政策" open those pages. */
    @Test
    fun agreementAndPrivacyOpenFromLogin() {
        logOut()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Each pair is a span's visible text and the path the loaded web page must end with.
        for ((name, page) in listOf("用户协议" to "/rule/user.html", "隐私政策" to "/rule/privacy.html")) {
            val text = login.vb.tvProtocol.text as Spanned
            app.clearNextStartedActivities()
            // Each link is a ClickableSpan inside one TextView, so the span is picked by the text
            // it covers and clicked directly; single() fails if the label is missing or appears
            // twice.
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == name }
                .onClick(login.vb.tvProtocol)
            val web = Robolectric.buildActivity(WebViewActivity::class.java, app.nextStartedActivity).setup().get()
            assertTrue(web.texts().contains(name))
            // The WebView shadow records the last loaded url; only its ending is checked, so the
            // host part is free.
            assertTrue(shadowOf(web.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl.endsWith(page))
        }
    }

    /** A new user picks labels (two batches), an avatar (uploaded to OSS), gender, age and city, then saves. */
    @Test
    fun aNewUserCompletesTheProfile() {
        val mobile = "13900000301"
        val profile = Robolectric.buildActivity(ProfileOptimizeActivity::class.java, signUp(mobile)).setup().get()
        val labels = profile.vb.recyclerView
        // The first batch must hold 10 labels before any tap.
        waitFor("the labels") { labels.adapter!!.itemCount == 10 }
        // Row 0 is tapped twice for two labels; with three labels expected at the end, the second
        // tap must not undo the first.
        tapRow(labels, 0) // 自驾游 (100)
        tapRow(labels, 0) // 改装 (101)
        profile.vb.btnNextBatch.performClick()
        // The second batch holds 2 labels, and its row 1 becomes the third choice.
        waitFor("the next batch") { labels.adapter!!.itemCount == 2 }
        tapRow(labels, 1)
        // The ids chosen here are checked later, in this same order, against both the intent and
        // the saved user.
        val chosen = profile.selectedLabelList.map { it.lid }
        assertEquals(3, chosen.size)

        // Creates target/test-photos if needed and writes a few fixed bytes to PHOTO; the same
        // bytes must come back later from the backend's file store.
        val photo = PHOTO.apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)) }
        // The provider is registered under the MediaStore authority media, so the picture
        // selector's queries reach Photos.
        Robolectric.setupContentProvider(Photos::class.java, "media")
        app.clearNextStartedActivities()
        profile.vb.btnSetAvatar.performClick()
        // The selector screen is built from the intent that the avatar button started.
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, app.nextStartedActivity).setup().get()
        val list = find<ListView>(picker.window.decorView).single()
        // Clicks the first and only row of the photo list, using a row view obtained from its own
        // adapter.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 1L)
        // The confirm button is found by its label, which starts with the count of chosen photos.
        find<TextView>(picker.window.decorView).single { it.text.startsWith("完成(1") }.performClick()
        // The upload runs in the background; the form is saved only after the view model's upload
        // state reaches 3.
        waitFor("the avatar upload") { profile.vm.uploadAvatarStateData.value == 3 }

        // Gender at wheel index 1 must show as 女 and be saved as 2; age at index 12 must show and
        // save as 30.
        pick(profile.vb.tvGender, 1)
        pick(profile.vb.tvAge, 12)
        waitFor("the provinces") { profile.vm.provinceData.value != null } // read from assets/province.json
        // Index 0 of the province wheel must give 北京市, which is saved as the city.
        pick(profile.vb.tvCity, 0)
        assertEquals(listOf("女", "30", "北京市"), listOf(profile.vb.tvGender, profile.vb.tvAge, profile.vb.tvCity).map { it.text.toString() })
        profile.vb.etNickname.setText("新车主")
        profile.vb.etNotes.setText("周末自驾")
        app.clearNextStartedActivities()
        profile.vb.btnEnter.performClick()
        // Saving is asynchronous, so the test waits until some activity has been queued and only
        // then pops it.
        waitFor("the recommendations") { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals(TalentRecommendationActivity::class.java.name, next.component!!.className)
        // The chosen label ids travel to the recommendations screen as an integer array list.
        assertEquals(chosen, next.getIntegerArrayListExtra(TalentRecommendationActivity.GET_TABLE_ID_LIST))

        val u = server.store().first("users", "mobile", mobile)
        // The user's row is found by mobile. headImg's last path segment names the stored file,
        // which must match the photo's bytes.
        assertEquals(listOf("新车主", "周末自驾", "北京市"), listOf("nickName", "notes", "city").map { Store.s(u, it) })
        assertArrayEquals(photo.readBytes(), server.store().file(Store.s(u, "headImg").substringAfterLast('/')))
        assertEquals(listOf(2, 30), listOf(Store.i(u, "gender"), Store.i(u, "age")))
        // Labels are saved as objects whose lid values must keep the order of choosing.
        assertEquals(chosen, Store.a(u, "customerLabelEntityList").map { it.asJsonObject.get("lid").asInt })
    }

    /** The profile's refusals: no nickname (on the phone), a blank one (by the server); "跳过" goes to Mine unsaved. */
    @Test
    fun theProfileNeedsANicknameAndCanBeSkipped() {
        val mobile = "13900000302"
        val profile = Robolectric.buildActivity(ProfileOptimizeActivity::class.java, signUp(mobile)).setup().get()
        // With the nickname left empty, the save is refused on the phone with a toast, before any
        // request.
        profile.vb.btnEnter.performClick()
        waitFor("the hint") { toast() == "请输入昵称" }
        // Two spaces get past the phone's empty check, so the refusal must come from the server.
        profile.vb.etNickname.setText("  ")
        tapAgainLater()
        profile.vb.btnEnter.performClick()
        waitFor("the server's refusal") { toast() == "昵称不能为空" }
        // Neither refusal may mark the profile done in the store.
        assertFalse(server.store().first("users", "mobile", mobile).get("profileDone").asBoolean)

        app.clearNextStartedActivities()
        // The nav bar's action button skips the profile: it opens MainActivity at tab index 3 and
        // finishes this screen.
        profile.vb.includeNavBar.btnAction.performClick()
        val mine = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, mine.component!!.className)
        assertEquals(3, mine.getIntExtra(MainActivity.EXTRA_TAB_INDEX, -1))
        assertTrue(profile.isFinishing)
    }

    /** The recommended talents (sharing the chosen label first) start followed; one is dropped; the rest are followed. */
    @Test
    fun aNewUserFollowsRecommendedTalents() {
        signUp("13900000401")
        val uid = AppKV.getInstance().userID
        // Builds the recommendations screen directly, asking for label 102 only.
        val talents = Robolectric.buildActivity(TalentRecommendationActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TalentRecommendationActivity::class.java)
                .putExtra(TalentRecommendationActivity.GET_TABLE_ID_LIST, arrayListOf(102))).setup().get()
        val grid = talents.vb.recyclerView
        waitFor("the talents") { (grid.adapter?.itemCount ?: 0) > 0 }
        val shown = texts(grid, R.id.tv_name)
        // The first two names are compared as a set, so their order between each other does not
        // matter.
        assertTrue(shown.take(2).toSet() == setOf("小康车友", "城市骑士")) // the two talents with label 102
        // Every talent starts followed, so the select-all button reads 已全选.
        assertEquals("已全选", talents.vb.btnCheckAll.text.toString())

        // Unfollowing one talent drops the all-selected state, and the button goes back to 全选.
        row(grid, 0).findViewById<View>(R.id.tv_follow_status)!!.performClick()
        assertEquals("全选", talents.vb.btnCheckAll.text.toString())
        app.clearNextStartedActivities()
        talents.vb.btnEnter.performClick()
        waitFor("the follows") { talents.isFinishing }
        // Names shown on screen are mapped back to user ids through the store, in the same order
        // as shown.
        val ids = shown.map { Store.i(server.store().first("users", "nickName", it), "id") }
        // Only the dropped first talent is left unfollowed; the confirm must follow every other
        // talent shown.
        assertFalse(server.store().has("follow", uid, ids[0]))
        assertTrue(ids.drop(1).all { server.store().has("follow", uid, it) })
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /** The talents' ends: a next batch with nobody new hides the grid; "跳过" goes to Mine following nobody. */
    @Test
    fun talentsRunOutAndCanBeSkipped() {
        signUp("13900000402")
        val uid = AppKV.getInstance().userID
        val talents = Robolectric.buildActivity(TalentRecommendationActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TalentRecommendationActivity::class.java)
                .putExtra(TalentRecommendationActivity.GET_TABLE_ID_LIST, arrayListOf(100))).setup().get()
        waitFor("the talents") { (talents.vb.recyclerView.adapter?.itemCount ?: 0) > 0 }
        talents.vb.btnNextGroup.performClick()
        // A next group with nobody new hides the grid rather than showing an empty one.
        waitFor("the end of the talents") { talents.vb.recyclerView.visibility == View.GONE }

        app.clearNextStartedActivities()
        talents.vb.includeNavBar.btnAction.performClick()
        val mine = app.nextStartedActivity
        assertEquals(3, mine.getIntExtra(MainActivity.EXTRA_TAB_INDEX, -1))
        // After skipping, no user in the store may have a follow row from this user.
        assertTrue(server.store().table("users").none { server.store().has("follow", uid, Store.i(it, "id")) })
    }

    /** The return to a Flutter page: booking a test drive asks a guest to log in, then opens the booking page. */
    @Test
    fun aBookingAskedForByFlutterOpensAfterLogin() {
        logOut()
        AppKV.getInstance().setGetLocationAgreed(true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping the Vehicle tab brings up its Flutter page; idling the looper lets that tab
        // switch finish before the channel call.
        home.vb.tabVehicle.performClick() // the Vehicle tab's Flutter page
        shadowOf(Looper.getMainLooper()).idle()
        app.clearNextStartedActivities()
        // Calls the app's method channel as Dart would, invoking page with a login request that
        // carries /Appointment. NoAnswer turns an error reply into a test failure.
        App.instance.flutterEngine.dartExecutor.callFromDart("xiaokang.able.com", "page",
            mapOf("name" to "denglu", "argument" to "/Appointment", "data" to "{}"), NoAnswer)
        val login = app.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The app must remember a page to open after login, stored as 6 in AppKV.
        assertEquals(6, AppKV.getInstance().pageAfterLogin)

        // Logging in on that same login intent must lead straight to FlutterActivity with
        // /Appointment as its page.
        logInOnTheLoginScreen(login, "13800000008")
        val booking = app.nextStartedActivity
        assertEquals(FlutterActivity::class.java.name, booking.component!!.className)
        assertEquals("/Appointment", booking.getStringExtra(FlutterActivity.EXTRA_PAGE))
    }

    /** A new mobile logs in on the login screen; returns the profile screen's intent that follows. */
    private fun signUp(mobile: String): Intent {
        logOut()
        // A fresh login intent, since signUp does not start from another screen.
        logInOnTheLoginScreen(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java), mobile)
        val next = app.nextStartedActivity
        assertEquals(ProfileOptimizeActivity::class.java.name, next.component!!.className)
        return next
    }

    /**
     * Fills the phone, taps the check box and asks for a code, then enters the code the backend
     * issued. The wait before the second btnNext tap keeps the click delay from dropping it. The
     * queue is cleared just before that tap, so the caller's next popped intent is the one the
     * login started.
     */
    private fun logInOnTheLoginScreen(intent: Intent, mobile: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.vb.etPhoneNumber.setText(mobile)
        login.vb.tvCheck.performClick()
        login.vb.btnNext.performClick()
        waitFor("the code step") { login.vb.vcLoginCode.visibility == View.VISIBLE }
        login.vb.vcLoginCode.setText(server.lastSmsCode(mobile))
        tapAgainLater()
        app.clearNextStartedActivities()
        login.vb.btnNext.performClick()
        waitFor("the login") { login.isFinishing }
    }

    /** Taps [field], turns the picker's first wheel to [index] and confirms. */
    private fun pick(field: TextView, index: Int) {
        tapAgainLater()
        // The dialog count is taken before the tap, so a larger count proves this field opened a
        // new picker.
        val before = ShadowDialog.getShownDialogs().size
        field.performClick()
        assertTrue("no picker", ShadowDialog.getShownDialogs().size > before)
        val picker: Dialog = ShadowDialog.getLatestDialog()
        // Only the first WheelView in the dialog is turned, so multi-wheel pickers keep their
        // other wheels at the start.
        find<WheelView>(picker.window!!.decorView).first().value = index
        // single() fails unless exactly one view in the dialog reads 确定.
        find<TextView>(picker.window!!.decorView).single { it.text == "确定" }.performClick()
    }

    /**
     * Measures with 0 specs and then lays the list out at a fixed 1080 by 4000 px, so RecyclerView
     * binds holders for the rows the tests reach.
     */
    private fun laidOut(rv: RecyclerView) = rv.apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /**
     * Lays the list out again on every call, so rows that changed after a tap are rebound before
     * lookup; !! fails if the row falls outside the 4000 px.
     */
    private fun row(rv: RecyclerView, position: Int): View = laidOut(rv).findViewHolderForAdapterPosition(position)!!.itemView

    private fun tapRow(rv: RecyclerView, position: Int) {
        tapAgainLater()
        row(rv, position).performClick()
    }

    /**
     * Texts in adapter order, one per row; every row must fit the fixed layout, or the lookup
     * fails.
     */
    private fun texts(rv: RecyclerView, id: Int): List<String> =
        (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(id)!!.text.toString() }

    private inline fun <reified V : View> find(root: View): List<V> = all(root).filterIsInstance<V>()

    /**
     * Every view under [root], itself first, in depth-first order.
     */
    private fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

    /**
     * Sleeps in real time for 50 ms past SPACE_TIME, so the next tap is not taken as a quick
     * repeat.
     */
    private fun tapAgainLater() = Thread.sleep(ViewClickDelay.SPACE_TIME + 50)

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    private fun toast(): String? {
        // Null when no toast has been shown. The shadow's recorded text is preferred, and
        // otherwise the first TextView in the toast's own view is read.
        val t = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        return find<TextView>(t.view ?: return null).firstOrNull()?.text?.toString()
    }

    /**
     * Ignores a successful reply and throws AssertionError with the message on an error reply.
     */
    private object NoAnswer : MethodChannel.Result {
        override fun success(result: Any?) {}
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError(errorMessage)
    }

    companion object {
        /**
         * Resolved against the working directory once; both the Photos provider and the avatar
         * test use this same file.
         */
        val PHOTO = File("target/test-photos/avatar.png").absoluteFile
    }
}
