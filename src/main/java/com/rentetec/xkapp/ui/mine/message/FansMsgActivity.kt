/*
 * Lists fan messages with pull-to-refresh and load-more paging, following the same flow as the
 * car-club screen. The only differences are the value 2 passed to requestMessages and its own
 * empty-state image and hint. After super.onCreate, onCreate sets the status bar and calls
 * initData, which installs the list and the refresh listener. Each gesture runs loadMessages,
 * which fetches a page from a cursor, updates the adapter, toggles the empty view and reports back
 * to the refresh layout.
 */
package com.rentetec.xkapp.ui.mine.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityFansMsgBinding
import com.rentetec.xkapp.ext.finishRefreshLoadMore
import com.rentetec.xkapp.ext.gone
import com.rentetec.xkapp.ext.toDeepDarkStatusBar
import com.rentetec.xkapp.ext.visible
import com.rentetec.xkapp.util.net.api.requestMessages
import com.rentetec.xkapp.util.net.hasMore
import com.rentetec.xkapp.util.startActivitySafely
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FansMsgActivity : h.c.a.a.a.b<ActivityFansMsgBinding>(R.layout.activity_fans_msg) {

    /**
     * Holds the fan messages shown; the id of its last item is the cursor used for load-more.
     */
    val adapter  by lazy {  FansMsgAdapter() }

    fun initData() {
        g()?.run {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@FansMsgActivity)
                adapter = this@FansMsgActivity.adapter
            }
            refreshLayout.apply {
                // Refresh and load-more share loadMessages and differ only in the isRefresh flag,
                // which is also passed to finishRefreshLoadMore to end the matching animation.
                setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        loadMessages(true) { isSuccess, hasMore ->
                            refreshLayout.finishRefreshLoadMore(true, isSuccess, hasMore)
                        }
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        loadMessages(false) { isSuccess, hasMore ->
                            refreshLayout.finishRefreshLoadMore(false, isSuccess, hasMore)
                        }
                    }
                })
                x()
            }
        }
    }
    fun loadMessages(isRefresh: Boolean, callback: (isSuccess: Boolean, hasMore: Boolean) -> Unit) {
        // A refresh or an empty adapter restarts from 0. Otherwise paging continues from the last
        // loaded id: if the last item has id 42, the next request asks from 42.
        val fromId = if (isRefresh || adapter.data.isEmpty()) {
            0 // 刷新列表，从头加载
        }
        else {
            adapter.data.last().id
        }

        // A refresh replaces all data and a load-more appends. A failed or null page changes
        // nothing in the adapter but still falls through to the empty-state check and the
        // callback.
        requestMessages(lifecycleScope, 2, fromId) { isSuccess, messages ->
            if (isSuccess) if (messages != null) {
                if (isRefresh) {
                    adapter.replaceData(messages)
                } else {
                    adapter.addData(messages)
                }
            }
            // Based on the adapter after any update, so the empty view appears only when no items
            // are held at all.
            showEmptyState(adapter.itemCount == 0)
            // Invoked on every outcome so the refresh layout always stops its animation and learns
            // whether more pages remain.
            callback(isSuccess, messages.hasMore())
        }
    }
    fun showEmptyState(show: Boolean) {
        g()?.run {
            layoutEmpty.apply {
                // The empty view's image and hint are rewritten on each call, even when the view
                // is being hidden.
                findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.svg_empty_message_fans)
                findViewById<TextView>(R.id.tv_hint).setText("你还不够活跃哟～")
                if (show) {
                    visible()
                }
                else {
                    gone()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toDeepDarkStatusBar(false)
        initData()
    }

    companion object {
        fun start(context: Context) {
            // Launches this screen with no extras through startActivitySafely.
            Intent(context, FansMsgActivity::class.java).also { context.startActivitySafely(it) }
        }
    }

}
