/*
 * Walks the loan calculator as a Flutter "page" call opens it. A car series is picked in its own
 * screen, then a model, bank, down-payment ratio and term in dialogs. After that come the
 * instalment result and the finance lead form with its dealer. Small helpers flatten view trees,
 * click list rows by their text, check the latest dialog, and play out a screen started for a
 * result by feeding its result back to the caller. Every choice therefore goes through the same
 * clicks a user makes.
 */
package com.rentetec.xkapp.ui.calculator

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.DialogCalculatorInfoBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.ui.dealer.DealerActivity
import com.rentetec.xkapp.ui.dialog.calculator.BankInfoDialog
import com.rentetec.xkapp.ui.dialog.calculator.CalculatorResultDialog
import com.rentetec.xkapp.ui.dialog.calculator.MonthInfoDialog
import com.rentetec.xkapp.ui.dialog.calculator.RatioInfoDialog
import com.rentetec.xkapp.ui.dialog.calculator.VehicleModelDialog
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.main.adapter.ServiceStoreListAdapter
import com.rentetec.xkapp.ui.tips.TipsActivity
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
class LoanCalculatorTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun followTheApp() = Utils.init(app)

    /** The calculator as a Flutter page opens it ("page" jinrongjissuan, no car chosen yet). */
    private fun openFromFlutter(): CalculatorActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The property is read and its value dropped; only the access matters, made before Dart
        // calls in.
        App.instance.flutterChannel
        shadowOf(app).clearNextStartedActivities()
        // Asks for "jinrongjissuan" with an empty JSON argument. An error reply fails the test
        // through the AssertionError, and the calculator is then built from the intent this call
        // started.
        App.instance.flutterEngine.dartExecutor.callFromDart("xiaokang.able.com", "page",
            mapOf("name" to "jinrongjissuan", "argument" to "{}"), object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError(errorMessage)
            })
        return Robolectric.buildActivity(CalculatorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Pre-order: the root first, then each child's subtree in child order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Taps the row showing [text] in a list of [root] (a screen or a dialog). */
    private fun tapRow(root: View, text: String) {
        // Only the first RecyclerView with at least one item is searched. When a screen has
        // several lists, the wanted list must come first or be passed in as root.
        val list = views(root).filterIsInstance<RecyclerView>().first { (it.adapter?.itemCount ?: 0) > 0 }
        for (i in 0 until list.adapter!!.itemCount) {
            // Rows off screen have no view holder, so each position is scrolled into view and
            // waited for before its texts are read.
            list.scrollToPosition(i)
            waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            // A row matches when any TextView in it shows exactly this text; the click goes to the
            // whole row.
            if (views(row).filterIsInstance<TextView>().any { it.text.toString() == text }) { row.performClick(); return }
        }
        throw AssertionError("no row $text")
    }

    private fun <D : Dialog> dialog(type: Class<D>): D {
        val d = ShadowDialog.getLatestDialog()
        // Fails, showing the dialog, when the latest dialog is of another type or no longer
        // showing.
        assertTrue("$d", type.isInstance(d) && d.isShowing)
        return type.cast(d)!!
    }

    /** Runs the screen that [caller] started for a result, lets [act] pick there, and hands the result back. */
    private fun <A : Activity> pickIn(caller: Activity, type: Class<A>, act: (A) -> Unit) {
        // The caller must just have started the picker for a result, or there is nothing to take
        // here.
        val started = shadowOf(caller).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(type, started.intent).setup().get()
        act(picker)
        // The picker must have finished itself after the choice, or there would be no result to
        // return.
        assertTrue(picker.isFinishing)
        // Hands the picker's result code and intent to the caller, as the system would on return.
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Sleeps past ViewClickDelay.SPACE_TIME so the next tap comes later than that delay after the
     * previous one.
     */
    private fun later() = Thread.sleep(ViewClickDelay.SPACE_TIME + 50)

    /** Car series 风光580, its luxury model, 建设银行 with 30 % down over 36 months, on the calculator. */
    private fun chooseLoan(calc: CalculatorActivity) {
        calc.vb.tvVehicleSeries.performClick()
        pickIn(calc, VehicleSeriesActivity::class.java) { series ->
            waitFor("the series") { series.list.isNotEmpty() }
            tapRow(series.window.decorView, "风光580")
        }
        // After a series is picked, the calculator fills in its first model by itself, and the
        // test waits for that before opening the model dialog.
        waitFor("the first model") { calc.vb.tvVehicleModel.text.toString() == "风光580 舒适型" }
        calc.vb.tvVehicleModel.performClick()
        tapRow(dialog(VehicleModelDialog::class.java).window!!.decorView, "风光580 豪华型")
        // The chosen model's guide price is asserted at once, with no wait.
        assertEquals("99900 元", calc.vb.tvOfficialGuidePrice.text.toString())
        // The institution field showing its default text marks that the loan options have loaded.
        waitFor("the loan options") { calc.vb.tvFinancialInstitution.text.toString() == "风光金融" }

        calc.vb.tvFinancialInstitution.performClick()
        tapRow(dialog(BankInfoDialog::class.java).window!!.decorView, "建设银行")
        calc.vb.tvDownPaymentPercent.performClick()
        tapRow(dialog(RatioInfoDialog::class.java).window!!.decorView, "30%")
        calc.vb.tvLoanPeriod.performClick()
        tapRow(dialog(MonthInfoDialog::class.java).window!!.decorView, "36期")
    }

    @Test
    fun aCarModelAndLoanTermsAreChosen() {
        logIn()
        val calc = openFromFlutter()
        assertEquals("金融计算器", calc.vb.includeNavBar.tvTitle.text.toString())
        chooseLoan(calc)
        assertEquals("风光580", calc.vb.tvVehicleSeries.text.toString())
        assertEquals("风光580 豪华型", calc.vb.tvVehicleModel.text.toString())
        assertEquals("建设银行", calc.vb.tvFinancialInstitution.text.toString())
        assertEquals("30%", calc.vb.tvDownPaymentPercent.text.toString())
        assertEquals("36期", calc.vb.tvLoanPeriod.text.toString())
    }

    @Test
    fun theInstalmentsAreCalculatedOrTheMissingChoiceAsked() {
        logIn()
        val calc = openFromFlutter()
        // Submitting with nothing chosen must ask for the series first.
        calc.vb.btnSubmit.performClick()
        // The toast may be plain text or a custom view, so both are tried.
        assertEquals("请选择车系", ShadowToast.getTextOfLatestToast() ?: toastView())

        chooseLoan(calc)
        // The submit tap follows the last dialog tap, so it is delayed past the click spacing.
        later()
        calc.vb.btnSubmit.performClick()
        waitFor("the result") { ShadowDialog.getLatestDialog() is CalculatorResultDialog }
        val result = dialog(CalculatorResultDialog::class.java).vb as DialogCalculatorInfoBinding
        // The down payment is 30% of the 99900 guide price: 99900 × 0.30 = 29970.00, which leaves
        // 69930 to be paid over the 36 terms.
        assertEquals("29970.00 元", result.tvDownPayment.text.toString())
        assertEquals("2089.59 元", result.tvMonthlyPayment.text.toString())
        assertEquals("5295.28 元", result.tvInterest.text.toString())
    }

    private fun toastView(): String? =
        ShadowToast.getLatestToast()?.view?.let { v -> views(v).filterIsInstance<TextView>().firstOrNull()?.text?.toString() }

    @Test
    fun aFinanceLeadIsLeftWithTheNearestOrAChosenDealer() {
        logIn()
        // Location is permitted and switched on, and the location.* properties give a province,
        // city and coordinates. ldLocation is set to null before the screen opens; the dealer and
        // province/city asserted below match those properties.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        System.setProperty("location.province", "四川省"); System.setProperty("location.city", "绵阳市")
        System.setProperty("location.lat", "31.47"); System.setProperty("location.lng", "104.68")
        ldLocation.value = null
        val calc = openFromFlutter()
        chooseLoan(calc)
        later()
        calc.vb.btnSubmit.performClick()
        waitFor("the result") { ShadowDialog.getLatestDialog() is CalculatorResultDialog }
        // Cleared so the form's intent is the one the result dialog's next button starts.
        shadowOf(app).clearNextStartedActivities()
        (dialog(CalculatorResultDialog::class.java).vb as DialogCalculatorInfoBinding).btnNext.performClick()
        // Taken from the calculator's own shadow, since the form is started from that activity.
        val form = Robolectric.buildActivity(CalculatorCustomerActivity::class.java, shadowOf(calc).nextStartedActivity).setup().get()
        assertEquals("填写信息", form.vb.includeNavBar.tvTitle.text.toString())
        // The mobile field is prefilled with the logged-in user's phone.
        assertEquals("13800000002", form.vb.etMobile.text.toString())
        waitFor("the nearest dealer") { form.vb.tvDealer.text.toString() == "绵阳服务站" }
        assertEquals("四川省/绵阳市", form.vb.tvProvinceCity.text.toString())

        // the dealer picked from the list of dealers in the city (DealerActivity)
        form.vb.tvDealer.performClick()
        pickIn(form, DealerActivity::class.java) { dealers ->
            val list = views(dealers.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is ServiceStoreListAdapter }
            waitFor("the dealers") { (list.adapter!!.itemCount) > 0 }
            assertEquals("经销商", dealers.vb.includeNavBar.tvTitle.text.toString())
            tapRow(list, "绵阳服务站")
        }
        assertEquals("绵阳服务站", form.vb.tvDealer.text.toString())

        form.vb.etName.setText("张先生")
        shadowOf(app).clearNextStartedActivities()
        form.vb.btnSubmit.performClick()
        waitFor("the lead stored") { form.isFinishing }
        // The last row in financeClues is this lead. It holds the typed name, the prefilled phone,
        // the picked dealer, the chosen bank and the 36-month term.
        val lead = TestBackend.server.store().table("financeClues").last()
        assertEquals("张先生", Store.s(lead, "name"))
        assertEquals("13800000002", Store.s(lead, "phone"))
        assertEquals(1004, Store.i(lead, "dealerId"))
        assertEquals(4, Store.i(lead, "bankId"))
        assertEquals(36, Store.i(lead, "month"))
        // After the lead is stored, the form starts TipsActivity.
        val tips = shadowOf(app).nextStartedActivity
        assertEquals(TipsActivity::class.java.name, tips.component!!.className)
    }
}
