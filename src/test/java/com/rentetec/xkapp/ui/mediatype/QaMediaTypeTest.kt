/*
 * Covers the screen that lists posts of one type, here type 12, in two ways. The first test opens
 * it from the Flutter page through the app's method channel. The second checks its paging when a
 * reload arrives while a next page is still loading. The expected content comes from the backend
 * store, filtered on types 12 and status 1. The second test adds posts of its own and removes them
 * again around the check.
 */
package com.rentetec.xkapp.ui.mediatype

import android.content.Intent
import android.os.Looper
import com.rentetec.xkapp.App
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemPurchaseBinding
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.media.MediaDetailArticleLiteActivity
import com.rentetec.xkapp.waitFor
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store

@RunWith(RobolectricTestRunner::class)
class QaMediaTypeTest {

    @Test
    fun theFlutterPurchaseGuideCallListsItsArticlesAndOpensOne() {
        val db = TestBackend.server.store()
        logIn()
        val app = RuntimeEnvironment.getApplication()
        // The Flutter page asks for "购车指南" on the app's channel (set up once the app routes to Flutter).
        App.instance.flutterChannel
        App.instance.flutterEngine.dartExecutor.callFromDart("xiaokang.able.com", "page", mapOf("name" to "gouchezhinan", "argument" to "", "type" to ""),
            object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError(errorMessage)
            })
        val started = shadowOf(app).nextStartedActivity
        // The call starts MediaTypeActivity with type 12, and the test then builds the screen from
        // that very intent.
        assertEquals(12, started.getIntExtra(MediaTypeActivity.EXTRA_TYPE, 0))
        val screen = Robolectric.buildActivity(MediaTypeActivity::class.java, started).setup().get()
        assertEquals("购车指南", screen.vb.includeNavBar.tvTitle.text.toString())

        val list = screen.vb.includeRecyclerView.recyclerView
        // The expected order is the stored published guides, newest ct first. Every one of them
        // must appear as a row.
        val articles = db.where("media") { Store.i(it, "types") == 12 && Store.i(it, "status") == 1 }
            .sortedByDescending { Store.l(it, "ct") }
        waitFor("the articles") { list.childCount == articles.size }
        assertEquals(articles.map { Store.s(it, "title") },
            (0 until list.childCount).map { ItemPurchaseBinding.bind(list.getChildAt(it)).tvLabel.text.toString() })

        // Tapping the top row opens the lite article page for the newest guide.
        list.getChildAt(0).performClick()
        val article = shadowOf(screen).nextStartedActivity
        assertEquals(MediaDetailArticleLiteActivity::class.java.name, article.component!!.className)
        assertEquals(Store.i(articles[0], "id"), article.getIntExtra(MediaDetailArticleLiteActivity.EXTRA_ID, 0))
    }

    @Test
    fun aReloadWhileTheNextPageIsLoadingShowsTheFirstPage() {
        val db = TestBackend.server.store()
        logIn()
        val guides = db.where("media") { Store.i(it, "types") == 12 && Store.i(it, "status") == 1 }
        // Tops the guides up to 15 by copying the first one with new titles and small ct values.
        // Nothing is added when 15 or more exist already.
        val added = (guides.size until 15).map { n ->
            db.insert("media", guides[0].deepCopy().apply { addProperty("title", "购车指南$n"); addProperty("ct", 1000L + n) })
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            val screen = Robolectric.buildActivity(MediaTypeActivity::class.java,
                Intent(app, MediaTypeActivity::class.java).putExtra(MediaTypeActivity.EXTRA_TYPE, 12)).setup().get()
            // With at least 15 guides, the first page holds 10, which leaves a next page to ask
            // for.
            waitFor("the first page") { screen.list.size == 10 }
            val firstPage = screen.list.map { it.id }
            val more = screen.vb.includeRecyclerView.refreshLayout
            // Holding the store's lock keeps the load-more request unanswered. The loop runs the
            // main looper until the layout reports Loading, and the update event then starts a
            // reload while that request is still pending.
            synchronized(db) { // the server answers no request while its store is held
                more.autoLoadMore()
                waitFor("the next page asked for") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); more.state == RefreshState.Loading }
                EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST)) // a new post: the list reloads
            }
            // Once the lock is released both answers arrive. The list must end as the first page
            // alone, with no late next page added to it.
            waitFor("the reload") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); more.state == RefreshState.None }
            assertEquals(firstPage, screen.list.map { it.id })
        } finally {
            // Removes the copies even when an assertion failed, so later tests see the store as it
            // was.
            added.forEach { db.remove("media", Store.i(it, "id")) }
        }
    }
}
