/*
 * Drives the message category screen and the message list of each category under Robolectric
 * against the backend store. Which categories show follows the switches set in AppKV, and unread
 * counts and read marks are checked in the store's messages table. Rows are reached through row(),
 * which scrolls the list and waits until the row's holder exists. Follow and rating taps are
 * checked in the store and through toasts read by toast(). A second tap on the same control first
 * waits out the click delay with tapAgainLater.
 */
package com.rentetec.xkapp.ui.message

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemMessage2Binding
import com.rentetec.xkapp.databinding.ItemMessage4Binding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.ui.media.MediaDetailPictureActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Store

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = TestBackend.server.store()

    /**
     * Counts the user's messages in one category that are still at read 0.
     */
    private fun unread(uid: Int, category: Int) =
        store.where("messages") { Store.i(it, "cid") == uid && Store.i(it, "category") == category && Store.i(it, "read") == 0 }.size

    /** The list screen as the category screen opens it (MessageListActivity.startActivity). */
    private fun openList(category: Int): MessageListActivity {
        // Both extras get the same number. The wait covers both the loaded data and the first
        // drawn rows.
        val intent = Intent(app, MessageListActivity::class.java)
            .putExtra(MessageListActivity.EXTRA_CATEGORY, category).putExtra(MessageListActivity.EXTRA_CATEGORY_ID, category)
        val screen = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        waitFor("the messages") { screen.list.isNotEmpty() && screen.rv().childCount > 0 }
        return screen
    }

    private fun MessageListActivity.rv(): RecyclerView = vb.refreshableRecyclerView.recyclerView

    /** The row at [position], scrolled into view as a person would. */
    private fun MessageListActivity.row(position: Int): BaseViewHolder {
        rv().scrollToPosition(position)
        // Scrolling does not lay the row out at once, so this waits until its holder exists.
        waitFor("row $position") { rv().findViewHolderForAdapterPosition(position) != null }
        return rv().findViewHolderForAdapterPosition(position) as BaseViewHolder
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        // An empty shadow text counts as none. The method then falls back to the first TextView
        // found depth-first in the toast's own view.
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }?.let { return it }
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(t.view)
    }

    /**
     * Sleeps past the click delay; unlike afterTapDelay in MediaSteps, it does not run the main
     * looper.
     */
    private fun tapAgainLater() = Thread.sleep(ViewClickDelay.SPACE_TIME + 50)

    @Test
    fun categoriesShowUnreadCountsAndHideTheSwitchedOffOne() {
        val uid = logIn()
        AppKV.getInstance().apply {
            // The interaction category is switched off while system and fans stay on, so it is the
            // only one missing from the screen.
            setMessageSwitchAgreed(true); setMessageSysAgreed(true); setInteractMessageAgreed(false); setFansMessageAgreed(true)
        }
        val screen = Robolectric.buildActivity(MessageCategoryActivity::class.java).setup().get()
        waitFor("the categories") { screen.texts().contains("系统消息") }
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("系统消息", "新增粉丝")))
        assertFalse(texts.contains("互动消息"))
        // The text after the system category's title is its badge. It must equal the unread count,
        // or, with none unread, must not consist only of digits.
        val systemRow = texts.subList(texts.indexOf("系统消息"), texts.size)
        val n = unread(uid, 1)
        if (n > 0) assertEquals(n.toString(), systemRow[1]) else assertFalse(systemRow[1].all { it.isDigit() })
    }

    @Test
    fun aCategoryTapListsItsMessagesAndMarksThemRead() {
        val uid = logIn()
        AppKV.getInstance().setMessageSwitchAgreed(false)
        val categories = Robolectric.buildActivity(MessageCategoryActivity::class.java).setup().get()
        waitFor("the categories") { categories.texts().contains("系统消息") }
        shadowOf(app).clearNextStartedActivities()
        // Row 0 is the system category; its tap starts the list, which is built here from that
        // intent.
        categories.vb.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity

        val screen = Robolectric.buildActivity(MessageListActivity::class.java, next).setup().get()
        waitFor("the system messages") { screen.list.any { it.types == 25 } }
        // Scrolls to the first notice (types 25) so its texts are on screen.
        screen.row(screen.list.indexOfFirst { it.types == 25 })
        assertEquals("系统消息", screen.vb.includeNavBar.tvTitle.text.toString())
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("欢迎加入", "感谢注册，完善资料可领取风迷币。")))
        // Opening the list marks the category read in the store, so its unread count drops to 0.
        waitFor("the category marked read") { unread(uid, 1) == 0 }
    }

    @Test
    fun followsBackAFanAndUnfollowsAgain() {
        val uid = logIn()
        // Clears any follow of user 7 so the fan row's button starts at the follow label.
        store.mark("follow", uid, 7, false)
        val screen = openList(3)
        // Row 0 of the fans list is the message from user 7, titled with that user's nickname.
        val fan = screen.row(0).vb as ItemMessage2Binding
        assertEquals(Store.s(store.byId("users", 7), "nickName") + " 关注了你", fan.tvTitle.text.toString())
        assertEquals("关注", fan.btnAction.text.toString())

        fan.btnAction.performClick()
        waitFor("the follow") { store.has("follow", uid, 7) }
        // The button is read from the row fetched again, as the update can rebind it.
        waitFor("the button") { (screen.row(0).vb as ItemMessage2Binding).btnAction.text.toString() == "相互关注" }
        waitFor("the toast") { toast() == "关注成功" }

        tapAgainLater()
        (screen.row(0).vb as ItemMessage2Binding).btnAction.performClick()
        waitFor("the unfollow") { !store.has("follow", uid, 7) }
        waitFor("the button") { (screen.row(0).vb as ItemMessage2Binding).btnAction.text.toString() == "关注" }
    }

    @Test
    fun ratesAServiceMessageOnlyOnce() {
        val uid = logIn()
        val service = store.where("messages") { Store.i(it, "cid") == uid && Store.i(it, "types") == 31 }.first()
        // Resets the stored rating on the service message. The object is the one the store holds,
        // so the same reference shows the stored value below.
        service.addProperty("satisfyFlag", 0)
        val screen = openList(1)
        val position = screen.list.indexOfFirst { it.types == 31 }

        (screen.row(position).vb as ItemMessage4Binding).includeMessageFeedback.btnFeedbackGood.performClick()
        waitFor("the rating stored") { Store.i(service, "satisfyFlag") == 1 }

        tapAgainLater()
        (screen.row(position).vb as ItemMessage4Binding).includeMessageFeedback.btnFeedbackNegative.performClick()
        // A second rating is refused with a toast, while the first choice stays checked and the
        // stored flag stays 1.
        waitFor("the toast") { toast() == "您已评价过了" }
        assertTrue((screen.row(position).vb as ItemMessage4Binding).includeMessageFeedback.btnFeedbackGood.isChecked)
        assertEquals(1, Store.i(service, "satisfyFlag"))
    }

    @Test
    fun aTapOpensTheMessageTarget() {
        val uid = logIn()
        shadowOf(app).clearNextStartedActivities()
        val interactions = openList(2)
        // The liked-work message of the interactions list opens the picture page of post 5.
        val liked = interactions.list.indexOfFirst { it.content == "赞了你的作品" }
        interactions.row(liked).itemView.performClick()
        val post = shadowOf(app).nextStartedActivity
        assertEquals(MediaDetailPictureActivity::class.java.name, post.component!!.className)
        assertEquals(5, post.getIntExtra(MediaDetailPictureActivity.EXTRA_ID, 0))

        val notice = store.where("messages") { Store.i(it, "cid") == uid && Store.i(it, "types") == 25 }.first()
        // Gives the first notice a link; a tap then opens the web page with that link in the
        // INTENT_TAG_URL extra.
        notice.addProperty("link", "https://h5.vendor.example/notice/1")
        val system = openList(1)
        system.row(system.list.indexOfFirst { it.types == 25 }).itemView.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals("https://h5.vendor.example/notice/1", page.getStringExtra("INTENT_TAG_URL"))
    }
}
