package com.rentetec.xkapp.ui.questions

import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemQaBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.dialog.QuestionTypeScreenDialog
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Store
import com.rentetec.xkapp.followAnAskerAndUndo

// A tall screen, so that several rows are in view.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class QaHotListTest {

    private fun contents(list: RecyclerView) =
        (0 until list.childCount).map { ItemQaBinding.bind(list.getChildAt(it)).tvContent.text.toString() }

    private fun tapRow(list: RecyclerView, text: String) {
        waitFor("a row \"$text\"") { (0 until list.childCount).any { textsOnScreen(list.getChildAt(it)).contains(text) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { textsOnScreen(it).contains(text) }.performClick()
    }

    @Test
    fun filtersHotQuestionsByTypeAndBackToAllAndFollowsAnAsker() {
        val db = TestBackend.server.store()
        val me = logIn()
        val app = RuntimeEnvironment.getApplication()
        HotQuestionsListActivity.startActivity(app)
        val screen = Robolectric.buildActivity(HotQuestionsListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.vb.includeNavBarRecyclerView.recyclerView
        fun questions(first: Int) = db.where("qa") { Store.i(it, "types") == 1 && (first == 0 || Store.i(it, "questionTypeFirst") == first) }
            .sortedByDescending { Store.l(it, "createTime") }.take(10).map { Store.s(it, "content") }
        /** The list holds these questions, the ones in view first. */
        fun shows(expected: List<String>) = list.adapter!!.itemCount == expected.size && list.childCount > 0 &&
            contents(list) == expected.take(list.childCount)
        waitFor("the questions") { shows(questions(0)) }

        // Filter: 购车咨询 (a first-level type) → only its questions.
        screen.vb.includeNavBar.btnScreen.performClick()
        val types = (ShadowDialog.getLatestDialog() as QuestionTypeScreenDialog).vb.includeRecyclerView.recyclerView
        tapRow(types, "购车咨询")
        waitFor("the filtered list") { shows(questions(2)) }

        // 全部 → every question again.
        ViewClickDelay.hash = 0 // a second tap on the same button, as a person would make it later
        screen.vb.includeNavBar.btnScreen.performClick()
        tapRow((ShadowDialog.getLatestDialog() as QuestionTypeScreenDialog).vb.includeRecyclerView.recyclerView, "全部")
        waitFor("the whole list") { shows(questions(0)) }

        // Follow the asker of a row (or take a follow back), then undo it.
        followAnAskerAndUndo(list, me)
    }
}
