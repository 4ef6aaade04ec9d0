/*
 * Shows a paged, pull-to-refresh list of topics the user voted on, using the same page-body scheme
 * as the article list. Requests go through getTopicMyVote with a body built from the type field.
 * appendTopicData, fed by listData, replaces or appends rows, stops the indicators and advances
 * the page. Tapping a row opens the topic detail screen with that topic's id.
 */
package com.rentetec.xkapp.ui.mine.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.TopicResponse
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity
import com.rentetec.xkapp.ui.mine.adapter.TopicVoteAdapter
import com.rentetec.xkapp.ui.mine.viewmodel.TopicVoteViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY

class TopicVoteFragment :
    BaseFragment<TopicVoteViewModel, RefreshableRecyclerViewBinding>() {

    /**
     * Read only when body is first built, so changing it after the first request has no effect.
     */
    var type = 2
    private val body: TypePageBody by lazy {
        TypePageBody(type)
    }
    val list: ArrayList<Topic> by lazy {
        arrayListOf()
    }
    val adapter: TopicVoteAdapter by lazy {
        TopicVoteAdapter(
            mContext as Activity, list
        )
    }

    companion object {
        private const val flage = "type"
        fun getInstance(type: Int): TopicVoteFragment {
            return TopicVoteFragment().apply {
                arguments = Bundle().apply {
                    putInt(flage, type)
                }
            }
        }
    }

    override fun initVM() {
        vm.listData.observe(this) {
            appendTopicData(it)
        }
    }

    override fun initData() {
        val margin = ConvertUtils.dp2px(15f)
        val spacing = ConvertUtils.dp2px(15f)
        // Margin and spacing are both 15dp, so all four arguments get the same size.
        val itemDecoration = LinearItemDecorationDIY(
            margin,
            spacing,
            margin,
            spacing
        )
        vb.recyclerView.addItemDecoration(itemDecoration)

        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            body.startPage = 1
            vm.getTopicMyVote(body, LoadingConfig(true))
        }
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getTopicMyVote(body, LoadingConfig(true))
        }

        // list is the instance passed to the adapter, so the clicked position indexes the row that
        // was tapped.
        adapter.itemClick {
            UserTopicDetailActivity.startActivity(mContext, list[it].id)
        }
    }

    override fun lazyLoadData() {
        vm.getTopicMyVote(body, LoadingConfig(true))
    }

    /**
     * Unlike the article list, paging runs even when data is null. Only hasNextPage decides
     * whether startPage advances, so a null page can still move it forward.
     */
    private fun appendTopicData(it: TopicResponse) {
        val result = it.data
        if (result != null) {
            // Page 1 replaces the rows, and later pages append to them.
            if (body.startPage == 1) {
                adapter.refreshData(result)
            } else {
                adapter.addData(result)
            }
        }
        vb.refreshLayout.finishRefresh()
        if (it.hasNextPage()){
            body.startPage += 1
            vb.refreshLayout.finishLoadMore()
        }else{
            vb.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Checks the list handed to the adapter rather than this response, so visibility follows
        // what is held overall.
        vb.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
//        报错的时候取消显示
        if (body.startPage == 1) {
            vb.recyclerView.visibility = View.GONE
        }
    }
}
