/*
 * Shows paged question search results for one content string and date range, and lets the user
 * like or unlike each result. initData fires the first request only when content is non-empty.
 * Pull-to-refresh resets to page 1, while load-more reuses the same request body, whose startPage
 * the result observer advances. Like and unlike requests carry the item's position as a tag, so
 * their observers can update that item in the shared list. onResume reloads from page 1, but skips
 * once when initData has already requested the first page.
 */
package com.rentetec.xkapp.ui.questions.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.FragmentQuestionsSearchBinding
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.body.QuestionSearchBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.questions.QuestionDetailsActivity
import com.rentetec.xkapp.ui.questions.adapter.QuestionSearchAdapter
import com.rentetec.xkapp.ui.questions.viewmodel.QuestionSearchViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY

class QuestionSearchFragment : BaseFragment<QuestionSearchViewModel, FragmentQuestionsSearchBinding>() {

    companion object {
        private const val QA_SEARCH_CONTENT = "qa_search_content"
        private const val QA_SEARCH_END_DATE = "qa_search_end_date"
        private const val QA_SEARCH_START_DATE = "qa_search_start_date"

        /**
         * All three strings must be present in arguments, because the lazy getters below cast them
         * with as String and a missing key would throw on first access.
         */
        fun newInstance(content: String, endDate: String, startDate: String) = QuestionSearchFragment().apply {
            arguments = Bundle().apply {
                putString(QA_SEARCH_CONTENT, content)
                putString(QA_SEARCH_END_DATE, endDate)
                putString(QA_SEARCH_START_DATE, startDate)
            }
        }
    }

    val content: String by lazy { arguments?.get(QA_SEARCH_CONTENT) as String }
    val endDate: String by lazy { arguments?.get(QA_SEARCH_END_DATE) as String }
    val startDate: String by lazy { arguments?.get(QA_SEARCH_START_DATE) as String }

    /**
     * One request body is shared by every search call, so its startPage persists between calls and
     * must be reset to 1 wherever a fresh search is wanted.
     */
    private val body by lazy { QuestionSearchBody(content, startDate, endDate) }
    internal val list by lazy { ArrayList<QABean>() }
    private var initialLoadRequested = false
    private val adapter by lazy {
        // The click toggles the like state based on the bean's current ifLike, and the position
        // travels with the request so the like/unlike observers can locate the bean.
        QuestionSearchAdapter(mContext as Activity, list, object : QuestionSearchAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                val bean = list[position]
                val ifLike = bean.ifLike
                if (ifLike) vm.unlikeQa(QaLikesBody(bean.id), position)
                else vm.likeQa(QaLikesBody(bean.id), position)
            }
        })
    }

    override fun initVM() = vm.run {
        qaSearchData.observe(this@QuestionSearchFragment) {
            if (it?.data?.isNotEmpty() == true) {
                // A startPage of 1 replaces the list; any higher page appends. For example, page 1
                // returns with a next page, startPage becomes 2, and the next load-more appends
                // page 2.
                if (body.startPage == 1) {
                    adapter.refreshData(it.data)
                } else {
                    adapter.addData(it.data)
                }
                if (it.hasNextPage()) {
                    body.startPage++
                    vb.includeNavBar.refreshLayout.finishLoadMore()
                } else {
                    vb.includeNavBar.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Both spinners are stopped after every response, including null or empty ones, so
            // neither stays spinning.
            vb.includeNavBar.refreshLayout.finishRefresh()
            vb.includeNavBar.refreshLayout.finishLoadMore()
            // Visibility follows only the latest response, so an empty result hides the list even
            // if earlier pages were shown.
            vb.includeNavBar.recyclerView.visibility = if (it != null && !it.data.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        likeQaData.observe(this@QuestionSearchFragment) {
            // tagData carries the position of the liked item
            val tagData = (it.tagData as Number).toInt()
            val bean = list[tagData]
            if (bean is QABean) {
                // The count and flag are changed locally and only that row is redrawn, instead of
                // reloading the search.
                bean.likes += 1
                bean.ifLike = true
                adapter.notifyItemChanged(tagData)
            }
        }
        unlikeQaData.observe(this@QuestionSearchFragment) {
            val tagData = (it.tagData as Number).toInt()
            val bean = list[tagData]
            if (bean is QABean) {
                bean.likes -= 1
                bean.ifLike = false
                adapter.notifyItemChanged(tagData)
            }
        }
    }

    override fun lazyLoadData() {
    }

    override fun initData() {
        val space = ConvertUtils.dp2px(15f)
        vb.includeNavBar.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeNavBar.recyclerView.addItemDecoration(LinearItemDecorationDIY(0, space, 0, 0))
        vb.includeNavBar.recyclerView.adapter = adapter
        if (!TextUtils.isEmpty(content)) {
            vm.getQaSearchContent(body)
            initialLoadRequested = true
        }

    }

    override fun initListener() {
        vb.run {
            includeNavBar.refreshLayout.setOnRefreshListener {
                body.startPage = 1
                vm.getQaSearchContent(body)
            }
            includeNavBar.refreshLayout.setOnLoadMoreListener { vm.getQaSearchContent(body) }
            // A row click opens the details screen for that question's id, separately from the
            // like action above.
            adapter.itemClick { QuestionDetailsActivity.startActivity(mContext, list[it].id) }
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        vb.includeNavBar.refreshLayout.finishRefresh()
        vb.includeNavBar.refreshLayout.finishLoadMore()
        // apiIndex 1 hides the list and 2 shows the error text; any other index only stops the
        // spinners.
        when (errorResult.apiIndex) {
            1 -> vb.includeNavBar.recyclerView.visibility = View.GONE
            2 -> ToastUtils.showLong(errorResult.errorMsg)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume after the first load restarts from page 1 and reloads the search.
        if (initialLoadRequested) {
            // Clearing the flag here makes every later resume reload from page 1.
            initialLoadRequested = false
            return
        }
        body.startPage = 1
        if (!TextUtils.isEmpty(content)) vm.getQaSearchContent(body)
    }

}
