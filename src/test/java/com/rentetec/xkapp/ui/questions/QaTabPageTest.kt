/*
 * Checks that tapping a car-model label on a question's detail screen opens a tab page titled with
 * that label. That page must list the store's matching questions, newest first, and let an asker
 * be followed and the follow undone. The test runs the real activities under Robolectric: it
 * starts QuestionDetailsActivity for question 1 and waits for its labels. It then clicks the label
 * and builds the next activity from the intent that click recorded. The expected rows are read
 * straight from the backend store, so the test holds only while the store and the page agree.
 */
package com.rentetec.xkapp.ui.questions

import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemQaBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemSearchBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store
import com.rentetec.xkapp.followAnAskerAndUndo

/**
 * The tall screen qualifier lets the RecyclerView lay out more rows at once, so more of the
 * expected list is compared on screen.
 */
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class QaTabPageTest {

    @Test
    fun aLabelOfAQuestionListsTheQuestionsOfItsCarAndTypeAndFollowsAnAsker() {
        val db = TestBackend.server.store()
        val me = logIn()
        val app = RuntimeEnvironment.getApplication()
        QuestionDetailsActivity.startActivity(app, 1)
        val detail = Robolectric.buildActivity(QuestionDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The labels load asynchronously, so the test polls until the 风光580 text appears before
        // searching the flexbox children.
        waitFor("the labels") { textsOnScreen(detail.vb.flexboxLabel).contains("风光580") }

        // The car-model label of question 1 (风光580, 用车问题).
        val label = (0 until detail.vb.flexboxLabel.childCount).map { detail.vb.flexboxLabel.getChildAt(it) }
            .first { textsOnScreen(it) == listOf("风光580") }
        LayoutFlexboxItemSearchBinding.bind(label).tvContent.performClick()
        // The label click only records an intent on the detail activity's shadow; building the
        // activity from that intent is what opens the tab page.
        val tab = Robolectric.buildActivity(QuestionTabPageActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals("风光580", tab.vb.includeNavBar.tvTitle.text.toString())
        val list = tab.vb.includeNavBarRecyclerView.recyclerView
        // Expected rows are qa rows whose types, carType and questionTypeFirst are all 1, ordered
        // by createTime descending.
        val expected = db.where("qa") { Store.i(it, "types") == 1 && Store.i(it, "carType") == 1 && Store.i(it, "questionTypeFirst") == 1 }
            .sortedByDescending { Store.l(it, "createTime") }.map { Store.s(it, "content") }
        fun rows() = (0 until list.childCount).map { ItemQaBinding.bind(list.getChildAt(it)) }
        // Waits until the adapter holds exactly as many items as the store query and at least one
        // row is laid out.
        waitFor("the questions") { list.adapter!!.itemCount == expected.size && rows().isNotEmpty() }
        // Only laid-out rows can be read, so the comparison takes that many expected items. For
        // example, 12 expected questions with 7 rows on screen compares the first 7.
        assertEquals(expected.take(rows().size), rows().map { it.tvContent.text.toString() })

        // Follow an asker from the list (or take a follow back), then undo it.
        followAnAskerAndUndo(list, me)
    }
}
