/*
 * Drives MainActivity's Explore tab under Robolectric against the backend's store. It checks that
 * the home page's feed, hot-news strip, banners, like and follow buttons, shortcut tiles and
 * header menu change the store or start the expected screens. Each test logs in or out and then
 * calls home(), which waits until ExploreMainFragment holds its first feed and a banner adapter,
 * then clears started activities. This means every intent read afterward comes from the test's own
 * taps. Tests that edit the store (banners, params) or the recommendation flag undo it in a
 * finally block. Repeated taps sleep past ViewClickDelay.SPACE_TIME so the app's double-tap guard
 * does not swallow them.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.carclub.CarClubActivity
import com.rentetec.xkapp.ui.clublohas.ClubLohasActivity
import com.rentetec.xkapp.ui.hotnews.HotNewsActivity
import com.rentetec.xkapp.ui.localcity.LocalCityActivity
import com.rentetec.xkapp.ui.lohas.LohasDetailActivity
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.ListBroadCastRoomsActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.main.NearbyServiceStoreActivity
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleActivity
import com.rentetec.xkapp.ui.media.MediaDetailPictureActivity
import com.rentetec.xkapp.ui.media.MediaDetailVideoActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.ranking.RankingActivity
import com.rentetec.xkapp.ui.search.SearchActivity
import com.rentetec.xkapp.ui.setting.MessageSwitchActivity
import com.rentetec.xkapp.waitFor
import com.blankj.utilcode.util.Utils
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Store
import com.rentetec.xkapp.next

/** C: the Explore tab's home page (ExploreMainFragment inside MainActivity) and the Explore header. */
@RunWith(RobolectricTestRunner::class)
class ExploreHomeTest {

    /**
     * Robolectric shadow of the application, fetched on each use; it records started activities
     * and the latest popup window.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * The backend's data store, looked up on each access rather than kept in a field.
     */
    private val store get() = TestBackend.server.store()

    @Test
    fun loadMoreAppendsTheFeedUntilItEnds() {
        logIn()
        val (_, page) = home()
        // The first page holds the home's pinned posts; each pull-up brings the next (newest first) not yet shown.
        val pinned = store.where("media") { Store.i(it, "status") == 1 && Store.i(it, "topType") == 2 }.map { Store.i(it, "id") }
        // Expected feed after the pins: published media of types 1 to 6, newest creation time
        // first, minus the pinned ids. For example, pinned [5] and feed ids by ct [9, 7, 5, 3]
        // give [9, 7, 3].
        val feed = store.where("media") { Store.i(it, "status") == 1 && Store.i(it, "types") in 1..6 }
            .sortedByDescending { Store.l(it, "ct") }.map { Store.i(it, "id") } - pinned.toSet()
        // Before any pull-up the list holds exactly the pinned posts, in store order.
        assertEquals(pinned, page.list.map { it.id })
        loadMore(page)
        // The first pull-up appends ten posts after the pinned ones, so a page is expected to hold
        // ten.
        assertEquals(feed.take(10), page.list.drop(pinned.size).map { it.id })
        var pulls = 0
        // loadMore returns false once a pull-up brings an empty page; the check fails the test
        // after 20 pulls instead of looping forever if no end comes.
        while (loadMore(page)) check(++pulls < 20) // until the end: nothing more arrives
        // At the end the data list holds every pinned and feed post in order, and the adapter
        // reports the same count.
        assertEquals(pinned + feed, page.list.map { it.id })
        assertEquals(pinned.size + feed.size, page.vb.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun hotNewsStripShowsTheNewsAndOpensThem() {
        logIn()
        // The hot-news strip only shows when recommendations are agreed to, so the flag is set
        // before the home screen is built.
        AppKV.getInstance().setRecommendAgreed(true)
        // A place-7 banner with link kind 3 and an H5 path joins the hot-news strip as its third
        // row; finally removes it again.
        val h5 = banner(7, "车主必读", 3, "${TestBackend.server.baseUrl()}/oss/h5/read.html")
        try {
            val (_, page) = home()
            assertEquals(View.VISIBLE, page.vb.recyclerViewHotNews.visibility)
            val strip = page.vb.recyclerViewHotNews
            // textsOf gathers every TextView's text in the strip, so this checks that the names
            // appear, not their order.
            assertTrue(textsOf(strip).containsAll(listOf("新能源补贴政策解读", "高速免费通行时间公布", "车主必读")))

            row(strip, 0).performClick() // an inner link to a hot-news list, with the news' name
            val news = next()
            assertEquals(HotNewsActivity::class.java.name, news.component!!.className)
            assertEquals("新能源补贴政策解读", news.getStringExtra(HotNewsActivity.EXTRA_TITLE))

            row(strip, 2).performClick() // an H5 page
            val web = next()
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(Store.s(h5, "pagePath"), web.getStringExtra(WebViewActivity.EXTRA_URL))
        } finally {
            // Removing by the inserted id leaves the seed banners in place.
            store.remove("banners", Store.i(h5, "id"))
        }
    }

    @Test
    fun bannerTapsOpenTheScreenOfTheirLink() {
        logIn()
        // Builds the JSON link of an inner banner: targetType picks the screen, targetId the
        // record, and url an address for the web kinds. For example, inner(7, 3) gives
        // {"targetId": 3, "targetType": 7, "url": ""}.
        fun inner(type: Int, id: Int, url: String = "") = "{\"targetId\": $id, \"targetType\": $type, \"url\": \"$url\"}"
        // Eleven place-1 banners covering the link kinds checked below: inner targets, an outside
        // page (types 2) and a mini-program path (types 4).
        val added = listOf(
            banner(1, "图文", 1, inner(9, 4)),
            banner(1, "视频", 1, inner(3, 1)),
            banner(1, "游记", 1, inner(5, 2)),
            banner(1, "车型", 1, inner(7, 3)),
            banner(1, "商品", 1, inner(11, 8)),
            banner(1, "抽奖", 1, inner(13, 0, "https://draw.example/lottery")),
            banner(1, "游戏", 1, inner(15, 0, "https://game.example/play")),
            banner(1, "活动", 1, inner(16, 0)),
            banner(1, "站外", 2, "https://out.example/page?from=app"),
            banner(1, "小程序", 4, "pages/index"),
            banner(1, "生活", 1, inner(14, 0)),
        )
        try {
            val (activity, page) = home()
            @Suppress("UNCHECKED_CAST")
            val banner = page.vb.banner as Banner<BannerBean, *>
            // The seed already has three place-1 banners, so the carousel is complete when
            // realCount reaches 3 + 11 = 14.
            waitFor("the banners") { banner.realCount == 3 + added.size }
            // Taps the named banner and returns the intent the tap started.
            fun open(name: String): Intent {
                tapBanner(banner, name)
                return next()
            }
            open("春季自驾节").let { // seed: an official article
                assertEquals(MediaDetailArticleActivity::class.java.name, it.component!!.className)
                assertEquals(17, it.getIntExtra(MediaDetailArticleActivity.EXTRA_ID, 0))
            }
            open("露营话题").let {
                it.assertIs(UserTopicDetailActivity::class.java)
                assertEquals(2, it.getIntExtra(UserTopicDetailActivity.EXTRA_TOPIC_ID, 0))
            }
            // The seed's service banner opens WebViewActivity on the backend's service page.
            assertEquals("${TestBackend.server.baseUrl()}/oss/h5/service.html", open("车主服务").also { it.assertIs(WebViewActivity::class.java) }.getStringExtra(WebViewActivity.EXTRA_URL))
            open("图文").assertIs(MediaDetailPictureActivity::class.java)
            open("视频").assertIs(MediaDetailVideoActivity::class.java)
            assertEquals(2, open("游记").also { it.assertIs(LohasDetailActivity::class.java) }.getIntExtra(LohasDetailActivity.EXTRA_LOHAS_ID, 0))
            open("车型").let {
                it.assertIs(FlutterActivity::class.java)
                assertEquals("/CarDetails", it.getStringExtra(FlutterActivity.EXTRA_PAGE))
                assertEquals("{\"id\":3}", it.getStringExtra(FlutterActivity.EXTRA_ARG))
            }
            // A goods link is built from the club address and the target id, so target 8 becomes
            // goodIntro?id=8.
            assertEquals("https://club.app.example/goodIntro?id=8", open("商品").also { it.assertIs(WebActivity::class.java) }.getStringExtra("INTENT_TAG_URL"))
            assertEquals("https://draw.example/lottery", open("抽奖").getStringExtra("INTENT_TAG_URL"))
            // The game link gets the user's token appended as a query parameter.
            assertEquals("https://game.example/play?token=" + AppKV.getInstance().userToken, open("游戏").getStringExtra("INTENT_TAG_URL"))
            assertEquals("/DengfengActivity", open("活动").also { it.assertIs(FlutterActivity::class.java) }.getStringExtra(FlutterActivity.EXTRA_PAGE))
            // an external page gets the user's place, mobile and token
            open("站外").let {
                it.assertIs(WebActivity::class.java)
                val url = it.getStringExtra("INTENT_TAG_URL")!!
                // Only the two ends of the URL are fixed; the location values between them depend
                // on the current position.
                assertTrue(url, url.startsWith("https://out.example/page?from=app&lng="))
                assertTrue(url, url.endsWith("&mobile=13800000002&token=${AppKV.getInstance().userToken}&type=app"))
            }

            // Toasts are reset so the message read below comes from this tap.
            ShadowToast.reset()
            tapBanner(banner, "小程序") // no WeChat on this phone
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // No screen starts; the tap only shows the toast checked next.
            assertNull(app.nextStartedActivity)
            assertEquals("请先下载安装微信", toast())

            // The life banner starts no screen but switches MainActivity to its Life tab.
            tapBanner(banner, "生活")
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(activity.vb.tabLife.isSelected)
        } finally {
            // Each added banner is removed by its own id, even when an assertion above failed.
            added.forEach { store.remove("banners", Store.i(it, "id")) }
        }
    }

    @Test
    fun likeAndFollowFromTheFeedReachTheServer() {
        // logIn returns the user's id, which keys the like and follow records checked below.
        val me = logIn()
        val (_, page) = home()
        val post = page.list[0]
        // post.cid is the author's user id, the target of the follow and of the avatar tap.
        val author = post.cid
        val likes = post.fav
        // Looks up row 0 afresh on each call, after row() idles the looper, so each check reads
        // the views as they are bound now.
        fun on(id: Int) = row(page.vb.recyclerView, 0).findViewById<TextView>(id)!!
        assertEquals("关注", on(R.id.tv_follow_status).text.toString())

        on(R.id.tv_like_count).performClick()
        // The shown count rises by one only after the server answers, hence the wait before
        // reading the store.
        waitFor("the like") { on(R.id.tv_like_count).text == "${likes + 1}" }
        assertTrue(store.has("like", me, post.id))
        // tapAgain waits past the click guard first; an immediate second performClick would be
        // dropped.
        tapAgain(on(R.id.tv_like_count))
        waitFor("the unlike") { on(R.id.tv_like_count).text == "$likes" }
        assertFalse(store.has("like", me, post.id))

        on(R.id.tv_follow_status).performClick()
        waitFor("the follow") { on(R.id.tv_follow_status).text == "已关注" }
        assertTrue(store.has("follow", me, author))
        tapAgain(on(R.id.tv_follow_status))
        waitFor("the unfollow") { on(R.id.tv_follow_status).text == "关注" }
        assertFalse(store.has("follow", me, author))

        // The avatar opens the author's profile, with the author's id as EXTRA_USER_ID.
        row(page.vb.recyclerView, 0).findViewById<View>(R.id.iv_avatar)!!.performClick()
        val profile = next()
        profile.assertIs(ProfileOtherActivity::class.java)
        assertEquals(author, profile.getIntExtra(ProfileOtherActivity.EXTRA_USER_ID, 0))
    }

    @Test
    fun aLoggedOutLikeOrFollowAsksForLoginAndSendsNothing() {
        logOut()
        val (_, page) = home()
        val post = page.list[0]
        val likes = post.fav
        // Logged out, the like starts LoginActivity instead of sending a request.
        row(page.vb.recyclerView, 0).findViewById<View>(R.id.tv_like_count)!!.performClick()
        next().assertIs(LoginActivity::class.java)
        row(page.vb.recyclerView, 0).findViewById<View>(R.id.tv_follow_status)!!.performClick()
        next().assertIs(LoginActivity::class.java)
        // The post's fav count in the store is unchanged after both taps.
        assertEquals(likes, Store.i(store.byId("media", post.id), "fav"))
    }

    @Test
    fun theServersMenuSwitchesShowOrHideTheTiles() {
        logIn()
        // The params row open_menu_live switches the live tile; paramValue 0 hides it.
        val live = store.first("params", "paramCode", "open_menu_live")
        live.addProperty("paramValue", "0")
        try {
            val (_, page) = home()
            // The switches arrive with their own request after the feed, so the test waits for the
            // tile to go.
            waitFor("the menu switches") { page.vb.btnLive.visibility == View.GONE }
            assertEquals(View.VISIBLE, page.vb.btnQaGame.visibility)
            // Only the live tile goes; the game tile and the recommendation caption stay visible.
            assertEquals("根据你的兴趣推荐", page.vb.tvIndividualDisplay.text.toString())
            assertEquals(View.VISIBLE, page.vb.tvIndividualDisplay.visibility)
        } finally {
            // Puts the switch back on for later tests.
            live.addProperty("paramValue", "1")
        }
    }

    @Test
    fun shortcutTilesOpenTheirScreens() {
        logIn()
        val (_, page) = home()
        val vb = page.vb
        // Both switchable tiles must be visible before they are clicked.
        waitFor("the menu switches") { vb.btnLive.visibility == View.VISIBLE && vb.btnQaGame.visibility == View.VISIBLE }
        vb.btnLive.performClick()
        next().assertIs(ListBroadCastRoomsActivity::class.java)
        vb.btnQaGame.performClick()
        next().let {
            it.assertIs(WebActivity::class.java)
            // The Q&A game tile opens the backend's game page with the user's token as a query
            // parameter.
            assertEquals("${TestBackend.server.baseUrl()}/oss/yx/dzz/index.html?token=" + AppKV.getInstance().userToken, it.getStringExtra("INTENT_TAG_URL"))
        }
        vb.btnDiscount.performClick()
        // Several tiles open FlutterActivity and differ only in EXTRA_PAGE.
        assertEquals("/DengfengActivity", next().getStringExtra(FlutterActivity.EXTRA_PAGE))
        vb.btnNearbyServiceStore.performClick()
        next().assertIs(NearbyServiceStoreActivity::class.java)
        vb.btnTestDrive.performClick()
        assertEquals("/Appointment", next().getStringExtra(FlutterActivity.EXTRA_PAGE))
        vb.btnCustomServiceOnline.performClick()
        next().let {
            it.assertIs(WebViewActivity::class.java)
            assertEquals("${TestBackend.server.baseUrl()}/oss/h5/service.html", it.getStringExtra(WebViewActivity.EXTRA_URL))
        }
        vb.btnLohas.performClick()
        next().assertIs(ClubLohasActivity::class.java)
        vb.btnBrandMall.performClick()
        assertEquals("/Shop", next().getStringExtra(FlutterActivity.EXTRA_PAGE))
    }

    @Test
    fun loginGatedTilesAskALoggedOutUserToLogIn() {
        logOut()
        val (_, page) = home()
        waitFor("the menu switches") { page.vb.btnQaGame.visibility == View.VISIBLE }
        page.vb.btnTestDrive.performClick()
        next().assertIs(LoginActivity::class.java)
        // Before sending the user to login, the test-drive tile stores 6 as the page to open after
        // login.
        assertEquals(6, AppKV.getInstance().pageAfterLogin)
        page.vb.btnQaGame.performClick()
        next().assertIs(LoginActivity::class.java)
    }

    @Test
    fun searchButtonOpensGlobalSearch() {
        logIn()
        val (activity, _) = home()
        // The search button sits in ExploreFragment's header, not on the home page.
        explore(activity).vb.btnSearch.performClick()
        next().assertIs(SearchActivity::class.java)
    }

    @Test
    fun morePopupOpensLocalCityCarClubsAndRankings() {
        logIn()
        val (activity, _) = home()
        val header = explore(activity).vb
        // Opens the header's popup menu and returns the item with the given id. It sleeps past the
        // click guard because the same menu button is tapped again and again, and it idles the
        // looper so the popup is showing before it is read.
        fun item(id: Int): View {
            Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
            header.btnMenu.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val popup = app.latestPopupWindow
            assertTrue(popup.isShowing)
            return popup.contentView.findViewById<View>(id)!!
        }
        item(R.id.btn_local_city).performClick()
        next().assertIs(LocalCityActivity::class.java)
        item(R.id.btn_car_club).performClick()
        next().assertIs(CarClubActivity::class.java)
        item(R.id.btn_ranking).performClick()
        next().assertIs(RankingActivity::class.java)

        logOut() // car clubs need login
        // The same car-club item now leads to login instead.
        item(R.id.btn_car_club).performClick()
        next().assertIs(LoginActivity::class.java)
    }

    @Test
    fun turningOffRecommendationsHidesTheHotNews() {
        logIn()
        AppKV.getInstance().setRecommendAgreed(true)
        try {
            val (_, page) = home()
            assertEquals(View.VISIBLE, page.vb.recyclerViewHotNews.visibility)
            // setup() runs the settings screen to resumed, next to the home screen that is already
            // running.
            val settings = Robolectric.buildActivity(MessageSwitchActivity::class.java).setup().get()
            settings.vb.btnPushRecommend.performClick() // switch recommendations off
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertFalse(AppKV.getInstance().isRecommendAgreed())
            // The running home page hides the strip, its caption and its title at once, without
            // being rebuilt.
            assertEquals(View.GONE, page.vb.recyclerViewHotNews.visibility)
            assertEquals(View.GONE, page.vb.tvConst.visibility)
            assertFalse(page.vb.tvHotNews.isShown)

            val (_, again) = home() // a later start keeps them hidden
            // The news list is still loaded; only its views stay hidden.
            assertTrue(again.hotNewsList.isNotEmpty())
            assertEquals(View.GONE, again.vb.recyclerViewHotNews.visibility)
        } finally {
            // Recommendations are set back on for later tests.
            AppKV.getInstance().setRecommendAgreed(true)
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The home screen with its Explore home page loaded from the server. */
    private fun home(): Pair<MainActivity, ExploreMainFragment> {
        // As on a phone, utilcode's ActivityUtils follows this process's application (it remembers the
        // first one it met, and each test has its own).
        Utils.init(RuntimeEnvironment.getApplication())
        // setup() takes the activity through create, start and resume, as a launch would.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val explore = explore(activity)
        lateinit var page: ExploreMainFragment
        // The home page is added as a child fragment of ExploreFragment after the activity is up;
        // the lambda captures it into page once it appears.
        waitFor("the home page") {
            explore.childFragmentManager.fragments.filterIsInstance<ExploreMainFragment>().firstOrNull()?.also { page = it } != null
        }
        // Waits for both the feed and the banner adapter so that tests can read either right away.
        waitFor("the home feed") { page.list.isNotEmpty() && page.vb.banner.adapter != null }
        // Clears intents started during startup, so the intents read afterward come only from the
        // test's taps.
        app.clearNextStartedActivities()
        return activity to page
    }

    /**
     * single() fails the test if MainActivity holds no ExploreFragment or more than one.
     */
    private fun explore(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()

    /** Pulls the feed up past its end and waits for the answer; false when no more posts came. */
    private fun loadMore(page: ExploreMainFragment): Boolean {
        // The wait compares by identity, so it ends when listData receives any new list object,
        // even an empty one.
        val before = page.vm.listData.value
        // autoLoadMore starts the refresh layout's load-more as a pull-up would.
        page.vb.refreshLayout.autoLoadMore()
        waitFor("the next page") { page.vm.listData.value !== before }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Tells whether the last page brought posts; the caller treats false as the end of the
        // feed.
        return page.vm.listData.value!!.isNotEmpty()
    }

    /** Adds a banner of this place (bannerType) to the server's data. */
    private fun banner(place: Int, name: String, types: Int, pagePath: String): JsonObject = store.insert("banners", JsonObject().apply {
        addProperty("bannerName", name)
        addProperty("bannerType", place)
        addProperty("fileUrl", "")
        addProperty("pagePath", pagePath)
        addProperty("types", types)
        addProperty("status", 1)
        addProperty("idx", 100)
    })

    private fun tapBanner(banner: Banner<BannerBean, *>, name: String) {
        // Finds the named banner's index among the real pages; first() throws if no banner has
        // that name.
        val index = (0 until banner.realCount).first { (banner.adapter.getData(it) as BannerBean).bannerName == name }
        banner.setCurrentItem(index + 1, false) // the looping pager has a copy of the last page in front
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, from which the
        // current page's holder is taken.
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        // Sleeps past the click guard because banner taps follow one another.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        pager.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
    }

    /** The view of a list row, laid out. */
    private fun row(list: RecyclerView, position: Int): View {
        // Idles the main looper first so pending layout runs and the holder for the position
        // exists; the !! fails the test if that row is not laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Walks the view tree depth first and returns every TextView's text in child order; other leaf
     * views add nothing.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A second tap on the same button, later than the app's double-tap guard. */
    private fun tapAgain(view: View) {
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        view.performClick()
    }

    /** The text of the last toast, shown by Toast.makeText or by a toast with its own view (ToastUtils). */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { textsOf(it).firstOrNull() }


    /**
     * Checks that an intent targets the given activity by class name; a null component fails the
     * test.
     */
    private fun Intent.assertIs(screen: Class<*>) = assertEquals(screen.name, component!!.className)
}
