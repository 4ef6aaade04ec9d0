/*
 * Browses the live-room list and acts on its first row against the test backend. openLiveRooms
 * starts ListBroadCastRoomsActivity through its own start helper and builds the started intent.
 * pageList waits until the resumed LiveListFragment for a given state exposes its RecyclerView.
 * shows then compares the adapter count and the names of the laid-out rows with the rooms taken
 * from the store. The tall screen keeps several rows laid out at once.
 */
package com.rentetec.xkapp.ui.main

import android.content.pm.PackageInfo
import android.content.pm.Signature
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemListBroadCastRoomsBinding
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.dialog.MiniProgramDialog
import com.rentetec.xkapp.ui.main.fragment.LiveListFragment
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Store
import com.rentetec.xkapp.tapText

// A tall screen, so that several rooms are in view.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class LiveRoomsTest {

    private fun openLiveRooms(): ListBroadCastRoomsActivity {
        val app = RuntimeEnvironment.getApplication()
        ListBroadCastRoomsActivity.startActivity(app)
        return Robolectric.buildActivity(ListBroadCastRoomsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The list of the page for rooms of this state (0: all), once it is the page shown. */
    private fun pageList(screen: ListBroadCastRoomsActivity, state: Int): RecyclerView {
        var list: RecyclerView? = null
        waitFor("the page") {
            // Only a resumed page whose LIVE_STATE argument matches counts, so after a tab tap the
            // previous page is not taken by mistake.
            list = screen.supportFragmentManager.fragments.filterIsInstance<LiveListFragment>()
                .firstOrNull { it.isResumed && it.requireArguments().getInt("LIVE_STATE") == state }?.vb?.includeNavBarRecyclerView?.recyclerView
            list != null
        }
        return list!!
    }

    /**
     * Binds each attached child, so only laid-out rows are named.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { ItemListBroadCastRoomsBinding.bind(list.getChildAt(it)).tvLabel.text.toString() }

    /** The list holds these rooms, the ones in view first. */
    private fun shows(list: RecyclerView, expected: List<String>) =
        list.adapter!!.itemCount == expected.size && list.childCount > 0 && names(list) == expected.take(list.childCount)

    @Test
    fun browsesRoomsByState() {
        val db = TestBackend.server.store()
        logIn()
        val screen = openLiveRooms()
        val rooms = db.table("liveRooms")
        var list = pageList(screen, 0)
        // The expected order is the store's order of liveRooms.
        waitFor("all rooms") { shows(list, rooms.map { Store.s(it, "name") }) }

        // 直播中: only the rooms that are live now (status 101).
        tapTab(screen, "直播中")
        list = pageList(screen, 101)
        // Status 101 selects the rooms the 直播中 page must list.
        waitFor("the live rooms") { shows(list, rooms.filter { Store.i(it, "live_status") == 101 }.map { Store.s(it, "name") }) }
        // The first row's state badge must read only 直播中.
        assertEquals(listOf("直播中"), textsOnScreen(ItemListBroadCastRoomsBinding.bind(list.getChildAt(0)).ivLiveState))
    }

    @Test
    fun followsAnAnchorAndOpensARoomInTheMiniProgram() {
        val db = TestBackend.server.store()
        val me = logIn()
        val screen = openLiveRooms()
        val list = pageList(screen, 0)
        waitFor("the rooms") { list.childCount > 0 }
        fun row() = ItemListBroadCastRoomsBinding.bind(list.getChildAt(0))
        val anchor = Store.i(db.table("liveRooms")[0], "cid")
        // The starting follow state is read from the store, so the test works whichever way the
        // seed sets it; the first tap flips it and the second restores it.
        val followed = db.has("follow", me, anchor)

        row().includeNavBar.tvFollowStatus.performClick()
        waitFor("the follow change") { db.has("follow", me, anchor) != followed }
        waitFor("the row") { row().includeNavBar.tvFollowStatus.text.toString() == if (followed) "关注" else "已关注" }
        // Sleeps 50 ms past ViewClickDelay.SPACE_TIME before the second tap on the same button.
        Thread.sleep(com.rentetec.xkapp.ext.ViewClickDelay.SPACE_TIME + 50)
        row().includeNavBar.tvFollowStatus.performClick()
        waitFor("the follow back") { db.has("follow", me, anchor) == followed }

        // A tap on a room: with WeChat on the phone, the app asks before opening its mini program.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(ByteArray(16))) })
        list.getChildAt(0).performClick()
        val ask = ShadowDialog.getLatestDialog() as MiniProgramDialog
        assertEquals("即将打开 “示例应用” 小程序", ask.vb.tvContent.text.toString())
        ask.vb.btnAction.performClick()
        // Confirming closes the dialog.
        assertFalse(ask.isShowing)
    }

    private fun tapTab(screen: ListBroadCastRoomsActivity, title: String) = tapText(screen.vb.magicIndicator, title)
}
