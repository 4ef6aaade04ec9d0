/*
 * Opens RankingActivity against the test backend and checks its three tabs: interest labels, car
 * models and car clubs. Each test reads a tab's loaded list, compares the names with the server's
 * data, taps one row and inspects the intent that tap started. The list helper waits for the tab's
 * fragment and its adapter to fill. It then clears recorded activity starts, so next() returns
 * only the activity started by the row tap. The car-model and club tests must tap the tab title
 * before reading the list, because the helper asserts the pager is already on that position.
 */
package com.rentetec.xkapp.ui.ranking

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.ui.carclub.CarClubDetailActivity
import com.rentetec.xkapp.ui.media.MediaListActivity
import com.rentetec.xkapp.ui.ranking.fragment.RankingListFragment
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store
import com.rentetec.xkapp.row
import com.rentetec.xkapp.next
import com.rentetec.xkapp.tapText

/** L: the rankings (RankingActivity, opened from the Explore "more" popup): interests, car models, car clubs. */
@RunWith(RobolectricTestRunner::class)
class RankingTest {

    /**
     * The getter fetches the shadow application on every access, so it always refers to the
     * current test's application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun interestRankingOpensTheLabelsPosts() {
        logIn()
        val screen = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        val list = list(screen, 0)
        // The expected order is the labels table's rows with types 2, sorted by useNum descending.
        // sortedByDescending is stable, so labels with equal counts keep table order.
        val byUse = TestBackend.server.store().where("labels") { Store.i(it, "types") == 2 }
            .sortedByDescending { Store.i(it, "useNum") }.map { Store.s(it, "name") }
        assertEquals(byUse, names(list)) // the interest labels, most used first
        // The row index comes from the expected list, which is valid only because the previous
        // line proved the adapter holds the same order.
        row(list, byUse.indexOf("露营")).performClick()
        val next = next()
        assertEquals(MediaListActivity::class.java.name, next.component!!.className)
        val label = next.getSerializableExtra(MediaListActivity.EXTRA_LABEL) as Label
        // The started MediaListActivity must carry the tapped label as a serializable Label with
        // id 6 and name 露营.
        assertEquals(6 to "露营", label.id to label.name)
    }

    @Test
    fun carModelRankingOpensTheCarModelPage() {
        logIn()
        val screen = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        tapTitle(screen, "车型榜")
        val list = list(screen, 1)
        val models = names(list)
        // Only membership is checked here, so the ranking order of the car models may change
        // without failing the test.
        assertEquals(setOf("风光580", "风光ix5", "小康C56"), models.toSet())
        row(list, models.indexOf("风光ix5")).performClick()
        val next = next()
        assertEquals(FlutterActivity::class.java.name, next.component!!.className)
        assertEquals("/CarDetails", next.getStringExtra(FlutterActivity.EXTRA_PAGE))
        // The Flutter page receives the chosen model as a JSON argument carrying id 2, the row
        // tapped for 风光ix5.
        assertEquals("{\"id\":2}", next.getStringExtra(FlutterActivity.EXTRA_ARG))
    }

    @Test
    fun carClubRankingOpensTheClub() {
        logIn()
        val screen = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        tapTitle(screen, "车友会榜")
        val list = list(screen, 2)
        val clubs = names(list)
        assertEquals(setOf("重庆风光车友会", "成都露营俱乐部", "广州越野联盟", "北京亲子车友会"), clubs.toSet())
        row(list, clubs.indexOf("广州越野联盟")).performClick()
        val next = next()
        assertEquals(CarClubDetailActivity::class.java.name, next.component!!.className)
        // The club detail must be opened with club id 3; the 0 default would show that the extra
        // is missing.
        assertEquals(3, next.getIntExtra(CarClubDetailActivity.EXTRA_CAR_CLUB_ID, 0))
    }

    // ------------------------------------------------------------------ helpers

    /** The list of the tab at [position], loaded from the server. */
    private fun list(screen: RankingActivity, position: Int): RecyclerView {
        // Precondition: the pager must already be on this tab, so callers switch tabs with
        // tapTitle first.
        assertEquals(position, screen.vb.viewPager.currentItem)
        lateinit var list: RecyclerView
        waitFor("ranking $position") {
            // ViewPager2 tags each page fragment "f" plus its item id, here the position.
            val page = screen.supportFragmentManager.findFragmentByTag("f$position") as RankingListFragment?
            page?.view?.let { list = page.vb.recyclerView }
            // The lateinit list is read only after page?.view != null has passed, so it is never
            // read unassigned; an adapter with zero items keeps the wait going.
            page?.view != null && (list.adapter?.itemCount ?: 0) > 0
        }
        // Clears activity starts recorded so far, so the next started intent is the one produced
        // by the row tap.
        app.clearNextStartedActivities()
        return list
    }

    /**
     * Reads the adapter's whole data list rather than the laid-out rows, so off-screen entries
     * count too. Every item is cast to RankingBean.
     */
    private fun names(list: RecyclerView): List<String> =
        (list.adapter as BaseAdapter<*, *>).dataList.map { (it as com.rentetec.xkapp.model.RankingBean).name }

    private fun tapTitle(screen: RankingActivity, title: String) = tapText(screen.vb.magicIndicator, title)


}
