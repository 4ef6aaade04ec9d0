/*
 * Extension functions that drive the search screen. Submitting text in the search field opens the
 * result screen and records the keyword in the Room history table. The history list stays
 * collapsed to three rows while tvAllHistory is visible. The topic grid is filled from the network
 * topic service. Every history read goes through loadHistory, which hands its callback a list even
 * when the read fails, so the callers only decide how many rows to show and whether tvAllHistory
 * stays visible.
 */
package com.rentetec.xkapp.ui.community.search

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.xkapp.config.http.bean.common.BTopicList
import com.rentetec.xkapp.config.room.db.AppDatabaseHolder
import com.rentetec.xkapp.config.room.entity.History
import com.rentetec.xkapp.ext.ViewUtils
import com.rentetec.xkapp.ext.bindSafe
import com.rentetec.xkapp.ui.community.search.result.SearchResultActivity
import com.rentetec.xkapp.util.launchSafe
import com.rentetec.xkapp.util.net.ListUtils
import com.rentetec.xkapp.util.net.Resource
import com.rentetec.xkapp.util.net.api.ServiceHolder
import kotlinx.coroutines.runBlocking
import org.jetbrains.anko.alert

fun SearchActivity.initView() {
    // When g() yields null, setup stops here and no adapter or listener is attached.
    val binding = g() ?: return

    binding.etSearch.apply {
        requestFocus()
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = text.toString()
                if (content.isNotEmpty()) {
                    gotoResult(content, false)

                    // The insert finishes before the reload inside the same coroutine, so the
                    // reloaded list includes the new keyword; with six rows and tvAllHistory
                    // visible, only the first three are shown.
                    lifecycleScope.launchSafe {
                        AppDatabaseHolder.historyDao().insert(History(content))
                        loadHistory { list ->
                        // While the "all history" entry is shown, the list stays collapsed to three items
                        searchViewModel.setData(
                            if (binding.tvAllHistory.visibility == View.VISIBLE) {
                                list.take(3)
                            } else {
                                list
                            }
                        )
                    }
                    }

                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }

    binding.recyclerviewHistory.apply {
        adapter = searchViewModel
        layoutManager = object : LinearLayoutManager(this@initView) {
            override fun canScrollVertically() = false
        }
    }

    binding.recyclerviewTopic.apply {
        adapter = topicAdapter
        layoutManager = object : GridLayoutManager(this@initView, 2) {
            override fun canScrollVertically() = false
        }
    }

}


/**
 * isTopic is true only for taps in the topic grid; typed text and history taps pass false.
 */
fun SearchActivity.gotoResult(content: String, isTopic: Boolean) {
    SearchResultActivity.start(this, content, isTopic)
}

fun SearchActivity.initClick() {
    topicAdapter.setOnItemClickListener { _, _, model ->
        gotoResult(model.name, true)
    }

    searchViewModel.setOnHistoryClickListener { item ->
        gotoResult(item.content, false)
    }

    searchViewModel.setOnHistorySaveListener { item ->
        lifecycleScope.launchSafe {
            AppDatabaseHolder.historyDao().saveKeyword(item.content)
            loadHistory { list ->
                if (list.size <= 3) {
                    g()?.tvAllHistory?.let { ViewUtils.hide(it) }
                }
                searchViewModel.setData(
                    if (g()?.tvAllHistory?.visibility == View.VISIBLE) {
                        list.take(3)
                    } else {
                        list
                    }
                )
            }
        }
    }


    g()?.apply {
        // Expanding shows every row. The label is hidden right away, before the asynchronous load
        // delivers the list.
        tvAllHistory.bindSafe {
            loadHistory { list ->
                searchViewModel.setData(list)
            }
            ViewUtils.hide(tvAllHistory)
        }

        tvClear.bindSafe {
            alert {
                message = "确定清空消息记录吗？"
                negativeButton(android.R.string.cancel) {}
                // On confirm the label and the visible rows are cleared at once, and the table is
                // emptied afterwards in the background.
                positiveButton(android.R.string.ok) {
                    ViewUtils.hide(tvAllHistory)
                    searchViewModel.clear()
                    lifecycleScope.launchSafe {
                        AppDatabaseHolder.historyDao().clearAll()
                    }
                }
            }.show()
        }
    }
}

fun SearchActivity.initData() {
    // The first load always shows at most three rows, and the label appears only when more exist;
    // seven rows show three with the label visible.
    loadHistory { list ->
        if (list.size > 3) {
            g()?.tvAllHistory?.let { ViewUtils.show(it) }
        }
        searchViewModel.setData(list.take(3))
    }

    ListUtils.load(
        this@initData.lifecycleScope,
        { ServiceHolder.reportService().getTopicList() },
        { res: Resource<BTopicList> ->
            if (res.isSuccess) {
                val data = res.data
                if (ListUtils.isSuccessCode(data?.result)) {
                    topicAdapter.setData(data!!.list)
                }
            }
        })
}

fun SearchActivity.loadHistory(
    callback: (List<History>) -> Unit
) {
    ListUtils.load(this@loadHistory.lifecycleScope, {
        AppDatabaseHolder.historyDao().getAll()
    }, { res: Resource<List<History>> ->
        val data = if (res.isSuccess) {
            res.data
        } else {
            null
        }
        callback(data ?: emptyList())
    })
}
