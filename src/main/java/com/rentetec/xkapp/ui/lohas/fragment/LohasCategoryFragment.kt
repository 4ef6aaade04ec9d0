/*
 * Shows one status tab of Lohas activities as a paged list with pull-to-refresh and load-more. The
 * status comes from the bundle built by getInstance. The province filter is read from a
 * LohasCategoryContainerViewModel scoped to the host activity. The first lazy load, refresh,
 * load-more and province changes all go through vm.getCategoryResult with the current page. The
 * resultData observer then replaces or appends the data depending on that page, and advances it
 * when more pages exist. page is the state that links requests to results, so it must be set to 1
 * before any request meant to replace the list.
 */
package com.rentetec.xkapp.ui.lohas.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Lohas
import com.rentetec.xkapp.model.body.LohasListBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.lohas.LohasDetailActivity
import com.rentetec.xkapp.ui.lohas.adapter.LohasListAdapter
import com.rentetec.xkapp.ui.lohas.viewmodel.LohasCategoryContainerViewModel
import com.rentetec.xkapp.ui.lohas.viewmodel.LohasCategoryViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration

class LohasCategoryFragment : BaseFragment<LohasCategoryViewModel, RefreshableRecyclerViewBinding>() {

    companion object {
        private const val ARG_LOHAS_STATUS = "arg_lohas_status"

        fun getInstance(status: Int): LohasCategoryFragment {
            return Bundle().apply {
                putInt(ARG_LOHAS_STATUS, status)
            }.run {
                LohasCategoryFragment()
                    .apply {
                        arguments = this@run
                    }
            }
        }

    }

    // 当前页
    var page = 1

    val list: ArrayList<Lohas> by lazy {
        ArrayList<Lohas>()
    }

    val adapter: LohasListAdapter by lazy { LohasListAdapter(mContext, list) }

    // lohas类别
    private val lohasStatus: Int by lazy {
        // Throws if the fragment was built without getInstance, because a missing argument gives
        // null and the cast to Int fails.
        arguments?.get(ARG_LOHAS_STATUS) as Int
    }

    /**
     * Scoped to the activity, so every tab in the same activity reads the same province selection.
     * It is null when the fragment has no activity.
     */
    private val parentViewModel: LohasCategoryContainerViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this)
                .get(LohasCategoryContainerViewModel::class.java)
        }
    }


    override fun lazyLoadData() {
        println("$lohasStatus---$this--->LohasCategoryFragment: lazyLoadData()")
        // This is the only request sent with LoadingConfig(true); refresh, load-more and province
        // changes pass false.
        vm.getCategoryResult(
            LohasListBody(
                status = lohasStatus,
                province = setEmptyToBlank(parentViewModel?.selectedProvinceData?.value),
                startPage = page
            ), LoadingConfig(true)
        )
    }

    override fun initData() {
        println("$lohasStatus---$this--->LohasCategoryFragment: initData()")

        adapter.itemClick { position ->
            LohasDetailActivity.startActivity(mContext, list[position])
        }

        vb.recyclerView.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15F), true))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            page = 1

            vm.getCategoryResult(
                LohasListBody(
                    status = lohasStatus,
                    province = setEmptyToBlank(parentViewModel?.selectedProvinceData?.value),
                    startPage = page
                ), LoadingConfig(false)
            )
        }

        // page is not reset here. After a result that has a next page, the observer has already
        // moved page to the next page to request.
        vb.refreshLayout.setOnLoadMoreListener {

            vm.getCategoryResult(
                LohasListBody(
                    status = lohasStatus,
                    province = setEmptyToBlank(parentViewModel?.selectedProvinceData?.value),
                    startPage = page
                ), LoadingConfig(false)
            )
        }
    }

    override fun initVM() {
        parentViewModel?.run {
            // A new province restarts from page 1, passing the observed value itself rather than
            // going through setEmptyToBlank.
            selectedProvinceData?.observe(this@LohasCategoryFragment) {
                page = 1

                vm.getCategoryResult(
                    LohasListBody(
                        status = lohasStatus,
                        province = it,
                        startPage = page
                    ), LoadingConfig(false)
                )
            }
        }

        vm.resultData.observe(this) {
            // Example: the page 1 result replaces the list and, if hasNextPage, page becomes 2.
            // The next load-more then requests page 2 and its data is appended.
            if (page == 1) {
                adapter.refreshData(it.data)
                // The RecyclerView is hidden when the first page comes back null or empty.
                vb.recyclerView.visibility = if (!it.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            } else {
                adapter.addData(it.data)
            }
            vb.refreshLayout.finishRefresh()
            // With no next page, page stays put and load-more is closed with the no-more-data
            // state.
            if (it.hasNextPage()) {
                page++
                vb.refreshLayout.finishLoadMore()
            } else {
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }


    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)

        // If the first page fails, the list is hidden. Both indicators are finished so neither
        // keeps spinning, and page is left unchanged, so a later load-more asks for the same page
        // again.
        if (errorResult.apiIndex == 1) {    // 请求列表
            if (page == 1) {
                vb.recyclerView.visibility = View.GONE
            }
            vb.refreshLayout.finishRefresh()
            vb.refreshLayout.finishLoadMore()
        }
    }
}
