package com.rentetec.xkapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.databinding.ItemQaBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.response.UserInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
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

/** Taps the shown view below [root] that shows [text] (a tab title, a chip). */
fun tapText(root: View, text: String) {
    (shownWithText(root, text) ?: throw AssertionError("no \"$text\" shown in ${textsOnScreen(root)}")).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown view below [v] that shows [text]. */
fun shownWithText(v: View, text: String): View? = when {
    v is TextView && v.text?.toString() == text && v.isShown -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shownWithText(v.getChildAt(it), text) }
    else -> null
}

/** Row [position] of [list], scrolled into view. */
fun row(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The screen that the last tap opened. */
fun next(): Intent {
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: throw AssertionError("no screen was opened")
}

/**
 * Likes [post], shown in row [position] of [list], and follows its author, then takes both back:
 * each step on the row and on the server.
 */
fun likeAndFollowThenTakeBack(list: RecyclerView, position: Int, me: Int, post: Media) {
    val store = TestBackend.server.store()
    fun on(id: Int) = row(list, position).findViewById<TextView>(id)!!
    on(R.id.tv_like_count).performClick()
    waitFor("the like") { on(R.id.tv_like_count).isSelected }
    assertTrue(store.has("like", me, post.id))
    on(R.id.tv_follow_status).performClick()
    waitFor("the follow") { on(R.id.tv_follow_status).text == "已关注" }
    assertTrue(store.has("follow", me, post.cid))

    Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
    on(R.id.tv_like_count).performClick()
    waitFor("the unlike") { !on(R.id.tv_like_count).isSelected }
    Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
    on(R.id.tv_follow_status).performClick()
    waitFor("the unfollow") { on(R.id.tv_follow_status).text == "关注" }
    assertFalse(store.has("like", me, post.id) || store.has("follow", me, post.cid))
}

/** Follows the asker of a shown question row of [list] (or takes the follow back), then undoes it: on the row and the server. */
fun followAnAskerAndUndo(list: RecyclerView, me: Int) {
    val db = TestBackend.server.store()
    fun rows() = (0 until list.childCount).map { ItemQaBinding.bind(list.getChildAt(it)) }
    val content = rows().first { it.includePosterHeader.tvFollowStatus.isShown }.tvContent.text.toString()
    fun button() = rows().first { it.tvContent.text.toString() == content }.includePosterHeader.tvFollowStatus
    val asker = Store.i(db.where("qa") { Store.s(it, "content") == content }.single(), "cid")
    val was = db.has("follow", me, asker)
    button().performClick()
    waitFor("the follow change") { db.has("follow", me, asker) != was && button().text.toString() == if (was) "关注" else "已关注" }
    Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
    button().performClick()
    waitFor("the change undone") { db.has("follow", me, asker) == was }
}
