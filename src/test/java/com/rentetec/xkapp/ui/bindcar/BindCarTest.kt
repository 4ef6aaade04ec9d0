/*
 * Each test logs in by phone number, opens the identify or verify screen, feeds photos through
 * TestGallery and taps submit. It then checks both the screen (toast, result code, finishing) and
 * the rows the backend store holds afterwards. Setup logs out and waits for MainActivity's start
 * to load the menu parameters before any upload.
 */
package com.rentetec.xkapp.ui.bindcar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.publish.TestGallery
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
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

/**
 * Binding a car from a driving-licence photo, and the owner-change request when the car is
 * registered to another phone. The stand-in server "reads" a VIN printed in the uploaded photo.
 */
@RunWith(RobolectricTestRunner::class)
class BindCarTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The store is fetched through TestBackend on each use, so assertions see the rows the app's
     * requests changed.
     */
    private val store get() = TestBackend.server.store()

    @Before
    fun start() {
        TestGallery.install()
        // The app's start (logged out) loads the menu parameters, among them where uploads are served.
        logOut()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the menu parameters") { getOpenMenuValue.value != null }
    }

    /** The identify screen as Mine's "add a car" or the Flutter "renzheng" call opens it. */
    private fun identifyScreen(): BindCarIdentifyActivity =
        Robolectric.buildActivity(BindCarIdentifyActivity::class.java, Intent(app, BindCarIdentifyActivity::class.java)).setup().get()

    /**
     * A toast shown with a custom view has no plain text, so the fallback takes the first
     * non-empty text inside that view.
     */
    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

    /**
     * Walks the view tree depth first and keeps only non-empty TextView texts, in order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The file content is "JPEG " followed by the printed text; the VIN tests depend on what that
     * text contains.
     */
    private fun photo(name: String, printed: String) = TestGallery.add(name, "image/jpeg", "JPEG $printed".toByteArray())

    private fun upload(screen: Activity, button: View, name: String) {
        // Sleeps ViewClickDelay.SPACE_TIME plus 50 ms so consecutive upload taps are spaced
        // further apart than that delay.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        button.performClick()
        // The gallery entry with this name is handed back only after the click has opened the
        // picker.
        TestGallery.pick(screen, name)
    }

    @Test
    fun bindsTheCarReadFromTheLicencePhoto() {
        val vin = "LZWADAGA000000003" // registered to seed user 4's phone
        // Every existing vehicle row with this VIN is removed first, so the row found afterwards
        // can only be the one this bind created.
        store.where("vehicles") { Store.s(it, "vin") == vin }.forEach { store.remove("vehicles", Store.i(it, "id")) }
        val uid = logIn("13800000004")
        photo("licence.jpg", "行驶证 车辆识别代号 $vin 2023")
        val screen = identifyScreen()

        upload(screen, screen.vb.btnUploadImage, "licence.jpg")
        // The VIN field fills in only after recognition of the upload returns, hence the wait.
        waitFor("the VIN read from the photo") { screen.vb.etVinCode.text.toString() == vin }
        // Reset so that toastText afterwards reflects the bind, not an earlier message.
        ShadowToast.reset()
        screen.vb.btnSubmit.performClick()
        waitFor("the binding") { screen.isFinishing }

        assertEquals("绑车成功", toastText())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The vehicle row's cid must equal the logged-in user's id.
        assertEquals(uid, Store.i(store.first("vehicles", "vin", vin), "cid"))
    }

    @Test
    fun aVinTheServerDoesNotKnowIsRefused() {
        logIn("13800000006")
        val screen = identifyScreen()
        // The VIN is typed in directly, with no photo.
        screen.vb.etVinCode.setText("LZWADAGA000000999")
        ShadowToast.reset()
        screen.vb.btnSubmit.performClick()
        waitFor("the refusal") { toastText() != null }
        assertEquals("未查询到该车辆信息，请核对车架号", toastText())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun aCarOfAnotherPhoneLeadsToAnOwnerChangeRequest() {
        val uid = logIn("13800000006")
        val vin = "LZWADAGA000000004" // registered to a phone no user has
        val screen = identifyScreen()
        screen.vb.etVinCode.setText(vin)
        screen.vb.btnSubmit.performClick()
        // The question dialog appears only after the server answers, so the test waits for it.
        waitFor("the owner question") { ShadowDialog.getLatestDialog() is MessageDialog }
        val question = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(question.vb.tvContent.text.contains("不一致"))
        // Cleared so the next started activity is the one the dialog's action button opens.
        shadowOf(app).clearNextStartedActivities()
        question.vb.btnAction.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BindCarVerifyActivity::class.java.name, next.component!!.className)

        val verify = Robolectric.buildActivity(BindCarVerifyActivity::class.java, next).setup().get()
        photo("licence-front.jpg", "行驶证 $vin")
        photo("licence-back.jpg", "行驶证副页")
        photo("id-front.jpg", "居民身份证")
        photo("id-back.jpg", "签发机关")
        upload(verify, verify.vb.btnUploadImage, "licence-front.jpg")
        upload(verify, verify.vb.btnUploadImage1, "licence-back.jpg")
        upload(verify, verify.vb.btnUploadedIdCardZ, "id-front.jpg")
        upload(verify, verify.vb.btnUploadedIdCardF, "id-back.jpg")
        // Submit waits until both photo checks have a value and the VIN recognised from the
        // licence front equals the one asked about.
        waitFor("the four photos checked") {
            verify.vm.checkDrivingData.value != null && verify.vm.checkIdCardData.value != null && verify.vm.vinRecogniseData.value == vin
        }
        ShadowToast.reset()
        verify.vb.btnSubmit.performClick()
        waitFor("the request") { verify.isFinishing }

        assertEquals("提交成功!", toastText())
        // single() fails if this user has no request or more than one, so a repeated submit would
        // also fail here.
        val request = store.where("ownerChanges") { Store.i(it, "cid") == uid }.single()
        assertEquals(vin, Store.s(request, "vin"))
        for (k in listOf("certFrontUrl", "certBackUrl", "driveLicenseFrontUrl", "driveLicenseBackUrl")) {
            // Each stored URL is cut after "/oss/", and the rest must name a file the store
            // actually received.
            assertTrue(k, store.file(Store.s(request, k).substringAfter("/oss/")) != null)
        }
    }

    @Test
    fun aLicencePhotoWhoseVinIsNotReadAsksForTheVin() {
        // the photo's VIN can't be read, so on submit the user is asked for a photo or VIN and stays on the screen
        logIn("13800000006")
        // The printed text contains no VIN.
        photo("blurred.jpg", "行驶证 模糊不清")
        val screen = identifyScreen()
        upload(screen, screen.vb.btnUploadImage, "blurred.jpg")
        // Waiting for the photo to be shown makes sure the upload has ended before submit.
        waitFor("the photo shown") { screen.vb.ivUploadedImage.visibility == View.VISIBLE }
        ShadowToast.reset()
        screen.vb.btnSubmit.performClick()
        waitFor("the prompt") { toastText() != null }
        assertEquals("请上传行驶证照片或输入VIN码", toastText())
        assertTrue(!screen.isFinishing)
    }
}
