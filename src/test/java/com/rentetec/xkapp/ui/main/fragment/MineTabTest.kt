/*
 * Drives MainActivity's Mine tab under Robolectric with a logged-in user and the backend's store.
 * It checks the profile header and counts, the car carousel with its adviser, the car bind and
 * unbind flows, and the screen or toast each entry leads to. openMine builds the home screen, taps
 * the Mine tab, waits until the user's nickname shows, and clears started activities so that later
 * checks see only the test's own taps. Car tests copy seed car records under new VINs with copyCar
 * and delete them with removeCar in finally, and params and notification switches are put back the
 * same way. homeScreen keeps the controller so that tests can pause and resume the home screen to
 * make Mine reload.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.bindcar.BindCarIdentifyActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.main.PrizeDetailsActivity
import com.rentetec.xkapp.ui.main.SwitchingDealersActivity
import com.rentetec.xkapp.ui.main.UnbindCarActivity
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.message.MessageCategoryActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.profile.SignActivity
import com.rentetec.xkapp.waitFor
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store
import com.rentetec.xkapp.ui.mine.MineUi
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.idle
import com.rentetec.xkapp.ui.mine.MineUi.started
import com.rentetec.xkapp.ui.mine.MineUi.startedOne
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.toast
import com.rentetec.xkapp.ui.mine.MineUi.waitForToast

/** The Mine tab (MineFragment) of the home screen, logged in, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    /**
     * Controller of the last home screen that openMine built; it is lateinit, so openMine must run
     * before a test pauses or resumes it.
     */
    private lateinit var homeScreen: org.robolectric.android.controller.ActivityController<MainActivity>

    private fun openMine(): Pair<MainActivity, MineFragment> {
        homeScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = homeScreen.get()
        tap(home.vb.tabMine)
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // Reads the current user by the id stored at login, so the test knows which nickname marks
        // the profile as loaded.
        val me = db.byId("users", com.rentetec.xkapp.kv.AppKV.getInstance().userID)
        waitFor("my profile") { mine.vb.tvName.text.toString() == Store.s(me, "nickName") }
        // Drops intents started while the home screen came up.
        shadowOf(app).clearNextStartedActivities()
        return home to mine
    }

    /** A copy of seed car [id] of [table] with [fields] changed. */
    private fun copyCar(table: String, id: Int, vararg fields: Pair<String, String>) {
        // deepCopy leaves the seed record as it was, and removing id keeps the seed's id off the
        // copy. Each given pair is added as a string, replacing the copied field of the same name.
        db.insert(table, db.byId(table, id).deepCopy().apply {
            remove("id")
            fields.forEach { (k, v) -> addProperty(k, v) }
        })
    }

    private fun removeCar(table: String, vin: String) {
        // Does nothing when no record has that VIN, so it can run in finally even when the copy
        // was never made.
        db.first(table, "vin", vin)?.let { db.remove(table, Store.i(it, "id")) }
    }

    /**
     * Seed user 10 with a car in the dealer system under his mobile, whose record names no service
     * dealer and whose adviser is seed user 3; the home screen's car sync binds it.
     */
    private fun ownerOfACarWithoutDealer(): Int {
        // Copies only when the VIN is missing, so repeated calls add no duplicate. The empty
        // serviceDealerCode makes the record name no dealer.
        if (db.first("dmsVehicles", "vin", VIN) == null) {
            copyCar("dmsVehicles", 4, "vin" to VIN, "mainPhone" to "13800000010", "plate" to "渝T00010",
                "serviceDealerCode" to "", "serviceAdName" to "山路老司机", "serviceAdPhone" to "13800000003")
        }
        // Logs in as user 10 and returns his id.
        return logIn("13800000010")
    }

    /** Mine of a user whose car the home screen syncs in: the car and its adviser on screen. */
    private fun openMineWithSyncedCar(uid: Int): MineFragment {
        val (_, mine) = openMine()
        // The sync runs after the home screen starts; it is done once a vehicles record with this
        // VIN belongs to uid.
        waitFor("the car sync") { db.where("vehicles") { Store.s(it, "vin") == VIN }.any { Store.i(it, "cid") == uid } }
        // A refresh makes Mine reload the cars, including the one the sync just bound.
        mine.vb.refreshLayout.autoRefresh()
        waitFor("the car on screen") {
            // Each try idles the looper before reading the carousel's texts and the adviser block.
            idle(); textsOnScreen(mine.vb.bannerCar).contains("渝T00010") && mine.vb.llPersonalService.isShown
        }
        return mine
    }

    /** Seed user 2 with a second car (after the seed's 渝A10001), whose adviser is seed user 5. */
    private fun ownerOfTwoCars(): Int {
        val uid = logIn()
        // Copies only once, so a second call finds the car already there.
        if (db.first("vehicles", "vin", VIN2) == null) {
            copyCar("vehicles", 1, "vin" to VIN2, "plate" to "渝A20002", "serviceAdName" to "露营小七", "serviceAdPhone" to "13800000005")
        }
        return uid
    }

    /** The plate on the carousel's page that is in place (not sliding). */
    private fun MineFragment.plateShown(): String? {
        // ViewPager2's first child is its inner RecyclerView, which holds the page views.
        val pages = vb.bannerCar.viewPager2.getChildAt(0) as ViewGroup
        // The page in place has left 0; while the carousel slides, no page does and the result is
        // null.
        val page = (0 until pages.childCount).map { pages.getChildAt(it) }.firstOrNull { it.left == 0 } ?: return null
        // Returns the page's first text starting with 渝A, which is taken to be the plate.
        return textsOnScreen(page).firstOrNull { it.startsWith("渝A") }
    }

    /** Lets the carousel turn by itself until the car with [plate] is in place. */
    private fun MineFragment.waitForCar(plate: String) = waitFor("the car $plate in place") {
        // Each try advances the main looper's clock by 500 ms so the carousel turns on its own.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        plateShown() == plate
    }

    @Test
    fun twoCarsEachShowTheirOwnAdviserAndActionsActOnTheCarShown() {
        MineUi.startUtilsProvider()
        ownerOfTwoCars()
        try {
            val (_, mine) = openMine()
            // Two rounds show that the carousel wraps from the last car back to the first, with
            // the adviser text following the car each time.
            for (round in 1..2) { // the carousel turns by itself, past the last car back to the first
                mine.waitForCar("渝A10001")
                // The adviser block shows the name, a line break, then the phone.
                assertEquals("重庆顾问1\n13910010001", mine.vb.tvPersonalService.text.toString())
                mine.waitForCar("渝A20002")
                assertEquals("露营小七\n13800000005", mine.vb.tvPersonalService.text.toString())
            }
            // After the loop the second car is in place, so the call, avatar and unbind act on it:
            // adviser user 5 and plate 渝A20002.
            tap(mine.vb.btnCallPersonalService)
            // single() fails unless exactly one dial intent was started.
            assertEquals("tel:13800000005", started().single { it.action == Intent.ACTION_DIAL }.data.toString())
            tap(mine.vb.tvPersonalHeadPrt)
            assertEquals(5, startedOne("adviser avatar", ProfileOtherActivity::class.java).getIntExtra(ProfileOtherActivity.EXTRA_USER_ID, 0))
            tap(mine.vb.btnUnbind)
            // The unbind screen is built from the intent Mine started, to read the plate it
            // received.
            val unbind = Robolectric.buildActivity(UnbindCarActivity::class.java, startedOne("unbind", UnbindCarActivity::class.java)).setup().get()
            assertEquals("渝A20002", unbind.vb.tvCarNumber.text.toString())
        } finally {
            removeCar("vehicles", VIN2)
        }
    }

    @Test
    fun theCarShownIsUnboundWithAnSmsCode() {
        ownerOfTwoCars()
        try {
            val (_, mine) = openMine()
            // The carousel must show the second car before unbind, so that the unbind acts on that
            // car.
            mine.waitForCar("渝A20002")
            tap(mine.vb.btnUnbind)
            val screen = Robolectric.buildActivity(UnbindCarActivity::class.java, startedOne("unbind", UnbindCarActivity::class.java)).setup().get()
            assertEquals("渝A20002", screen.vb.tvCarNumber.text.toString())
            tap(screen.vb.btnGetVerifyCode)
            // Requesting a code moves the screen to its code step, which shows vcLoginCode.
            waitFor("the code step") { screen.vb.vcLoginCode.visibility == View.VISIBLE }
            assertFalse(screen.vb.etVerifyCode.isShown) // step 1's box goes with it
            // Enters the last SMS code the backend sent to user 2's mobile.
            screen.vb.vcLoginCode.setText(TestBackend.server.lastSmsCode("13800000002"))
            tap(screen.vb.btnUnbind)
            // The confirmation is the latest MessageDialog that is still showing.
            val confirm = ShadowDialog.getShownDialogs().filterIsInstance<MessageDialog>().last { it.isShowing }
            assertEquals("确定要解绑该车辆吗？", confirm.vb.tvContent.text.toString())
            tap(confirm.vb.btnAction)
            // The unbind is done once no vehicles record has the second VIN.
            waitFor("the car unbound") { db.first("vehicles", "vin", VIN2) == null }
            waitForToast("解绑成功")
            // The user's seed car is still bound after the other car is unbound.
            assertTrue(db.first("vehicles", "vin", "LZWADAGA000000001") != null) // the other car stays
        } finally {
            removeCar("vehicles", VIN2)
        }
    }

    @Test
    fun aNewSmsCodeCanBeRequestedOnceTheCountdownEnds() {
        // when the 60 s countdown has run out, tapping get-code sends a new code; the code box stays shown
        logIn()
        val (_, mine) = openMine()
        // The unbind button only shows with a car card, so the test waits for it.
        waitFor("the car card") { idle(); mine.vb.btnUnbind.isShown }
        tap(mine.vb.btnUnbind)
        val screen = Robolectric.buildActivity(UnbindCarActivity::class.java, startedOne("unbind", UnbindCarActivity::class.java)).setup().get()
        tap(screen.vb.btnGetVerifyCode)
        waitFor("the code step") { screen.vb.vcLoginCode.visibility == View.VISIBLE }
        // Advances the clock 61 s, past the 60 s countdown, which leaves the countdown text empty.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertEquals("", screen.vb.tvLoginTime.text.toString())
        ShadowToast.reset()
        tap(screen.vb.btnGetVerifyCode)
        // A new request starts a new countdown, whose text ends with the retry notice.
        waitFor("a new countdown") { idle(); screen.vb.tvLoginTime.text.endsWith("秒后可重新获取") }
        // The toast masks the middle four digits of the mobile: 13800000002 becomes 138****0002.
        assertEquals("验证码已发送至138****0002", toast())
        assertTrue(screen.vb.vcLoginCode.isShown)
    }

    @Test
    fun aUserWithNoCarSeesTheAddEntryAndAfterABindTheCarCardWithItsUnbind() {
        logIn("13800000008") // no car in either system
        val (home, mine) = openMine()
        waitFor("no car") { idle(); mine.vb.carInfoAdd.isShown }
        // With no car, the card, the unbind button and the adviser block are all hidden.
        assertFalse(mine.vb.carInfoContainer.isShown || mine.vb.btnUnbind.isShown || mine.vb.adviserWrap.isShown)
        // Puts a dealer-system car under this user's mobile, so that a bind by VIN3 finds it.
        copyCar("dmsVehicles", 4, "vin" to VIN3, "mainPhone" to "13800000008", "plate" to "渝A30008")
        try {
            tap(mine.vb.carInfoAdd)
            val request = startedOne("add a car", BindCarIdentifyActivity::class.java)
            // The bind screen is built from the intent Mine started and run directly.
            val bind = Robolectric.buildActivity(BindCarIdentifyActivity::class.java, request).setup().get()
            bind.vb.etVinCode.setText(VIN3)
            tap(bind.vb.btnSubmit)
            // A successful bind finishes the screen.
            waitFor("the bind") { bind.isFinishing }
            // Hands the bind screen's result code back to the home screen for the original
            // request, as the system would after finish.
            shadowOf(home).receiveResult(request, shadowOf(bind).resultCode, null)
            // After that result, Mine shows the new car's card with its plate.
            waitFor("the car card") { idle(); mine.vb.carInfoContainer.isShown && textsOnScreen(mine.vb.bannerCar).contains("渝A30008") }
            assertTrue(mine.vb.btnUnbind.isShown)
            assertFalse(mine.vb.carInfoAdd.isShown)
            tap(mine.vb.btnUnbind)
            val unbind = Robolectric.buildActivity(UnbindCarActivity::class.java, startedOne("unbind", UnbindCarActivity::class.java)).setup().get()
            assertEquals("渝A30008", unbind.vb.tvCarNumber.text.toString())
        } finally {
            // Both the bound car and the dealer-system copy are deleted.
            removeCar("vehicles", VIN3)
            removeCar("dmsVehicles", VIN3)
        }
    }

    @Test
    fun headerShowsMyNameLevelMedalIdentityAndFollowCounts() {
        val uid = logIn()
        val (_, mine) = openMine()
        val me = db.byId("users", uid)
        // The certification label shows the user's cerDetail text.
        assertEquals(Store.s(me, "cerDetail"), mine.vb.tvCertifyStatus.text.toString())
        assertEquals(View.VISIBLE, mine.vb.levelWrap.visibility) // levelFlag 2
        val wearing = db.where("userMedals") { Store.i(it, "cid") == uid && Store.i(it, "wearFlag") == 1 }.isNotEmpty()
        // The medal shows only when the user wears one, so the expectation is read from the store.
        assertEquals(if (wearing) View.VISIBLE else View.GONE, mine.vb.ivMedal.visibility)
        assertTrue(textsOnScreen(mine.vb.flexboxLabel).contains("车主"))
        // Fans are users who follow uid (holders) and follows are those uid follows (targets);
        // each count sits above its label.
        assertEquals("${db.holders("follow", uid).size}\n粉丝", mine.vb.btnFans.text.toString())
        assertEquals("${db.targets("follow", uid).size}\n关注", mine.vb.btnFollow.text.toString())
        assertEquals(View.VISIBLE, mine.vb.tvFmbReward.visibility) // a bound car
    }

    @Test
    fun backOnMineEachInterestTagShowsOnce() {
        // Back on Mine after leaving the app, the reloaded profile shows each tag once (车主, then the new 达人)
        val uid = logIn()
        val (_, mine) = openMine()
        // The user's tag array as the store holds it; the tag added below is removed again in
        // finally.
        val tags = db.byId("users", uid).getAsJsonArray("identifyEntityList")
        // Pausing and then resuming the home screen acts as leaving the app and coming back; the
        // resume makes Mine reload the profile.
        homeScreen.pause()
        tags.add(com.google.gson.JsonParser.parseString("""{"id": 2, "content": "达人"}"""))
        try {
            homeScreen.resume()
            waitFor("the reloaded tags") { idle(); textsOnScreen(mine.vb.flexboxLabel).contains("达人") }
            // The exact list shows that each tag appears once, in order.
            assertEquals(listOf("车主", "达人"), textsOnScreen(mine.vb.flexboxLabel))
        } finally {
            // Removes the tag added at index 1, so the user's tags are back to the seed's one.
            tags.remove(1)
        }
    }

    @Test
    fun showsMyFmbCoinsAndUnusedCoupons() {
        val uid = logIn()
        val (_, mine) = openMine()
        // Coins are the sum of the user's fmb log entries; coupons count only those with used 0.
        val coins = db.where("fmbLog") { Store.i(it, "cid") == uid }.sumOf { Store.i(it, "fmb") }
        val coupons = db.where("coupons") { Store.i(it, "cid") == uid && Store.i(it, "used") == 0 }.size
        waitFor("the counts") {
            mine.vb.btnFmCoin.text.toString() == "$coins\n风迷币" && mine.vb.btnCoupon.text.toString() == "$coupons\n优惠券"
        }
    }

    @Test
    fun syncedCarShowsInTheCarouselWithItsAdviserAndBothNumbersDial() {
        MineUi.startUtilsProvider()
        val uid = ownerOfACarWithoutDealer()
        val mine = openMineWithSyncedCar(uid)
        // The adviser named on the dealer-system record shows with his phone.
        assertEquals("山路老司机\n13800000003", mine.vb.tvPersonalService.text.toString())
        assertEquals(View.VISIBLE, mine.vb.adviserWrap.visibility)

        tap(mine.vb.btnCallPersonalService)
        assertEquals("tel:13800000003", started().single { it.action == Intent.ACTION_DIAL }.data.toString())
        tap(mine.vb.btnCallFactoryService)
        assertEquals("tel:4000000000", started().single { it.action == Intent.ACTION_DIAL }.data.toString())
    }

    @Test
    fun adviserWithoutDealerOpensDealerSwitchingWithTheNearestStoreOfMyProvince() {
        // The permissions and the location.* system properties set the position that ldLocation is
        // expected to report; finally clears the properties.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        System.setProperty("location.province", "四川省")
        System.setProperty("location.lat", "31.4")
        System.setProperty("location.lng", "104.7")
        try {
            val uid = ownerOfACarWithoutDealer()
            val mine = openMineWithSyncedCar(uid)
            // The carousel's dealer lookup depends on the location, so the test waits until the
            // province is known.
            waitFor("a location in Sichuan") { ldLocation.value?.province == "四川省" }

            tap(mine.vb.btnMoreAdviser)
            val next = startedOne("more advisers", SwitchingDealersActivity::class.java)
            assertEquals("SC002", next.getStringExtra(SwitchingDealersActivity.SWITCHING_DEALERS_CODE)) // the Sichuan station
            assertEquals(VIN, next.getStringExtra(SwitchingDealersActivity.SWITCHING_DEALERS_VIN))
            // The adviser's phone is passed along with the VIN.
            assertEquals("13800000003", next.getStringExtra(SwitchingDealersActivity.SWITCHING_DEALERS_PHONE))
        } finally {
            listOf("location.province", "location.lat", "location.lng").forEach { System.clearProperty(it) }
        }
    }

    @Test
    fun adviserAvatarOpensTheAdvisersProfile() {
        val uid = ownerOfACarWithoutDealer()
        val mine = openMineWithSyncedCar(uid)
        tap(mine.vb.tvPersonalHeadPrt)
        val next = startedOne("adviser avatar", ProfileOtherActivity::class.java)
        // The adviser's phone 13800000003 belongs to seed user 3, whose id the profile receives.
        assertEquals(3, next.getIntExtra(ProfileOtherActivity.EXTRA_USER_ID, 0))
    }

    @Test
    fun anAdviserWhoIsNoUserIsReportedNotFound() {
        logIn() // user 2's car names an adviser whose phone no account has
        val (_, mine) = openMine()
        waitFor("the car's adviser") { mine.vb.llPersonalService.isShown }
        ShadowToast.reset()
        tap(mine.vb.tvPersonalHeadPrt)
        waitForToast("未找到当前用户个人资料")
        // Only the toast shows; no profile screen starts.
        assertTrue(started().none { it.component?.className == ProfileOtherActivity::class.java.name })
    }

    @Test
    fun signStatusShowsTodaysSignInAndLeadsToTheTaskCentre() {
        val uid = logIn()
        val (_, mine) = openMine()
        // Whether the user has signed today decides the expected label, so the test holds for
        // either seed state.
        val signed = db.where("signs") { Store.i(it, "cid") == uid && Store.s(it, "cd") == LocalDate.now().toString() }.isNotEmpty()
        waitFor("the sign-in status") { mine.vb.tvSignStatus.text.toString() == if (signed) "已签到" else "签到" }
        assertEquals(View.VISIBLE, mine.vb.btnTaskCenter.visibility) // task_flag 1
        // The sign label and the task centre both open SignActivity.
        tap(mine.vb.tvSignStatus)
        startedOne("sign status", SignActivity::class.java)
        tap(mine.vb.btnTaskCenter)
        startedOne("task centre", SignActivity::class.java)
    }

    @Test
    fun partnerEntryOpensThePartnerPageForAPartnerAndTheIntroductionOtherwise() {
        // Runs once for each user: a partner (partner 1) gets /FengFanMe and anyone else
        // /FengFanIntro. The first assertion checks that the seed matches this pairing.
        for ((mobile, page) in listOf("13800000002" to "/FengFanMe", "13800000009" to "/FengFanIntro")) {
            val uid = logIn(mobile)
            assertEquals(page == "/FengFanMe", Store.i(db.byId("users", uid), "partner") == 1)
            val (_, mine) = openMine()
            tap(mine.vb.btnFmPartner)
            assertEquals(page, startedOne("partner", FlutterActivity::class.java).getStringExtra(FlutterActivity.EXTRA_PAGE))
        }
    }

    @Test
    fun couponsAndOrdersOpenTheirWebPages() {
        logIn()
        val (_, mine) = openMine()
        tap(mine.vb.btnCoupon)
        // For coupons and orders, WebActivity is told what to show by INTENT_TAG_ACTION rather
        // than by a URL.
        assertEquals("INTENT_ACTION_COUPON_LIST", startedOne("coupons", WebActivity::class.java).getStringExtra("INTENT_TAG_ACTION"))
        tap(mine.vb.btnMyOrder)
        val orders = startedOne("orders", WebActivity::class.java)
        assertEquals("INTENT_ACTION_ORDER_LIST", orders.getStringExtra("INTENT_TAG_ACTION"))
        // Running the orders screen checks that the action leads to a loaded URL containing
        // OrderList.
        val page = Robolectric.buildActivity(WebActivity::class.java, orders).setup().get()
        assertTrue(shadowOf(page.vb.webView).lastLoadedUrl, shadowOf(page.vb.webView).lastLoadedUrl.contains("OrderList"))
    }

    @Test
    fun surveysCarryMyVinsAndNeedABoundCar() {
        logIn()
        val (_, mine) = openMine()
        // The survey links need the car, so the test waits for the car card.
        waitFor("my car") { mine.vb.carInfoContainer.visibility == View.VISIBLE }
        tap(mine.vb.btnQuestionnaire)
        // The questionnaire link carries the car's VIN and a toid; the rating link carries only
        // the VIN.
        assertEquals("http://survey.example/Page_v2/index.html?#/allList/0?vin=LZWADAGA000000001&toid=CQ001",
            startedOne("questionnaire", WebActivity::class.java).getStringExtra("INTENT_TAG_URL"))
        tap(mine.vb.btnServiceGrade)
        assertEquals("http://survey.example/Page_v2/index.html?#/allList/1?vin=LZWADAGA000000001",
            startedOne("service rating", WebActivity::class.java).getStringExtra("INTENT_TAG_URL"))

        logIn("13800000008") // no car
        val (_, carless) = openMine()
        waitFor("no car") { carless.vb.carInfoAdd.visibility == View.VISIBLE }
        ShadowToast.reset()
        tap(carless.vb.btnQuestionnaire)
        // Without a car, the questionnaire only shows the toast.
        waitForToast("请先认证车辆")
        tap(carless.vb.btnServiceGrade)
        // Neither survey entry opens a web page for a user without a car.
        assertTrue(started().none { it.component?.className == WebActivity::class.java.name })
    }

    @Test
    fun recommenderMallAndKeyCustomerEntries() {
        logIn()
        val (home, mine) = openMine()
        tap(mine.vb.btnRecommender)
        val web = startedOne("recommender", WebActivity::class.java)
        assertEquals("https://shop.example/codeIndex", web.getStringExtra("INTENT_TAG_URL"))
        // The recommender page is asked to show its header through a bundle flag.
        assertTrue(web.getBundleExtra("INTENT_TAG_BUNDLE")!!.getBoolean("INTENT_BUNDLE_SHOW_HEADER"))

        ShadowToast.reset()
        tap(mine.vb.btnKeyCustomerVerify)
        // The key-customer entry only shows a toast.
        waitForToast("暂未开放")

        tap(mine.vb.btnFmMall)
        // The mall entry starts no screen; it switches MainActivity to the Life tab with
        // LifeFragment visible.
        assertTrue(home.vb.tabLife.isSelected)
        assertTrue(home.supportFragmentManager.fragments.any { it is LifeFragment && it.isVisible })
    }

    @Test
    fun unreadBadgeCountsMyUnreadMessagesAndMessagesOpen() {
        val uid = logIn()
        val (home, mine) = openMine()
        // Counts the user's unread messages in the store, which both badges are expected to show.
        val unread = db.where("messages") { Store.i(it, "cid") == uid && Store.i(it, "read") == 0 }.size
        // The home screen's Mine tab shows the unread count as a badge.
        waitFor("the badge") { home.vb.tabMine.isShown && textsOnScreen(home.vb.tabMine).contains("$unread") }
        // A refresh makes Mine load its own message badge.
        mine.vb.refreshLayout.autoRefresh()
        waitFor("the badge on Mine") { idle(); mine.vb.ivMessage.isShown && mine.vb.ivMessage.text.toString() == "$unread" }
        tap(mine.vb.btnMessage)
        startedOne("messages", MessageCategoryActivity::class.java)
    }

    @Test
    fun messagesWithNotificationsOffPromptForTheSettingFirst() {
        logIn()
        val (_, mine) = openMine()
        // Turns notifications off in the NotificationManager shadow; finally turns them back on.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        try {
            tap(mine.vb.btnMessage)
            val prompt = ShadowDialog.getLatestDialog()
            assertTrue(prompt.isShowing)
            assertTrue(textsOnScreen(prompt.window!!.decorView).contains("系统通知权限获取失败，请手动设置"))
            // Nothing starts while the prompt is showing.
            assertTrue(started().isEmpty())
            tap(prompt.findViewById<View>(R.id.btn_close)!!)
            // Closing the prompt still opens the messages.
            startedOne("closing the prompt", MessageCategoryActivity::class.java)

            tap(mine.vb.btnMessage)
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action)!!) // 前往设置
            // The settings button starts only the notification settings intent.
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started().single().action)
            homeScreen.pause().resume() // back from the settings
            // On return from the settings, the messages screen opens.
            startedOne("back from the settings", MessageCategoryActivity::class.java)
        } finally {
            shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(true)
        }
    }

    @Test
    fun menuSwitchesShowOrHideThePartnerAndPrizeEntries() {
        // The !! fails the test if the seed has no open_menu_draw_log switch.
        val drawLog = db.first("params", "paramCode", "open_menu_draw_log")!!
        drawLog.addProperty("paramValue", "0")
        try {
            logIn()
            val (_, mine) = openMine()
            // paramValue 0 hides the prize entry while the partner entry stays visible.
            waitFor("the switches") { mine.vb.btnPrize.visibility == View.GONE }
            assertEquals(View.VISIBLE, mine.vb.btnFmPartner.visibility)

            drawLog.addProperty("paramValue", "1")
            // With the switch back on, a refresh reloads the switches and the prize entry shows.
            mine.vb.refreshLayout.autoRefresh()
            waitFor("the prize entry") { idle(); mine.vb.btnPrize.visibility == View.VISIBLE }
            tap(mine.vb.btnPrize)
            assertNotNull(startedOne("prizes", PrizeDetailsActivity::class.java))
        } finally {
            // Puts the switch back on even if an assertion above failed.
            drawLog.addProperty("paramValue", "1")
        }
    }

    /**
     * VINs of the cars these tests add; removeCar deletes records by these values.
     */
    private companion object {
        const val VIN = "LZWADAGA0000000T1"
        const val VIN2 = "LZWADAGA000000022"
        const val VIN3 = "LZWADAGA000000038"
    }
}
