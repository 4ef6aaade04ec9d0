/*
 * Shows a paged, pull-to-refresh list of the user's voted articles. One request body holds the
 * type from the fragment arguments and the current page. Refresh and the community-post event
 * reset it to page 1. The observer on mediaData replaces or appends rows depending on that page,
 * and advances it when more pages exist. Tapping a row opens the article detail screen with the
 * item's id. Errors stop both indicators and hide the list when the first page failed.
 */
package com.rentetec.xkapp.ui.mine.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.media.MediaDetailArticleActivity
import com.rentetec.xkapp.ui.mine.adapter.ArticleVoteAdapter
import com.rentetec.xkapp.ui.mine.viewmodel.ArticleVoteViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationHorizontalDIY
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding

class ArticleVoteFragment :
    BaseFragment<ArticleVoteViewModel, RefreshableRecyclerViewBinding>() {

    /**
     * Reads the value getInstance stored under the type key. The cast fails if the fragment was
     * created without those arguments.
     */
    private val type: Int by lazy { arguments?.get(flage) as Int}

    /**
     * Every request reuses this body, and startPage is changed between calls, so the current page
     * is kept here.
     */
    private val body: TypePageBody by lazy {
        TypePageBody(type)
    }
    /**
     * The click handler indexes this list by the clicked position, so it relies on matching the
     * rows the adapter shows.
     */
    private val articleVote: ArrayList<Media> by lazy {
        ArrayList<Media>()
    }
    private val adapter:ArticleVoteAdapter by lazy {
        ArticleVoteAdapter(mContext as Activity, articleVote).apply {
            itemClick {
                articleVote[it].let { item->
                    MediaDetailArticleActivity.startActivity(mContext, item.id)
                }
            }
        }
    }
    companion object {
        private const val flage = "type"
        fun getInstance(type: Int): ArticleVoteFragment {
            return ArticleVoteFragment().apply {
                arguments = Bundle().apply {
                    putInt(flage,type)
                }
            }
        }
    }

    override fun initVM() {

        vm.mediaData.observe(this) {
            val result = it?.data
            // A null or empty response skips the paging step. startPage is not advanced and
            // load-more is not finished in this branch.
            if (it!=null && result!=null && it.data.size>0){
                // startPage is still the page just requested. A value of 1 replaces the rows, and
                // any higher page appends to them.
                if(body.startPage == 1){
                    adapter.refreshData(it.data)
                }else{
                    adapter.addData(it.data)
                }
                // For example, when page 1 arrives and reports a next page, startPage becomes 2,
                // so the next load-more requests page 2.
                if (it.hasNextPage()){
                    body.startPage += 1
                    vb.refreshLayout.finishLoadMore()
                }else{
                    vb.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // The list is hidden only when the first page came back null or empty. An empty later
            // page leaves the earlier rows visible.
            vb.recyclerView.visibility = if (it?.data.isNullOrEmpty() && body.startPage == 1) View.GONE else View.VISIBLE
            vb.refreshLayout.finishRefresh()
        }
    }

    override fun initData() {
        val itemDecoration =
            LinearItemDecorationHorizontalDIY(0, ConvertUtils.dp2px(15f), 0, 0, true, true)
        vb.recyclerView.addItemDecoration(
            itemDecoration
        )

        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            body.startPage = 1
            vm.getMyVote(body, LoadingConfig(true))
        }
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getMyVote(body, LoadingConfig(true))
        }
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST -> {
                body.startPage = 1
                // Reloads from page 1, passing LoadingConfig(false) where user-triggered loads
                // pass true.
                vm.getMyVote(body, LoadingConfig(false))
            }
            else -> {}
        }
    }

    override fun lazyLoadData() {
        vm.getMyVote(body, LoadingConfig(true))
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
//        报错的时候取消显示
        if (body.startPage == 1){
            vb.recyclerView.visibility = View.GONE
        }
    }
}
