/*
 * Shows a paged list of prize records. initData sets up the RecyclerView and requests the first
 * page, initVM renders each page delivered through the view model's prizeData, and initListener
 * sends pull-to-refresh and load-more through the same request. The shared PageBody's startPage is
 * the paging cursor: refresh and onRestart reset it to 1, and the observer advances it only after
 * a non-empty page that reports a next page. errorResult stops the refresh and load-more
 * animations for failures tagged apiIndex 1.
 */
package com.rentetec.xkapp.ui.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ActivityPrizeDetailsBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.PrizeData
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.main.adapter.PrizeDetailsAdapter
import com.rentetec.xkapp.ui.main.viewmodel.PrizeDetailsViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar

/**
 * 中奖记录
 */
class PrizeDetailsActivity :
    BaseActivity<PrizeDetailsViewModel, ActivityPrizeDetailsBinding>() {

    private val body by lazy { PageBody() }
    private val list by lazy { arrayListOf<PrizeData>() }
    private val adapter by lazy {
        // The callback looks up the record in this activity's list by adapter position, so it
        // picks the right record only while the adapter's items and list stay in the same order.
        PrizeDetailsAdapter(mContext as Activity, list, object : PrizeDetailsAdapter.ActionListener {
            override fun onInputAddress(position: Int) {
                val data = list[position]
                InputAddressActivity.startActivity(mContext, data)
            }
        })
    }


    override fun getViewBinding(): ActivityPrizeDetailsBinding {
        return ActivityPrizeDetailsBinding.inflate(layoutInflater)
    }


    override fun initData() {
        vb.includeNavBar.tvTitle.text = "中奖记录"
        //列表配置
        val padding15 = ConvertUtils.dp2px(15f)
        val marginBottom10 = ConvertUtils.dp2px(10f)
        val itemDecorationDIY =
            LinearItemDecorationDIY(padding15, marginBottom10, padding15, 0)
        vb.includeRecyclerView.recyclerView.addItemDecoration(itemDecorationDIY)
        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeRecyclerView.recyclerView.adapter = adapter
        //是否自动加载更多
        vb.includeRecyclerView.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // The first request uses whatever startPage PageBody starts with.
        vm.getPrizeList(body, LoadingConfig(show = true))
    }


    override fun initVM() {
        //中奖列表数据接收
        vm.prizeData.observe(this) {
            if (it.data.isNullOrEmpty().not()) {
                // startPage decides replace versus append: a page-1 response of 10 records with a
                // next page replaces the rows and moves startPage to 2, and the next load-more
                // then appends page 2.
                if (body.startPage == 1) adapter.refreshData(it.data)
                else adapter.addData(it.data)
                // The cursor stays put on the last page, and finishLoadMoreWithNoMoreData stops
                // further load-more so that page is not fetched again.
                if (it.hasNextPage()) {
                    body.startPage++
                    vb.includeRecyclerView.refreshLayout.finishLoadMore()
                } else {
                    vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            // Called for every response, because it may answer a refresh, a load-more or
            // onRestart.
            vb.includeRecyclerView.refreshLayout.finishRefresh()
            // An empty response leaves the adapter's items unchanged. On page 1 it hides the list,
            // so no records are shown; on a later page the records already loaded stay.
            vb.includeRecyclerView.recyclerView.visible(it.data.isNullOrEmpty().not() || body.startPage > 1)
        }
    }


    override fun initListener() {
        // 刷新
        vb.includeRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the observer replace the rows instead of appending.
            body.startPage = 1
            vm.getPrizeList(body, LoadingConfig(show = true))
        }
        // 加载
        vb.includeRecyclerView.refreshLayout.setOnLoadMoreListener {
            // Uses the startPage the observer already advanced.
            vm.getPrizeList(body, LoadingConfig(show = true))
        }
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }


    override fun errorResult(errorResult: ErrorResult) {
        when (errorResult.apiIndex) {
            1 -> {
                // Both finish calls run because the failed request may have come from either
                // gesture; other apiIndex values only get the toast below.
                if (body.startPage == 1) vb.includeRecyclerView.recyclerView.gone()
                vb.includeRecyclerView.refreshLayout.finishRefresh()
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            }
        }
        ToastUtils.showShort(errorResult.errorMsg.setEmptyToBlank())
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads from page 1 whenever the stopped activity returns to the foreground, such as
        // after InputAddressActivity closes.
        body.startPage = 1
        vm.getPrizeList(body, LoadingConfig(show = true))
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }


    companion object {


        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, PrizeDetailsActivity::class.java)
            // An Application context has no task of its own, so the activity must be started in a
            // new task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }


}
