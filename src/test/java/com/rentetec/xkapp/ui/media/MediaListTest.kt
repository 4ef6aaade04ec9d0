/*
 * One test checks that MediaListActivity, opened with label 4, pages that label's posts five at a
 * time, newest first, and that a post by user 1 can be liked and its author followed and then
 * taken back. The expected ids come straight from the Store and are compared with the adapter's
 * data list after each page.
 */
package com.rentetec.xkapp.ui.media

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store
import com.rentetec.xkapp.row
import com.rentetec.xkapp.likeAndFollowThenTakeBack

/** The posts of one label (MediaListActivity, as the interest ranking opens it), with like and follow. */
@RunWith(RobolectricTestRunner::class)
class MediaListTest {

    @Test
    fun aLabelsPostsArePagedAndCanBeLikedAndTheirAuthorsFollowed() {
        val me = logIn("13800000009")
        val store = TestBackend.server.store()
        // The label is passed in the intent, as the ranking passes it, and its name becomes the
        // screen's title.
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaListActivity::class.java)
            .putExtra(MediaListActivity.EXTRA_LABEL, Label(4, "自驾游"))
        val screen = Robolectric.buildActivity(MediaListActivity::class.java, intent).setup().get()
        assertEquals("自驾游", screen.vb.includeNavBar.tvTitle.text.toString())
        val list = screen.vb.includeRecyclerView.recyclerView
        // dataList is read live, so later checks see each page as it is added.
        val posts = (list.adapter as MediaContentListAdapter).dataList
        waitFor("the label's posts") { posts.isNotEmpty() }
        // A post is expected if it has status 1, types from 1 to 6 and label 4 among its labelIds,
        // ordered by ct, newest first.
        val labelled = store.where("media") { m -> Store.i(m, "status") == 1 && Store.i(m, "types") in 1..6 && Store.a(m, "labelIds").any { it.asInt == 4 } }
            .sortedByDescending { Store.l(it, "ct") }.map { Store.i(it, "id") }
        assertEquals(labelled.take(5), posts.map { it.id }) // newest first, a page of 5
        // The next page is detected when the view model holds a new list object, compared by
        // reference.
        val first = screen.vm.listData.value
        screen.vb.includeRecyclerView.refreshLayout.autoLoadMore() // the next page
        waitFor("the second page") { screen.vm.listData.value !== first }
        // Idling the main looper lets the posted adapter update land before the ids are compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(labelled.take(10), posts.map { it.id })

        // A post by user 1 must be among the ten loaded, since an index of -1 would make the
        // lookup below throw.
        val last = posts.indexOfFirst { it.cid == 1 } // the official account's post
        val post = posts[last]
        likeAndFollowThenTakeBack(list, last, me, post)
    }

}
