/*
 * Runs the dealer picker from end to end under Robolectric. With a user logged in and a faked
 * location, it opens the dealer screen with a dealer query and waits for the list to fill. It then
 * moves the pager to the map page and back, and taps the first row. The list and the map page must
 * both show the single expected dealer. The tap must finish the screen with RESULT_OK and return
 * the chosen store in the result intent.
 */
package com.rentetec.xkapp.ui.dealer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.FragmentServiceStoreMapBinding
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.DealerBody
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.dealer.fragment.DealerMapFragment
import com.rentetec.xkapp.ui.main.adapter.ServiceStoreListAdapter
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

@RunWith(RobolectricTestRunner::class)
class DealerPickTest {

    /**
     * A getter rather than a stored value, so each access reads the application that Robolectric
     * set up for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Utils from the utilcode library is given the application before the activity is built; JUnit
     * runs this before each test.
     */
    @Before
    fun followTheApp() = Utils.init(app)

    /**
     * Flattens the view tree depth first, root before children, so the list's RecyclerView can be
     * found by its adapter type instead of by an id.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun aDealerOfTheCityIsShownOnListAndMapAndPickedForTheLead() {
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The location is set through system properties, and ldLocation is cleared next, so no
        // location value left over from earlier is held there.
        System.setProperty("location.province", "四川省"); System.setProperty("location.city", "绵阳")
        System.setProperty("location.lat", "31.47"); System.setProperty("location.lng", "104.68")
        ldLocation.value = null
        // as the finance lead form opens it: 风光 (factory 2) dealers of Mianyang (city 202) selling series 1
        val intent = Intent(app, DealerActivity::class.java).putExtra(DealerActivity.EXTRA_DEALER_BODY, DealerBody(2, 202, 1, 1))
        val controller = Robolectric.buildActivity(DealerActivity::class.java, intent).setup()
        val screen = controller.get()
        assertEquals("经销商", screen.vb.includeNavBar.tvTitle.text.toString())
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is ServiceStoreListAdapter }
        val rows = (list.adapter as ServiceStoreListAdapter).dataList
        // The dealers arrive after setup returns; rows is the adapter's dataList reference, so
        // waitFor polls until that list is filled.
        waitFor("the dealers") { rows.isNotEmpty() }
        assertEquals(listOf("绵阳服务站"), rows.map { it.dealerName })

        screen.vb.viewPager.currentItem = 1
        // Changing the pager page leaves work queued on the paused main looper; idling it lets the
        // map fragment be created before single() looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        val map = screen.supportFragmentManager.fragments.filterIsInstance<DealerMapFragment>().single().vb as FragmentServiceStoreMapBinding
        assertEquals("绵阳服务站", map.tvName.text.toString())
        // The dealer name must also appear somewhere in the map view's texts, not only in the name
        // field below it.
        assertTrue(textsOnScreen(map.mapView).any { it.contains("绵阳服务站") })

        screen.vb.viewPager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        // After the page switch the row may not be bound, so the test scrolls to it and waits for
        // a view holder before clicking.
        list.scrollToPosition(0)
        waitFor("the row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A row click must finish the picker at once and return the ServiceStore under extra_item;
        // here its dealerId must be 1004.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("1004", (shadowOf(screen).resultIntent.getSerializableExtra("extra_item") as ServiceStore).dealerId)
    }
}
