package com.rentetec.xkapp.ui.mediatype

import com.rentetec.xkapp.App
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
        assertEquals(12, started.getIntExtra(MediaTypeActivity.EXTRA_TYPE, 0))
        val screen = Robolectric.buildActivity(MediaTypeActivity::class.java, started).setup().get()
        assertEquals("购车指南", screen.vb.includeNavBar.tvTitle.text.toString())

        val list = screen.vb.includeRecyclerView.recyclerView
        val articles = db.where("media") { Store.i(it, "types") == 12 && Store.i(it, "status") == 1 }
            .sortedByDescending { Store.l(it, "ct") }
        waitFor("the articles") { list.childCount == articles.size }
        assertEquals(articles.map { Store.s(it, "title") },
            (0 until list.childCount).map { ItemPurchaseBinding.bind(list.getChildAt(it)).tvLabel.text.toString() })

        list.getChildAt(0).performClick()
        val article = shadowOf(screen).nextStartedActivity
        assertEquals(MediaDetailArticleLiteActivity::class.java.name, article.component!!.className)
        assertEquals(Store.i(articles[0], "id"), article.getIntExtra(MediaDetailArticleLiteActivity.EXTRA_ID, 0))
    }
}
