/*
 * Shows a pull-to-refresh list of QA items that it fetches page by page through the view model's
 * getHotTopics, with a follow or unfollow toggle on each row. The shared PageBody holds the paging
 * state: refresh resets startPage to 1, a successful response that reports another page advances
 * it, and load-more sends it unchanged. A follow click sends the row position along with the
 * request, and the follow and unfollow observers read that index back from tagData to flip the
 * row's flag, redraw it and post REFRESH_FOLLOW on EventBus. Errors stop both indicators and hide
 * the list when the failed request was for page 1.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.adapter.QAListAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreQADetailViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import org.greenrobot.eventbus.EventBus

class ExploreQADetailFragment() : BaseFragment<ExploreQADetailViewModel, RefreshableRecyclerViewBinding>() {

    /**
     * Paging state shared by the refresh listener, the load-more listener, the result observer and
     * errorResult; startPage is the page the next request asks for.
     */
    private val body by lazy { PageBody() }

    companion object {
        private const val ARG_QA_TYPE = "arg_qa_type"
        /**
         * The type is stored in the fragment arguments under ARG_QA_TYPE, so it survives the
         * fragment being recreated.
         */
        fun newInstance(type:Int): ExploreQADetailFragment {
            val args = Bundle().apply {
                putInt(ARG_QA_TYPE, type)
            }
            return ExploreQADetailFragment().apply {
                arguments = args
            }
        }
    }

    internal val list by lazy { ArrayList<QABean>() }

    private val adapter by lazy {
        QAListAdapter(mContext as Activity,list,object :QAListAdapter.ActionListener{
            override fun onItemClick(position: Int) {
            }

            override fun onFollowClick(position: Int) {
                // Nothing is sent unless checkLogin returns true.
                if (checkLogin()) {
                    val dragonBean = list[position]
                    // The row's current follow flag picks the call, so a second tap reverses the
                    // first, and the position goes along so the matching observer can update that
                    // exact row.
                    if (!dragonBean.follow) {
                        vm.followMedia(FollowBody(dragonBean.cid), position)
                    } else {
                        vm.unfollowMedia(FollowBody(dragonBean.cid), position)
                    }
                }

            }

        })
    }

    override fun initData() {
        vm.getHotTopics(PageBody())
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(10f),true))
        vb.recyclerView.adapter = adapter
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            // Resetting to 1 before the request also makes errorResult treat a failed refresh as a
            // first-page failure.
            body.startPage = 1
            vm.getHotTopics(body)
        }
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getHotTopics(body)
        }
    }

    override fun initVM() {
        vm.hotTopicData.observe(this) { res ->
            res?.apply {
                // With a non-empty page, the adapter's contents are replaced by data; for example,
                // a response to startPage 1 that has a next page moves startPage to 2 for the next
                // load-more.
                if (data != null && data.size >= 1) {
                    vb.recyclerView.visibility = View.VISIBLE
                    adapter.refreshData(data)
                    if (hasNextPage()) {
                        body.startPage++
                        vb.refreshLayout.finishLoadMore()
                    } else {
                        vb.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    vb.refreshLayout.finishRefresh()
                } else {
                    vb.refreshLayout.finishRefresh()
                    vb.refreshLayout.finishLoadMore()
                }
            }

        }

        vm.followContentData.observe(this) {data ->
            val position = data.tagData
            // The index from tagData is used directly on list, and only that row is redrawn.
            list[position].follow = true
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("关注成功")
            // Other EventBus subscribers receive REFRESH_FOLLOW so they can reload their follow
            // state.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))

        }
        vm.unfollowContentData.observe(this) {data ->
            val position = data.tagData
            list[position].follow = false
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        println(toString() + "--->ExploreQADetailFragment: onDestroy()")
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.run {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        // The list is hidden only when the failed request was for page 1, so a failed load-more
        // keeps the rows already shown.
        if (body.startPage == 1) {
            vb.recyclerView.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
    }

}
