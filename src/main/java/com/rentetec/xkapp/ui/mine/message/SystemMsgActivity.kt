/*
 * Shows a paged list of system notices with pull-to-refresh, load-more and an empty-state view,
 * requesting messages from MessageRepository with the fixed value 4. setupViews binds the adapter
 * and sends both gestures through loadMessages. loadMessages chooses a cursor id, fetches,
 * replaces or appends the adapter data, updates the empty view and then hands success and hasMore
 * to RefreshFinisher so the refresh layout can stop.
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
import com.rentetec.xkapp.common.RefreshFinisher
import com.rentetec.xkapp.common.StatusBarUtils
import com.rentetec.xkapp.common.ViewUtils
import com.rentetec.xkapp.databinding.ActivitySystemMsgBinding
import com.rentetec.xkapp.util.ActivityLauncher
import com.rentetec.xkapp.util.net.api.MessageRepository
import com.rentetec.xkapp.util.net.hasMore
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import common.app.base.ui.activity.BaseBindingActivity

/**
 * 系统通知
 */
class SystemMsgActivity : BaseBindingActivity<ActivitySystemMsgBinding>(R.layout.activity_system_msg) {

    /**
     * Created lazily, so the adapter bound here is the one loadMessages reads for the cursor.
     */
    val adapter by lazy { SystemMsgAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        StatusBarUtils.setLightStatusBar(this, false)
        binding?.let { b ->
            b.recyclerView.layoutManager = LinearLayoutManager(this)
            b.recyclerView.adapter = adapter

            // The refresh flag passed to RefreshFinisher is true for refresh and false for
            // load-more.
            b.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMessages(isRefresh = false) { success, hasMore ->
                        RefreshFinisher.finish(refreshLayout, false, success, hasMore)
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadMessages(isRefresh = true) { success, hasMore ->
                        RefreshFinisher.finish(refreshLayout, true, success, hasMore)
                    }
                }
            })
            b.refreshLayout.x() // 首次加载
        }
    }

    /**
     * The callback runs exactly once per fetch, after the adapter and the empty view are updated.
     */
    fun loadMessages(isRefresh: Boolean, callback: (Boolean, Boolean) -> Unit) {
        // A refresh always sends 0. A load-more sends the id of j.w.j_2.C(adapter.data), or 0 if
        // the list is empty; for example, a load-more after a failed first load asks for the first
        // page again.
        val lastId = if (isRefresh) 0 else if (adapter.data.isEmpty()) 0 else j.w.j_2.C(adapter.data).id

        MessageRepository.fetchMessages(lifecycleScope, 4, lastId) { success, models ->
            if (success && models != null) {
                if (isRefresh) {
                    adapter.setData(models)
                } else {
                    adapter.appendData(models)
                }
            }
            // This is checked after merging, so the empty view also appears when a first load
            // fails.
            showEmptyState(adapter.itemCount == 0)
            // This is computed from models even when success is false or models is null.
            val hasMore = models.hasMore()
            callback(success, hasMore)
        }
    }

    /**
     * The image and hint are reset on each call; only visibility follows isEmpty.
     */
    fun showEmptyState(isEmpty: Boolean) {
        binding?.let { b ->
            b.layoutEmpty.findViewById<ImageView>(R.id.iv_empty)
                .setImageResource(R.drawable.svg_empty_message_interaction)
            b.layoutEmpty.findViewById<TextView>(R.id.tv_hint).text = "暂无系统消息～"
            if (isEmpty) ViewUtils.show(b.layoutEmpty)
            else ViewUtils.hide(b.layoutEmpty)
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, SystemMsgActivity::class.java)
            ActivityLauncher.launch(context, intent)
        }
    }
}
