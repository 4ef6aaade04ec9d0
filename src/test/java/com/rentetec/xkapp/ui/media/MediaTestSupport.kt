package com.rentetec.xkapp.ui.media

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.waitFor
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the post-page tests; imported by name, so they never clash with other files of this package. */
internal object MediaSteps {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs [start] (the program's own way of opening a screen) and builds the activity it started. */
    fun <T : Activity> opened(start: () -> Unit): T = launched<T>(start).get()

    /** As [opened], keeping the controller (to end the screen, releasing what it holds). */
    fun <T : Activity> launched(start: () -> Unit): ActivityController<T> {
        shadowOf(app).clearNextStartedActivities()
        start()
        return controllerFor(shadowOf(app).nextStartedActivity)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> controllerFor(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    /** The intent of the next activity the app started (null when none). */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Lets the clock run [ms] so frames (layout) and delayed posts happen. */
    fun settle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A second tap on a view soon after the first is ignored by onExecClick: let that time pass. */
    fun afterTapDelay() {
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        settle(ViewClickDelay.SPACE_TIME + 50)
    }

    /** The shown row [i] of a list (laid out first). */
    fun RecyclerView.row(i: Int): View {
        settle()
        return findViewHolderForAdapterPosition(i)?.itemView ?: error("row $i of ${adapter?.itemCount} not laid out")
    }

    /** The index of the first row whose texts contain [text]. */
    fun RecyclerView.rowWith(text: String): View {
        settle()
        for (i in 0 until (adapter?.itemCount ?: 0)) {
            val v = findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (textsOnScreen(v).any { it.contains(text) }) return v
        }
        error("no row with \"$text\" in ${textsOnScreen(this)}")
    }

    fun View.texts(): List<String> = textsOnScreen(this)

    fun waitForText(root: View, text: String) =
        waitFor("\"$text\" on screen") { textsOnScreen(root).any { it.contains(text) } }

    val store get() = TestBackend.server.store()

    fun post(id: Int): JsonObject = store.byId("media", id)!!

    fun int(o: JsonObject, k: String) = server.Store.i(o, k)

    /** Waits for a toast with [text] (ToastUtils shows it from a post on the main thread, in a view of its own). */
    fun waitForToast(text: String) = waitFor("the toast \"$text\"") { latestToast() == text }

    fun latestToast(): String? {
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { return it }
        return allTexts(toast.view ?: return null).firstOrNull()
    }

    private fun allTexts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Adds a comment as a user wrote it (setup for lists and for deleting one's own); returns its id. */
    fun addComment(mid: Int, cid: Int, content: String, target: Int = 0, minutesAgo: Long = 0): Int {
        val o = JsonObject()
        o.addProperty("mid", mid)
        o.addProperty("cid", cid)
        o.addProperty("content", content)
        o.addProperty("target", target)
        o.addProperty("reply", 0)
        o.addProperty("ct", System.currentTimeMillis() - minutesAgo * 60_000)
        o.addProperty("fav", 0)
        o.addProperty("status", 1)
        store.insert("comments", o)
        server.Store.add(post(mid), "comment", 1)
        return int(o, "id")
    }

    /** Adds a picture post of [cid] (setup for deleting one's own post); returns its id. */
    fun addPicturePost(cid: Int, title: String): Int {
        val m = post(9).deepCopy()
        m.addProperty("cid", cid)
        m.addProperty("title", title)
        m.addProperty("comment", 0)
        m.addProperty("clubId", 0)
        store.insert("media", m)
        return int(m, "id")
    }
}
