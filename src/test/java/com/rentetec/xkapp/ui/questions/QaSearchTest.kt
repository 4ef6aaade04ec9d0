/*
 * Drives the questions search screen under Robolectric and derives each expected list from the
 * server store with the same filters and order. The screen shows hot words by count. Typing
 * suggests matching questions. The search key saves the word to the history in AppKV, and the
 * server counts it. Results appear in a QuestionSearchFragment that a time filter narrows. A like
 * on a result reaches the server and the row's count, and clearing the input brings the history
 * back.
 */
package com.rentetec.xkapp.ui.questions

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemQuestionSearchBinding
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.dialog.TimeScreenDialog
import com.rentetec.xkapp.ui.questions.fragment.QuestionSearchFragment
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Store

// A tall screen, so that the results are in view.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class QaSearchTest {

    /**
     * Unlike the ask test's version, this one returns right after the click.
     */
    private fun tapRow(list: RecyclerView, text: String) {
        waitFor("a row \"$text\"") { (0 until list.childCount).any { textsOnScreen(list.getChildAt(it)).contains(text) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { textsOnScreen(it).contains(text) }.performClick()
    }

    @Test
    fun searchesWithHotWordsSuggestionsHistoryTimeFilterAndLikes() {
        val db = TestBackend.server.store()
        val me = logIn()
        // An empty history to start with, so the word searched here is its only entry.
        AppKV.getInstance().qASearchHistory = ""
        val app = RuntimeEnvironment.getApplication()
        QuestionsSearchActivity.startActivity(app)
        val screen = Robolectric.buildActivity(QuestionsSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val vb = screen.vb

        // Hot words, the most searched first.
        val hot = db.table("qaHotSearch").sortedByDescending { Store.i(it, "count") }.map { Store.s(it, "content") }
        // Compared only after words appear; the screen is expected to show the ten most searched.
        waitFor("the hot words") { textsOnScreen(vb.flexboxHot).isNotEmpty() }
        assertEquals(hot.take(10), textsOnScreen(vb.flexboxHot))

        // Typing suggests the questions holding the text.
        val word = "吗"
        // Only questions (`types` 1) whose text contains the word, newest first.
        val matching = db.where("qa") { Store.i(it, "types") == 1 && Store.s(it, "content").contains(word) }
            .sortedByDescending { Store.l(it, "createTime") }
        vb.etContent.setText(word)
        val suggestions = vb.includeNavBarRecyclerView.recyclerView
        waitFor("the suggestions") { textsOnScreen(suggestions).isNotEmpty() }
        // take(childCount) checks only as many as are laid out, and containsAll allows other texts
        // on those rows.
        assertTrue(textsOnScreen(suggestions).containsAll(matching.map { Store.s(it, "content") }.take(suggestions.childCount)))

        // Search: remembered in the history, counted by the server, results shown.
        vb.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The history string begins with the word followed by the `||` separator.
        assertTrue(AppKV.getInstance().qASearchHistory.startsWith("$word||"))
        // Once the search runs, the history area shows no text and the hot words are hidden.
        assertTrue(textsOnScreen(vb.flexboxHistory).isEmpty() && !vb.flexboxHot.isShown) // the results replace the history
        /** The results hold these questions, the ones in view first. */
        fun results(expected: List<String>): Boolean {
            // False until the results fragment exists and is resumed, so waitFor keeps polling.
            val f = screen.supportFragmentManager.fragments.filterIsInstance<QuestionSearchFragment>().firstOrNull() ?: return false
            if (!f.isResumed) return false
            val list = f.vb.includeNavBar.recyclerView
            // The adapter must hold the full expected list, while only the laid-out rows are
            // compared by text, in order.
            return list.adapter!!.itemCount == expected.size && list.childCount > 0 && expected.take(list.childCount) ==
                (0 until list.childCount).map { ItemQuestionSearchBinding.bind(list.getChildAt(it)).tvContent.text.toString() }
        }
        waitFor("the results") { results(matching.map { Store.s(it, "content") }) }
        // The server records the search as a hot-search row for the word with a count of at least
        // one.
        assertTrue(Store.i(db.first("qaHotSearch", "content", word), "count") >= 1)

        // Time filter "一周内": only questions of the last 7 days.
        vb.includeNavBar.btnScreen.performClick()
        tapRow((ShadowDialog.getLatestDialog() as TimeScreenDialog).vb.recyclerView, "一周内")
        // Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
        val weekAgo = System.currentTimeMillis() - 7 * 86_400_000L
        val recent = matching.filter { Store.l(it, "createTime") >= weekAgo }.map { Store.s(it, "content") }
        // The seeded data must hold both recent and older matches, or the filter would prove
        // nothing.
        assertTrue(recent.isNotEmpty() && recent.size < matching.size)
        waitFor("the filtered results") { results(recent) }

        // Like a result.
        val f = screen.supportFragmentManager.fragments.filterIsInstance<QuestionSearchFragment>().single()
        // The first row is the newest recent match, so it is `recent[0]`.
        val row = ItemQuestionSearchBinding.bind(f.vb.includeNavBar.recyclerView.getChildAt(0))
        val id = Store.i(db.where("qa") { Store.s(it, "content") == recent[0] }.single(), "id")
        // The shown like count is parsed; toInt throws if the text is not a number.
        val likes = row.tvLikeNumber.text.toString().toInt()
        row.tvLikeNumber.performClick()
        waitFor("the like") { db.has("qaLike", me, id) }
        // Rebinds the first row on each poll, since the list may redraw it after the like.
        waitFor("the count") {
            ItemQuestionSearchBinding.bind(f.vb.includeNavBar.recyclerView.getChildAt(0)).tvLikeNumber.text.toString() == "${likes + 1}"
        }

        // Clearing the input brings the history back, the search remembered first.
        vb.etContent.setText("")
        // Only the first history entry is checked; the search just made must come first.
        assertEquals(listOf(word), textsOnScreen(vb.flexboxHistory).take(1))
    }
}
