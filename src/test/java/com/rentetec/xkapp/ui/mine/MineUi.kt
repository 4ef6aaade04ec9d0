package com.rentetec.xkapp.ui.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.waitFor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Store

/** What the tests of areas Q, R, S, T and V do as a person would, and what they look at. */
internal object MineUi {
    val app get() = RuntimeEnvironment.getApplication()
    val db: Store get() = TestBackend.server.store()

    /**
     * Starts utilcode's provider, as Android does at the start of the app's process (Robolectric
     * starts a provider only on first use): it sets Utils up with this test's application, which
     * PhoneUtils and others start activities from.
     */
    fun startUtilsProvider() {
        org.robolectric.Robolectric.buildContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java).create()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the clock run on a little, so that animations (a pager's scroll to a tab) end. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))

    /** A tap, a while after the last one (a quick second tap on one view is ignored). */
    fun tap(v: View?) {
        ViewClickDelay.hash = 0
        requireNotNull(v) { "no such view" }.performClick()
        idle()
    }

    /** The activities started since the last look, oldest first. */
    fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    fun forget() = shadowOf(app).clearNextStartedActivities()

    /** The last start of [cls] since the last look (waits for it: network answers may start it). */
    fun startedOne(what: String, cls: Class<*>): Intent {
        val seen = mutableListOf<Intent>()
        try {
            waitFor("$what to start ${cls.simpleName}", 10000) {
                seen += started()
                seen.any { it.component?.className == cls.name }
            }
        } catch (e: IllegalStateException) {
            throw AssertionError("$what: ${cls.simpleName} not started; started: ${seen.map { it.component?.className ?: it.action }}")
        }
        return seen.last { it.component?.className == cls.name }
    }

    /** The latest toast's text (ToastUtils shows it from a post, in a view of its own). */
    fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(t.view)
    }

    fun waitForToast(text: String) = waitFor("the toast \"$text\"") { toast() == text }

    /** Lays a list out (a tall window) so that its rows are bound, and returns row [i]'s view. */
    fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.scrollToPosition(i)
        idle()
        return list.findViewHolderForAdapterPosition(i)?.itemView ?: throw AssertionError("row $i of ${list.adapter?.itemCount} not laid out")
    }

    fun rowTexts(list: RecyclerView): List<String> =
        (0 until (list.adapter?.itemCount ?: 0)).flatMap { texts(row(list, it)) }

    /** Every text below [v], shown or not. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view below [root] that shows [text] (a tab title, a button). */
    fun withText(root: View, text: String): View {
        fun find(v: View): View? = when {
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(root) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
    }

    /** The views of type [T] below [root], in layout order. */
    inline fun <reified T : View> all(root: View): List<T> = all(root, T::class.java)

    fun <T : View> all(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { all(root.getChildAt(it), type) }
        else -> emptyList()
    }

    fun i(o: com.google.gson.JsonObject?, k: String) = Store.i(o, k)
    fun s(o: com.google.gson.JsonObject?, k: String) = Store.s(o, k)
}
