/*
 * Tests the exclusive adviser flow that the Vehicle tab's Flutter page starts over the method
 * channel. A call with a VIN that is not the user's car must give a toast. A call with the user's
 * own car must open SwitchingDealersActivity, where the test picks an adviser and dials the
 * dealer. It then chooses another dealer and adviser through the region and dealer dialogs. Each
 * pick is checked in the car's row of the store. The helpers scroll a RecyclerView until a holder
 * exists for a position, match rows by their TextViews, and fetch the latest dialog as a given
 * type.
 */
package com.rentetec.xkapp.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.DialogLevel2Binding
import com.rentetec.xkapp.databinding.ItemCounselorListBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.ui.dialog.DealerDialog
import com.rentetec.xkapp.ui.dialog.ServiceProvinceCityDialog
import com.rentetec.xkapp.waitFor
import io.flutter.plugin.common.MethodChannel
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
import org.robolectric.shadows.ShadowToast
import server.Store

@RunWith(RobolectricTestRunner::class)
class ExclusiveAdviserTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = TestBackend.server.store()

    /**
     * Utils is given this test's application before each test.
     */
    @Before
    fun followTheApp() = Utils.init(app)

    /** The Vehicle tab's Flutter page asks for the exclusive adviser of a car ("page" zhuanshuguwen). */
    private fun fromVehicleTab(car: String) {
        // The property is read only for its side effect, so the channel exists before the Dart
        // call below.
        App.instance.flutterChannel
        // Clearing earlier starts lets the test take the activity this call starts as the next
        // one.
        shadowOf(app).clearNextStartedActivities()
        // The error callback throws, so a channel error fails the test rather than passing
        // silently.
        App.instance.flutterEngine.dartExecutor.callFromDart("xiaokang.able.com", "page",
            mapOf("name" to "zhuanshuguwen", "argument" to car), object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError(errorMessage)
            })
        // Work the handler posts to the main thread runs only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lists the view itself and then every descendant, depth first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun RecyclerView.row(position: Int): BaseViewHolder {
        // A holder exists only for a laid-out position, so the list is scrolled there before the
        // wait.
        scrollToPosition(position)
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position) as BaseViewHolder
    }

    private fun RecyclerView.tap(text: String) {
        waitFor("the rows") { (adapter?.itemCount ?: 0) > 0 }
        // Every adapter position is scrolled to in turn; first throws when no row shows the text.
        val i = (0 until adapter!!.itemCount).first { p -> views(row(p).itemView).filterIsInstance<TextView>().any { it.text.toString() == text } }
        row(i).itemView.performClick()
    }

    /**
     * The assertion message is the dialog found, so a wrong dialog type is named in the failure.
     */
    private fun <D : Dialog> latest(type: Class<D>): D = type.cast(ShadowDialog.getLatestDialog().also { assertTrue("$it", type.isInstance(it)) })!!

    private fun SwitchingDealersActivity.adviser(position: Int) = vb.recyclerView.row(position).vb as ItemCounselorListBinding

    /**
     * Sleeps 50 ms past ViewClickDelay.SPACE_TIME so the next tap comes that long after the
     * previous one.
     */
    private fun later() = Thread.sleep(ViewClickDelay.SPACE_TIME + 50)

    @Test
    fun myCarsExclusiveAdviserIsShownCalledAndChangedToAnotherDealersOne() {
        val uid = logIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val car = store.where("vehicles") { Store.i(it, "cid") == uid }.first()
        // This VIN gives no adviser screen; the toast text is read from the first TextView of the
        // toast's own view.
        fromVehicleTab("""{"vin":"LZWADAGA000000001"}""")
        assertEquals("暂无专属顾问请前往我的页面，点击查看更多进行设置",
            ShadowToast.getLatestToast()?.view?.let { v -> views(v).filterIsInstance<TextView>().first().text.toString() })

        // The argument is the car's store row written as JSON.
        fromVehicleTab(car.toString())
        val screen = Robolectric.buildActivity(SwitchingDealersActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The dealer of this car must list exactly two advisers.
        waitFor("the dealer's advisers") { (screen.vb.recyclerView.adapter?.itemCount ?: 0) == 2 }
        assertEquals("重庆风光4S店", screen.vb.company.text.toString())
        assertEquals("渝北区金开大道1号", screen.vb.site.text.toString())
        assertEquals("重庆服务专员2", screen.adviser(1).counselorPhoneInfo.text.toString())

        screen.adviser(1).checked.performClick()
        // car is the store's own row object, so these reads see what the server wrote.
        waitFor("my adviser changed") { Store.s(car, "serviceAdPhone") == "13920010002" }
        assertEquals("重庆服务专员2", Store.s(car, "serviceAdName"))
        // The check mark must move: row 1 checked and row 0 cleared.
        waitFor("the check") { screen.adviser(1).checked.isChecked && !screen.adviser(0).checked.isChecked }

        shadowOf(app).clearNextStartedActivities()
        screen.vb.relation.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The relation button dials the dealer's number without placing the call.
        assertEquals("tel:023-60000001", dial.dataString)

        // another dealer: province and city, then the dealer, then one of its advisers
        screen.vb.includeNavBar.btnAction.performClick()
        // The region dialog has two lists: provinces first, then the cities of the tapped
        // province.
        val region = latest(ServiceProvinceCityDialog::class.java).vb as DialogLevel2Binding
        region.recyclerView1st.tap("四川省")
        region.recyclerView2nd.tap("绵阳市")
        val dealers = latest(DealerDialog::class.java)
        views(dealers.window!!.decorView).filterIsInstance<RecyclerView>().first().tap("绵阳服务站")
        waitFor("the new dealer") { screen.vb.company.text.toString() == "绵阳服务站" }
        waitFor("its advisers") { screen.adviser(0).counselorPhoneInfo.text.toString() == "绵阳服务专员1" }
        // The pause keeps this tap from following the dealer pick too closely.
        later()
        screen.adviser(0).checked.performClick()
        // Picking an adviser at the new dealer moves the car's service dealer code, name and
        // adviser name together.
        waitFor("my adviser at the new dealer") { Store.s(car, "serviceDealerCode") == "SC002" }
        assertEquals("绵阳服务站", Store.s(car, "serviceDealerName"))
        assertEquals("绵阳服务专员1", Store.s(car, "serviceAdName"))
    }
}
