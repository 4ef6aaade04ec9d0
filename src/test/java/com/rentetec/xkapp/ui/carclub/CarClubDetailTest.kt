/*
 * Each test logs in as a given phone number, or logs out, and opens a club page by id through
 * openClub(), which waits for the view model's detailData. It then taps the page's controls and
 * checks both what the page shows and the rows in the backend store. Repeated taps on a control
 * are spaced by ViewClickDelay.SPACE_TIME. Toasts are read through toast(), which also covers
 * toasts shown with a custom view.
 */
package com.rentetec.xkapp.ui.carclub

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.Store
import com.rentetec.xkapp.row

/**
 * A car club's page: detail and banner, its posts, join and quit, members,
 * share, publish into it, and what refuses those.
 */
@RunWith(RobolectricTestRunner::class)
class CarClubDetailTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = TestBackend.server.store()

    /** utilcode's Utils keeps the Application it first saw; a phone has just this one. */
    @Before
    fun oneApplication() {
        Utils.init(app)
    }

    /** The page as the lists open it (CarClubDetailActivity.startActivity). */
    private fun openClub(id: Int): CarClubDetailActivity {
        // Only the club id extra is set.
        val intent = Intent(app, CarClubDetailActivity::class.java).putExtra(CarClubDetailActivity.EXTRA_CAR_CLUB_ID, id)
        val page = Robolectric.buildActivity(CarClubDetailActivity::class.java, intent).setup().get()
        waitFor("the club") { page.vm.detailData.value != null }
        return page
    }

    @Test
    fun clubPageShowsTheClubAndOpensItsBanner() {
        logIn("13800000010")
        val page = openClub(1)
        // The member count comes from the store rather than a fixed number, so the expected text
        // follows the seed data.
        val members = store.holders("clubMember", 1).size
        assertTrue(page.texts().containsAll(listOf("重庆风光车友会", "山城车友一起出发", "3 帖子", "$members 成员", "加入")))

        // ViewPager2's first child is its internal RecyclerView, and the holder at currentItem is
        // the slide on screen.
        val slides = (page.vb.bannerCar.viewPager2.getChildAt(0) as RecyclerView)
        slides.findViewHolderForAdapterPosition(page.vb.bannerCar.viewPager2.currentItem)!!.itemView.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Any extra holding the banner's link counts, whatever its key.
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == "https://www.example.com/club/spring" })
    }

    @Test
    fun postsNewestOrHottestLikedAndTheirAuthorFollowed() {
        val me = logIn("13800000010")
        // Post 8's share count is raised by 20 on the stored row. The finally block takes the 20
        // back, so later tests see the original count even if an assertion fails.
        val eight = store.byId("media", 8)
        Store.add(eight, "share", 20) // post 8 much shared: the hottest
        try {
            val page = openClub(1)
            val ids = { page.list.map { it.id } }
            // The newest order is 2, 7, 8. After switching to hottest, post 8 moves to the top, so
            // row 0 below is post 8.
            waitFor("the newest posts") { ids() == listOf(2, 7, 8) }
            page.vb.rbHottest.performClick()
            waitFor("the hottest posts") { ids() == listOf(8, 2, 7) }

            val row = row(page.vb.recyclerView, 0)
            row.findViewById<View>(R.id.tv_like_count)!!.performClick()
            // The like is recorded for post 8, and the follow tapped on the same row records user
            // 6.
            waitFor("the like") { store.has("like", me, 8) }
            row.findViewById<View>(R.id.tv_follow_status)!!.performClick()
            waitFor("the follow of its author") { store.has("follow", me, 6) }
            // The row is fetched again, because rows are rebound after the follow.
            waitFor("the button showing it") { (row(page.vb.recyclerView, 0).findViewById<TextView>(R.id.tv_follow_status))!!.text.toString() == "已关注" }
        } finally {
            Store.add(eight, "share", -20)
        }
    }

    @Test
    fun joinsAndQuitsAClubAfterConfirming() {
        val me = logIn("13800000010")
        val page = openClub(1)
        val action = page.vb.includeNavBar.btnAction
        action.performClick()
        waitFor("membership") { store.has("clubMember", me, 1) }
        waitFor("the button to quit") { action.text.toString() == "退出" }

        // The quit tap is spaced past ViewClickDelay.SPACE_TIME from the join tap.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        action.performClick()
        // Quitting asks first; membership ends only after the dialog's action button.
        val confirm = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(textsOnScreen(confirm.window!!.decorView).contains("确定要退出 重庆风光车友会 吗？"))
        confirm.vb.btnAction.performClick()
        waitFor("membership ended") { !store.has("clubMember", me, 1) }
        waitFor("the page closed") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun membersFollowedAndUnfollowed() {
        val me = logIn("13800000010")
        val page = openClub(1)
        page.vb.tvMemberCount.performClick()
        // The member screen is built from the intent the member-count tap started.
        val members = Robolectric.buildActivity(CarClubMemberActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val shown = members.vb.includeNavBarRecyclerView.recyclerView
        // The shown member ids must equal the store's members of club 1, in the same order.
        waitFor("the members") { members.list.map { it.id } == store.holders("clubMember", 1) }
        val pos = members.list.indexOfFirst { it.id == 3 }
        // A lambda, so the row is looked up again after each rebind.
        val button = { row(shown, pos).findViewById<TextView>(R.id.tv_follow_status)!! }
        assertEquals("关注", button().text.toString())

        button().performClick()
        waitFor("the follow") { store.has("follow", me, 3) }
        waitFor("the button") { button().text.toString() == "取消关注" }
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        button().performClick()
        waitFor("the unfollow") { !store.has("follow", me, 3) }
        waitFor("the button") { button().text.toString() == "关注" }
    }

    @Test
    fun shareCopiesTheLinkOrHandsTheClubToWeChat() {
        logIn()
        val page = openClub(1)
        // Each call waits past the click spacing, taps share, and returns the share dialog it just
        // opened.
        val share = {
            Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
            page.vb.includeNavBar.btnShare.performClick()
            ShadowDialog.getLatestDialog() as ShareDialog
        }
        share().vb.btnCopyLink.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied link must end with the club page path carrying id 1; the clip is the
        // assertion message when it fails.
        assertTrue(clip, clip.endsWith("share/carClub.html?id=1"))
        waitFor("its toast") { toast() == "复制成功" }

        share().vb.btnWechat.performClick()
        // With no WeChat package installed, the app shows a toast instead of sending.
        waitFor("no WeChat on the phone") { toast() == "请先下载安装微信" }

        // with WeChat, the web page message goes to the WeChat SDK (which then checks WeChat's signature)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature("3082"))
        })
        share().vb.btnWechat.performClick()
        waitFor("the request handed to the WeChat SDK") {
            ShadowLog.getLogs().any { it.tag.startsWith("MicroMsg.SDK") && it.msg.startsWith("sendReq") }
        }
    }

    @Test
    fun aMemberPublishesIntoTheClub() {
        logIn() // a member of club 1
        val page = openClub(1)
        page.vb.btnPublishAdd.performClick()
        val publish = shadowOf(app).nextStartedActivity
        assertEquals(PublishActivity::class.java.name, publish.component!!.className)
        // The publish screen receives club 1 as its preset tag.
        assertEquals(1, publish.getIntExtra(PublishActivity.EXTRA_PRESET_CAR_CLUB_TAG, 0))
    }

    @Test
    fun joiningQuittingAndPublishingAreRefused() {
        // logged out: join asks for login
        logOut()
        var page = openClub(1)
        // Logged out, the join tap starts LoginActivity.
        page.vb.includeNavBar.btnAction.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // not a member: no publishing
        logIn("13800000010")
        // The user of this phone is not a member of club 2.
        page = openClub(2)
        page.vb.btnPublishAdd.performClick()
        waitFor("the refusal") { toast() == "请先加入车友会" }

        // the club's chairman can't quit
        val me = logIn()
        page = openClub(1)
        page.vb.includeNavBar.btnAction.performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).vb.btnAction.performClick()
        waitFor("the server's refusal") { toast() == "会长不能退出车友会" }
        assertTrue(store.has("clubMember", me, 1))
    }


    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: t.view?.let { v -> find(v) }
    }

    /**
     * Depth first; returns the text of the first TextView it meets, even an empty one.
     */
    private fun find(v: View): String? = when (v) {
        is TextView -> v.text?.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
}
