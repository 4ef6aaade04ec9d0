/*
 * Shows medals in a three-column grid, marks which ones the customer owns, and points the adapter
 * at the medal the customer currently wears. Two independent paths feed the same adapter. The
 * first reads the customer from the local database inside lifecycleScope, passes it into
 * viewModel.customer, and the observer forwards the worn medal. The second is requestMedals, whose
 * callback flags matching adapter items and then redraws the whole grid. The two paths can finish
 * in either order.
 */
package com.rentetec.xkapp.ui.mine.medal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.room.dao.customerDao
import com.rentetec.xkapp.databinding.ActivityMedalWallBinding
import com.rentetec.xkapp.ext.notchScreenCheck
import com.rentetec.xkapp.ext.padding
import com.rentetec.xkapp.ext.statusBarHeight
import com.rentetec.xkapp.util.launchSafely
import com.rentetec.xkapp.util.log.ext.logv
import com.rentetec.xkapp.util.net.api.requestMedals
import com.rentetec.xkapp.util.startActivitySafely

class MedalWallActivity : h.c.a.a.a.b<ActivityMedalWallBinding>(R.layout.activity_medal_wall) {

    val viewModel by viewModels<MedalViewModel>()

    /**
     * Built lazily from the same viewModel the activity holds, so adapter and activity share one
     * MedalViewModel instance; first touched when the grid is set up in onCreate.
     */
    val adapter by lazy { MedalAdapter(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (notchScreenCheck()) {
            g()?.titleBar?.padding(top = statusBarHeight)
        }

        g()?.run {
            recyclerview.apply {
                adapter = this@MedalWallActivity.adapter
                layoutManager = GridLayoutManager(this@MedalWallActivity, 3)
            }
        }

        // The database read runs in a coroutine tied to the activity lifecycle; its result reaches
        // the adapter only through the customer observer below.
        lifecycleScope.launchSafely {
            // 我当前佩戴的勋章
            viewModel.customer.k(customerDao.queryCustomer())
        }

        viewModel.customer.observe(this) {
            // A null customer is ignored. customer.medal serves both as the value given to
            // setCurrentMedal and as the adapter position to redraw, so medal 4 redraws the item
            // at index 4.
            it?.also { customer ->
                "medal : ${customer.medal}".logv()
                adapter.setCurrentMedal(customer.medal)
                adapter.notifyItemChanged(customer.medal)
            }
        }

        // 加载勋章
        f()
        requestMedals(lifecycleScope) { isSuccess, message, response ->
            e()
            if (isSuccess && response != null) {
                // Every adapter item is compared with every returned model by types. A match sets
                // isOwned and stores that model; if two models share a type, the later one in
                // response wins. Items with no match keep whatever state they already had.
                adapter.data.forEach { medalItem ->
                    response.forEach { medalModel ->
                        if (medalModel.types == medalItem.model.types) {
                            medalItem.isOwned = true
                            medalItem.ownedModel = medalModel
                        }
                    }
                }

                // The count shown is the size of the response, which can differ from the number of
                // grid items that matched.
                g()?.tvMedalCount?.text = response.size.toString()

                // A full refresh is used because any item may have changed in the loop above.
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            Intent(context, MedalWallActivity::class.java).also {
                context.startActivitySafely(it)
            }
        }
    }

}
