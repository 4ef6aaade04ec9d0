/*
 * Shows a fixed list that cannot scroll, backed by MessageAdapter, which receives the shared view
 * model. onCreate builds the list and observer first, then calls loadStats. loadStats fetches
 * stats, calls show() before the request and hide() when it returns, and passes the result to
 * viewModel.stats through m. Any change to stats makes the observer redraw every row.
 */
package com.rentetec.xkapp.ui.mine.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.ActivityFactoryProvider
import com.rentetec.xkapp.common.ActivityStoreProvider
import com.rentetec.xkapp.common.StatusBarUtils
import com.rentetec.xkapp.common.ViewModelLazy
import com.rentetec.xkapp.databinding.ActivityMyMessageBinding
import com.rentetec.xkapp.util.ActivityLauncher
import com.rentetec.xkapp.util.net.api.MessageRepository
import common.app.base.ui.activity.BaseBindingActivity

/**
 * 我的消息
 */
class MessageActivity : BaseBindingActivity<ActivityMyMessageBinding>(R.layout.activity_my_message) {

    /**
     * The view model is resolved from this activity's own store and factory, so the adapter and
     * the observer share one instance.
     */
    val viewModel by ViewModelLazy(MessageViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))
    val adapter by lazy { MessageAdapter(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        initData()
        loadStats()
    }

    fun initData() {
        binding?.let { b ->
            adapter.appendData(j.w.j_2.i(arrayOf(1, 2, 3, 4)))
            
            // Vertical scrolling is turned off for this list.
            b.recyclerView.layoutManager = object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            b.recyclerView.adapter = adapter

            // The observed value is ignored; every update redraws all rows.
            viewModel.stats.observe(this) { stats ->
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun loadStats() {
        show()
        // hide() and the hand-off to stats run in the callback whatever success is, so stat is
        // passed on even when the request fails.
        MessageRepository.fetchStats(lifecycleScope) { success, stat ->
            hide()
            viewModel.stats.m(stat)
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, MessageActivity::class.java)
            ActivityLauncher.launch(context, intent)
        }
    }
}
