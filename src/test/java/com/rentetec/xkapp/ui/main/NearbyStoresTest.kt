/*
 * Robolectric tests of NearbyServiceStoreActivity against TestBackend's store data: list order and
 * map, province switching, calls, the adviser's card, map navigation, store detail and the
 * adviser's profile. Each test logs in, calls inYibin to set the device location and make sure the
 * extra Sichuan store exists, then opens the screen through its own startActivity entry point and
 * waits for two rows. Views are found by walking the window's view tree rather than by id, and
 * rows are bound on demand by scrolling. Outcomes are read from the application's started-activity
 * queue, ShadowDialog's latest dialog and ShadowToast. Between taps, later() waits past
 * ViewClickDelay.SPACE_TIME so the next tap lands outside that interval.
 */
package com.rentetec.xkapp.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.DialogNaviBinding
import com.rentetec.xkapp.databinding.DialogQrCodeBinding
import com.rentetec.xkapp.databinding.FragmentServiceStoreMapBinding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.databinding.ItemServiceStoreBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.ui.dialog.NaviDialog
import com.rentetec.xkapp.ui.dialog.ProvinceDialog
import com.rentetec.xkapp.ui.dialog.QRCodeDialog
import com.rentetec.xkapp.ui.main.adapter.ServiceStoreListAdapter
import com.rentetec.xkapp.ui.main.fragment.ServiceStoreMapFragment
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class NearbyStoresTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Re-read on each use, so it always points at the current server's store.
     */
    private val store get() = TestBackend.server.store()

    @Before
    fun followTheApp() = Utils.init(app)

    /**
     * The phone is in Yibin, Sichuan, with location allowed and no fix yet. Sichuan has a second
     * 4S store there (nearer than Chengdu's, listed after it by the server); its adviser is a user.
     */
    private fun inYibin() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // System properties are global to the JVM, so these values stay set for any later test in
        // the same process until they are changed.
        System.setProperty("location.province", "四川省"); System.setProperty("location.city", "宜宾市")
        System.setProperty("location.lat", "28.77"); System.setProperty("location.lng", "104.63")
        // Drops any fix cached by an earlier test, so the screen starts from the location set
        // above.
        ldLocation.value = null
        // The dealerCode lookup lets every test call inYibin while the shared store gains SC003
        // only once.
        if (store.first("stores", "dealerCode", "SC003") == null) store.insert("stores", JsonObject().apply {
            addProperty("dealerName", "宜宾风光4S店"); addProperty("dealerCode", "SC003"); addProperty("dealerId", "1007")
            addProperty("dealerAddress", "翠屏区酒都大道9号"); addProperty("province", "四川省"); addProperty("provinceId", 2)
            addProperty("city", "宜宾"); addProperty("cityId", 203); addProperty("lat", "28.76"); addProperty("lng", "104.62")
            addProperty("phone", "0831-6000007"); addProperty("types", 1); addProperty("level", 1); addProperty("factory", 1)
            addProperty("rescue", 0); addProperty("adName", "城市骑士"); addProperty("adPhone", "13800000007")
            // The QR image URL is built from the test server's base URL, so the image is served by
            // that server.
            addProperty("adQrCode", "${TestBackend.server.baseUrl()}/oss/img/qr7.png"); addProperty("status", 1)
            add("seriesIds", JsonArray().apply { add(1) })
        })
    }

    /** The stores screen as the app opens it (e.g. a web page's openNearbyStore, or Flutter's "centre" with [dataType]). */
    private fun open(dataType: Int = 0): NearbyServiceStoreActivity {
        shadowOf(app).clearNextStartedActivities()
        // The screen is started the way the app starts it and then built from the captured intent,
        // so it gets the same extras (0 and dataType).
        NearbyServiceStoreActivity.startActivity(app, 0, dataType)
        return Robolectric.buildActivity(NearbyServiceStoreActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Depth-first list of a view and all of its descendants, with the root first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * first throws if no RecyclerView on screen uses ServiceStoreListAdapter.
     */
    private fun NearbyServiceStoreActivity.list(): RecyclerView =
        views(window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is ServiceStoreListAdapter }

    /**
     * A RecyclerView binds only the rows near the visible range, so the list is scrolled to the
     * position and the test waits until a holder for it exists.
     */
    private fun RecyclerView.row(position: Int): BaseViewHolder {
        scrollToPosition(position)
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position) as BaseViewHolder
    }

    private fun NearbyServiceStoreActivity.rowNamed(name: String): ItemServiceStoreBinding {
        val adapter = list().adapter as ServiceStoreListAdapter
        // The row is found by its index in the adapter's data, which is also its position on
        // screen.
        return list().row(adapter.dataList.indexOfFirst { it.dealerName == name }).vb as ItemServiceStoreBinding
    }

    private fun names(a: NearbyServiceStoreActivity) = (a.list().adapter as ServiceStoreListAdapter).dataList.map { it.dealerName }

    /**
     * Returns null when no toast was shown. It prefers ShadowToast's text when that is non-empty;
     * otherwise it returns the first TextView in the toast's own view, because a toast built from
     * a custom view has no text of its own.
     */
    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: views(t.view ?: return null).filterIsInstance<TextView>().firstOrNull()?.text?.toString()
    }

    private fun later() = Thread.sleep(ViewClickDelay.SPACE_TIME + 50)

    @Test
    fun storesOfMyProvinceAreListedNearestFirstAndShownOnTheMap() {
        logIn()
        inYibin()
        val screen = open()
        // Only the province's stores come back: the store added in inYibin and the Chengdu one.
        waitFor("the stores") { names(screen).size == 2 }
        assertEquals("附近门店", screen.vb.includeNavBar.tvTitle.text.toString())
        assertEquals("四川省", screen.vb.includeNavBar.btnAction.text.toString())
        // The Yibin store comes first although the server lists it after Chengdu, so the list is
        // sorted by distance from the device. The phone (28.77, 104.63) and the store (28.76,
        // 104.62) are about 1.5 km apart.
        assertEquals(listOf("宜宾风光4S店", "成都风光4S店"), names(screen))
        // The regex allows one digit, a point, one digit and "km", for example "1.5km"; a distance
        // of 10 km or more would not match.
        assertTrue(screen.rowNamed("宜宾风光4S店").tvDistance.text.toString().matches(Regex("\\d\\.\\dkm")))
        assertEquals("销售顾问", screen.rowNamed("成都风光4S店").tvAdvisorType.text.toString())

        // Moves the pager to the map page and idles the looper so the map fragment is created and
        // bound.
        screen.vb.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val map = screen.supportFragmentManager.fragments.filterIsInstance<ServiceStoreMapFragment>().single()
        val mapVb = map.vb as FragmentServiceStoreMapBinding
        // The map's card shows the nearest store first.
        assertEquals("宜宾风光4S店", mapVb.tvName.text.toString())
        assertEquals("翠屏区酒都大道9号", mapVb.tvAddress.text.toString())
        // The failure message lists the texts that were found, to help diagnose a miss.
        assertTrue(textsOnScreen(mapVb.mapView).toString(), textsOnScreen(mapVb.mapView).any { it.contains("宜宾风光4S店") })
    }

    @Test
    fun anotherProvinceCanBeChosen() {
        logIn()
        inYibin()
        val screen = open()
        waitFor("the stores") { names(screen).size == 2 }
        screen.vb.includeNavBar.btnAction.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ProvinceDialog
        val provinces = views(dialog.window!!.decorView).filterIsInstance<RecyclerView>().first()
        waitFor("the provinces") { (provinces.adapter?.itemCount ?: 0) > 0 }
        // Every row is bound through row(), because only bound holders can be searched for a row's
        // text.
        val chongqing = (0 until provinces.adapter!!.itemCount).map { provinces.row(it) }
            .first { (it.vb as ItemInfoSelectBinding).root.text == "重庆市" }
        chongqing.itemView.performClick()
        // Choosing a province reloads the list with that province's stores, here a single one.
        waitFor("Chongqing's stores") { names(screen) == listOf("重庆风光4S店") }
        assertEquals("重庆市", screen.vb.includeNavBar.btnAction.text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aStoreOrItsAdviserIsCalledAndTheAdvisersCardShared() {
        logIn()
        inYibin()
        val screen = open()
        waitFor("the stores") { names(screen).size == 2 }
        val row = screen.rowNamed("成都风光4S店")
        shadowOf(app).clearNextStartedActivities()
        row.tvServiceHotline.performClick()
        // The store's hotline opens the dialer (ACTION_DIAL with a tel: URI) rather than placing
        // the call.
        val hotline = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, hotline.action)
        assertEquals("tel:023-60000003", hotline.dataString)
        // The next tap comes right after one on the same row, so this waits past the click
        // interval.
        later()
        row.btnCall.performClick()
        // The adviser's own number is dialled, not the store's hotline.
        assertEquals("tel:13900000003", shadowOf(app).nextStartedActivity.dataString)

        row.btnWechat.performClick()
        val card = ShadowDialog.getLatestDialog() as QRCodeDialog
        val cardVb = card.vb as DialogQrCodeBinding
        assertEquals("顾问3号", cardVb.tvName.text.toString())
        assertEquals("销售顾问", cardVb.tvAdvisorType.text.toString())
        cardVb.btnShare.performClick() // the card as a picture, to WeChat
        // Sharing the card also dismisses the dialog.
        assertFalse(card.isShowing)
    }

    @Test
    fun aStoreIsNavigatedToInAnInstalledMapApp() {
        logIn()
        inYibin()
        val screen = open()
        waitFor("the stores") { names(screen).size == 2 }
        screen.rowNamed("宜宾风光4S店").tvAddress.performClick()
        val navi = ShadowDialog.getLatestDialog() as NaviDialog
        (navi.vb as DialogNaviBinding).btnMapBaidu.performClick()
        // With no map app installed, the button shows a toast instead of starting an activity.
        assertEquals("请先下载安装百度地图app", toast())

        // Registers a package under the map app's name in the shadow package manager, so the app
        // now finds it installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.baidu.BaiduMap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.baidu.BaiduMap"; enabled = true }
        })
        later()
        // The address is tapped again to open a fresh NaviDialog, and that dialog is fetched anew
        // below.
        screen.rowNamed("宜宾风光4S店").tvAddress.performClick()
        shadowOf(app).clearNextStartedActivities()
        ((ShadowDialog.getLatestDialog() as NaviDialog).vb as DialogNaviBinding).btnMapBaidu.performClick()
        val route = shadowOf(app).nextStartedActivity.dataString!!
        // Only the prefix is checked: the destination is the store's coordinates, named by its
        // address, in driving mode; anything after that may vary.
        assertTrue(route, route.startsWith("baidumap://map/direction?destination=latlng:28.76,104.62|name:翠屏区酒都大道9号&mode=driving"))
    }

    @Test
    fun aStoreOpensItsDetailAndItsAdvisersProfile() {
        logIn()
        inYibin()
        val screen = open()
        waitFor("the stores") { names(screen).size == 2 }
        shadowOf(app).clearNextStartedActivities()
        screen.list().row((screen.list().adapter as ServiceStoreListAdapter).dataList.indexOfFirst { it.dealerName == "成都风光4S店" })
            .itemView.performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals("/DianMessgae", detail.getStringExtra(FlutterActivity.EXTRA_PAGE))
        // SC001 is the dealerCode of the tapped Chengdu store.
        assertTrue(detail.getStringExtra(FlutterActivity.EXTRA_ARG)!!.contains("\"dealerCode\":\"SC001\""))

        screen.rowNamed("宜宾风光4S店").salesConsultantNs.performClick()
        // Opening the profile is awaited because it does not happen synchronously with the tap.
        waitFor("the adviser's profile") { shadowOf(app).peekNextStartedActivity() != null }
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(ProfileOtherActivity::class.java.name, profile.component!!.className)
        // The extra's key is not fixed here; the test passes if any extra equals 7, the adviser's
        // expected user id.
        assertTrue(profile.extras!!.keySet().any { profile.extras!!.get(it) == 7 })

        later()
        screen.rowNamed("成都风光4S店").salesConsultantNs.performClick()
        // The Chengdu store's adviser has no user profile, so a toast is shown instead of an
        // activity.
        waitFor("not a user") { toast() == "未找到当前用户个人资料" }
    }
}
