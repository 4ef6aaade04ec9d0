/*
 * Tests the partner programme screens that Flutter pages open: a method call is sent into the main
 * Flutter engine as if from Dart, and the activity it starts is then built with Robolectric.
 * PartnerPhotos answers MediaStore image queries with one photo, which photo writes and pick
 * selects in the picture picker, so uploads run as they do on a device. The screens then talk to
 * the test backend, and each test checks what the store holds (id cards, the user's partner mark,
 * bank cards, the pay password) along with the toasts shown. Picker steps read the next started
 * activity, so every tap that opens the picker comes right after the record of starts is cleared.
 */
package com.rentetec.xkapp.ui.partner

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.luck.picture.lib.PictureSelectorActivity
import com.rentetec.xkapp.App
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.DialogShareBinding
import com.rentetec.xkapp.databinding.DialogShareFmPartnerBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareFMPartnerDialog
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.mine.MineUi
import com.rentetec.xkapp.waitFor
import io.flutter.plugin.common.MethodChannel
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store
import java.io.File
import java.security.MessageDigest

/** The device's photo library: the one photo in [PartnerPhotos.file]. */
class PartnerPhotos : ContentProvider() {
    /**
     * file is the only photo listed; id is raised by pick, so each pick lists the photo under a
     * new _ID.
     */
    companion object { var file: File? = null; var id = 100L }
    override fun onCreate() = true
    /**
     * Only the external images uri gets a row, and only when a file is set; any other uri gets an
     * empty cursor with the same columns.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED))
        // Width and height 8 by 5 match the bitmap that photo writes.
        if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) file?.let { cursor.addRow(arrayOf(id, it.path, "image/png", 8, 5, 1_700_000_000L)) }
        return cursor
    }
    /**
     * Nothing is stored: writes answer null or 0.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class PartnerProgrammeTest {

    /**
     * Read each time, since each test runs with a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test has a new Application: the utilities that find the screen in front (ActivityUtils) follow it. */
    @Before
    fun followTheApp() = Utils.init(app)
    private val store get() = TestBackend.server.store()

    /** A call of a Flutter page on the app's channel (the Vehicle tab's page, on the main engine). */
    private fun fromFlutter(method: String, args: Map<String, Any?>): Any? {
        // Read for its side effect before the call; the value itself is unused.
        App.instance.flutterChannel
        var answer: Any? = null
        // callFromDart must answer true for the call to count as taken; an error reply fails the
        // test with its code and message.
        assertTrue(App.instance.flutterEngine.dartExecutor.callFromDart("xiaokang.able.com", method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError("$errorCode $errorMessage")
        }))
        // Runs the posted work so that a success answered on the main looper is in answer before
        // it is returned; anything answered later leaves answer null.
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    /** The home screen in front, then a Flutter call; returns the screen it started. */
    private fun openFromFlutter(method: String, args: Map<String, Any?>): Intent {
        // MainActivity is set up so that a screen is in front for the call to start from.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        fromFlutter(method, args)
        // The first activity started by the call, or null if it started none.
        return shadowOf(app).nextStartedActivity
    }

    /** A photo (a small PNG, with [text] after its image data, as a card's printed number would be read). */
    private fun photo(name: String, text: String = ""): File {
        // One file per name under target/test-photos, written again on each call.
        val file = File("target/test-photos/$name.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use {
            // The text bytes come after the complete PNG, so the image still decodes while the
            // upload also carries the text.
            Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            it.write(text.toByteArray())
        }
        return file
    }

    /** In the picker the tap opened: choose [file] and confirm. */
    private fun pick(file: File) {
        // Set before the picker is built, since the picker queries the photo library while it is
        // set up.
        PartnerPhotos.file = file; PartnerPhotos.id++
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = views(picker.window.decorView).filterIsInstance<ListView>().single()
        // Item 0 is the one photo PartnerPhotos lists; the button whose text starts with 完成( then
        // confirms the choice.
        list.performItemClick(list.adapter.getView(0, null, list), 0, list.adapter.getItemId(0))
        views(picker.window.decorView).filterIsInstance<TextView>().first { it.text.startsWith("完成(") }.performClick()
    }

    /**
     * v first, then each child's views in turn, depth first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Null when no toast was shown; otherwise its set text when that is not empty, or else the
     * first TextView in the toast's own view (null if it has no view).
     */
    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: views(t.view ?: return null).filterIsInstance<TextView>().firstOrNull()?.text?.toString()
    }

    /** The bind-card screen as the Flutter page call opens it. */
    private fun bindCardScreen(): BindBankCardActivity = Robolectric.buildActivity(BindBankCardActivity::class.java,
        openFromFlutter("page", mapOf("name" to "bankCard", "argument" to "{}"))).setup().get()

    /**
     * Waits past ViewClickDelay.SPACE_TIME, plus 50 ms, so that another click on a view already
     * clicked is not dropped as a quick second tap.
     */
    private fun later() = Thread.sleep(ViewClickDelay.SPACE_TIME + 50)

    /** A person's short pause: the app's requests in flight are answered. */
    private fun pause() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun realNameVerificationWithBothIdCardSidesAndAnSmsCodeMakesAPartner() {
        // Registered under MediaStore's authority so that the picker's queries reach
        // PartnerPhotos.
        Robolectric.setupContentProvider(PartnerPhotos::class.java, MediaStore.AUTHORITY)
        val uid = logIn("13800000003")
        // Partner is set to 0 so that the check at the end sees verification make it 1.
        store.byId("users", uid).addProperty("partner", 0)
        val screen = Robolectric.buildActivity(UploadIdCardActivity::class.java,
            openFromFlutter("authentication", emptyMap())).setup().get()
        // The screen shows the logged-in user's phone number.
        assertEquals("13800000003", screen.vb.phoneNumber.text.toString())

        // Asking for a code before both sides of the card are uploaded only shows a toast.
        screen.vb.btnGetVerifyCode.performClick()
        assertEquals("请将身份信息上传完成", toast())

        // Cleared so that pick builds the picker this tap starts.
        shadowOf(app).clearNextStartedActivities()
        screen.vb.btnUploadImageFront.performClick()
        pick(photo("idcard-front"))
        waitFor("the front uploaded") { screen.vb.tvUploadFrontSuccess.visibility == View.VISIBLE }
        screen.vb.btnUploadImageSide.performClick()
        pick(photo("idcard-back"))
        waitFor("the back uploaded") { screen.vb.tvUploadSideSuccess.visibility == View.VISIBLE }
        // One idCards row per side, and the front's image is kept under the user's id with -FRONT.
        assertEquals(2, store.where("idCards") { Store.i(it, "cid") == uid }.size)
        assertTrue(store.file("idcard/$uid-FRONT")!!.isNotEmpty())

        // The code button was clicked above, so the click delay must pass before it counts again.
        later()
        screen.vb.btnGetVerifyCode.performClick()
        // The button is hidden once the code has been sent.
        waitFor("the code sent") { screen.vb.btnGetVerifyCode.visibility == View.GONE }
        // The code the test server last sent by SMS to this number.
        screen.vb.etVerifyCode.setText(TestBackend.server.lastSmsCode("13800000003"))
        // Cleared so that the next start read below is the one the submit made.
        shadowOf(app).clearNextStartedActivities()
        screen.vb.btnSubmit.performClick()
        waitFor("the verification") { screen.isFinishing }
        assertEquals(1, Store.i(store.byId("users", uid), "partner"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(FlutterActivity::class.java.name, next.component!!.className)
        assertEquals("/FengFanMe", next.getStringExtra(FlutterActivity.EXTRA_PAGE))
    }

    @Test
    fun aBankCardPhotoIsReadAndTheCardBound() {
        Robolectric.setupContentProvider(PartnerPhotos::class.java, MediaStore.AUTHORITY)
        val uid = logIn()
        // The 13 digits are the clock's milliseconds modulo 10^13, padded with zeros, so each run
        // binds a new number; for 1234 ms the number is 6222020000000001234.
        val number = "622202" + (System.currentTimeMillis() % 10_000_000_000_000L).toString().padStart(13, '0')
        val screen = bindCardScreen()
        assertEquals("银行卡绑定", screen.vb.includeNavBar.tvTitle.text.toString())

        shadowOf(app).clearNextStartedActivities()
        screen.vb.ivUploadedBankCardImg.performClick()
        pick(photo("bankcard", number))
        // The bank's name appears once the card photo has been read.
        waitFor("the card read") { screen.vb.tvBankCardName.text.toString() == "工商银行" }
        assertEquals(number, screen.vb.editBankCardNumber.text.toString().replace(" ", ""))
        // The number is shown in groups of four: for the example above, the first nine characters
        // are "6222 0200".
        assertEquals(number.substring(0, 4) + " " + number.substring(4, 8), screen.vb.editBankCardNumber.text.substring(0, 9))
        pause() // the number shown is checked with the bank (getBankSimpName) before it can be bound

        screen.vb.btnSubmit.performClick()
        waitFor("the card bound") { screen.isFinishing }
        // The card is found by its number, and must belong to the logged-in user under the bank's
        // short name.
        val card = store.first("bankCards", "bankCardNo", number)!!
        assertEquals(uid, Store.i(card, "userId"))
        assertEquals("工商银行", Store.s(card, "bankSimpName"))
        // After binding, the second Flutter engine is last told to refresh.
        assertEquals("refresh", App.instance.flutterEngine2.dartExecutor.lastCallToDart().method)
    }

    @Test
    fun aCardOfABankNotServedIsRefusedAndNotBound() {
        logIn()
        val screen = bindCardScreen()
        // A 16-digit number of a bank that is not served: the check answers with a toast, and
        // submitting then only shows the failure toast.
        screen.vb.editBankCardNumber.setText("9999 8888 7777 6666")
        waitFor("the refusal") { toast() == "暂不支持该银行卡" }
        screen.vb.btnSubmit.performClick()
        assertEquals("绑定失败，请校验卡号是否正确", toast())
        assertFalse(screen.isFinishing)
        // Nothing is stored under the number without its spaces.
        assertEquals(null, store.first("bankCards", "bankCardNo", "9999888877776666"))
    }

    @Test
    fun aCheckedNumberCutBelowSixteenDigitsIsNotBound() {
        // A number checked with the bank, then shortened to 15 digits: submit is refused and no card is bound.
        logIn()
        val screen = bindCardScreen()
        screen.vb.editBankCardNumber.setText("6227 0012 3456 7890")
        // The number has been checked once the bank's name is shown.
        waitFor("the bank checked") { screen.vb.tvBankCardName.text.toString() == "建设银行" }
        pause()
        screen.vb.editBankCardNumber.setText("6227 0012 3456 789")
        screen.vb.btnSubmit.performClick()
        // Gives any request made by the submit time to be answered before the toast is read.
        pause()
        assertEquals("绑定失败，请校验卡号是否正确", toast())
        assertFalse(screen.isFinishing)
        assertEquals(null, store.first("bankCards", "bankCardNo", "6227001234567890"))
    }

    @Test
    fun aBoundSixteenDigitCardIsListedInGroupsOfFour() {
        // The card list shows a bound 16-digit card masked as "**** **** **** 5678".
        logIn()
        val bind = bindCardScreen()
        bind.vb.editBankCardNumber.setText("6228 4800 0000 5678")
        waitFor("the bank checked") { bind.vb.tvBankCardName.text.toString() == "农业银行" }
        bind.vb.btnSubmit.performClick()
        waitFor("the card bound") { bind.isFinishing }

        // Built without an intent; the list loads the user's cards from the backend.
        val list = Robolectric.buildActivity(BankCardListActivity::class.java).setup().get()
        waitFor("the card list") { MineUi.rowTexts(list.vb.includeNavBarRecyclerView.recyclerView).contains("**** **** **** 5678") }
    }

    @Test
    fun theWithdrawalPasswordIsResetWithAnSmsCode() {
        val uid = logIn()
        val screen = Robolectric.buildActivity(SetWithdrawalPasswordActivity::class.java,
            openFromFlutter("page", mapOf("name" to "bankPassword", "argument" to "{}"))).setup().get()
        // The logged-in user's phone number is shown.
        assertEquals("13800000002", screen.vb.tvMyPhone.text.toString())
        screen.vb.btnGetVerifyCode.performClick()
        waitFor("the code sent") { screen.vb.btnGetVerifyCode.visibility == View.GONE }

        screen.vb.etVerifyCode.setText(TestBackend.server.lastSmsCode("13800000002"))
        screen.vb.editFirstPwd.setText("246810")
        // Passwords that differ are refused with a toast at once.
        screen.vb.editConfirmPassword.setText("246811")
        screen.vb.btnRevamp.performClick()
        assertEquals("密码不一致", toast())

        screen.vb.editConfirmPassword.setText("246810")
        // Without the click delay the second tap on the same button would be ignored.
        later()
        screen.vb.btnRevamp.performClick()
        waitFor("the new password") { screen.isFinishing }
        // The stored pay password is the MD5 of the new password, written as two lowercase hex
        // digits per byte.
        val md5 = MessageDigest.getInstance("MD5").digest("246810".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(md5, Store.s(store.byId("users", uid), "payPassword"))
    }

    @Test
    fun partnerInvitationAndRecommendationAreShared() {
        logIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The widget call opens ShareFMPartnerDialog filled from the JSON argument; the invitation
        // code is shown after a prefix.
        fromFlutter("widget", mapOf("name" to "hehuorenyaoqin",
            "argument" to """{"bigImageUrl":"https://img.example/poster.png","title":"成为风帆合伙人","description":"推荐购车赚佣金","invitationCode":"FF2024"}"""))
        val invite = ShadowDialog.getLatestDialog() as ShareFMPartnerDialog
        val card = invite.vb as DialogShareFmPartnerBinding
        assertEquals("成为风帆合伙人", card.tvTitle.text.toString())
        assertEquals("邀请码：FF2024", card.tvInvitationCode.text.toString())
        // Choosing WeChat closes the dialog.
        card.btnWechat.performClick()
        assertFalse(invite.isShowing)

        // The second widget call opens ShareDialog; copying its link puts a link on the clipboard
        // whose query carries partnerId as pid and marketingId as eid.
        fromFlutter("widget", mapOf("name" to "tuijgoucheweixin", "argument" to """{"partnerId":58,"marketingId":28}"""))
        val share = ShadowDialog.getLatestDialog() as ShareDialog
        (share.vb as DialogShareBinding).btnCopyLink.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.endsWith("/share/partner.html?pid=58&eid=28"))
    }

    @Test
    fun commissionRulesOpenAndThePartnerMarkIsKept() {
        logIn()
        // Set to 0 first, so that the check below sees upFengFan set it to 1.
        AppKV.getInstance().userPartner = 0
        // The rules page opens in WebViewActivity, and the dealerCode sent with the call ends up
        // in the loaded URL's query.
        val rules = openFromFlutter("page", mapOf("name" to "yongjinguizhe", "argument" to "{}", "dealerCode" to "D001"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, rules).setup().get()
        assertEquals("佣金规则", page.vb.includeNavBar.tvTitle.text.toString())
        assertTrue(shadowOf(page.vb.webView).lastLoadedUrl.endsWith("/app/index.html#/commi_rule?dealerCode=D001"))

        assertEquals("success", fromFlutter("upFengFan", emptyMap()))
        assertEquals(1, AppKV.getInstance().userPartner)
    }
}
