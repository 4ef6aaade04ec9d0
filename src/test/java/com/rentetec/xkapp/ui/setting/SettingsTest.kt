/*
 * Robolectric tests that drive the settings screen and the screens it opens against the server in
 * TestBackend. Each test first logs in through the logIn helper, then checks the server's store,
 * AppKV values, toasts, dialogs and the intents that were started. Most tests build a
 * SettingActivity and tap a row through open, which checks the intent that tap started and builds
 * the next activity from it. Dialogs are answered with confirm and account lists are read through
 * rows, row and phones. A second tap on the same button is spaced out by tapAgainLater.
 */
package com.rentetec.xkapp.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemSwitchAccountBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.shownWithText
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.ui.ControlActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** X: the settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val server = TestBackend.server
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun withdrawTestVersions() {
        // Runs after every test and drops any published version code above 154000, such as the
        // 155000 that versionCheck publishes, so the installed 1.5.4 is again the newest.
        server.store().table("appVersions").removeIf { it.get("versionCode").asInt > 154000 }
    }

    /** Feedback typed on its screen reaches the server. */
    @Test
    fun feedbackIsSent() {
        // logIn returns the user's id, which is matched below against the feedback row's cid.
        val uid = logIn()
        val feedback = open<FeedbackActivity>(settings().vb.itemFeedback)
        feedback.vb.etContent.setText("希望增加夜间模式")
        // The typed text is eight characters long, so the counter reads 8 against the limit of
        // 200.
        assertEquals("8/200", feedback.vb.tvCount.text.toString())
        feedback.vb.btnSubmit.performClick()
        waitFor("the feedback") { feedback.isFinishing }
        // Passes only if the store holds a feedback row with this user's cid and exactly the typed
        // text.
        assertTrue(server.store().table("feedback").any { Store.i(it, "cid") == uid && Store.s(it, "content") == "希望增加夜间模式" })
        assertEquals("提交成功", toast())
    }

    /** The feedback's refusals: nothing typed is stopped on the phone, blanks by the server; the screen stays. */
    @Test
    fun emptyFeedbackIsRefused() {
        logIn()
        // The count from before, so the last check shows that the blank text added no row.
        val before = server.store().table("feedback").size
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.vb.btnSubmit.performClick()
        waitFor("the hint") { toast() == "请输入反馈内容" }
        feedback.vb.etContent.setText("   ")
        // Clears the first toast, so the wait below can only pass on a new toast with the same
        // text, this time after the three spaces were sent.
        ShadowToast.reset()
        tapAgainLater()
        feedback.vb.btnSubmit.performClick()
        waitFor("the server's refusal") { toast() == "请输入反馈内容" }
        assertEquals(before, server.store().table("feedback").size)
        assertFalse(feedback.isFinishing)
    }

    /** "Check version" says the installed version is the latest, and offers a newer one once published. */
    @Test
    fun versionCheck() {
        logIn()
        // Runs the update library's setup the way the app does at start, so the version check has
        // something to call.
        updateCheckReady()
        val settings = settings()
        assertTrue(settings.texts().contains("v1.5.4"))
        settings.vb.itemVersionCheck.performClick()
        waitFor("the answer") { toast() == "当前已是最新版本" }
        assertTrue(ShadowDialog.getShownDialogs().none { it is MessageDialog })

        server.publishVersion(155000, "1.5.5", "新增车友会分享", 1)
        tapAgainLater()
        settings.vb.itemVersionCheck.performClick()
        waitFor("the prompt") { ShadowDialog.getShownDialogs().any { it is MessageDialog && it.isShowing } }
        // The last MessageDialog shown is the update prompt, and its body is the notes that were
        // just published.
        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<MessageDialog>().last()
        assertEquals("新增车友会分享", prompt.vb.tvContent.text.toString())
        assertEquals("确定更新", prompt.vb.btnAction.text.toString())
    }

    /** The user agreement and the privacy policy open as web pages. */
    @Test
    fun agreementAndPrivacyPagesOpen() {
        logIn()
        val settings = settings()
        // Only the end of the loaded URL is checked, so the host may be anything.
        val agreement = open<WebViewActivity>(settings.vb.itemUserProtocol)
        assertTrue(agreement.texts().contains("用户协议"))
        assertTrue(shadowOf(agreement.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl.endsWith("/rule/user.html"))
        tapAgainLater()
        val privacy = open<WebViewActivity>(settings.vb.itemPrivacy)
        assertTrue(privacy.texts().contains("隐私政策"))
        assertTrue(shadowOf(privacy.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl.endsWith("/rule/privacy.html"))
    }

    /** Clearing the cache empties the app's cache folder. */
    @Test
    fun clearCache() {
        logIn()
        // The file sits in a subfolder of the cache dir, so the check below also shows that
        // subfolders go, not only top-level files.
        val cached = File(app.cacheDir, "img/a.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        settings().vb.itemClearCache.performClick()
        // Checked straight after the tap and before the toast wait, so the folder is emptied
        // within the click itself.
        assertFalse(cached.exists() || cached.parentFile!!.exists())
        waitFor("the toast") { toast() == "已清除" }
    }

    /** Image quality: unset reads as high; the choice is kept. */
    @Test
    fun imageQualityIsKept() {
        logIn()
        AppKV.getInstance().imageQuality = FlowControlActivity.IMAGE_QUALITY_DEFAULT
        val flow = open<FlowControlActivity>(row("流量控制"))
        assertTrue(flow.vb.btnDefinitionHigh.isChecked)
        // Opening the page replaces the stored default with IMAGE_QUALITY_HIGH and checks the high
        // button.
        assertEquals(FlowControlActivity.IMAGE_QUALITY_HIGH, AppKV.getInstance().imageQuality)
        flow.vb.btnDefinitionMid.performClick()
        assertEquals(FlowControlActivity.IMAGE_QUALITY_MID, AppKV.getInstance().imageQuality)
        val again = Robolectric.buildActivity(FlowControlActivity::class.java).setup().get()
        assertTrue(again.vb.btnDefinitionMid.isChecked && !again.vb.btnDefinitionHigh.isChecked)
    }

    /** Notification switches start on; turning service messages off stops push and is kept. */
    @Test
    fun notificationSwitches() {
        logIn()
        // With the switches never agreed to, every switch is expected to start checked.
        AppKV.getInstance().setMessageSwitchAgreed(false) // never opened
        val page = open<MessageSwitchActivity>(settings().vb.itemPushMessage)
        page.vb.apply {
            assertTrue(btnMessageSys.isChecked && btnMessageInteract.isChecked && btnMessageFans.isChecked &&
                btnMessageService.isChecked && btnPushRecommend.isChecked)
            btnMessageService.performClick()
            btnMessageFans.performClick()
        }
        // Push is stopped as part of the clicks, before the toast is awaited.
        assertTrue(JPushInterface.isPushStopped(app))
        waitFor("the toast") { toast() == "已关闭推送" }
        val again = Robolectric.buildActivity(MessageSwitchActivity::class.java).setup().get()
        assertTrue(!again.vb.btnMessageService.isChecked && !again.vb.btnMessageFans.isChecked && again.vb.btnMessageSys.isChecked)
        assertFalse(AppKV.getInstance().isServiceMessageAgreed() || AppKV.getInstance().isFansMessageAgreed())
    }

    /** An account added through login is saved; switching back to the first takes its stored token. */
    @Test
    fun switchBetweenSavedAccounts() {
        AppKV.getInstance().setHistoryUserInfo("") // no saved accounts yet
        logIn("13800000007")
        val firstToken = AppKV.getInstance().userToken
        val switch = open<SwitchAccountActivity>(settings().vb.itemSwitchAccount)
        // A number shows as its first three digits, four stars and its last four digits:
        // 13800000007 becomes "138 **** 0007".
        assertEquals(listOf("138 **** 0007"), phones(switch))

        val login = open<LoginActivity>(switch.vb.btnAddAccount)
        logInOnTheLoginScreen(login, "13800000008")
        val again = Robolectric.buildActivity(SwitchAccountActivity::class.java).setup().get()
        // The newest account is listed first, so the first account is at position 1.
        assertEquals(listOf("138 **** 0008", "138 **** 0007"), phones(again))
        row(again, 1).btnSwitch.performClick()
        confirm("确定切换此账号吗？")
        assertTrue(again.isFinishing)
        assertEquals("13800000007", AppKV.getInstance().userMobile)
        // Switching back restores the first account's stored token rather than getting a new one.
        assertEquals(firstToken, AppKV.getInstance().userToken)
    }

    /** An account's removal: the account in use can't be removed; another one can. */
    @Test
    fun removeASavedAccount() {
        AppKV.getInstance().setHistoryUserInfo("")
        logIn("13800000009")
        // Saves each logged-in account into the history, so both are listed, with 13800000010
        // first as the newest.
        AppKV.getInstance().setHistoryUserInfo(saveUserInfo = AppKV.getInstance().loginUser) // as its login saved it
        logIn("13800000010")
        AppKV.getInstance().setHistoryUserInfo(saveUserInfo = AppKV.getInstance().loginUser)
        val switch = Robolectric.buildActivity(SwitchAccountActivity::class.java).setup().get()
        val edit = open<CompileAccountActivity>(switch.vb.includeNavBar.btnAction)
        // Position 0 is 13800000010, the account logged in last.
        row(edit, 0).btnSwitch.performClick() // the account in use
        confirm("确定删除此账号吗？")
        waitFor("the refusal") { toast() == "不能删除当前,已登录账号。" }
        row(edit, 1).btnSwitch.performClick()
        confirm("确定删除此账号吗？")
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals(listOf("138 **** 0010"), phones(edit))
        assertFalse(AppKV.getInstance().getHistoryUserInfo().contains("13800000009"))

        // Hands the edit screen's result back to the switch screen for the intent it started for a
        // result. Then it idles the main looper so the reload runs, and the list matches the edit
        // screen's.
        shadowOf(switch).receiveResult(shadowOf(switch).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("138 **** 0010"), phones(switch))
    }

    /** Logging out clears the session and sends home to the login screen; "注销" does the same. */
    @Test
    fun logOutAndDeleteAccount() {
        logIn()
        // Home has to exist to receive the intent that logout starts.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        row("退出登录").performClick()
        confirm("确定退出登录吗？")
        assertEquals("", AppKV.getInstance().userToken)
        waitFor("the toast") { toast() == "退出登录成功" }
        val back = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // Delivering the logout intent to home makes it start LoginActivity.
        home.newIntent(back)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        logIn()
        row("注销账号").performClick()
        confirm("确定要注销吗？")
        assertEquals("", AppKV.getInstance().userToken)
        waitFor("the toast") { toast() == "注销成功" }
    }

    /** The car-control test page opens; its button does nothing. */
    @Test
    fun carControlTestPage() {
        logIn()
        val control = open<ControlActivity>(settings().vb.itemControl)
        assertTrue(control.texts().contains("车控测试"))
        // Cleared so that a null next intent shows the button started nothing.
        shadowOf(app).clearNextStartedActivities()
        control.findViewById<View>(R.id.btn_enter)!!.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(control.isFinishing)
    }

    /**
     * Each call builds a new SettingActivity, so every row(label) lookup uses a fresh screen.
     */
    private fun settings(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /** The row of a new settings screen labelled [label]. */
    private fun row(label: String): View = shownWithText(settings().window.decorView, label)!!

    /** Taps [view] and builds the activity it starts. */
    private inline fun <reified A : Activity> open(view: View): A {
        // Cleared so the intent read below comes from this click only.
        shadowOf(app).clearNextStartedActivities()
        view.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(A::class.java.name, next.component!!.className)
        // Built from the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(A::class.java, next).setup().get()
    }

    private fun confirm(question: String) {
        // Takes the last MessageDialog that is still showing, checks its question and then taps
        // its action button.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<MessageDialog>().last { it.isShowing }
        assertEquals(question, dialog.vb.tvContent.text.toString())
        dialog.vb.btnAction.performClick()
        // Idles the main looper so any work the action posts is done before the caller's next
        // check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Measures the list and lays it out in a 1080 by 2000 box, because
     * findViewHolderForAdapterPosition only returns holders for rows that were laid out.
     */
    private fun rows(activity: Activity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.recycler_view)!!.apply { measure(0, 0); layout(0, 0, 1080, 2000) }

    private fun row(activity: Activity, position: Int): ItemSwitchAccountBinding =
        ItemSwitchAccountBinding.bind(rows(activity).findViewHolderForAdapterPosition(position)!!.itemView)

    private fun phones(activity: Activity): List<String> = rows(activity).let { rv ->
        (0 until rv.adapter!!.itemCount).map { ItemSwitchAccountBinding.bind(rv.findViewHolderForAdapterPosition(it)!!.itemView).tvPhone.text.toString() }
    }

    /** XUpdate is set up as on a start with consent: by App on its "sdkInit" thread, 2 s after the start. */
    private fun updateCheckReady() {
        val app = App.instance
        val field = App::class.java.getDeclaredField("mHandler\$delegate").apply { isAccessible = true }
        // authorizationSDK is called only when the lazy handler has not been created yet, so it is
        // not run twice in one app.
        if (!(field.get(app) as Lazy<*>).isInitialized()) app.authorizationSDK()
        // The handler's looper belongs to the sdkInit thread, where the setup work is queued.
        val sdkInit = ((field.get(app) as Lazy<*>).value as Handler).looper
        // Advances the main looper by 2100 ms, past the 2 s delay, so the delayed start has been
        // posted before the sdkInit looper is run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100))
        shadowOf(sdkInit).idle()
    }

    private fun logInOnTheLoginScreen(login: LoginActivity, mobile: String) {
        login.vb.etPhoneNumber.setText(mobile)
        login.vb.tvCheck.performClick()
        login.vb.btnNext.performClick()
        // The code field shows once the server has sent a code, which lastSmsCode then reads.
        waitFor("the code step") { login.vb.vcLoginCode.visibility == View.VISIBLE }
        login.vb.vcLoginCode.setText(server.lastSmsCode(mobile))
        tapAgainLater()
        login.vb.btnNext.performClick()
        waitFor("the login") { login.isFinishing }
    }

    /**
     * Sleeps 50 ms past ViewClickDelay.SPACE_TIME, so the next tap on the same view counts as a
     * new tap.
     */
    private fun tapAgainLater() = Thread.sleep(ViewClickDelay.SPACE_TIME + 50)

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        // Uses the shadow's text when it has one; otherwise it searches the toast's view
        // depth-first for the first TextView.
        ShadowToast.getTextOfLatestToast()?.let { return it }
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(t.view)
    }
}
