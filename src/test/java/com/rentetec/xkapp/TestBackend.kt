package com.rentetec.xkapp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.response.UserInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.Store

/**
 * The stand-in backend for the tests: started once per test JVM on a free loopback port, with the
 * app's API address (BuildConfig.API_DOMAIN, read from the system property api.domain) and its update
 * check (update.domain) pointed at it.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("api.domain", it.baseUrl())
            System.setProperty("update.domain", it.baseUrl())
        }
    }
}

/**
 * Starts a test logged in as the seed user with this mobile, privacy agreed, as a login leaves AppKV
 * (its values outlive one test in the same JVM, so each test sets the state it starts from).
 * Returns the user's id.
 */
fun logIn(mobile: String = "13800000002"): Int {
    val u = TestBackend.server.store().first("users", "mobile", mobile)
    val kv = AppKV.getInstance()
    kv.clearUserInfo()
    kv.isPrivacyAgreed = true
    kv.setLoginUser(UserInfo(id = Store.i(u, "id"), nickname = Store.s(u, "nickName"), mobile = mobile,
        province = Store.s(u, "province"), city = Store.s(u, "city")))
    kv.setUserToken(TestBackend.server.tokenFor(mobile))
    return Store.i(u, "id")
}

/** Starts a test logged out, privacy agreed. */
fun logOut() {
    TestBackend.server
    AppKV.getInstance().clearUserInfo()
    AppKV.getInstance().isPrivacyAgreed = true
}

/** Runs the main looper, as the phone would, until [condition] holds (network answers arrive on other threads). */
fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Every text that a shown TextView below [view] holds, in layout order. */
fun textsOnScreen(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOnScreen(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.texts(): List<String> = textsOnScreen(window.decorView)

/** Taps the row showing [text] in the dialog on top, once its list has loaded. */
fun pick(text: String) {
    var row: View? = null
    waitFor("'$text' in the dialog") {
        row = ShadowDialog.getLatestDialog()?.window?.decorView?.let { shownWithText(it, text) }
        row != null
    }
    row!!.performClick()
}

/** The shown view below [v] that shows [text]. */
fun shownWithText(v: View, text: String): View? = when {
    v is TextView && v.text?.toString() == text && v.isShown -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shownWithText(v.getChildAt(it), text) }
    else -> null
}
