/*
 * Lists car-club messages in a vertical list with pull-to-refresh and load-more paging. onCreate
 * sets the status bar and then calls initData, which wires the list and a listener for both
 * gestures. Each gesture calls loadMessages, which picks a starting id, requests a page with the
 * value 3, then replaces or appends adapter data. It then toggles the empty-state view and reports
 * success and hasMore back so the refresh layout can end the right animation.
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
import com.rentetec.xkapp.databinding.ActivityCarClubMsgBinding
import com.rentetec.xkapp.ext.finishRefreshLoadMore
import com.rentetec.xkapp.ext.gone
import com.rentetec.xkapp.ext.toDeepDarkStatusBar
import com.rentetec.xkapp.ext.visible
import com.rentetec.xkapp.util.net.api.requestMessages
import com.rentetec.xkapp.util.net.hasMore
import com.rentetec.xkapp.util.startActivitySafely
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CarClubMsgActivity : h.c.a.a.a.b<ActivityCarClubMsgBinding>(R.layout.activity_car_club_msg) {

    /**
     * Holds the loaded messages; its last item's id is also the paging cursor for the next
     * load-more.
     */
    val adapter  by lazy {  CarClubMsgAdapter() }

    fun initStatusBar() {
        toDeepDarkStatusBar(false)
    }

    fun initData() {
        g()?.run {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@CarClubMsgActivity)
                adapter = this@CarClubMsgActivity.adapter
            }
            refreshLayout.apply {
                // Each callback passes its own direction flag (true for refresh, false for
                // load-more) through to finishRefreshLoadMore, so the matching animation is
                // finished.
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
        // Picks the cursor for the request. A refresh, or a load-more on an empty list, starts
        // from 0. Otherwise the last item's id is used: with items whose ids run 80, 75, 70, the
        // next page is requested from 70.
        val fromId = if (isRefresh || adapter.data.isEmpty()) {
            0 // 刷新列表，从头加载
        }
        else {
            adapter.data.last().id
        }

        // On failure or a null page the adapter is left untouched, but the empty state and the
        // callback below still run.
        requestMessages(lifecycleScope, 3, fromId) { isSuccess, messages ->
            if (isSuccess) if (messages != null) {
                if (isRefresh) {
                    adapter.replaceData(messages)
                } else {
                    adapter.addData(messages)
                }
            }
            // Checked after the update, so a failed first load with no items shows the empty view,
            // while a failed load-more keeps the existing list visible.
            showEmptyState(adapter.itemCount == 0)
            // Always called, whether the request succeeded or not, so the refresh layout is told
            // to stop on every outcome.
            callback(isSuccess, messages.hasMore())
        }
    }

    fun showEmptyState(show: Boolean) {
        g()?.run {
            layoutEmpty.apply {
                // Image and hint are set on every call, even when the view is about to be hidden.
                findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.svg_empty_message_interaction)
                findViewById<TextView>(R.id.tv_hint).setText("暂无车友会消息～")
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
        initStatusBar()
        initData()
    }

    companion object {
        fun start(context: Context) {
            // Starts the screen with no extras through startActivitySafely.
            Intent(context, CarClubMsgActivity::class.java).also { context.startActivitySafely(it) }
        }
    }

}
