/*
 * Tests the club activity home page and the category list it opens. The first test sets location
 * system properties and starts locationClient to obtain a position fix. It then checks that the
 * home list puts the fixed city's activities first and that the all button starts the category
 * screen with that province and city. The second test opens the category screen from the
 * registering button and narrows it by car owner, city and state, checking both the titles and
 * whether the list is shown. forgetTheFix clears ldLocation after each test, since it is shared
 * state that would otherwise carry one test's fix into the next.
 */
package com.rentetec.xkapp.ui.clublohas

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.config.map.locationClient
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.ClubLohasProvinceCityPair
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.pick
import com.rentetec.xkapp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store

/** Club activities: the home page for the user's city and the filtered category list. */
@RunWith(RobolectricTestRunner::class)
class ClubLohasHomeTest {

    @After
    fun forgetTheFix() {
        ldLocation.value = null
    }

    @Test
    fun homeListsMyCityFirstAndOpensAllActivitiesOfIt() {
        logIn()
        System.setProperty("location.province", "四川省")
        System.setProperty("location.city", "绵阳市")
        locationClient.start()
        // The home page is built only after the fix is in ldLocation.
        waitFor("a position fix") { ldLocation.value != null }

        val home = Robolectric.buildActivity(ClubLohasActivity::class.java).setup().get()
        waitFor("the activities") { home.list.size == 12 }
        // my city's activities come first, then all the others
        assertEquals(listOf(11, 7, 3), home.list.take(3).map { it.id })
        val first = TestBackend.server.store().byId("clubLohas", 11)
        // Uses yyyy/MM/dd here, unlike the detail's dotted dates, and joins start and end with " -
        // " as the expected row text does.
        val day = { k: String -> TimeUtils.millis2String(Store.l(first, k), "yyyy/MM/dd") }
        assertTrue(home.texts().containsAll(listOf(Store.s(first, "title"), day("timelineStart") + " - " + day("timelineEnd"))))

        waitFor("the province and city of the fix") { home.vm.provinceCityPair.value != null }
        home.vb.btnAll.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ClubLohasCategoryActivity::class.java.name, next.component!!.className)
        val pair = next.getSerializableExtra(ClubLohasCategoryActivity.EXTRA_LOCATION_PROVINCE_CITY) as ClubLohasProvinceCityPair
        // The pair's city name is 绵阳 without 市, although the fix was given as 绵阳市.
        assertEquals("四川省 绵阳", pair.province.name + " " + pair.city.name)
        // The all button opens the category screen at item index 1; the default 0 would mean the
        // extra was missing.
        assertEquals(1, next.getIntExtra(ClubLohasCategoryActivity.EXTRA_START_ITEM_INDEX, 0))
    }

    @Test
    fun categoryListFollowsTheCityStateAndCarOwnerFilters() {
        logIn()
        val home = Robolectric.buildActivity(ClubLohasActivity::class.java).setup().get()
        // This test sets no fix; the province and city pair it waits for leads to the 四川省 成都 list
        // below.
        waitFor("the province and city") { home.vm.provinceCityPair.value != null }
        home.vb.btnRegistering.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(ClubLohasCategoryActivity::class.java, intent).setup().get()
        val titles = { screen.list.map { it.title } }
        waitFor("the activities signing up in 四川省 成都") { screen.list.isNotEmpty() }
        assertEquals("报名中", screen.vb.btnState.text.toString())
        // Every row must start with 成都 and have status 3, the state the button shows as 报名中.
        assertTrue(titles().all { it.startsWith("成都") } && screen.list.all { it.status == 3 })

        val shown = screen.vb.includeNavBarRecyclerView.recyclerView

        screen.vb.btnCarOwner.performClick()
        pick("仅限车主用户")
        assertEquals("仅限车主用户", screen.vb.btnCarOwner.text.toString())
        // An empty result hides the RecyclerView (GONE) rather than showing zero rows, so
        // visibility is what is waited on.
        waitFor("none of them for car owners only: an empty list") { shown.visibility == View.GONE }

        screen.vb.btnCity.performClick()
        pick("重庆市")
        // The city picker takes two picks, province then city, and the button joins them with a
        // space.
        pick("重庆")
        assertEquals("重庆市 重庆", screen.vb.btnCity.text.toString())

        screen.vb.btnState.performClick()
        pick("报名未开始")
        // The filters accumulate: car owners only, city 重庆 and state 报名未开始 together leave exactly
        // these two titles, and the list is visible again.
        waitFor("重庆's activities for car owners not open yet") {
            titles() == listOf("重庆车友会活动第4期：湖边烧烤", "重庆车友会活动第8期：公益植树") && shown.visibility == View.VISIBLE
        }
        assertTrue(textsOnScreen(shown).contains("重庆车友会活动第4期：湖边烧烤"))
    }

}
