/*
 * Shows a paged list of topics with pull-to-refresh and load-more, where tapping a row opens
 * UserTopicDetailActivity for that topic's id. The first request goes through the view model's
 * firstLoad when the fragment lazily loads, and its result arrives on initData; refresh and
 * load-more requests go through getTopicList, and their results arrive on listData. Both results
 * pass through appendTopicData, which reads the page field to decide whether to replace or extend
 * the adapter and advances it when the response reports another page. page is the only paging
 * state, and refresh resets it to 1 before each request.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.FragmentExploreTopicBinding
import com.rentetec.xkapp.databinding.ItemTopicRankingChildBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.TopicRanking
import com.rentetec.xkapp.model.response.TopicResponse
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity
import com.rentetec.xkapp.ui.main.adapter.TopicListAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreTopicViewModel
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY

class ExploreTopicFragment :BaseFragment<ExploreTopicViewModel,FragmentExploreTopicBinding>() {
    /**
     * The page the next request asks for; while it is 1, the next result replaces the list instead
     * of extending it.
     */
    var page = 1

    val list by lazy { ArrayList<Topic>() }

    val adapter by lazy {
        TopicListAdapter(mContext as Activity,list)
    }

    override fun lazyLoadData() {
        vm.firstLoad(page,LoadingConfig(true))
    }

    override fun initData() {
        val itemPaddingLeft = ConvertUtils.dp2px(15f)
        val itemPaddingTop = ConvertUtils.dp2px(15f)
        // Each item gets 15dp on all four sides, because the same values serve as left and right
        // and as top and bottom.
        val decoration = LinearItemDecorationDIY(itemPaddingLeft,itemPaddingTop,itemPaddingLeft,itemPaddingTop)
        vb.recyclerView.addItemDecoration(decoration)
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setEnableRefresh(true)
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            page = 1
            vm.getTopicList(page)
        }
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getTopicList(page)
        }

        adapter.itemClick {
            it.let {
                // The index from itemClick is used directly on list to look up the topic id.
                UserTopicDetailActivity.startActivity(mContext,list[it].id)
            }
        }

    }

    override fun initVM() {
        // The content wrapper becomes visible after the first result arrives, even when
        // topicResponse is null.
        vm.initData.observe(this){ pageData->
            pageData.topicResponse?.let {
                appendTopicData(it)
            }
            vb.llContentWrap.visibility = View.VISIBLE
        }

        vm.listData.observe(this){ res ->
            appendTopicData(res)
        }
    }


    /**
     * Example: a page-1 response with a next page goes to refreshData and moves page to 2; the
     * load-more response then goes to addData, and page moves to 3 only if that response reports
     * another page. Null data skips the adapter, but the indicators are still finished and page
     * can still advance.
     */
    private fun appendTopicData(res: TopicResponse){
        res.data?.let {data->
            if (page == 1){
                adapter.refreshData(data)
            }else{
                adapter.addData(data)
            }
        }


        // The refresh indicator is always finished, because this runs for both refresh and
        // load-more results.
        vb.refreshLayout.finishRefresh()
        if (res.hasNextPage()){
            page++
            vb.refreshLayout.finishLoadMore()
        }else{
            vb.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    // 5个榜单
    private fun initRanking(t:TopicRanking){
        vb.apply {
            // Clearing the container first keeps repeated calls from stacking another set of rows.
            rankingContainer.removeAllViews()
            if(!t.dataList.isNullOrEmpty()){
                // Rows are numbered from 1, in list order.
                t.dataList.subList(0,5).forEachIndexed { position, data ->
                    val childBinding = ItemTopicRankingChildBinding.inflate(LayoutInflater.from(mContext)).apply {
                        tvNumber.text = (position+1).toString()
                        // Positions 0 to 2 each get their own badge drawable with white text;
                        // later positions share one drawable and keep the default text color.
                        when(position){
                            0 ->{
                                tvNumber.setBackgroundResource(R.drawable.ic_topic_ranking_1)
                                tvNumber.setTextColor(Color.WHITE)
                            }

                            1 ->{
                                tvNumber.setBackgroundResource(R.drawable.ic_topic_ranking_2)
                                tvNumber.setTextColor(Color.WHITE)
                            }

                            2 ->{
                                tvNumber.setBackgroundResource(R.drawable.ic_topic_ranking_3)
                                tvNumber.setTextColor(Color.WHITE)
                            }

                            else -> tvNumber.setBackgroundResource(R.drawable.ic_topic_ranking_other)
                        }

                        tvTitle.text = data.topic
                        root.onExecClick {
                            UserTopicDetailActivity.startActivity(mContext,data.id)
                        }
                    }


                    rankingContainer.addView(childBinding.root)
                }
            }
            // After a rebuild, status is set to 1 and the expand/collapse button is deselected.
            t.status = 1
            vb.btnExpandCollapse.setSelected(false)
        }

    }

    /**
     * page is left unchanged here, so the next load-more asks for the same page again.
     */
    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.run {
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page start here and page end in onPause use the same label, so each visit is tracked as
        // one span.
        BaiduStatisticsUtils.onPageStart(mContext,"话题")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(mContext,"话题")
    }
}
