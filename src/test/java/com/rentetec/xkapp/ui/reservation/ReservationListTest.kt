/*
 * Opens the bookings screen for a logged-in user and checks that each tab shows that user's
 * booking from the matching backend table. Each test takes the user's first row from maintenance,
 * replacements or testDrives. It builds the texts the row should show and passes them to
 * bookingsOn. bookingsOn starts a fresh ReservationActivity, taps the tab title, and polls until
 * the pager sits on that tab and the tab's list contains every wanted text.
 */
package com.rentetec.xkapp.ui.reservation

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.mine.MineUi
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.i
import com.rentetec.xkapp.ui.mine.MineUi.rowTexts
import com.rentetec.xkapp.ui.mine.MineUi.s
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.withText
import com.rentetec.xkapp.ui.reservation.fragment.ReservationFragment
import com.rentetec.xkapp.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My bookings (ReservationActivity, tabs 试驾 / 置换 / 保养, one ReservationFragment each). */
@RunWith(RobolectricTestRunner::class)
class ReservationListTest {

    /** The list of the tab titled [tab], once it shows every text of [wanted]. */
    private fun bookingsOn(tab: String, vararg wanted: String) {
        // A new activity is built on every call, so each test starts from the screen's initial
        // tab.
        val page = Robolectric.buildActivity(ReservationActivity::class.java, Intent(app, ReservationActivity::class.java)).setup().get()
        tap(withText(page.vb.magicIndicator, tab))
        // The page index follows the title order 试驾, 置换, 保养; an unknown title gives -1, and the
        // wait can then never succeed.
        val index = listOf("试驾", "置换", "保养").indexOf(tab)
        waitFor("the $tab bookings ${wanted.toList()}") {
            MineUi.settle() // the pager scrolls to the tab
            // ViewPager2 tags the fragment of page n "fn"
            val list = (page.supportFragmentManager.findFragmentByTag("f$index") as? ReservationFragment)
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            // All row texts are joined with | and each wanted text must occur as a substring.
            // "name phone" matches when both appear together in one row text.
            page.vb.viewPager.currentItem == index && list != null && rowTexts(list).joinToString("|").let { all -> wanted.all { it in all } }
        }
    }

    /**
     * Takes the first row of the table whose cid is the user; first throws if the user has no
     * booking there.
     */
    private fun mine(table: String, uid: Int): JsonObject = db.where(table) { i(it, "cid") == uid }.first()

    @Test
    fun myMaintenanceBookings() {
        val b = mine("maintenance", logIn())
        // The maintenance row must show the name and phone together, then the service name, plate
        // and time.
        bookingsOn("保养", "${s(b, "name")} ${s(b, "phone")}", s(b, "serviceName"), s(b, "plate"), s(b, "time"))
    }

    @Test
    fun myReplacementBookings() {
        val b = mine("replacements", logIn())
        bookingsOn("置换", "${s(b, "name")} ${s(b, "phone")}", s(b, "dealerName"), s(b, "model"), s(b, "modelNewName"))
    }

    @Test
    fun myTestDriveBookings() {
        val b = mine("testDrives", logIn())
        // Test-drive rows use the mobile field for the phone, unlike the other two tables.
        bookingsOn("试驾", "${s(b, "name")} ${s(b, "mobile")}", s(b, "dealerName"), s(b, "modelName"))
    }
}
