/*
 * Checks FansFollowedActivity: the logged-in user's fans and following, another user's lists, and
 * the nickname search above them. The expected names come from the backend's follow relation.
 * holders of a user are those following it, and targets are those it follows, read through the
 * shared MineUi helpers. After each follow or unfollow, the tab title's 关注 count must match the
 * store again. The member listOf(page, fans) waits for the FansFragment or FollowedFragment list.
 * Other listOf calls with other argument types still resolve to the standard library.
 */
package com.rentetec.xkapp.ui.searchuser

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.mine.MineUi
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.row
import com.rentetec.xkapp.ui.mine.MineUi.rowTexts
import com.rentetec.xkapp.ui.mine.MineUi.s
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.waitForToast
import com.rentetec.xkapp.ui.mine.MineUi.withText
import com.rentetec.xkapp.ui.searchuser.fragment.FansFragment
import com.rentetec.xkapp.ui.searchuser.fragment.FollowedFragment
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Fans and following lists (FansFollowedActivity), and the search inside them. */
@RunWith(RobolectricTestRunner::class)
class FansFollowedTest {

    /**
     * Tab 0 shows following and tab 1 fans. otherUserId 0 shows the logged-in user's own lists;
     * another id shows that user's lists.
     */
    private fun open(tab: Int, otherUserId: Int = 0): FansFollowedActivity =
        Robolectric.buildActivity(FansFollowedActivity::class.java, Intent(app, FansFollowedActivity::class.java)
            .putExtra(FansFollowedActivity.EXTRA_TAB_INDEX, tab).putExtra(FansFollowedActivity.EXTRA_OTHER_USER_ID, otherUserId))
            .setup().get()

    /**
     * Maps user ids to their nickName in the users table.
     */
    private fun names(ids: List<Int>) = ids.map { s(db.byId("users", it), "nickName") }

    /**
     * Polls until a fragment of the wanted type exists and has a recycler_view, idling the main
     * looper between tries.
     */
    private fun listOf(page: FansFollowedActivity, fans: Boolean): RecyclerView {
        var list: RecyclerView? = null
        waitFor("the list") {
            MineUi.idle()
            val f = page.supportFragmentManager.fragments.firstOrNull { if (fans) it is FansFragment else it is FollowedFragment }
            list = f?.view?.findViewById(R.id.recycler_view)
            list != null
        }
        return list!!
    }

    @Test
    fun myFansAndFollowingWithFollowBackAndUnfollow() {
        val me = logIn()
        val page = open(1)
        val fans = listOf(page, fans = true)
        // Waits until the list contains every nickname of users who follow me.
        waitFor("my fans") { rowTexts(fans).containsAll(names(db.holders("follow", me))) }

        val fan = db.holders("follow", me).first { !db.has("follow", me, it) } // one I do not follow back
        // Finds the adapter position of the row showing that fan's nickname; only laid-out rows
        // can match.
        val at = (0 until fans.adapter!!.itemCount).first { names(listOf(fan)).single() in MineUi.texts(row(fans, it)) }
        // A lambda re-fetches the button, so each use sees the row as currently bound.
        val button = { row(fans, at).findViewById<TextView>(R.id.tv_follow_status)!! }
        assertEquals("关注", button().text.toString())
        tap(button())
        waitForToast("关注成功")
        assertTrue(db.has("follow", me, fan))
        waitFor("my following count") { MineUi.texts(page.vb.magicIndicator).contains("关注 ${db.targets("follow", me).size}") }
        assertEquals("取消关注", button().text.toString())
        tap(button())
        waitForToast("已取消关注")
        assertTrue(!db.has("follow", me, fan))
        waitFor("my following count") { MineUi.texts(page.vb.magicIndicator).contains("关注 ${db.targets("follow", me).size}") }

        // The following tab is found by its current title, which includes the live count.
        tap(withText(page.vb.magicIndicator, "关注 ${db.targets("follow", me).size}"))
        val following = listOf(page, fans = false)
        // targets values are converted with toInt before they are looked up as user ids.
        waitFor("whom I follow") { rowTexts(following).containsAll(names(db.targets("follow", me).map { it.toInt() })) }
    }

    @Test
    fun anotherUsersFansAndFollowing() {
        logIn()
        // User 5 is viewed as another user, so both counts come from that user's relations.
        val them = 5
        val page = open(0, them)
        waitFor("their counts") {
            MineUi.texts(page.vb.magicIndicator).containsAll(listOf("关注 ${db.targets("follow", them).size}", "粉丝 ${db.holders("follow", them).size}"))
        }
        val following = listOf(page, fans = false)
        waitFor("whom they follow") { rowTexts(following).containsAll(names(db.targets("follow", them).map { it.toInt() })) }
        tap(withText(page.vb.magicIndicator, "粉丝 ${db.holders("follow", them).size}"))
        val fans = listOf(page, fans = true)
        waitFor("their fans") { rowTexts(fans).containsAll(names(db.holders("follow", them))) }
    }

    @Test
    fun searchFindsUsersByNicknameAndAnEmptySearchIsRefused() {
        logIn()
        val page = open(0)
        // An empty keyword is refused with a toast, and the results area stays hidden.
        page.vb.etContent.setText("")
        page.vb.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitForToast("请输入要搜索的内容")
        assertEquals(View.GONE, page.vb.refreshLayout.visibility)

        page.vb.etContent.setText("老")
        page.vb.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Expected results are every user whose nickname contains 老, and the store must hold at
        // least two of them.
        val found = db.where("users") { "老" in s(it, "nickName") }.map { s(it, "nickName") }
        assertTrue(found.size >= 2)
        waitFor("the results $found") { page.vb.refreshLayout.isShown && rowTexts(page.vb.recyclerView).containsAll(found) }
        // While results show, the tab container is hidden and the indicator is not shown.
        assertEquals(View.GONE, page.vb.tabContainer.visibility)
        assertFalse(page.vb.magicIndicator.isShown)
        // A nickname without 老 must not appear among the results.
        assertTrue(rowTexts(page.vb.recyclerView).none { it == "新手小白" })

        page.vb.etContent.setText("")
        // Clearing the text brings the tabs back at once, before any looper idling.
        assertEquals(View.VISIBLE, page.vb.tabContainer.visibility)
    }
}
