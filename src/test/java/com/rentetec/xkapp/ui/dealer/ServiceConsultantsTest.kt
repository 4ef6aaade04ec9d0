/*
 * Follows a service centre to its consultants. With a faked location it opens the centre list the
 * way a Flutter page does and checks the first centre's row. It then taps that row's see-more
 * button and builds the consultant list from the intent the tap started. Last, it taps the first
 * consultant's call button. Each next screen is built from shadowOf(app).nextStartedActivity, so
 * the queue is cleared before the tap whose intent matters.
 */
package com.rentetec.xkapp.ui.dealer

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.ItemServiceConsultantListBinding
import com.rentetec.xkapp.databinding.ItemServiceStoreBinding
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.ui.main.NearbyServiceStoreActivity
import com.rentetec.xkapp.ui.main.adapter.ServiceStoreListAdapter
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceConsultantsTest {

    /**
     * Read on each access, so it is always the application of the current Robolectric test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Gives the utilcode Utils the test application before each test builds its activities.
     */
    @Before
    fun followTheApp() = Utils.init(app)

    /**
     * Every view under [v], including [v] itself, in depth-first order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Returns the bound holder for [position]: scrolling asks the RecyclerView to lay out that
     * row, and waitFor covers a layout that comes later. The cast expects the adapter to use
     * BaseViewHolder, and a null holder would fail the cast.
     */
    private fun RecyclerView.row(position: Int): BaseViewHolder {
        scrollToPosition(position)
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position) as BaseViewHolder
    }

    @Test
    fun aServiceCentresConsultantsAreListedAndCalled() {
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The city value here ends in 市, unlike the dealer picker test, and the same centre is
        // still expected first.
        System.setProperty("location.province", "四川省"); System.setProperty("location.city", "绵阳市")
        System.setProperty("location.lat", "31.47"); System.setProperty("location.lng", "104.68")
        ldLocation.value = null
        // the service centres, as a Flutter page opens them ("page" centre with type 2)
        NearbyServiceStoreActivity.startActivity(app, 0, 2)
        val centres = Robolectric.buildActivity(NearbyServiceStoreActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("服务中心", centres.vb.includeNavBar.tvTitle.text.toString())
        val list = views(centres.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is ServiceStoreListAdapter }
        // The centres load asynchronously, so the test waits until the adapter reports at least
        // one item.
        waitFor("the centres") { (list.adapter!!.itemCount) > 0 }
        val centre = list.row(0).vb as ItemServiceStoreBinding
        assertEquals("绵阳服务站", centre.tvCompany.text.toString())
        assertEquals("服务顾问", centre.tvAdvisorType.text.toString())

        // Clears the queue so that the next started intent is the one from the see-more tap.
        shadowOf(app).clearNextStartedActivities()
        centre.btnSeeMore.performClick()
        val consultants = Robolectric.buildActivity(ServiceConsultantActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("服务顾问列表", consultants.vb.includeNavBar.tvTitle.text.toString())
        // Waiting for exactly 2 also rules out reading a list that is only partly filled.
        waitFor("the consultants") { (consultants.vb.recyclerView.adapter?.itemCount ?: 0) == 2 }
        val first = consultants.vb.recyclerView.row(0).vb as ItemServiceConsultantListBinding
        assertEquals("绵阳服务专员1", first.tvName.text.toString())
        // This consultant's WeChat button must be hidden, while the call button stays usable.
        assertEquals(View.GONE, first.btnWechat.visibility)
        first.btnCall.performClick()
        // The call button must start ACTION_DIAL, which needs no call permission; the test grants
        // only the location permissions.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13920040001", dial.dataString)
    }
}
