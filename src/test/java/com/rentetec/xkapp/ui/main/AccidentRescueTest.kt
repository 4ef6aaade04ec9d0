/*
 * Runs a roadside rescue request for a user whose location comes from system properties. The home
 * screen loads the user's cars, and the rescue screen shows the car's plate once the location
 * arrives. A service site is then picked in a dialog and a fault in the screen's own list. Finally
 * the submitted request is read back from the store. tapRow finds a list row by its text anywhere
 * below a view, so it serves both the dialog and the screen.
 */
package com.rentetec.xkapp.ui.main

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Store

/** Roadside rescue for a user located in a seeded city (Baidu names it 重庆市). */
@RunWith(RobolectricTestRunner::class)
class AccidentRescueTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps the row of a list below [root] that shows [text], once the list holds it. */
    private fun tapRow(root: View, text: String) {
        // Collects RecyclerViews depth first; the walk does not go inside a RecyclerView, so only
        // its attached children are searched later.
        fun lists(v: View): List<RecyclerView> = when (v) {
            is RecyclerView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        var row: View? = null
        waitFor("a row '$text'") {
            // Only rows that are laid out count, so a row off screen is not found.
            row = lists(root).flatMap { l -> (0 until l.childCount).map { l.getChildAt(it) } }
                .firstOrNull { textsOnScreen(it).contains(text) }
            row != null
        }
        row!!.performClick()
    }

    @Test
    fun rescueIsAskedOfAServiceSiteOfMyCity() {
        Utils.init(app)
        val me = logIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The location this screen gets is set here, as the ldLocation check below shows; finally
        // clears all four properties so later tests start without them.
        System.setProperty("location.province", "重庆市"); System.setProperty("location.city", "重庆市")
        System.setProperty("location.lat", "29.61"); System.setProperty("location.lng", "106.51")
        try {
            // Clearing the shared location means the wait below cannot pass on a value left by
            // another test.
            ldLocation.value = null
            // The home screen is built only so that vehicleInfoData fills with the user's cars.
            Robolectric.buildActivity(MainActivity::class.java).setup() // loads my cars
            waitFor("my car") { !vehicleInfoData.value.isNullOrEmpty() }
            val screen = Robolectric.buildActivity(AccidentRescueActivity::class.java).setup().get()
            waitFor("my location") { ldLocation.value?.city == "重庆市" }
            assertEquals("渝A10001", screen.vb.tvCarPlateNumber.text.toString())

            screen.vb.btnSelectedService.performClick()
            tapRow(ShadowDialog.getLatestDialog().window!!.decorView, "重庆风光4S店")
            assertEquals("重庆风光4S店", screen.vb.btnSelectedService.text.toString())
            tapRow(screen.vb.recyclerView, "电瓶没电")
            screen.vb.etContent.setText("地库里打不着火")
            screen.vb.tvContact.setText("王先生")
            screen.vb.btnSubmit.performClick()

            val db = TestBackend.server.store()
            waitFor("the request stored") { db.where("rescues") { Store.i(it, "cid") == me }.isNotEmpty() }
            val asked = db.where("rescues") { Store.i(it, "cid") == me }.single()
            // The stored request must carry the picked site's code CQ001, the chosen fault, the
            // typed description and the phone 13800000002; the typed contact name is not among the
            // checked fields.
            assertEquals(listOf("CQ001", "电瓶没电", "地库里打不着火", "13800000002"),
                listOf("dealerCode", "note", "describeStr", "phone").map { Store.s(asked, it) })
        } finally {
            listOf("location.province", "location.city", "location.lat", "location.lng").forEach { System.clearProperty(it) }
        }
    }
}
