/*
 * Shows a paged, pull-to-refresh list of ClubLohas entries, filtered by a status from the fragment
 * arguments and by the province and city held in an activity-scoped container view model. One
 * request body is reused for every load. The first load, refresh, load-more and location changes
 * each set or keep its startPage and then call vm.getCategoryResult. The resultData observer fills
 * the adapter and moves startPage forward, and errorResult stops the spinners after a failed
 * request.
 */
package com.rentetec.xkapp.ui.clublohas.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.model.ClubLohas
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasListBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.clublohas.ClubLohasDetailActivity
import com.rentetec.xkapp.ui.clublohas.adapter.ClubLohasListAdapter
import com.rentetec.xkapp.ui.clublohas.viewmodel.ClubLohasCategoryContainerViewModel
import com.rentetec.xkapp.ui.clublohas.viewmodel.ClubLohasCategoryViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class ClubLohasCategoryFragment : BaseFragment<ClubLohasCategoryViewModel, RefreshableRecyclerViewBinding>() {

    val list: ArrayList<ClubLohas> by lazy { ArrayList() }

    val adapter: ClubLohasListAdapter by lazy { ClubLohasListAdapter(mContext, list) }

    private val lohasStatus: Int by lazy {
        // Needs the argument that getInstance puts in; a fragment built without it fails this cast
        // on first use.
        arguments?.get(ARG_LOHAS_STATUS) as Int
    }

    private val body: ClubLohasListBody by lazy { ClubLohasListBody() }

    override fun lazyLoadData() {
        println("$lohasStatus---$this--->LohasCategoryFragment: lazyLoadData()")
        body.startPage = 1
        body.status = lohasStatus
        vm.getCategoryResult(body, LoadingConfig(true))
    }

    override fun initData() {
        println("$lohasStatus---$this--->LohasCategoryFragment: initData()")
        adapter.itemClick {
            ClubLohasDetailActivity.startActivity(mContext, list[it].id)
        }
        // The same 15 dp value is used for all four sides of each item's spacing.
        ConvertUtils.dp2px(15f).let {
            vb.recyclerView.addItemDecoration(LinearItemDecorationVerticalDIY(it, it, it, it))
        }
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            body.startPage = 1
            vm.getCategoryResult(body, LoadingConfig(false))
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // Sends the current startPage, which the resultData observer has already moved to the
            // next page.
            vm.getCategoryResult(body, LoadingConfig(false))
        }
    }

    private val parentViewModel: ClubLohasCategoryContainerViewModel? by lazy {
        // Scoped to the hosting activity, so it is shared beyond this fragment; it is null while
        // no activity is attached.
        activity?.let { ViewModelProvider(it).get(ClubLohasCategoryContainerViewModel::class.java) }
    }

    override fun initVM() {
        parentViewModel?.selectedProvinceCityData?.observe(this) {
            setFirstLoad(true)
            body.startPage = 1
            body.province = it.province.addressCode
            body.cityCode = it.city.addressCode

            // Fetches only once lazyLoadData has put a positive status into the body; before that,
            // the new location is only stored for the first load.
            if (body.status > 0) {
                vm.getCategoryResult(body, LoadingConfig(false))
            }
        }

        vm.resultData.observe(this) {
            // Page 1 replaces the list and hides the view when it is empty; later pages append.
            if (body.startPage == 1) {
                adapter.refreshData(it.list)
                vb.recyclerView.visibility = if (it.list.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(it.list)
            }

            vb.refreshLayout.finishRefresh()
            // For example, after page 1 with more pages left, startPage becomes 2, so the next
            // load-more asks for page 2.
            if (it.hasNextPage()) {
                ++body.startPage
                vb.refreshLayout.finishLoadMore()
            } else {
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        if (errorResult.apiIndex == 1) {
            // Only a failed first page hides the list. startPage is not advanced on error, so a
            // retry asks for the same page.
            if (body.startPage == 1)
                vb.recyclerView.visibility = View.GONE
            vb.refreshLayout.finishRefresh()
            vb.refreshLayout.finishLoadMore()
        }
    }

    companion object {
        private const val ARG_LOHAS_STATUS = "arg_lohas_status"

        /**
         * Puts the status into the arguments bundle, where lohasStatus reads it lazily.
         */
        fun getInstance(status: Int): ClubLohasCategoryFragment {
            val args = Bundle()
            args.putInt(ARG_LOHAS_STATUS, status)
            return ClubLohasCategoryFragment().apply {
                arguments = args
            }
        }
    }
}
