/*
 * Shows paged topic search results in a pull-to-refresh list. The search text comes from the
 * activity-scoped SearchViewModel, and lazyLoadData requests the first page. The refresh and
 * load-more gestures then request further pages through one shared SearchBody. Each result either
 * replaces or extends the adapter's data, depending on the current page, then advances the page or
 * marks the list as finished.
 */
package com.rentetec.xkapp.ui.search.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity
import com.rentetec.xkapp.ui.search.adapter.TopicResultListAdapter
import com.rentetec.xkapp.ui.search.viewmodel.SearchViewModel
import com.rentetec.xkapp.ui.search.viewmodel.TopicResultViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration

class TopicResultFragment :
    BaseFragment<TopicResultViewModel, RefreshableRecyclerViewBinding>() {

    /**
     * Built once, on first access, from whatever searchContent holds at that moment, so later
     * changes to searchContent do not reach it. Its startPage is the page counter that the
     * listeners and observers below share.
     */
    private val body : SearchBody by lazy { SearchBody(searchContent) }

    val list: ArrayList<Topic> by lazy {
        ArrayList<Topic>()
    }

    val adapter: TopicResultListAdapter by lazy {
        TopicResultListAdapter(mContext as Activity, list).apply {
            itemClick {
                UserTopicDetailActivity.startActivity(mContext, list[it].id)
            }
        }
    }

    private var searchContent: String = ""

    /**
     * Scoped to the host activity, so the search text is shared with it; this is null when no
     * activity is attached.
     */
    private val searchViewModel: SearchViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(SearchViewModel::class.java) }
    }

    companion object {
        fun newInstance(): TopicResultFragment {
            val bundle = Bundle()
            val fragment = TopicResultFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun lazyLoadData() {
        // No request is made until search text has arrived.
        if(!TextUtils.isEmpty(searchContent))
            vm.getSearchResult(body,LoadingConfig(true))
    }

    override fun initData() {
        vb.recyclerView.apply {
            addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f),true))
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@TopicResultFragment.adapter
        }
    }

    override fun initListener() {
        vb.refreshLayout.apply {
            setOnRefreshListener {
                // Resetting to page 1 makes the result observer replace the list rather than
                // append to it.
                body.startPage = 1
                vm.getSearchResult(body,LoadingConfig(false))
            }

            setOnLoadMoreListener {
                vm.getSearchResult(body,LoadingConfig(false))
            }
        }
    }

    override fun initVM() {
        searchViewModel?.apply {
            searchContentData?.observe(this@TopicResultFragment){
                this@TopicResultFragment.searchContent = it
            }
        }
        vm.apply {
            resultData.observe(this@TopicResultFragment){
                // This check runs before startPage is advanced. For example, a refresh result with
                // a next page replaces the list, then startPage becomes 2, so the next load-more
                // requests page 2 and its items are appended.
                if(body.startPage == 1) {
                    vb.recyclerView.visibility = if(it.data?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    adapter.refreshData(it.data)
                } else {
                    adapter.addData(it.data)
                }
                vb.refreshLayout.finishRefresh()
                if(it.hasNextPage()) {
                    body.startPage++
                    vb.refreshLayout.finishLoadMore()
                } else {
                    vb.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.refreshLayout.apply {
            finishRefresh()
            finishLoadMore()
        }
        // Only a failed first page hides the list. A failed later page leaves startPage unchanged,
        // so the next load-more asks for the same page again.
        if(body.startPage == 1) vb.recyclerView.visibility = View.GONE
    }
}
