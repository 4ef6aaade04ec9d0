/*
 * Drives the car club screens under Robolectric against the test backend. One test narrows the
 * all-clubs list first by car model and then by region. The other checks the logged-in user's
 * clubs in the header and in their own list, and the intent a row starts. Each test calls logIn
 * before building the activity, and results are read both from the adapter's data and from the
 * rows drawn on screen.
 */
package com.rentetec.xkapp.ui.carclub

import android.content.Intent
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.carclub.adapter.AllCarClubAdapter
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.pick
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Car clubs: all of them filtered by car model and region, my clubs. */
@RunWith(RobolectricTestRunner::class)
class CarClubListTest {

    /**
     * A getter, so each access asks Robolectric for the current Application rather than keeping
     * one from when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The screen as the "more" menu opens it (CarClubActivity.startActivity). */
    private fun openClubs() = Robolectric.buildActivity(CarClubActivity::class.java, Intent(app, CarClubActivity::class.java)).setup().get()

    @Test
    fun allClubsFilteredByCarModelAndRegion() {
        logIn()
        val screen = openClubs()
        val shown = screen.vb.includeNavBarRecyclerView.recyclerView
        // A lambda, so every check inside waitFor re-reads the adapter's current dataList instead
        // of a snapshot taken before the filters load.
        val names = { (shown.adapter as AllCarClubAdapter).dataList.map { it.name } }
        waitFor("all four clubs") { names().size == 4 }

        screen.vb.btnCarModel.performClick()
        // The button's text is checked at once, right after the pick, while the filtered list is
        // only waited for.
        pick("风光580")
        assertEquals("风光580", screen.vb.btnCarModel.text.toString())
        waitFor("the clubs of 风光580") { names() == listOf("重庆风光车友会", "广州越野联盟") }

        screen.vb.btnZone.performClick()
        pick("广东省")
        assertEquals("广东省", screen.vb.btnZone.text.toString())
        // The filters combine: after the region pick, only the one club matching both the model
        // and the province remains of the two above.
        waitFor("those in 广东省") { names() == listOf("广州越野联盟") }
        // Checks the drawn rows too, not only the adapter data, so a list that changed without
        // being redrawn fails here.
        waitFor("its row on screen") { textsOnScreen(shown).contains("广州越野联盟") }
    }

    @Test
    fun myClubsInTheHeaderAndInTheirOwnList() {
        logIn() // a member of 重庆风光车友会 and 北京亲子车友会
        val screen = openClubs()
        waitFor("my first club in the header") { screen.vb.butMyCarClub.carClubName.text.toString() == "重庆风光车友会" }

        screen.vb.carClubMore.performClick()
        // The click on carClubMore only records the started intent; the test builds
        // CarClubMyActivity from that intent itself.
        val mine = Robolectric.buildActivity(CarClubMyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("both my clubs") { mine.list.map { it.name } == listOf("重庆风光车友会", "北京亲子车友会") }
        assertTrue(textsOnScreen(mine.vb.includeNavBarRecyclerView.recyclerView).contains("重庆风光车友会"))

        mine.vb.includeNavBarRecyclerView.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(CarClubDetailActivity::class.java.name, detail.component!!.className)
        // The first row, 重庆风光车友会, must send its id 1 under EXTRA_CAR_CLUB_ID; the default 0 would
        // mean the extra was missing.
        assertEquals(1, detail.getIntExtra(CarClubDetailActivity.EXTRA_CAR_CLUB_ID, 0))
    }

}
