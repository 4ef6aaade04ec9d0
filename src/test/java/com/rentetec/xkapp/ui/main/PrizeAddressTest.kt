/*
 * Robolectric tests of PrizeDetailsActivity's prize list and InputAddressActivity's
 * shipping-address form, using MineUi helpers on TestBackend's database. The first test opens the
 * form from a prize's row, checks that a bad phone is refused without writing, then checks that a
 * valid submission lands in the prize record. The second test pages the list and checks that an
 * empty later page keeps the first page on screen. Both tests change shared prize records directly
 * and undo their changes in finally blocks, so later tests see the original data.
 */
package com.rentetec.xkapp.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.mine.MineUi
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.i
import com.rentetec.xkapp.ui.mine.MineUi.row
import com.rentetec.xkapp.ui.mine.MineUi.rowTexts
import com.rentetec.xkapp.ui.mine.MineUi.s
import com.rentetec.xkapp.ui.mine.MineUi.startedOne
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.waitForToast
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My prizes (PrizeDetailsActivity) and a prize's shipping address (InputAddressActivity). */
@RunWith(RobolectricTestRunner::class)
class PrizeAddressTest {

    @Test
    fun listsMyPrizesAndSendsAShippingAddressRefusingABadPhone() {
        val uid = logIn()
        // first throws unless the logged-in user owns a prize of type 2, whose row offers the
        // address entry.
        val prize = db.where("prizes") { i(it, "cid") == uid && i(it, "type") == 2 }.first()
        // A deep copy of the record, so every field can be put back in the finally block.
        val before = prize.deepCopy()
        try {
            val page = Robolectric.buildActivity(PrizeDetailsActivity::class.java, Intent(app, PrizeDetailsActivity::class.java)).setup().get()
            val list = page.vb.includeRecyclerView.recyclerView
            val names = db.where("prizes") { i(it, "cid") == uid }.map { s(it, "name") }
            // Waits until every prize the database holds for this user appears among the list's
            // row texts.
            waitFor("my prizes $names") { rowTexts(list).containsAll(names) }

            val at = (0 until list.adapter!!.itemCount).first { s(prize, "name") in MineUi.texts(row(list, it)) }
            val fill = row(list, at).findViewById<android.widget.TextView>(R.id.tv_input_harvest_address)!!
            assertEquals("填写", fill.text.toString())
            MineUi.forget()
            tap(fill)
            val form = Robolectric.buildActivity(InputAddressActivity::class.java,
                startedOne("the address form", InputAddressActivity::class.java)).setup().get()

            form.vb.tvInputName.setText("小康")
            form.vb.tvInputPhone.setText("12345")
            form.vb.tvInputAddress.setText("重庆市渝北区金开大道1号")
            tap(form.vb.btnSubmit)
            waitForToast("提交失败,请核验提交资料是否正确")
            assertFalse(form.isFinishing)
            // The refused submission left the record unchanged: addrs is still empty.
            assertEquals("", s(prize, "addrs"))

            form.vb.tvInputPhone.setText("13800000002")
            tap(form.vb.btnSubmit)
            waitFor("the address sent") { form.isFinishing }
            assertEquals("小康" to "13800000002", s(prize, "userName") to s(prize, "phone"))
            assertEquals("重庆市渝北区金开大道1号", s(prize, "addrs"))
            // A valid submission also sets the prize's status to 1.
            assertEquals(1, i(prize, "status"))
        } finally {
            // JsonObject.add replaces a key's value, so every field in the copy is restored to its
            // earlier value.
            before.entrySet().forEach { (k, v) -> prize.add(k, v) }
        }
    }

    @Test
    fun anEmptyLaterPageKeepsThePrizesLoaded() {
        val uid = logIn()
        val mine = db.where("prizes") { i(it, "cid") == uid }
        // Tops the user's prizes up to 11 with copies of the first one; for example, 3 prizes get
        // 8 copies, and 11 or more get none.
        val added = (mine.size until 11).map { db.insert("prizes", mine.first().deepCopy()) }
        try {
            val page = Robolectric.buildActivity(PrizeDetailsActivity::class.java, Intent(app, PrizeDetailsActivity::class.java)).setup().get()
            val list = page.vb.includeRecyclerView.recyclerView
            // A page holds 10 prizes, so 11 prizes leave exactly one for page 2.
            waitFor("the first page") { list.adapter!!.itemCount == 10 }
            added.forEach { db.remove("prizes", i(it, "id")) } // meanwhile the rest are gone: page 2 comes back empty
            val more = page.vb.includeRecyclerView.refreshLayout
            more.autoLoadMore()
            // Each check advances the main looper by 100 ms so the refresh layout can finish its
            // loading states, until it reports None.
            waitFor("the load-more to end") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); more.state == RefreshState.None }
            assertEquals(View.VISIBLE, list.visibility)
            // Page 2 came back empty, yet the list stays visible with the 10 prizes already
            // loaded.
            assertEquals(10, list.adapter!!.itemCount)
        } finally {
            // Runs even when an assertion fails, so the extra copies never outlive the test;
            // removing ids that are already gone is repeated harmlessly after the cleanup above.
            added.forEach { db.remove("prizes", i(it, "id")) }
        }
    }
}
